/*
 * Shows the member profile screen: either a login prompt or the signed-in member's name, card
 * progress and portrait, plus buttons that open wallet, orders, coupons and web pages. Member data
 * lives in the static MyMember holders. requestCards fetches that data on resume or
 * pull-to-refresh, stores it there and posts UpdateMemberEvent. This fragment receives the event
 * on the main thread and renders it through updateMemberInfo, the same method that login and
 * logout events use, and that method picks the layout from loginState. Many buttons check
 * loginState first and start the login flow instead when the member is signed out.
 */
package com.lorlezo.android.myInfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hb.views.Toaster;
import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.lorlezo.android.banner.BillBannerUtils;
import com.lorlezo.android.card.CardListBean;
import com.lorlezo.android.center.VoucherOrderListActivity_;
import com.lorlezo.android.config.BasicInfo;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.config.NetworkInterface;
import com.lorlezo.android.config.OrderEvent;
import com.lorlezo.android.custom.CustomSwipeRefresh;
import com.lorlezo.android.custom.PodinnDialog;
import com.lorlezo.android.foundation.BaseFragment;
import com.lorlezo.android.foundation.HttpShowActivity_;
import com.lorlezo.android.login.LogOutEvent;
import com.lorlezo.android.login.LoginSkippingWay;
import com.lorlezo.android.login.LoginState;
import com.lorlezo.android.login.UpdateLogInEvent;
import com.lorlezo.android.member.IntegralMallActivity_;
import com.lorlezo.android.member.MemberBean;
import com.lorlezo.android.member.MyWalletActivity_;
import com.lorlezo.android.member.MyWebTicketActivity_;
import com.lorlezo.android.order.HotelOrderListActivity_;
import com.lorlezo.android.wapservice.HttpsGetThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class MyInfoFragment extends BaseFragment {

    @ViewById CustomSwipeRefresh swipeRefreshLayout; //下拉刷新
    /**
     * Inflated layout kept across onCreateView calls so the same view tree is reused when the view
     * is recreated.
     */
    private View rootView;
    @ViewById View logOutLayout, logInLayout;
    @ViewById ImageView titleImage, photoImage;
    @ViewById TextView nickText, explainButton, conditionText;
    @ViewById ProgressBar progressBarText;
    @ViewById LinearLayout explainLayout;
    /**
     * Assigned by the subclass's init_ before super.onCreate runs, so they are usable from
     * onCreate onward.
     */
    @Bean LoginSkippingWay loginSkippingWay;
    @Bean LoginState loginState;
    @Bean BasicInfo basicInfo;

    /**
     * Copies of MyMember's holders taken in updateMemberInfo; initMemberInfo reads these fields
     * rather than MyMember directly.
     */
    private MemberBean memberBean;
    private CardListBean cardBean;

    /**
     * Posted by requestCards after it has stored fresh data in MyMember, so the redraw sees the
     * new values.
     */
    public void onEventMainThread(UpdateMemberEvent event) {
        Log.e("trace","UpdateMemberEvent");
        updateMemberInfo();
    }

    /**
     * Login and logout both redraw through updateMemberInfo, which chooses the layout from
     * loginState rather than from the event itself.
     */
    public void onEventMainThread(UpdateLogInEvent event) {
        Log.e("trace", "UpdateLogInEvent");
        updateMemberInfo();
    }

    public void onEventMainThread(LogOutEvent event) {
        Log.e("trace", "MyInfoFragment LogOutEvent");
        updateMemberInfo();
    }

    /**
     * 提示框
     */
    public void onEventMainThread(MyInfoMsgEvent event) {
        Log.e("trace", "MyInfoFragment FailMsgLoginEvent");
        // Code 1 offers to open the coupon list through a yes/no dialog; any other code only shows
        // the event's message.
        if(event.getCode() == 1){
            showIsDialog("优惠券领取成功，快去我的优惠券中看看吧！");
        }else{
            showMsgDialog(event.getMsg());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes for the fragment instance's lifetime, not its view's; unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetch member data each time the fragment returns to the foreground, but only when
        // signed in, since the request reads the stored member's mobile number.
        if(loginState.isLogIn()) {
            requestCards();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate only on the first call; later calls return the cached tree.
        if (rootView == null) {
            Log.e("trace", "IFragment onCreateView");
            rootView = inflater.inflate(R.layout.fragment_my_info, null);
        }
        // The cached tree may still be attached to the previous container, and Android refuses to
        // add a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @AfterViews
    void initMyInfoFragment() {
        Log.e("trace", "initMyInfoFragment");

        //刷新监听
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once; requestCards shows its own loading dialog
                // instead.
                swipeRefreshLayout.setRefreshing(false);
                if (loginState.isLogIn()){
                    requestCards();
                }
            }
        });

        Picasso.with(getActivity()).load(R.drawable.bg_my_title).error(R.drawable.bg_white).into(titleImage);
        // If rendering throws, for example on a missing member or card bean while the state says
        // logged in, the stored login status is cleared.
        try {
            updateMemberInfo();
        } catch (Exception e) {
            e.printStackTrace();
            loginState.clearLoginStatus();
        }
        if(basicInfo.isMyBill()) {
            new BillBannerUtils(getActivity(),11).requestBillBanner();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts login directly, without checking loginState.
     */
    @Click void loginButton(){
        login();
    }

    @Click void explainButton() {
        cardList();
    }
    
    @Click void explainLayout(){
        cardList();
    }

    @Click void settingButton(){
        if(loginState.isLogIn()){
            MoreSettingActivity_.intent(MyInfoFragment.this).start();
        }else{
            login();
        }
    }

    @Click void integralButton(){
        if(loginState.isLogIn()) {
            IntegralMallActivity_.intent(getActivity()).start();
            pushInAnimation();
        } else{
            login();
        }
    }

    @Click void walletButton(){
        if(loginState.isLogIn()) {
            MyWalletActivity_.intent(MyInfoFragment.this).start();
            pushInAnimation();
        }else{
            login();
        }
    }

    @Click void couponButton(){
        if(loginState.isLogIn()) {
            MyWebTicketActivity_.intent(getActivity()).start();
        }else{
            login();
        }
    }

    @Click void hotelButton(){
        if(loginState.isLogIn()) {
            HotelOrderListActivity_.intent(MyInfoFragment.this).start();
            pushInAnimation();
        } else {
            login();
        }
    }
    
    /**
     * Shows a toast only; no screen is opened.
     */
    @Click void shopButton(){
        Toaster.showShort(getActivity(), "正在开发中，敬请期待！");
    }

    @Click void rechargeButton(){
        if(loginState.isLogIn()) {
            VoucherOrderListActivity_.intent(MyInfoFragment.this).start();
            pushInAnimation();
        } else{
            login();
        }
    }

    @Click void tourismButton(){
        Toaster.showShort(getActivity(), "正在开发中，敬请期待！");
    }

    @Click void fareButton(){
        Toaster.showShort(getActivity(), "正在开发中，敬请期待！");
    }

    @Click void collectButton(){
        String url;
        if(!loginState.isLogIn()){
            login();
        }else{
            // The query string is appended directly after MethodName.COLLECTIONLIST, with no
            // separator added here.
            url = NetworkInterface.base + MethodName.COLLECTIONLIST;
            url += "guestId=" +MyMember.cardBean.getGuestId() + "&cardLevel="+MyMember.cardBean.getCardLevel();
            
            HttpShowActivity_.intent(getActivity())
                    .title("我的收藏")
                    .link(url)
                    .type(1)
                    .isShare(false)
                    .start();
        }
        // Runs on both branches, including after starting login.
        pushInAnimation();
    }

    @Click void reviewButton(){
        String url;
        if(!loginState.isLogIn()){
            login();
        }else{
            url = NetworkInterface.base + MethodName.COMMENTLIST;
            // Same pattern as collectButton, but the second parameter is the member's name from
            // MyMember.memberBean.
            url += "guestId=" + MyMember.cardBean.getGuestId() + "&guestName=" + MyMember.memberBean.getName();
            
            HttpShowActivity_.intent(getActivity())
                    .title("我的点评")
                    .link(url)
                    .isShare(false)
                    .start();
        }
        pushInAnimation();
    }

    @Click void invoiceButton(){
        String url;
        if(!loginState.isLogIn()){
            login();
        }else{
            String url_base = NetworkInterface.base;
            String api_url = MethodName.EXAMINEINVOICE;
            String guestId = MyMember.cardBean.getGuestId();
            // For example, guestId 42 gives base + EXAMINEINVOICE + "guestId=42".
            url = url_base + api_url + "guestId=" + guestId;

            // Opens PrintInvoiceActivity_ rather than HttpShowActivity_, passing the same title
            // and link extras.
            PrintInvoiceActivity_.intent(getActivity())
                    .title("查看发票")
                    .link(url)
                    .start();
        }
        pushInAnimation();
    }

    @Click void shareButton(){
        // No login check; the share page opens whether or not the member is signed in.
        HttpShowActivity_.intent(getActivity()).title("邀请分享").type(5).link(NetworkInterface.appShare).start();
        pushInAnimation();
    }
    
    /**
     * Name and portrait both open the personal info screen; updateMemberInfo makes photoImage
     * unclickable in the signed-out layout.
     */
    @Click void nickText(){
        PersonalInfoActivity_.intent(getActivity()).start();
        pushInAnimation();
    }

    @Click void photoImage(){
        PersonalInfoActivity_.intent(getActivity()).start();
        pushInAnimation();
    }

    @Click void handbookBtn() {
        HttpShowActivity_.intent(getActivity()).title("会员手册").link(NetworkInterface.memberHandBook).isShare(false).start();
    }

    /**
     * Every signed-out branch ends here; the UI configuration call always precedes loginAuth.
     */
    private void login(){
        loginSkippingWay.UIWithConfig();
        loginSkippingWay.loginAuth();
    }
    
    /**
     * Shared by explainButton and explainLayout. For guestId 42 the link becomes base +
     * "user-service/h5member/memberCard?guestId=42&channel=" + PACKAGE_CHANNEL1 + "&channel2=" +
     * PACKAGE_CHANNEL2.
     */
    private void cardList(){
        String url ;
        if(loginState.isLogIn()){
            url = NetworkInterface.base + "user-service/h5member/memberCard?";
            url += "guestId=" +MyMember.cardBean.getGuestId()+
                   "&channel=" +OrderEvent.PACKAGE_CHANNEL1+
                   "&channel2="+OrderEvent.PACKAGE_CHANNEL2;
            
            HttpShowActivity_.intent(getActivity())
                    .title("住友会")
                    .link(url)
                    .type(2)
                    .isShare(false)
                    .start();
        }else{
            login();
        }
    }
    
    /**
     * The two setGone calls take opposite flags so only one of logInLayout and logOutLayout shows.
     * When signed in, MyMember must already hold both beans, because initMemberInfo reads them
     * without null checks.
     */
    private void updateMemberInfo() {
        if(!loginState.isLogIn()) {
            ViewUtils.setGone(logInLayout,true);
            ViewUtils.setGone(logOutLayout, false);
            photoImage.setClickable(false);
            Picasso.with(getActivity()).load(R.drawable.img_photo_default).into(photoImage);
        } else {
            ViewUtils.setGone(logInLayout, false);
            ViewUtils.setGone(logOutLayout, true);
            photoImage.setClickable(true);
            this.memberBean = MyMember.memberBean;
            this.cardBean = MyMember.cardBean;
            initMemberInfo();
        }
    }

    private void initMemberInfo(){
        // TextUtils.isEmpty covers null as well, so a null or empty name falls back to the fixed
        // placeholder nickname.
        if(!TextUtils.isEmpty(memberBean.getName())) {
            nickText.setText(memberBean.getName());
        } else {
            nickText.setText("火星网友");
        }

        // progress bar position by card type
        int percentage = 0;
        // Starts empty so a null or empty card type matches none of the codes and leaves
        // percentage at 0.
        String cardType = "";
        if(!TextUtils.isEmpty(cardBean.getCardType())) {
            cardType = cardBean.getCardType();
        }
        // Codes map to fixed progress values: "100" gives 2, "200" 35, "300" 65 and "400" 100; any
        // other code keeps 0. For example, "300" sets the bar to 65.
        if (cardType.equals("100")) {
            percentage = 2;
        } else if (cardType.equals("200")) {
            percentage = 35;
        } else if (cardType.equals("300")) {
            percentage = 65;
        } else if (cardType.equals("400")) {
            percentage = 100;
        }

        explainButton.setText(cardBean.getCardTypeDescription() + " 会员权益 >");
        conditionText.setText(memberBean.getTip());
        progressBarText.setProgress(percentage);

        String photoUrl = memberBean.getPortrait();
        // The portrait path is joined onto the Picture_url string resource. That combined URL is
        // loaded only when the path is non-empty; otherwise the default image is used.
        String portrait = getResources().getString(R.string.Picture_url) + photoUrl;
        if(!TextUtils.isEmpty(photoUrl)){
            Picasso.with(getActivity()).load(portrait).placeholder(R.drawable.img_photo_default)
                    .error(R.drawable.img_photo_default).into(photoImage);
        }else{
            Picasso.with(getActivity()).load(R.drawable.img_photo_default).into(photoImage);
        }
    }

    /**
     * Requires MyMember.memberBean to be set, because the mobile number comes from it. On success
     * the JSON body becomes the new MyMember.memberBean, its card DTO becomes MyMember.cardBean,
     * and UpdateMemberEvent triggers the redraw. The loading dialog is dismissed on both success
     * and failure.
     */
    private void requestCards() {
        showLoadingDialog();
        String url = NetworkInterface.userInfo;
        url += "?mobile=" + MyMember.memberBean.getMobile();
        HttpsGetThread instance = HttpsGetThread.getInstance();
        instance.run(url);
        instance.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String msg) {
                dismissLoadingDialog();
                MemberBean bean = new Gson().fromJson(msg, MemberBean.class);
                MyMember.memberBean = bean;
                MyMember.cardBean = bean.getCardListDto();
                EventBus.getDefault().post(new UpdateMemberEvent());
            }

            @Override
            public void fail(int code, String msg) {
                dismissLoadingDialog();
                Toaster.showShort(getActivity(), msg);
            }
        });
    }

    /**
     * "Yes" dismisses the dialog and opens the coupon list; "No" is only given its label here.
     */
    private void showIsDialog(final String msg) {
        final PodinnDialog podinnDialog = PodinnDialog.getInstance(getActivity());
        podinnDialog.setCancel("否");
        podinnDialog.setConfirm("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                podinnDialog.dismiss();
                MyWebTicketActivity_.intent(getActivity()).start();
            }
        });
        podinnDialog.setMessage(msg);
        podinnDialog.show();
    }
    
    /**
     * Only a message is set, with no buttons; it is made cancelable so it can be closed without
     * one.
     */
    private void showMsgDialog(final String msg) {
        final PodinnDialog podinnDialog = PodinnDialog.getInstance(getActivity());
        podinnDialog.setMessage(msg);
        podinnDialog.setCancelable(true);
        podinnDialog.show();
    }
}
