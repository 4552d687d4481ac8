/*
 * Shows one post with its paged replies and lets the user like, unlike and reply, sending each
 * request through WebServiceUtil with this activity passed in. Responses are handled in
 * onDataLoaded, which branches on the parser type. supportType records which like request is in
 * flight so its answer can be read, and pageIndex with replays tracks the reply pages merged so
 * far. initViews needs snsContent and the views in place, and starts the first reply page and a
 * like-state query.
 */
package com.lorlezo.android.activity;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.common.android.util.ToastUtil;
import com.common.view.util.ViewVisibilityUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lorlezo.android.R;
import com.lorlezo.android.adapter.AppSnsReplaySearchAdapter;
import com.lorlezo.android.beans.SnsContentBean;
import com.lorlezo.android.beans.SnsReplayBean;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.otto.SnsAddReplaySuccessEvent;
import com.lorlezo.android.otto.SnsSupportSuccessEvent;
import com.lorlezo.android.parsers.AppSnsAddReplayParser;
import com.lorlezo.android.parsers.AppSnsDetailParser;
import com.lorlezo.android.parsers.AppSnsReplaySearchParser;
import com.lorlezo.android.parsers.AppSnsSupportParser;
import com.lorlezo.android.request.AppSnsAddReplayRequest;
import com.lorlezo.android.request.AppSnsReplaySearchRequest;
import com.lorlezo.android.request.AppSnsSupportRequest;
import com.lorlezo.android.tools.LoginStateNew;
import com.lorlezo.android.views.AppSnsSearchListItemView2;
import com.lorlezo.android.views.AppSnsSearchListItemView2_;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.LoadMoreListView;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class AppSnsDetailActivity extends PodinnActivity {
    TextView sendButton;

    EditText inputEdit;

    LoadMoreListView commentList;

    HeadView headView;

    AppSnsSearchListItemView2 headerView;

    TextView goodText;
    RoundedImageView userImage;

    SnsContentBean snsContent ;

    AppSnsReplaySearchAdapter replayAdapter;

    LoginStateNew loginState;
    
    /**
     * One-based page of replies to request next; raised by the load-more listener and reset to 1
     * after a reply is posted.
     */
    private int pageIndex = 1;
    /**
     * Whether the current user likes the post; a tap sends "1" when false and "-1" when true.
     */
    private boolean liked;

    /**
     * Replies from all loaded pages in order; pages are appended, and the list is cleared only
     * when a new reply is posted.
     */
    private ArrayList<SnsReplayBean> replays = new ArrayList<SnsReplayBean>();

    // "0" queries the like state, "1" likes, "-1" cancels the like
    private String supportType = "0";

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("MyDynamicDetailPage");
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("MyDynamicDetailPage");
    }

    /**
     * Asks for page pageIndex of this post's replies; the result is appended in onDataLoaded.
     */
    private void loadReplays() {
        showProgressDialog();
        WebServiceUtil webService = WebServiceUtil.getInstance();
        webService.setRequest(new AppSnsReplaySearchRequest(this,String.valueOf(pageIndex),snsContent.getSC_ID()+"",null));
        webService.execute((Void) null);
    }

    /**
     * Sends the input text as typed, untrimmed; sendButtonClicked has already rejected blank
     * input.
     */
    private void sendReplay() {
        showProgressDialog();
        WebServiceUtil webService = WebServiceUtil.getInstance();
        webService.setRequest(new AppSnsAddReplayRequest(this,snsContent.getSC_ID()+"",inputEdit.getText().toString(),null));
        webService.execute((Void) null);
    }

    /**
     * Sends whatever supportType holds, so callers set it first; onDataLoaded reads the same field
     * to tell a query from a like or unlike.
     */
    private void supportSns() {
        showProgressDialog();
        WebServiceUtil webService = WebServiceUtil.getInstance();
        webService.setRequest(new AppSnsSupportRequest(this,snsContent.getSC_ID()+"",supportType,null));
        webService.execute((Void) null);
    }

    void initViews() {
        headView.setTitle("动态详情");
        headView.showTel();


        headerView = AppSnsSearchListItemView2_.create(this);
        headerView.bindData(snsContent);
        headerView.setFromSnsDetail(true);

        // The header is added before setAdapter, which older platform versions require, and as not
        // selectable so taps on it are not list item clicks.
        commentList.addHeaderView(headerView, null, false);
        commentList.setHeaderDividersEnabled(false);
        commentList.setAdapter(replayAdapter);

        goodText = (TextView) headerView.findViewById(R.id.goodText);
        goodText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users go to login and no request is sent; otherwise the request
                // follows liked.
                if(!loginState.isLoggedIn()){
                    PodHotelLogInActivity_.intentBuilder(AppSnsDetailActivity.this)
                            .start();
                    transitionForward();
                }else {
                    if(!liked){
                        supportType = "1";
                        supportSns();
                    }else
                    {
                        supportType = "-1";
                        supportSns();
                    }
                }
            }
        });

        userImage = (RoundedImageView) headerView.findViewById(R.id.userImage);
        userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The poster's own profile opens with isMe true, anyone else's with false.
                if(snsContent.getSC_PM_ID()== MyMember.memberId){
                    PeopleSns2Activity_.intentBuilder(AppSnsDetailActivity.this).userId(snsContent.getSC_PM_ID()+"").isMe(true)
                            .start();
                    transitionForward();
                }else{
                    PeopleSns2Activity_.intentBuilder(AppSnsDetailActivity.this).userId(snsContent.getSC_PM_ID()+"").isMe(false)
                            .start();
                    transitionForward();
                }
            }
        });

        // Replies and like state load only after the header is bound; supportType "0" marks the
        // second request as a query, so its answer sets the icon without touching counts.
        loadReplays();
        supportType = "0";
        supportSns();
    }

    @Override
    public void onDataLoaded(Object data) {
        super.onDataLoaded(data);
        dismissProgressDialog();
        // One branch per request type this activity sends.
        if(data instanceof AppSnsDetailParser){
            dismissProgressDialog();
            AppSnsDetailParser parser = (AppSnsDetailParser)data;
        }else  if(data instanceof AppSnsReplaySearchParser){
            AppSnsReplaySearchParser parser = (AppSnsReplaySearchParser) data;
            // A null reply list leaves replays unchanged.
            if (parser.getSnsReplays()!=null)
                replays.addAll(parser.getSnsReplays());

            // The adapter and paging are only updated when at least one reply has been loaded.
            if (replays!=null && replays.size()>0) {
                ViewVisibilityUtil.setGone(commentList,false);
                replayAdapter.setItems(replays);
                int total = parser.getSnsReplaysCounts();

                // The listener is set again on every page answer and removed below once the last
                // page is reached.
                commentList.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        pageIndex++;
                        loadReplays();
                    }
                });
                commentList.onLoadMoreComplete();

                // ten replies per page
                if (pageIndex>total/ 10) {
                    // Integer division sets the last page: with total 25, 25 / 10 = 2, so after
                    // page 3 loads paging stops with the end toast; with total 5, 5 / 10 = 0 and
                    // page 1 already passes it, so paging is dropped with no toast.
                    if(pageIndex==1) {
                        commentList.setOnLoadMoreListener(null);
                    }else {
                        Toast.makeText(AppSnsDetailActivity.this, R.string.cue_end, Toast.LENGTH_SHORT).show();
                        commentList.setOnLoadMoreListener(null);
                    }
                }
            }
        }else  if(data instanceof AppSnsAddReplayParser){
            AppSnsAddReplayParser parser = (AppSnsAddReplayParser) data;
            dismissProgressDialog();
            // Success is judged only by the parser's string form being "OK".
            if("OK".equals(parser.toString())){
                ToastUtil.show(this,"评论成功");
                inputEdit.setText("");

                // Reloads from page 1 into an emptied list so the new reply appears and earlier
                // pages are not appended twice.
                pageIndex = 1;
                replays.clear();
                loadReplays();

                // The reply count is raised locally and the header rebound; the event carries the
                // updated bean to subscribers.
                snsContent.setSC_R_COUNT(snsContent.getSC_R_COUNT()+1);
                headerView.bindData(snsContent);
                EventBus.getDefault().post(new SnsAddReplaySuccessEvent(snsContent));
            }else {
                ToastUtil.show(this,"评论失败");
            }

        }else  if(data instanceof AppSnsSupportParser){
            AppSnsSupportParser parser = (AppSnsSupportParser) data;
            dismissProgressDialog();
            if("OK".equals(parser.toString())){

                // A successful query ("0") only marks the post liked and changes the icon; counts
                // and events are left alone.
                if(supportType.equals("0")){
                    liked = true;
                    goodText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_zan_h), null, null, null);
                }else {
                    if(supportType.equals("-1")){
                        liked = false;
                        goodText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_zan), null, null, null);
                        ToastUtil.show(this,"取消赞成功");
                        // Like and unlike move the local like count by one before the header is
                        // rebound.
                        snsContent.setSC_S_COUNT(snsContent.getSC_S_COUNT()-1);
                    }else {
                        liked = true;
                        goodText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_zan_h), null, null, null);
                        ToastUtil.show(this,"点赞成功");
                        snsContent.setSC_S_COUNT(snsContent.getSC_S_COUNT()+1);
                    }

                    headerView.bindData(snsContent);
                    EventBus.getDefault().post(new SnsSupportSuccessEvent(snsContent));
                    // supportType must go back to "0" before the follow-up query so that its
                    // answer takes the query branch instead of counting again.
                    supportType = "0";
                    supportSns();
                }
            }else{
                // A failed query shows nothing; only a failed like or unlike shows a toast.
                if(!supportType.equals("0")){
                    if(supportType.equals("1")){
                        ToastUtil.show(this,"点赞失败");
                    }else {
                        ToastUtil.show(this,"取消赞失败");
                    }
                }
            }
        }
    }

    /**
     * Same login check and like or unlike choice as the header's click listener.
     */
    void goodTextClicked(){
        if(!loginState.isLoggedIn()){
            PodHotelLogInActivity_.intentBuilder(AppSnsDetailActivity.this)
                    .start();
            transitionForward();
        }else {
            if(!liked){
                supportType = "1";
                supportSns();
            }else
            {
                supportType = "-1";
                supportSns();
            }
        }
    }

    /**
     * Blank or whitespace-only input is ignored. Logged-out users are sent to login with their
     * text kept; otherwise the reply is sent and the button disabled. Clearing the input after
     * success fires inputEditTextChanged, which keeps it disabled until new text is typed.
     */
    void sendButtonClicked(){
        if(inputEdit.getText().toString().trim().length()==0)
            return;
        sendButton.setClickable(true);
        sendButton.setBackgroundColor(getResources().getColor(R.color.orange_ff5500));

        if (!loginState.isLoggedIn()) {
            PodHotelLogInActivity_.intentBuilder(this)
                    .start();
            transitionForward();
        } else {
            sendReplay();
            sendButton.setClickable(false);
        }
    }

    /**
     * Logs a tracking event, then opens the poster's profile; the own-profile case passes
     * fromLocaion false and other users true.
     */
    void userImageClicked(){
        trackEvent("EventId_Photo");

        if(snsContent.getSC_PM_ID()== MyMember.memberId){
            PeopleSnsActivity_.intentBuilder(this).userId(snsContent.getSC_PM_ID()+"").isMe(true)
                    .fromLocaion(false)
                    .start();
            transitionForward();
        }else{
            PeopleSnsActivity_.intentBuilder(this).userId(snsContent.getSC_PM_ID()+"").isMe(false)
                    .fromLocaion(true)
                    .start();
            transitionForward();
        }
    }

    /**
     * Runs after every text change: trimmed non-empty text enables the button in orange, anything
     * else disables it in gray.
     */
    void inputEditTextChanged(Editable s) {
        if(s.toString().trim().length()>0){
            sendButton.setClickable(true);
            sendButton.setBackgroundColor(getResources().getColor(R.color.orange_ff5500));
        }else{
            sendButton.setClickable(false);
            sendButton.setBackgroundColor(getResources().getColor(R.color.gray_blue_new));
        }

    }
}
