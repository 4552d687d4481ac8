/*
 * Drives the "more settings" screen: a grid of twelve account entries that each open a list
 * activity, an avatar that can be replaced by crop and upload, and a two-step logout. Grid items
 * are built once, on first inflation, from parallel title and icon arrays, and member info and the
 * avatar image are requested when the user is logged in, either then or on an UpdateLogInEvent
 * from EventBus. Member-info, avatar and logout requests go through WebServiceUtil with this
 * fragment as receiver, and onDataLoaded tells replies apart by type. Logout first sends a cancel
 * request, and only a reply of "OK" logs out locally.
 */
package com.lorlezo.android.fragment;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.util.ToastUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.activity.ChangeMyPassWordActivity_;
import com.lorlezo.android.activity.MyCashListActivity_;
import com.lorlezo.android.activity.MyCollectionListActivity_;
import com.lorlezo.android.activity.MyCommentsListActivity_;
import com.lorlezo.android.activity.MyFenListActivity_;
import com.lorlezo.android.activity.MyMemberCardListActivity_;
import com.lorlezo.android.activity.MyMessageListActivity_;
import com.lorlezo.android.activity.MyMoneyListActivity_;
import com.lorlezo.android.activity.MyOrdersListActivity_;
import com.lorlezo.android.activity.MyPassagersListActivity_;
import com.lorlezo.android.activity.MySelfPriceListActivity_;
import com.lorlezo.android.activity.MyVoucherListActivity_;
import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.adapter.MyGridAdapter;
import com.lorlezo.android.beans.MyGridItemBean;
import com.lorlezo.android.beans.MyPodinBean;
import com.lorlezo.android.config.AlipayOpenPlatfrom;
import com.lorlezo.android.otto.LogOutButtonClickedEvent;
import com.lorlezo.android.otto.UpdateLogInEvent;
import com.lorlezo.android.parsers.BetMobileImgParser;
import com.lorlezo.android.parsers.MyPodinParser;
import com.lorlezo.android.parsers.UploadMobileImgParser;
import com.lorlezo.android.photocrop.BasePhotoCropFragment;
import com.lorlezo.android.photocrop.CropHelper;
import com.lorlezo.android.photocrop.CropParams;
import com.lorlezo.android.request.BetMobileImgRequest;
import com.lorlezo.android.request.CanceledRequest;
import com.lorlezo.android.request.MyPodinRequest;
import com.lorlezo.android.request.UploadMobileImgRequest;
import com.lorlezo.android.tools.BitmapTools;
import com.lorlezo.android.tools.LoginStateNew;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.webservice.WebServiceLogin;
import com.lorlezo.android.webservice.WebServiceUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import android.content.DialogInterface;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.otto.LogOutEvent;
import com.lorlezo.android.tools.LoginState;
import android.content.Intent;

public class MyMoreFragment extends BasePhotoCropFragment {

    MyGridAdapter gridAdapter;
    private View rootView;

    LoginStateNew loginState;
    HeadView headView;

    private ArrayList<MyGridItemBean> gridItems = new ArrayList<MyGridItemBean>();

    /**
     * Parallel to gridIconIds: entry i of each describes one cell, and the loop in onCreateView
     * indexes this array up to the icon array's length, so both need the same twelve entries in
     * the same order.
     */
    private String[] gridTitles = {"我的订单", "我的会员卡", "我的收藏", "我的余额",
            "我的积分", "我的返现金", "我的优惠券", "我的特权券", "我的消息", "我的评价", "常用旅客", "密码修改"};

    private int[] gridIconIds = new int[]{R.drawable.icon_i_order, R.drawable.icon_i_card,
            R.drawable.icon_i_collection, R.drawable.icon_i_balance, R.drawable.icon_i_integral,
            R.drawable.icon_i_cashback, R.drawable.icon_i_coupons, R.drawable.icon_i_privilege,
            R.drawable.icon_i_message, R.drawable.icon_i_comments, R.drawable.icon_i_passenger,
            R.drawable.icon_i_password};

    private ArrayList<MyPodinBean> podinBeans;

    /**
     * Called by the binding subclass each time views are bound; every call adds a new
     * FaXianFragment with ziZhu set to true into bookHotelFragmentLayout under the tag
     * "faXianFragment".
     */
    void setupViews() {
        Log.e("rinto", "initIFragment");
        headView.setTitle("更多设置");
        gridAdapter.setData(gridItems);

        if (!AlipayOpenPlatfrom.isAlipayLogin) {
            restoreUserPrefs();
        }
        FragmentManager fragmentManager = getFragmentManager();

        FaXianFragment faXianFragment = FaXianFragment_.builder()
                .ziZhu(true)
                .build();

        fragmentManager.beginTransaction()
                .add(R.id.bookHotelFragmentLayout, faXianFragment, "faXianFragment")
                .commit();
    }



    /**
     * Shows the loading indicator, then hands a member-info request to WebServiceUtil; the reply
     * arrives in onDataLoaded, which hides the indicator. The host must be a PodinnActivity or the
     * cast throws ClassCastException.
     */
    private void loadMyPodin() {
        WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
        showLoading();
        webServiceUtil.setRequest(new MyPodinRequest(
                (PodinnActivity) getActivity(), this));
        webServiceUtil.execute((Void) null);
    }

    @Override
    public CropParams getCropParams() {
        return cropParams;
    }

    @Override
    public void onPhotoCropped(Uri uri) {
        // The uri argument is not used; the bitmap is decoded from cropParams.uri, and the value
        // named path is its Base64 text, not a file path.
        String path = BitmapTools.bitmapToBase64(CropHelper.decodeUriAsBitmap(getActivity(), cropParams.uri));
        uploadHeadImage(path);
    }

    @Override
    public void onCropCancel() {

    }

    @Override
    public void onCropFailed(String error) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from creation to destruction, so the onEventMainThread handlers get events on
        // the main thread even while no view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any Throwable from unregistering is discarded so teardown continues.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable t) {
            // ignore
        }
    }

    public void onEventMainThread(UpdateLogInEvent e) {
        Log.e("rinto", "IFragment UpdateLogInEvent");

        // Only a logged-in update triggers the reloads; a logged-out one is ignored here.
        if (e.isLogin()) {
            loadMyPodin();
            loadBetImage();
        }
    }

    public void onEventMainThread(LogOutButtonClickedEvent e) {
        Log.e("rinto", "IFragment LogOutButtonClickedEvent");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("温馨提示：");
        builder.setMessage("您是否要注销吗？");

        // Confirming sends the cancel request; the negative button has no listener and only closes
        // the dialog.
        builder.setPositiveButton("确定", new LogoutConfirmListener(this));
        builder.setNegativeButton("否", null);
        builder.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is cached for the fragment's lifetime, so items are built and the
        // first loads run only on the first call; later calls reuse the same view.
        if (rootView == null) {
            Log.e("rinto", "IFragment onCreateView");
            rootView = inflater.inflate(R.layout.fragment_my_more, null);

            // Example: i = 3 pairs icon_i_balance with the fourth title, and openGridItem later
            // maps that icon to MyMoneyListActivity_.
            for (int i = 0; i < gridIconIds.length; i++) {
                MyGridItemBean itemBean = new MyGridItemBean();
                itemBean.setImgId(gridIconIds[i]);
                itemBean.setText(gridTitles[i]);
                gridItems.add(itemBean);
            }

            // Relies on loginState having been injected before view creation, which the binding
            // subclass does in onCreate.
            if (loginState.isLogin()) {
                loadMyPodin();
                loadBetImage();
            }
        }

        // A view can have only one parent, so the cached root is detached from its last container
        // before being returned for reuse.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null)
            parent.removeView(rootView);
        return rootView;
    }

    /**
     * Reads the userName and userPhone keys that onDataLoaded stores after a member-info reply,
     * from the host PodinnActivity's preferences.
     */
    private void restoreUserPrefs() {
        PodinnActivity podinnActivity = (PodinnActivity) getActivity();
        SharedPreferences prefs = podinnActivity.getPodShared();
        String name = prefs.getString("userName", "");
        String phone = prefs.getString("userPhone", "");
    }

    /**
     * A non-null list must hold at least one bean, since element 0 is read without a size check.
     */
    private void checkPodinBeans(ArrayList<MyPodinBean> bs) {
        if (bs != null) {
            String cellNo = bs.get(0).getPM_MOBILE();
            String email = bs.get(0).getPM_EMAIL();
            String username = bs.get(0).getPM_NAME();
        }
    }

    /**
     * Dispatches on the runtime type of the reply; the loading indicator is hidden for every
     * reply, including types no branch handles.
     */
    @Override
    public void onDataLoaded(Object response) {
        super.onDataLoaded(response);
        hideLoading();

        if (response instanceof String) {
            String resultString = (String) response;
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("温馨提示：");
            builder.setCancelable(false);

            // Any other string still shows the dialog with its title and no message, and its
            // button still runs LogoutDoneListener, but loginState and the Alipay flag stay as
            // they were.
            if (resultString.equals("OK")) {
                AlipayOpenPlatfrom.isAlipayLogin = false;
                loginState.logOut();

                WebServiceLogin webServiceLogin = WebServiceLogin.getInstance();
                webServiceLogin.setNotify(new LogoutNotify(this));
                webServiceLogin.execute((Void) null);

                builder.setMessage("注销成功");
            }

            builder.setPositiveButton("确定", new LogoutDoneListener(this));
            builder.show();
        } else if (response instanceof MyPodinParser) {
            podinBeans = new ArrayList<MyPodinBean>();
            podinBeans = ((MyPodinParser) response).getMypodnBeanlist();

            checkPodinBeans(podinBeans);

            MyPodinParser myPodinParser = (MyPodinParser) response;

            PodinnActivity podinnActivity = (PodinnActivity) getActivity();
            // The first bean's name and mobile become the stored userName and userPhone; an empty
            // bean list throws IndexOutOfBoundsException at get(0).
            SharedPreferences.Editor editor = podinnActivity.getPodShared().edit();

            MyPodinBean myPodinBean = (MyPodinBean) myPodinParser.getMypodnBeanlist().get(0);
            editor.putString("userName", myPodinBean.getPM_NAME());
            editor.putString("userPhone", myPodinBean.getPM_MOBILE());
            editor.commit();
        } else if (response instanceof UploadMobileImgParser) {
            // The parser's toString text decides success: any non-empty text shows the upload
            // toast.
            if (!TextUtils.isEmpty(response.toString())) {
                ToastUtil.show(getActivity(), "上传头像成功");
                Log.e("rinto", "head image path: " + response.toString());
            }
        } else if (response instanceof BetMobileImgParser) {
            String path = response.toString();

            // Only a reply whose text begins with "OK" is logged.
            if (path.startsWith("OK")) {
                Log.e("rinto", "head image path: " + response.toString());
            } else if (path.startsWith("NO")) {

            }
        }
    }

    /**
     * Second step of logout, started by LogoutConfirmListener; its reply comes back through
     * onDataLoaded.
     */
    protected void cancelRequest() {
        WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
        showLoading();
        webServiceUtil.setRequest(new CanceledRequest((PodinnActivity) getActivity(), this));
        webServiceUtil.execute((Void) null);
    }

    /**
     * Unlike loadMyPodin, this shows no loading indicator.
     */
    private void loadBetImage() {
        WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
        webServiceUtil.setRequest(new BetMobileImgRequest((PodinnActivity) getActivity(), this));
        webServiceUtil.execute((Void) null);
    }

    /**
     * path carries the Base64 image text produced in onPhotoCropped.
     */
    private void uploadHeadImage(String path) {
        WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
        webServiceUtil.setRequest(new UploadMobileImgRequest((PodinnActivity) getActivity(), path, this));
        webServiceUtil.execute((Void) null);
    }

    void onMoneyClick() {

    }

    void onQuanClick() {

    }

    /**
     * Same dialog as the LogOutButtonClickedEvent handler, opened from a direct click instead of
     * an event.
     */
    void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("温馨提示：");
        builder.setMessage("您是否要注销吗？");

        builder.setPositiveButton("确定", new LogoutConfirmListener(this));
        builder.setNegativeButton("否", null);
        builder.show();
    }

    /**
     * Item index 0 is the album and 1 the camera, matching the which values PhotoOptionListener
     * checks.
     */
    void showPhotoChooser() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(photoOptions, new PhotoOptionListener(this));
        builder.show();
    }

    private String[] photoOptions = new String[]{"相册", "拍照"};

    /**
     * One object shared by PhotoOptionListener, getCropParams and onPhotoCropped, which all read
     * the same uri from it.
     */
    CropParams cropParams = new CropParams();

    /**
     * Picks the activity by the item's icon id, not its title or position; the twelve branches
     * cover the twelve icons in gridIconIds, and an unmatched id does nothing.
     */
    void openGridItem(MyGridItemBean item) {
        if (item.getImgId() == R.drawable.icon_i_order) {
            MyOrdersListActivity_.intent(this).start();
        } else if (item.getImgId() == R.drawable.icon_i_privilege) {
            MySelfPriceListActivity_.intent(this).start();

        } else if (item.getImgId() == R.drawable.icon_i_coupons) {
            MyVoucherListActivity_.intent(this).start();

        } else if (item.getImgId() == R.drawable.icon_i_collection) {
            MyCollectionListActivity_.intent(this).start();

        } else if (item.getImgId() == R.drawable.icon_i_card) {
            MyMemberCardListActivity_.intent(this).start();

        } else if (item.getImgId() == R.drawable.icon_i_integral) {
            MyFenListActivity_.intent(this).start();

        } else if (item.getImgId() == R.drawable.icon_i_balance) {
            MyMoneyListActivity_.intent(this).start();

        } else if (item.getImgId() == R.drawable.icon_i_password) {
            ChangeMyPassWordActivity_.intent(this).start();

        } else if (item.getImgId() == R.drawable.icon_i_message) {
            MyMessageListActivity_.intent(this).start();

        } else if (item.getImgId() == R.drawable.icon_i_comments) {
            MyCommentsListActivity_.intent(this).start();

        } else if (item.getImgId() == R.drawable.icon_i_cashback) {
            MyCashListActivity_.intent(this).start();

        } else if (item.getImgId() == R.drawable.icon_i_passenger) {
            MyPassagersListActivity_.intent(this).start();

        }

    }

    /**
     * Confirming only starts the cancel request; nothing is cleared locally until its reply
     * arrives.
     */
    static class LogoutConfirmListener
        implements android.content.DialogInterface.OnClickListener
    {

        final MyMoreFragment fragment;

        LogoutConfirmListener(MyMoreFragment fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            fragment.cancelRequest();
        }
    }

    static class LogoutNotify
        implements WebServiceLogin.Notify
    {

        final MyMoreFragment fragment;

        LogoutNotify(MyMoreFragment fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void onLogin(String username)
        {
        }
    }

    /**
     * Runs when the logout result dialog is acknowledged: posts LogOutEvent, clears the stored
     * login name, finishes the host activity and resets the static member id to 0.
     */
    static class LogoutDoneListener
        implements android.content.DialogInterface.OnClickListener
    {

        final MyMoreFragment fragment;

        LogoutDoneListener(MyMoreFragment fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            EventBus.getDefault().post(new LogOutEvent());
            LoginState.setLoginName(fragment.getActivity(), null);
            fragment.getActivity().finish();
            MyMember.memberId = 0;
        }
    }

    static class PhotoOptionListener
        implements android.content.DialogInterface.OnClickListener
    {

        final MyMoreFragment fragment;

        PhotoOptionListener(MyMoreFragment fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            // Both intents draw on the fragment's cropParams, so the result and onPhotoCropped
            // refer to the same uri.
            dialog.dismiss();
                    // second option takes a photo, the first picks one from the album
                    if (which == 1) {
                        Intent intent = CropHelper.buildCaptureIntent(fragment.cropParams.uri);
                        fragment.startActivityForResult(intent, 128);
                    } else {
                        fragment.startActivityForResult(CropHelper.buildGalleryIntent(fragment.cropParams), 127);
                    }
        }
    }
}
