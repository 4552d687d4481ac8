/*
 * Drives the account screen: it switches between logged-in and logged-out panels, starts
 * web-service requests and reacts to every result in one type-dispatching callback, onDataLoaded.
 * Each load sets a request built with this fragment on the WebServiceUtil instance and executes
 * it, and the parsed result comes back to onDataLoaded, which fills views, shared preferences and
 * the static CardEvent fields. EventBus events for login, logout, profile, card and order changes
 * trigger reloads. Loading cards chains into loading the first card's member details. The avatar
 * flow runs from the picker dialog through gallery or camera, a crop screen and a Base64 upload,
 * then reloads the profile.
 */
package com.lorlezo.android.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.android.util.ToastUtil;
import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.activity.CropImageActivity;
import com.lorlezo.android.activity.JpushManageActivity_;
import com.lorlezo.android.activity.MyCollectionListActivity_;
import com.lorlezo.android.activity.MyCommentsListActivity_;
import com.lorlezo.android.activity.MyHourCountActivity_;
import com.lorlezo.android.activity.MyInvoicesActivity_;
import com.lorlezo.android.activity.MyMemberCardListActivity_;
import com.lorlezo.android.activity.MyMoreActivity_;
import com.lorlezo.android.activity.MyNewOrdersListActivity_;
import com.lorlezo.android.activity.MyPassagersListActivity_;
import com.lorlezo.android.activity.MyWalletActivity_;
import com.lorlezo.android.activity.MyHomeInfoActivity_;
import com.lorlezo.android.activity.PodHotelHttpShowActivity_;
import com.lorlezo.android.activity.PodHotelLogInActivity_;
import com.lorlezo.android.activity.PodHotelRegisterActivity_;
import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.activity.VoucherCenterActivity_;
import com.lorlezo.android.adapter.MyInfoGridAdapter;
import com.lorlezo.android.beans.CardsBean;
import com.lorlezo.android.beans.MemberCardDetailBean;
import com.lorlezo.android.beans.MoreListItemBean;
import com.lorlezo.android.beans.MyPodinBean;
import com.lorlezo.android.beans.MyselfPriceListBean;
import com.lorlezo.android.beans.MyvouchBean;
import com.lorlezo.android.beans.SnsMemberBean;
import com.lorlezo.android.config.AlipayOpenPlatfrom;
import com.lorlezo.android.constants.CardEvent;
import com.lorlezo.android.custom.PodinnDialog;
import com.lorlezo.android.otto.ChangeMyInfoSuccessEvent;
import com.lorlezo.android.otto.LogOutEvent;
import com.lorlezo.android.otto.MemberUpdategetEvent;
import com.lorlezo.android.otto.UpdateCancelOrderEvent;
import com.lorlezo.android.otto.UpdateCardEvent;
import com.lorlezo.android.otto.UpdateLogInEvent;
import com.lorlezo.android.parsers.AppGetMemberParser;
import com.lorlezo.android.parsers.BetMobileImgParser;
import com.lorlezo.android.parsers.CardsParser;
import com.lorlezo.android.parsers.GetMemberCardParser;
import com.lorlezo.android.parsers.MyPodinParser;
import com.lorlezo.android.parsers.MyselfPriceListParser;
import com.lorlezo.android.parsers.MyvouchParser;
import com.lorlezo.android.parsers.SigninStatusParser;
import com.lorlezo.android.parsers.UploadMobileImgParser;
import com.lorlezo.android.request.AppGetMemberRequest;
import com.lorlezo.android.request.GetMemberCardRequest;
import com.lorlezo.android.request.LoadCardsRequest;
import com.lorlezo.android.request.MyPodinRequest;
import com.lorlezo.android.request.MyselfPriceListRequest;
import com.lorlezo.android.request.MyvouchRequest;
import com.lorlezo.android.request.SigninStatusRequest;
import com.lorlezo.android.request.UploadMobileImgRequest;
import com.lorlezo.android.tools.BitmapTools;
import com.lorlezo.android.tools.LayoutParamsTool;
import com.lorlezo.android.tools.LoginState;
import com.lorlezo.android.tools.LoginStateNew;
import com.lorlezo.android.utils.TimeUtil;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.webservice.WebServiceLogin;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;

/**
 * <p/>
 * 我的Fragment
 */
public class MyInfoFragment extends BaseFragment {

    //UI views
    HeadView headView;
    TextView nickText;
    TextView signText;
    /**
     * Every login check in this class shows exactly one of these two panels and hides the other.
     */
    View loggedInView;
    View loggedOutView;

    ImageView avatarView;
    TextView  pointsText;
    TextView  balanceText;
    GridView  gridView;
    //count of vouchers and price list items
    TextView  couponCountText;


     /**
      * Backs the menu grid and gets its items from menuItems in initView.
      */
     MyInfoGridAdapter  gridAdapter;

    /**
     * Checked before every navigation and before starting the logged-in loads.
     */
    LoginStateNew loginState;

    private View rootView;

    /**
     * First entry of the most recent card-list result; its identity is copied into CardEvent.
     */
    private CardsBean currentCard;

    /**
     * Stays null until a GetMemberCardParser result arrives; openWallet does nothing for a
     * logged-in user while it is null.
     */
    private MemberCardDetailBean.ResultBean memberCardDetail;//会员卡信息
    /**
     * First entry of the MyPodinParser result; the personal-info menu item only opens once it is
     * set.
     */
    private MyPodinBean           podinBean;
    /**
     * Both counts are summed into couponCountText when the price-list result arrives.
     */
    private int vouchCount;
    private int priceListCount;
    /**
     * Index-paired with itemIcons when onCreateView builds menuItems, so both arrays must keep the
     * same length and order; onMenuItemClick matches these exact labels, so changing a label here
     * means changing its branch too.
     */
    private String[] itemTexts = new String[]{"个人资料", "民宿订单", "我的发票",
            "钟点点数", "常用旅客", "收藏酒店",
            "我的点评", "更多设置"};
    private int[] itemIcons = new int[]{R.drawable.personal_information,
            R.drawable.homestay,
            R.drawable.bill,
            R.drawable.time,
            R.drawable.common_passenger,
            R.drawable.favorites,
            R.drawable.comment,
            R.drawable.shezhi};

    /**
     * pickHeadImage treats index 1 as the camera and any other index as the gallery, so this order
     * matters.
     */
    private String[] photoDialogItems = new String[]{"相册", "拍照"};

    /**
     * Filled once in onCreate and sent with each member-card request as the date window.
     */
    private String lastYearDay = "";
    private String currentDay = "";
    /**
     * Replaced whole by each card-list result, never appended to.
     */
    private ArrayList<CardsBean> cards = new ArrayList<>();

    private ArrayList<MoreListItemBean> menuItems = new ArrayList<>();

    /**
     * Handed with priceList to the wallet screen, so the wallet shows whatever the last loads
     * returned.
     */
    private ArrayList<MyvouchBean> vouchers = new ArrayList<>();     //代金券列表
    private ArrayList<MyselfPriceListBean> priceList = new ArrayList<>();      //丁币列表

    /**
     * 监听用户信息更改
     * @param event ChangeMyInfoSuccessEvent
     */
    public void onEventMainThread(ChangeMyInfoSuccessEvent event) {
        Log.e("tester", "MyInfoFragment ChangeMyInfoSuccessEvent");
        // Reloads avatar and nickname, so a profile change made elsewhere, or an avatar upload
        // here, shows up on this screen.
        loadMemberInfo();
    }


    public void onEventMainThread(MemberUpdategetEvent event) {
        Log.e("tester", "MyInfoFragment MemberUpdategetEvent");
        // Only refreshes the cached user record (name and phone), not the card or coupon data.
        loadMyPodin();
    }

    /**
     * 登录状态转变后，更新页面展示
     * @param event UpdateLogInEvent
     */
    public void onEventMainThread(UpdateLogInEvent event) {

        Log.e("tester", "MyInfoFragment UpdateLogInEvent");
        // Visibility follows loginState rather than the event itself, so it matches the stored
        // login state even when the login attempt failed.
        if (!loginState.isLoggedIn()) {
            ViewVisibilityUtil.setVisible(loggedOutView, true);
            ViewVisibilityUtil.setVisible(loggedInView, false);
        } else {
            ViewVisibilityUtil.setVisible(loggedOutView, false);
            ViewVisibilityUtil.setVisible(loggedInView, true);
        }

        // All six loads start only after a successful login; each shows the progress dialog and
        // each result hides it again in onDataLoaded.
        if (event.isLoginSuccess()) {
            loadMyPodin();
            loadMemberInfo();

            loadSigninStatus();

            loadCards();

            loadVouchers();

            loadPriceList();
        }

    }

    /**
     * 实体卡变更
     * @param event UpdateCardEvent
     */
    public void onEventMainThread(UpdateCardEvent event) {
        Log.e("tester", "UpdateCardEvent");
        // CardEvent must hold the new card before loadMemberCard runs, because that request is
        // built from CardEvent.cardId.
        CardEvent.cardId = event.getCardId();
        CardEvent.cardNo = event.getCardNo();
        CardEvent.cardTypeName = event.getCardTypeName();
        CardEvent.cardTypeId = event.getCardTypeID();
        loadMemberCard();
    }

    /**
     *订单数量改变
     * @param updateCancelOrderEvent UpdateCancelOrderEvent
     */
    public void onEventMainThread(UpdateCancelOrderEvent updateCancelOrderEvent) {
        Log.e("tester", "MyInfoFragment UpdateCancelOrderEvent");
        // Reloading the card list also reloads the member card, since the card-list result chains
        // into loadMemberCard.
        loadCards();

    }

    /**
     * 退出登录后，更新页面现实
     * @param logOutEvent LogOutEvent
     */
    public void onEventMainThread(LogOutEvent logOutEvent) {
        Log.e("tester", "MyInfoFragment LogOutEvent");
        // Only toggles the panels; previously loaded views and fields keep their values until the
        // next load.
        if (!loginState.isLoggedIn()) {
            ViewVisibilityUtil.setVisible(loggedOutView, true);
            ViewVisibilityUtil.setVisible(loggedInView, false);
        } else {
            ViewVisibilityUtil.setVisible(loggedOutView, false);
            ViewVisibilityUtil.setVisible(loggedInView, true);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events are delivered for the whole
        // fragment lifetime, including while its view is detached.
        EventBus.getDefault().register(this);
        // Computed once per fragment instance, so a fragment kept past midnight keeps using the
        // window from creation time.
        lastYearDay = TimeUtil.getLastYearDay();
        currentDay = TimeUtil.getCurrentday();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coupon data is refreshed on every return to this screen while logged in.
        if (loginState.isLoggedIn()) {

            loadVouchers();
            loadPriceList();

            // cardNo is only set after a card-list result or an UpdateCardEvent; before that there
            // is no card to query.
            if(CardEvent.cardNo!=null){
                loadMemberCard();//会员卡信息
            }


        }
        // Paired with onPageEnd in onPause so the analytics page time covers only the visible
        // period.
        MobclickAgent.onPageStart("PersonalCenterPage"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PersonalCenterPage");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused, and menuItems is built in the same block, so
        // re-creating the view does not duplicate menu entries.
        if (rootView == null) {
            Log.e("tester", "IFragment onCreateView");
            rootView = inflater.inflate(R.layout.fragment_my_info, null);

           for(int i=0;i<itemIcons.length;i++){
               MoreListItemBean bean=new MoreListItemBean();
               bean.setImgId(itemIcons[i]);
               bean.setText(itemTexts[i]);
               menuItems.add(bean);
           }


            // Cards are not loaded here; initView loads them for a logged-in user.
            if (loginState.isLoggedIn()) {
                loadMyPodin();
                loadMemberInfo();
                loadSigninStatus();
            }


        }
        //detach the cached view from its previous parent before reuse
        ViewGroup viewGroup = (ViewGroup) rootView.getParent();
        // A reused view still attached to an earlier container would make adding it again throw
        // IllegalStateException, so it is detached first.
        if (viewGroup != null) {
            viewGroup.removeView(rootView);
        }


        return rootView;
    }

    /**
     * Sets up the header, panel visibility and menu grid, and for a logged-in user starts the
     * card-list and sign-in loads.
     */
    void initView() {
        Log.e("tester", "initMyInfoFragment");
        //init headview
        headView.setTitle("");
        headView.showBack();
        headView.hideMessage();

        if (!loginState.isLoggedIn()) {
            ViewVisibilityUtil.setVisible(loggedOutView, true);
            ViewVisibilityUtil.setVisible(loggedInView, false);
        } else {
            ViewVisibilityUtil.setVisible(loggedOutView, false);
            ViewVisibilityUtil.setVisible(loggedInView, true);
            loadCards(); //卡列表
            loadSigninStatus();
        }


        // The saved name and phone are read back only when the current login is not an
        // AlipayOpenPlatfrom login.
        if (!AlipayOpenPlatfrom.isAlipayLogin) {
            readSavedUser();
        }
        //init gridAdapter
        gridView.setAdapter(gridAdapter);
        gridAdapter.setItems(menuItems);
        // The grid height is set after the items are in place so the tool can size it for the
        // current item count.
        LayoutParamsTool.setGridViewHeight(gridView, 4);
    }

    /**
     * 加载卡列表
     */
    private void loadCards() {
        // The result arrives in onDataLoaded as CardsParser, which stores the first card and then
        // calls loadMemberCard.
        showProgressDialog();
        WebServiceUtil util = WebServiceUtil.getInstance();
        util.setRequest(new LoadCardsRequest(this));
        util.execute((Void) null);
    }

    /**
     * 根据卡id 查询卡信息,同时获取积分和余额信息
     */
    private void loadMemberCard() {
        showProgressDialog();
        WebServiceUtil util = WebServiceUtil.getInstance();
        // Relies on the host activity being a PodinnActivity, as every load does, and on
        // CardEvent.cardId already being set; the result arrives as GetMemberCardParser and fills
        // points and balance.
        util.setRequest(new GetMemberCardRequest((PodinnActivity) getActivity(), this, lastYearDay, currentDay, 1, 10, CardEvent.cardId, false));
        util.execute((Void) null);
    }

    /**
     * 加载优惠卷列表
     */
    private void loadVouchers() {
        WebServiceUtil util = WebServiceUtil.getInstance();
        showProgressDialog();
        // The voucher count from this result is used when the price-list result arrives to show
        // the combined coupon count.
        util.setRequest(new MyvouchRequest((PodinnActivity) getActivity(),this));
        util.execute((Void) null);
    }

    /**
     * 加载丁币列表
     */
    private void loadPriceList() {
        WebServiceUtil util = WebServiceUtil.getInstance();
        showProgressDialog();
        util.setRequest(new MyselfPriceListRequest((PodinnActivity) getActivity(), this));
        util.execute((Void) null);
    }
    /**
     * 获取用户信息
     */
    private void loadMyPodin() {
        WebServiceUtil util = WebServiceUtil.getInstance();
        showProgressDialog();
        // The result arrives as MyPodinParser, which caches the user's name and phone in shared
        // preferences.
        util.setRequest(new MyPodinRequest((PodinnActivity) getActivity(), this));
        util.execute((Void) null);
    }
    /**
     * 是否签到
     */
    private void loadSigninStatus() {
        WebServiceUtil util = WebServiceUtil.getInstance();
        showProgressDialog();
        // The result arrives as SigninStatusParser and sets signText.
        util.setRequest(new SigninStatusRequest((PodinnActivity) getActivity(), this));
        util.execute((Void) null);
    }
    /**
     * 获取用户档案
     */

    private void loadMemberInfo() {
        showProgressDialog();
        WebServiceUtil util = WebServiceUtil.getInstance();
        // The result arrives as AppGetMemberParser, which loads the avatar and nickname.
        util.setRequest(new AppGetMemberRequest((PodinnActivity) getActivity(), "", this));
        util.execute((Void) null);
    }
    /**
     * 上传头像
     */
    private void uploadHeadImage(String base64Img) {

        // Shows no progress dialog, unlike the other loads; success is reported through
        // UploadMobileImgParser in onDataLoaded.
        WebServiceUtil util = WebServiceUtil.getInstance();
        util.setRequest(new UploadMobileImgRequest((PodinnActivity) getActivity(), base64Img, this));
        util.execute((Void) null);
    }

//============ UI Events Bellow =========================================================================
    /**
     * 我的钱包
     */
    void openWallet() {

        trackEvent("EventId_MyWallet");
        if (!loginState.isLoggedIn()) {
            PodHotelLogInActivity_.intentBuilder(this).start();
            transitionForward();
        } else {//已经登录
            // Opens the wallet only after the member-card details have loaded, and passes the
            // current voucher and price-list results.
            if(memberCardDetail!=null){
                MyWalletActivity_.intentBuilder(this).selfPriceList(priceList).vouchList(vouchers).start();
                transitionForward();
            }

        }
    }

    /**
     * 我的订单
     */
    void openOrders() {
        // Logged-out users are sent to login instead of the requested screen; the same pattern is
        // used by the other navigation methods.
        if (!loginState.isLoggedIn()) {
            PodHotelLogInActivity_.intentBuilder(this).start();
            transitionForward();
        } else {
            MyNewOrdersListActivity_.intentBuilder(this).start();
            transitionForward();
        }
    }

    /**
     * 我的会员卡
     */
    void openMemberLevel() {
        trackEvent("EventId_MemberLevel");
        if (!loginState.isLoggedIn()) {
            PodHotelLogInActivity_.intentBuilder(this).start();
            transitionForward();
        } else {
                MyMemberCardListActivity_.intentBuilder(this).start();
                transitionForward();
        }
    }

    /**
     * 登录
     */
    void openLogin() {
        PodHotelLogInActivity_.intentBuilder(this).start();
        transitionForward();
    }

    /**
     * 注册
     */
    void openRegister() {
        PodHotelRegisterActivity_.intent(this).start();
        transitionForward();
    }

    void pickHeadImage() {//选择头像
        trackEvent("EventId_HeaderImageClick");
        // Offers gallery or camera; request code 1 is the gallery and 2 is the camera, and
        // onActivityResult sends both on to the crop screen with code 4.
        AlertDialog.Builder builder = new AlertDialog.Builder(
                getActivity());
        builder.setItems(photoDialogItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                if (i == 1) {//拍照
                    Intent intent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes the photo to head.jpg at the external storage root, the
                    // same path onActivityResult case 2 hands to the crop screen.
                    intent.putExtra(
                            MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "head.jpg")));
                    startActivityForResult(intent, 2);

                } else {//从图库选择
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, 1);
                }


            }
        });
        builder.show();
    }



    /**
     * Dispatches on the tapped item's label text; a logged-out user is sent to login whatever item
     * was tapped.
     */
    void onMenuItemClick(MoreListItemBean item) {//点击Item页
        if (!loginState.isLoggedIn()) {
            PodHotelLogInActivity_.intentBuilder(this).start();
        } else if (item.getText().equals("个人资料")) {
            trackEvent("EventId_PersonalInfo");
            // The personal-info screen opens only after the user record has loaded.
            if (podinBean != null){
                MyHomeInfoActivity_.intent(this).start();
            }

        } else if (item.getText().equals("民宿订单")) {
            trackEvent("EventId_Homestay");
            // The page address is appended to the touch_link string resource and shown in the
            // in-app web page screen.
            String url = getResources().getString(R.string.touch_link) + "http://share.hotel.example/homestay/orderlist";
            PodHotelHttpShowActivity_.intentBuilder(this).title("民宿订单").url(url).info("").pageName("HomestayOrdersPage").start();
        } else if (item.getText().equals("我的发票")) {
            trackEvent("EventId_MyInvoices");
            MyInvoicesActivity_.intentFor(this).start();
        } else if (item.getText().equals("钟点点数")) {
            trackEvent("EventId_MyHourCount");
            MyHourCountActivity_.intent(this).start();
        } else if (item.getText().equals("常用旅客")) {
            MyPassagersListActivity_.newIntentBuilder(this).start();
        } else if (item.getText().equals("收藏酒店")) {
            trackEvent("EventId_HotelCollect");
            MyCollectionListActivity_.intentBuilder(this).start();
        } else if (item.getText().equals("我的点评")) {
            trackEvent("EventId_MyComment");
            MyCommentsListActivity_.intentBuilder(this).start();
        } else if (item.getText().equals("更多设置")) {
            trackEvent("EventId_MoreSetting");
            MyMoreActivity_.intentBuilder(this).start();
        } else if (item.getText().equals("充值中心")) {
            trackEvent("EventId_MoreSetting");
            VoucherCenterActivity_.newIntentBuilder(this).start();
        }
        transitionForward();
    }


    private void readSavedUser() {

        // Reads back the Base64 name and phone that the MyPodinParser branch of onDataLoaded
        // stored, decoding them to text.
        SharedPreferences pod = ((PodinnActivity) getActivity()).getPodShared();
        String name = pod.getString("userName", "");
        String phone = pod.getString("userPhone", "");
        String userName = new String(Base64.decode(name.getBytes(), Base64.DEFAULT));
        String userPhone = new String(Base64.decode(phone.getBytes(), Base64.DEFAULT));

    }
//============ UI Events Above =================================================================

    @Override
    public void onDataLoaded(Object data) {
        // Single callback for every request started here; the progress dialog is hidden first for
        // every result, then the branch is chosen by the result's runtime type.
        super.onDataLoaded(data);
        hideProgressDialog();
        if (data instanceof String) {
            String mErrMsg = (String) data;
            final PodinnDialog dialog = new PodinnDialog(getActivity());
            dialog.setTitle("");
            dialog.setCancelable(true);

            // "OK" is handled as a completed logout: the login flags are cleared, a new
            // WebServiceLogin runs with a callback that ignores the session id, and the dialog
            // button broadcasts LogOutEvent and clears the saved login name.
            if (mErrMsg.equals("OK")) {
                AlipayOpenPlatfrom.isAlipayLogin = false;
                loginState.setLoggedOut();
                WebServiceLogin loginUtil = WebServiceLogin.getInstance();
                loginUtil.setNotify(new WebServiceLogin.Notify() {
                    @Override
                    public void onLogin(String sessionId) {

                    }
                });
                loginUtil.execute((Void) null);
                dialog.setMessage("注销成功", 0);
                dialog.setButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new LogOutEvent());
                        LoginState.setLoginName(getActivity(), null);
                        dialog.dismissDialog();
                    }
                });
                dialog.showDialog();
            } else if (mErrMsg.toLowerCase().contains("ex_")) {
                mErrMsg = mErrMsg.replaceFirst("ex_", "");

                dialog.setMessage(mErrMsg, 0);

                dialog.setButton("", null);
                dialog.showDialog();
            }
        } else if (data instanceof MyPodinParser) {
            MyPodinParser p = (MyPodinParser) data;
            SharedPreferences.Editor shared = ((PodinnActivity) getActivity()).getPodShared().edit();
            // Takes the first entry of the parsed list as the current user.
            podinBean = (MyPodinBean) p.getMypodnBeanlist().get(0);

            // Name and phone are stored Base64-encoded; readSavedUser decodes the same keys.
            shared.putString("userName", Base64.encodeToString(podinBean.getName().getBytes(), Base64.DEFAULT));
            shared.putString("userPhone", Base64.encodeToString(podinBean.getMobile().getBytes(), Base64.DEFAULT));
            shared.commit();

        } else if (data instanceof AppGetMemberParser) {
            SnsMemberBean bean = ((AppGetMemberParser) data).getBean();

            // An empty picture URL falls back to the default portrait drawable instead of loading
            // from the network.
            if (!TextUtils.isEmpty(bean.getPicUrl())) {

                Picasso.with(getActivity()).load(bean.getPicUrl()).fit().placeholder(R.drawable.icon_i_portrait).error(R.drawable.icon_i_portrait).into(avatarView);

            } else {
                Picasso.with(getActivity()).load(R.drawable.icon_i_portrait).into(avatarView);
            }
            nickText.setText(bean.getSM_NICK());//昵称

            SharedPreferences sp = ((PodinnActivity) getActivity()).getPodShared();
            // The nickname saved is the one just set; the signature saved is whatever signText
            // shows now, which depends on whether the sign-in result has already arrived.
            sp.edit().putString("nick", Base64.encodeToString(nickText.getText().toString().getBytes(), Base64.DEFAULT)).commit();
            sp.edit().putString("sign", Base64.encodeToString(signText.getText().toString().getBytes(), Base64.DEFAULT)).commit();

        } else if (data instanceof UploadMobileImgParser) {
            // An empty result does nothing; otherwise the ChangeMyInfoSuccessEvent posted here is
            // also received by this fragment, which reloads the member info to refresh the avatar
            // from the server.
            if (TextUtils.isEmpty(data.toString())) {
            } else {
                ToastUtil.show(getActivity(), "上传头像成功");
                Log.e("tester", "head image path: "+data.toString());
                EventBus.getDefault().post(new ChangeMyInfoSuccessEvent());
            }
        } else if (data instanceof BetMobileImgParser) {
            String imgPath = data.toString();
            // The result is "OK" followed by the image path or "NO"; substring(2) drops the "OK",
            // so a bare "OK" leaves the avatar unchanged, and "NO" resets it to the default
            // portrait.
            if (imgPath.startsWith("OK")) {
                if (!TextUtils.isEmpty(imgPath.substring(2))) {

                    Picasso.with(getActivity()).load(imgPath.substring(2)).fit().placeholder(R.drawable.icon_i_portrait).error(R.drawable.icon_i_portrait ).into(avatarView);
                }

               Log.e("tester", "head image path: "+data.toString());
            } else if (imgPath.startsWith("NO")) {
                avatarView.setImageResource(R.drawable.icon_i_portrait);
            }

        } else if (data instanceof SigninStatusParser) {
            SigninStatusParser p = (SigninStatusParser) data;
            boolean isSingin = p.getIsSingin();
            String points = p.getPoints();

            // The text reads signed in plus the points earned, and is cleared when the user has
            // not signed in.
            if (isSingin) {
                signText.setText("已签到，获得积分" + points);
            } else {
                signText.setText("");
            }

        } else if (data instanceof CardsParser) {//卡列表
            cards = ((CardsParser) data).getCards();
            // An empty card list returns early, leaving CardEvent and currentCard as they were
            // from earlier results.
            if (cards.isEmpty()) {
                return;
            }
            currentCard = cards.get(0);//只取第一张卡
            // Card number and type are also copied into the cash-back fields, and the money-card
            // flag into rechargeFlag, so all these CardEvent fields describe the same first card.
            CardEvent.cardId = currentCard.getCardId();
            CardEvent.cardNo = currentCard.getMC_NO();
            CardEvent.cardTypeId = currentCard.getCardTypeID();
            CardEvent.cardTypeName = currentCard.getCardTypeName();
            CardEvent.isMoneyCard = currentCard.getIsMoneyCard();
            CardEvent.rechargeFlag = currentCard.getIsMoneyCard();
            CardEvent.i_CPBindNo = currentCard.getMC_NO();//返现用的卡
            CardEvent.i_CPTypeID = currentCard.getCardTypeID();
            CardEvent.s_CPTypeName = currentCard.getCardTypeName();
            // Called only after CardEvent.cardId is updated above, since the member-card request
            // reads it.
            loadMemberCard();//会员卡信息

        } else if (data instanceof GetMemberCardParser) {//会员卡信息
            memberCardDetail = ((GetMemberCardParser) data).getBean();
            pointsText.setText(memberCardDetail.getPointBalance());
            // The leading empty string turns the balance value into text for setText.
            balanceText.setText("" + memberCardDetail.getAccountBalanceUse());

        }else if (data instanceof MyvouchParser) {
            vouchers = ((MyvouchParser) data).getMyvouchlist();
            // Stored for the price-list branch; a voucher result arriving after the price-list
            // result does not update the shown total until the next price-list result.
            vouchCount=vouchers.size();

        }else if (data instanceof MyselfPriceListParser) {
            priceList = ((MyselfPriceListParser) data).getMyselfpriceList();
            priceListCount=priceList.size();
            // The two ints are added before the string concatenation, so 3 vouchers and 2
            // price-list items show "5", not "32".
            couponCountText.setText(vouchCount+priceListCount+"");

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, while super still receives every result.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1://从图库选择图片
                    // 获得图片的uri
                    Uri uri = data.getData();
                    // Looks up the file-system path of the picked image from the MediaStore DATA
                    // column; a null cursor shows a toast naming the device model instead of
                    // cropping.
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getActivity().managedQuery(uri, proj, null, null,
                            null);
                    if (cursor != null) {
                        int column_index = cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        String imathPath = cursor.getString(column_index);
                        Intent intent = new Intent(getActivity(), CropImageActivity.class);//裁剪图片的界面
                        intent.putExtra("imathPath", imathPath);
                        startActivityForResult(intent, 4);
                    } else {
                        String model = Build.MODEL;
                        ToastUtil.show(getActivity(), model + "不支持从云获取图片");
                    }
                    break;
                case 2:
                    // The camera saved to the fixed head.jpg path given as EXTRA_OUTPUT, so that
                    // same path is passed to the crop screen.
                    Intent intent = new Intent(getActivity(), CropImageActivity.class);
                    intent.putExtra("imathPath", Environment.getExternalStorageDirectory() + "/head.jpg");
                    startActivityForResult(intent, 4);
                    break;
                // Code 3 carries the picture as a bitmap in the Intent extras rather than as a
                // file path.
                case 3://裁剪好的图片拿到之后是在这里
                    if (data != null)
                        setPicToView(data);
                    break;
                case 4:
                    // The crop screen returns a file path; the decoded bitmap is shown at once and
                    // uploaded as Base64 without waiting for the server.
                    String cropImagePath = data.getStringExtra("cropImagePath");
                    Bitmap bitmap = BitmapFactory.decodeFile(cropImagePath);//解码

                    avatarView.setImageBitmap(bitmap);//通过控件显示图片
                    uploadHeadImage(BitmapTools.bitmapToBase64(bitmap));

                    break;

                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 显示并上传裁剪之后的图片数据
     *
     * @param picdata 含有图片数据的Intent
     */
    private void setPicToView(Intent picdata) {
        // The bitmap is read from the "data" extra; when the Intent has no extras, nothing is
        // shown or uploaded.
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");

            avatarView.setImageBitmap(photo);
            uploadHeadImage(BitmapTools.bitmapToBase64(photo));
        }
    }

    void openMessageCenter() {
        trackEvent("EventId_MessageCenter");
        // Logged-out users go to login first; otherwise the message center opens.
        if (!loginState.isLoggedIn()) {
            PodHotelLogInActivity_.intentBuilder(this).start();
            transitionForward();
        } else {
            JpushManageActivity_.intentBuilder(this).start();
            transitionForward();

        }
    }
}
