/*
 * Shows one member's profile header above a paged list of their posts, for the user's own page or
 * for another member. initView picks the title and content type from mine, takes the coordinates,
 * inflates the profile header into the list and requests the member data and the first page. Every
 * request goes through WebServiceUtil, and its result comes back to onDataLoaded, which branches
 * on the parser type. EventBus handlers, registered in onCreate and unregistered in onDestroy,
 * reload the member after follow changes or patch counts in the cached posts. page, contentType,
 * contents, memberPmId and focusAction are shared between the requests and their responses.
 */
package com.lorlezo.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.common.android.util.ToastUtil;
import com.common.view.util.ViewVisibilityUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lorlezo.android.R;
import com.lorlezo.android.adapter.AppSnsSearchAdapter;
import com.lorlezo.android.beans.SnsContentBean;
import com.lorlezo.android.beans.SnsMemberBean;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.otto.AppMemberFocusDoSuccessEvent;
import com.lorlezo.android.otto.AppMemberFocusUnDoSuccessEvent;
import com.lorlezo.android.otto.CreateSnsSuccessEvent;
import com.lorlezo.android.otto.SnsAddReplaySuccessEvent;
import com.lorlezo.android.otto.SnsSupportSuccessEvent;
import com.lorlezo.android.parsers.AppGetMemberParser;
import com.lorlezo.android.parsers.AppMemberFocusDoParser;
import com.lorlezo.android.parsers.AppSnsSearchParser;
import com.lorlezo.android.request.AppGetMemberRequest;
import com.lorlezo.android.request.AppMemberFocusDoRequest;
import com.lorlezo.android.request.AppSnsSearchRequest;
import com.lorlezo.android.tools.LoginStateNew;
import com.lorlezo.android.tools.MyLocationNew;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.LoadMoreListView;
import com.lorlezo.android.views.NoDataView;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class PeopleSns2Activity extends PodinnActivity {

    HeadView headView;
    LoadMoreListView listView;
    String memberId;
    boolean mine;
    boolean myFriendSns;
    boolean hasLoaded;
    LoginStateNew loginState;
    MyLocationNew location;
    AppSnsSearchAdapter adapter;
    View headerView;
    TextView nickText;
    TextView signText;
    View addFriendButton;
    ImageView subFriendButton;
    TextView focusText;
    TextView focusedText;
    TextView lookedText;
    RoundedImageView photoImage;
    View divider;
    NoDataView noDataView;

    private String lastKeyword;
    private String lastSource;
    private String focusAction;
    private String coordinates;
    /**
     * Builds up across pages and is the list given to the adapter; only the CreateSnsSuccessEvent
     * handler clears it.
     */
    private ArrayList<SnsContentBean> contents = new ArrayList<SnsContentBean>();
    /**
     * Set from each member response and sent with follow requests and the focus-list screens; it
     * stays 0 until the first member response arrives.
     */
    private int memberPmId = 0;
    /**
     * One-based page number sent with each search; the load-more listener increments it.
     */
    private int page = 1;
    /**
     * Type code sent with each search and used to pick the empty-list message; initView sets "3"
     * for mine and "4" otherwise.
     */
    private String contentType = "0";


    /**
     * Also receives the event this activity posts after its own successful follow request, so the
     * header and buttons are refreshed from the server.
     */
    public void onEventMainThread(AppMemberFocusDoSuccessEvent event){
        Log.e("devlog","AppMemberFocusDoSuccessEvent");
        loadMember();
    }

    public void onEventMainThread(AppMemberFocusUnDoSuccessEvent event){
        Log.e("devlog","AppMemberFocusUnDoSuccessEvent");
        loadMember();
    }

    /**
     * Resets to page 1 with the event's type and clears the cache so the new results are not
     * appended after the old ones.
     */
    public void onEventMainThread(CreateSnsSuccessEvent event){
        Log.e("devlog","CreateSnsSuccessEvent");
        contentType = event.getType();
        page = 1;
        contents.clear();
        loadSnsContents();
    }

    public void onEventMainThread(SnsSupportSuccessEvent event){
        Log.e("devlog","SnsSupportSuccessEvent");
        // Matches by SC_ID, copies only the support count and refreshes the adapter; stops at the
        // first match and does nothing if the post is not cached.
        for(SnsContentBean bean : contents){
            if(bean.getSC_ID() == event.getSnsContentBean().getSC_ID()){
                bean.setSC_S_COUNT(event.getSnsContentBean().getSC_S_COUNT());
                adapter.setItems(contents);
                break;
            }
        }
    }

    public void onEventMainThread(SnsAddReplaySuccessEvent event){
        Log.e("devlog","SnsAddReplaySuccessEvent");
        // Same pattern as the support handler, but for the reply count.
        for(SnsContentBean bean : contents){
            if(bean.getSC_ID() == event.getSnsContentBean().getSC_ID()){
                bean.setSC_R_COUNT(event.getSnsContentBean().getSC_R_COUNT());
                adapter.setItems(contents);
                break;
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate; unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyDynamicPage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyDynamicPage");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any failure while unregistering is swallowed so that it never leaves onDestroy.
        try {
            EventBus.getDefault().unregister(this);
        }catch(Throwable e){}
    }

    void initView(){
        if(mine){
            headView.setTitle("我的动态");
            headView.hideNewSns();
            contentType = "3";
        }else{
            headView.setTitle("好友动态");
            headView.showTel();
            contentType = "4";
        }


        // Location starts only when readFixedFlag is false; the "longitude,latitude" string is
        // captured once here and reused for every page request.
        if(!location.readFixedFlag()){
            location.startLocation();
        }
        coordinates = location.getLongitude() +","+location.getLatitude();


        headerView = getLayoutInflater().inflate(R.layout.fragment_get_member, null);
        nickText = (TextView)headerView.findViewById(R.id.nickText);
        signText = (TextView)headerView.findViewById(R.id.signText);
        addFriendButton = headerView.findViewById(R.id.addFriendButton);
        subFriendButton = (ImageView) headerView.findViewById(R.id.subFriendButton);
        focusText = (TextView)headerView.findViewById(R.id.focusText);
        focusedText = (TextView)headerView.findViewById(R.id.focusedText);
        lookedText = (TextView)headerView.findViewById(R.id.lookedText);
        photoImage = (RoundedImageView)headerView.findViewById(R.id.myPhotoImage);

        // Opens the focus list when memberId is empty or equals MyMember.memberId; a tap on
        // another member's count does nothing.
        focusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(memberId)){
                    AppMemberGetMyFocusListActivity_.intentFor(PeopleSns2Activity.this).memberPmId(memberPmId).start();
                    transitionForward();
                    return;
                }
                if(Integer.parseInt(memberId) == MyMember.memberId){
                    AppMemberGetMyFocusListActivity_.intentFor(PeopleSns2Activity.this).memberPmId(memberPmId).start();
                    transitionForward();
                    return;
                }

            }
        });

        // Same rule as the focus count, but opens the list with focused(true).
        focusedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(memberId)){
                    AppMemberGetMyFocusListActivity_.intentFor(PeopleSns2Activity.this).memberPmId(memberPmId).focused(true).start();
                    transitionForward();
                    return;
                }
                if(Integer.parseInt(memberId) == MyMember.memberId){
                    AppMemberGetMyFocusListActivity_.intentFor(PeopleSns2Activity.this).memberPmId(memberPmId).focused(true).start();
                    transitionForward();
                    return;
                }


            }
        });

        // A logged-out user goes to the login screen; otherwise a follow request is sent with
        // action "1".
        addFriendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(loginState.isLoggedIn() == false){
                    PodHotelLogInActivity_.intentBuilder(PeopleSns2Activity.this).start();
                    transitionForward();
                }else{
                    focusAction = "1";
                    //关注
                    requestFocus(focusAction);
                }
            }
        });
        // Unfollow with action "-1"; the logged-out path starts login without transitionForward.
        subFriendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(loginState.isLoggedIn() == false){
                    PodHotelLogInActivity_.intentBuilder(PeopleSns2Activity.this).start();
                }else{
                    focusAction = "-1";
                    //取消关注
                    requestFocus(focusAction);
                }
            }
        });

        divider = getLayoutInflater().inflate(R.layout.layout_divide, null);
        // Both headers are added with isSelectable false before setAdapter, and the list divider
        // below the headers is turned off.
        listView.addHeaderView(headerView, null, false);
        listView.addHeaderView(divider, null, false);
        listView.setHeaderDividersEnabled(false);
        listView.setAdapter(adapter);
        // The member request and the first page request go out together; each response calls
        // dismissProgressDialog in onDataLoaded.
        loadMember();
        loadSnsContents();
    }

    private void loadMember(){
        showProgressDialog();

        WebServiceUtil util = WebServiceUtil.getInstance();
        util.setRequest(new AppGetMemberRequest(this, memberId, null));
        util.execute((Void) null);
    }

    private void requestFocus(String doType) {
        showProgressDialog();

        WebServiceUtil util = WebServiceUtil.getInstance();
        // memberPmId is the value from the latest member response; focusAction is stored so the
        // response branch can pick the right message.
        util.setRequest(new AppMemberFocusDoRequest(this, memberPmId+"", doType, null));
        lastKeyword = lastKeyword;
        lastSource = lastSource;
        focusAction = doType;
        util.execute((Void) null);
    }

    private void loadSnsContents(){
        showProgressDialog();

        WebServiceUtil util = WebServiceUtil.getInstance();
        // Sends the page number, contentType, coordinates and memberId; the response is added to
        // contents.
        util.setRequest(new AppSnsSearchRequest(this, String.valueOf(page),contentType, coordinates, memberId, null));
        util.execute((Void) null);
    }


    void openCreateSns(){
        if(loginState.isLoggedIn() == false){
            PodHotelLogInActivity_.intentBuilder(PeopleSns2Activity.this).start();
            transitionForward();
        }else{
            // Only the user's own page opens post creation, with type "3"; a logged-in user
            // viewing another member gets no action.
            if(mine){
                CreateSnsActivity_.intentBuilder(this).type("3").start();
                transitionForward();
            }
        }
    }

    void openSnsDetail(SnsContentBean bean){
        AppSnsDetailActivity_.intentBuilder(this).snsContentBean(bean).start();
        transitionForward();
    }


    @Override
    public void onDataLoaded(Object data) {
        super.onDataLoaded(data);
        dismissProgressDialog();
        if(data instanceof  AppGetMemberParser){

            AppGetMemberParser parser = (AppGetMemberParser)data;
            SnsMemberBean member = parser.getBean();
            // An empty picture URL loads the default portrait drawable; a failed download shows
            // the same drawable.
            if(!TextUtils.isEmpty(member.getPicUrl())){
                Picasso.with(this).load(member.getPicUrl()).fit().placeholder(R.drawable.icon_i_portrait).error(R.drawable.icon_i_portrait).into(photoImage);
            }else{
                Picasso.with(this).load(R.drawable.icon_i_portrait).into(photoImage);
            }

            nickText.setText(member.getSM_NICK());
            signText.setText(member.getSM_SIGN());
            focusText.setText("关注  " + member.getSM_FOCUS());
            focusedText.setText("追随者  " + member.getSM_FOCUSED());
            lookedText.setText("浏览  " + member.getSM_LOOKED());
            memberPmId = member.getSM_PM_ID();

            // For another member exactly one of the follow and unfollow buttons shows, based on
            // isFocused; for the user's own id or an empty memberId both are hidden.
            if(!TextUtils.isEmpty(memberId)){
                if(Integer.parseInt(memberId) != MyMember.memberId){

                    if(member.isFocused()){
                        ViewVisibilityUtil.setGone(addFriendButton, true);
                        ViewVisibilityUtil.setGone(subFriendButton, false);
                    }else{
                        ViewVisibilityUtil.setGone(addFriendButton, false);
                        ViewVisibilityUtil.setGone(subFriendButton, true);
                    }
                }else{
                    ViewVisibilityUtil.setGone(subFriendButton, true);
                    ViewVisibilityUtil.setGone(addFriendButton, true);
                }
            }else{
                ViewVisibilityUtil.setGone(subFriendButton, true);
                ViewVisibilityUtil.setGone(addFriendButton, true);
            }

        }else if(data instanceof AppMemberFocusDoParser) {

            AppMemberFocusDoParser item = (AppMemberFocusDoParser) data;
            dismissProgressDialog();
            // Success is judged only by the parser's toString being "OK"; on success the posted
            // event reloads the member through the handler above.
            if ("OK".equals(item.toString())) {
                if (focusAction.equals("1")) {
                    ToastUtil.show(this, "关注成功");
                } else if (focusAction.equals("-1")) {
                    ToastUtil.show(this, "取消关注成功");
                }
                EventBus.getDefault().post(new AppMemberFocusDoSuccessEvent());
            } else {
                if (focusAction.equals("1")) {
                    ToastUtil.show(this, "关注失败");
                } else if (focusAction.equals("-1")) {
                    ToastUtil.show(this, "取消关注失败");
                }
            }

        }else if(data instanceof AppSnsSearchParser){

            AppSnsSearchParser parser = (AppSnsSearchParser)data;

            // New pages are appended without any duplicate check; a null page list adds nothing.
            if(parser.getSnsContents() != null){
                contents.addAll(parser.getSnsContents());
            }

            if(contents != null && contents.size() > 0){
                noDataView.setVisibility(View.INVISIBLE);
                // On page 1 the adapter is set on the list again; later pages only swap the items.
                if(page == 1) {
                    adapter.setItems(contents);
                    listView.setAdapter(adapter);
                }else{
                    adapter.setItems(contents);
                }

                // The load-more listener is installed again on each response and increments page
                // before fetching.
                int total = parser.getSnsContentsCounts();
                listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        page += 1;
                        loadSnsContents();
                    }
                });
                listView.onLoadMoreComplete();
                // Uses integer division of the total by 10: a total of 25 gives 2, so pages 1 and
                // 2 keep loading, and page 3 shows the end toast and removes the listener. A total
                // of 8 gives 0, so the listener is removed on page 1 without a toast.
                if(page > total / 10){
                    if (page == 1){
                        listView.setOnLoadMoreListener(null);
                    }else {
                        Toast.makeText(PeopleSns2Activity.this, R.string.cue_end,
                                Toast.LENGTH_SHORT).show();
                        listView.setOnLoadMoreListener(null);
                    }
                }
            }else{
                // The empty-state text and image depend on contentType; a type not listed here
                // shows an empty text.
                String text = "";

                if(contentType.equals("2")){
                    text = "附近静悄悄的,你先发个动态露个脸吧~!";
                    noDataView.setNoDataImage(R.drawable.icon_happy);
                }else if(contentType.equals("1")){
                    text = "赶紧发个动态来抢占头条吧~!";
                    noDataView.setNoDataImage(R.drawable.icon_happy);
                }else if(contentType.equals("5")){
                    text = "小伙伴们都很低调,没有发表过动态哦,\n赶紧发个动态刷一下存在感吧~!";
                    noDataView.setNoDataImage(R.drawable.icon_happy);
                }else if(contentType.equals("3")){
                    text = "你还没有发表过动态,赶紧发个动态刷一下存在感吧~!";
                    noDataView.setNoDataImage(R.drawable.icon_happy);
                }else if(contentType.equals("4")){
                    text = "该用户很低调,还未发表过动态~!";
                    noDataView.setNoDataImage(R.drawable.icon_embarrassed);
                }
                noDataView.setVisibility(View.VISIBLE);
                noDataView.setNoDataText(text);
            }
        }
    }

}
