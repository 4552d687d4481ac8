/*
 * Settings screen that lists seven fixed entries, routes taps to other screens or actions, and
 * runs the logout flow. onCreateView builds the entry list once and reuses the inflated root.
 * initView expects titleBar, listView, adapter, loginState and logOutButton to be set first; it
 * fills the list and loads the "login" preferences. Logout starts from showLogoutDialog or a
 * LogOutButtonClickedEvent, and cancelAccount sends a CanceledRequest. On an "OK" reply,
 * onDataLoaded clears saved credentials, reports a usage record in the background, posts
 * LogOutEvent and ClearRegisterEvent, and closes the activity; the ClearRegisterEvent handler then
 * unregisters push using the member id saved before the global was reset.
 */
package com.lorlezo.android.fragment;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.common.android.util.ToastUtil;
import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.activity.ChangeMyPassWordActivity_;
import com.lorlezo.android.activity.CustomActivity_;
import com.lorlezo.android.activity.HelpListActivity_;
import com.lorlezo.android.activity.JpushManageActivity_;
import com.lorlezo.android.activity.PodHotelHttpShowActivity_;
import com.lorlezo.android.activity.PodHotelLogInActivity_;
import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.adapter.MyMoreSettingListAdapter;
import com.lorlezo.android.beans.MoreListItemBean;
import com.lorlezo.android.beans.UpdateAPKBean;
import com.lorlezo.android.config.AlipayOpenPlatfrom;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.custom.PodinnDialog;
import com.lorlezo.android.custom.UpdateDialog;
import com.lorlezo.android.otto.ClearRegisterEvent;
import com.lorlezo.android.otto.LogOutButtonClickedEvent;
import com.lorlezo.android.otto.LogOutEvent;
import com.lorlezo.android.request.CanceledRequest;
import com.lorlezo.android.tools.DataCleanManager;
import com.lorlezo.android.tools.LoginState;
import com.lorlezo.android.tools.LoginStateNew;
import com.lorlezo.android.tools.Tools;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.webservice.NetCallBack;
import com.lorlezo.android.webservice.ThreadHttpUtil;
import com.lorlezo.android.webservice.ThreadUtil;
import com.lorlezo.android.webservice.WebServiceLogin;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMoreSettingFragment extends BaseFragment {

    /**
     * Inflated once and reused across view re-creations; see onCreateView.
     */
    private View rootView;
    HeadView titleBar;
    LoginStateNew loginState;
    MyMoreSettingListAdapter adapter;
    ListView listView;
    View logOutButton;

    /**
     * Rows for the list, built from titles and iconIds by index; they are cleared and rebuilt only
     * when rootView is first inflated.
     */
    private ArrayList<MoreListItemBean> items = new ArrayList<MoreListItemBean>();

    /**
     * Parallel to iconIds: entry i pairs titles[i] with iconIds[i]. The loop runs over
     * iconIds.length, so titles must be at least as long; both hold seven here.
     */
    private String[] titles = new String[]{"修改密码",
            "留言反馈", "关于我们", "使用帮助", "检查更新", "版本信息",
            "清除缓存"};
    /**
     * handleItemClick identifies an entry by its drawable id, so each id here must be distinct and
     * match a branch there.
     */
    private int[] iconIds = new int[]{R.drawable.icon_set_1, R.drawable.icon_set_2,
            R.drawable.icon_set_3, R.drawable.icon_set_4, R.drawable.icon_set_5
            , R.drawable.icon_set_6, R.drawable.icon_clearcache_app};

    /**
     * Copy of MyMember.memberId taken on a successful logout, before the global is reset to 0, so
     * unregisterPush still sends the member's id.
     */
    private int memberId;
    /**
     * Set in initView; onDataLoaded and unregisterPush dereference it, so they depend on initView
     * having run.
     */
    private SharedPreferences loginPrefs;

    /**
     * Called through EventBus on the main thread because the fragment registers in onCreate; it
     * shows the same confirm dialog as showLogoutDialog but records no tracking event.
     */
    public void onEventMainThread(LogOutButtonClickedEvent event) {
        Log.e("devlog", "MyMoreSettingFragment LogOutButtonClickedEvent");
        PodinnDialog builder = new PodinnDialog(this
                .getActivity());
        builder.setTitle("温馨提示");
        builder.setMessage("您是否要注销吗？", 0);
        builder.setCancel("取消");
        builder.setConfirm("确定",
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        cancelAccount();
                    }
                });
        builder.showDialog();
    }

    /**
     * Posted by onDataLoaded after a successful logout, by which point memberId holds the
     * logged-out member's id.
     */
    public void onEventMainThread(ClearRegisterEvent event) {
        unregisterPush();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so events still arrive after
        // onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page timing is paired: it starts in onResume and ends in onPause under the
        // same page name.
        MobclickAgent.onPageStart("MoreSettingPage");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MoreSettingPage");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent and cached; later calls skip inflation and keep the same
        // rows.
        if (rootView == null) {
            Log.e("devlog", "MyMoreSettingFragment onCreateView");
            rootView = inflater.inflate(R.layout.fragment_mymoresetting, null);
            items.clear();
            // The entry whose icon is icon_set_5 is the one handleItemClick treats as the update
            // check; it gets the app version name as its sub-text.
            for (int i = 0; i < iconIds.length; i++) {
                MoreListItemBean item = new MoreListItemBean();
                item.setImgId(iconIds[i]);
                item.setText(titles[i]);
                if (iconIds[i] == R.drawable.icon_set_5) {
                    item.setSubText(Tools.getVersionName(getActivity()));
                }
                items.add(item);
            }
        }
        // The cached view may still be attached to the container of a previous view, and Android
        // allows a view only one parent, so it is detached first to avoid an IllegalStateException
        // when it is added again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (null != parent) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    void initView() {

        Log.e("devlog", "initMyMoreSettingFragment");
        titleBar.setTitle("更多设置");
        titleBar.showTel();
        // The logout button is hidden when no user is logged in and shown otherwise.
        if (!loginState.isLoggedIn()) {
            ViewVisibilityUtil.setGone(logOutButton, true);
        } else {
            ViewVisibilityUtil.setGone(logOutButton, false);
        }

        // The adapter is attached before setItems supplies the rows built in onCreateView.
        listView.setAdapter(adapter);
        adapter.setItems(items);
        loginPrefs = getActivity().getSharedPreferences("login",
                getActivity().MODE_PRIVATE);
    }

    protected void cancelAccount() {
        WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
        // The progress dialog stays up until onDataLoaded hides it.
        showProgressDialog();
        // The host activity must be a PodinnActivity or this cast throws; this fragment is handed
        // to the request together with it.
        CanceledRequest request = new CanceledRequest(
                (PodinnActivity) getActivity(), this);
        webServiceUtil.setRequest(request);
        webServiceUtil.execute((Void) null);

    }

    @Override
    public void onDataLoaded(Object data) {
        // Any reply hides the progress dialog, but only a String reply is acted on; other types
        // change nothing else.
        super.onDataLoaded(data);
        hideProgressDialog();
        if (data instanceof String) {
            String result = (String) data;
            // Only the exact string "OK" counts as success; any other string shows the failure
            // toast.
            if (result.equals("OK")) {
                // Captured here because MyMember.memberId is set to 0 at the end of this branch,
                // and unregisterPush needs the old value.
                memberId = MyMember.memberId;
                ToastUtil.showToast(getActivity(), "注销成功");
                reportUserHabit();
                AlipayOpenPlatfrom.isAlipayLogin = false;
                // Each edit().commit() writes synchronously; the stored password is blanked and
                // the isLogin flag is set to the string "false".
                loginPrefs.edit().putString("pwd", "").commit();
                loginPrefs.edit().putString("isLogin", "false").commit();
                loginState.setLoggedOut();
                loginState.clearLoginToken();

                // Runs the shared login web service with a notify callback that ignores its
                // result.
                WebServiceLogin webServiceUtil = WebServiceLogin.getInstance();
                webServiceUtil
                        .setNotify(new com.lorlezo.android.webservice.WebServiceLogin.Notify() {

                            @Override
                            public void onLogin(String other) {

                            }
                        });
                webServiceUtil.execute((Void) null);
                // LogOutEvent lets other subscribers react to the logout; ClearRegisterEvent
                // reaches this fragment's own handler, which unregisters push for memberId.
                EventBus.getDefault().post(new LogOutEvent());
                EventBus.getDefault().post(new ClearRegisterEvent());
                LoginState.setLoginName(getActivity(), null);
                getActivity().finish();
                transitionBack();
                // Reset last, after memberId has been copied and both events posted.
                MyMember.memberId = 0;
            } else {
                ToastUtil.showToast(getActivity(), "注销失败");
            }
        }
    }

    private void reportUserHabit() {
        // Runs on a background thread through ThreadUtil, so the network post does not block the
        // caller; the record is sent with State "2" and the reply is only logged.
        ThreadUtil.execute(new Runnable() {

            @Override
            public void run() {
                SharedPreferences mSP = ((PodinnActivity) getActivity()).getPodShared();
                String MemId = String.valueOf(MyMember.memberId);
                // The stored user name is Base64 text; a missing entry decodes to an empty name.
                String UserName = new String(Base64.decode(mSP.getString("userName", "").getBytes(), Base64.DEFAULT));
                String UniqueIdentifier = Tools.getUniqueIdentifier((PodinnActivity) getActivity());
                String SysVersion = "android" + Build.VERSION.RELEASE;
                String PhoneModel = Build.MODEL;
                // AppVersion is the numeric version code, whereas the settings row shows the
                // version name.
                String AppVersion = String.valueOf(((PodinnActivity) getActivity()).getVersionCode(getActivity()));
                String CarrierOperator = Tools.getCarrierOperator(getActivity());
                String Network = Tools.getNetworkType(getActivity());
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("MemId", MemId);
                map.put("UserName", UserName);
                map.put("UniqueIdentifier", UniqueIdentifier);
                map.put("SysVersion", SysVersion);
                map.put("PhoneModel", PhoneModel);
                map.put("AppVersion", AppVersion);
                map.put("CarrierOperator", CarrierOperator);
                map.put("Network", Network);
                map.put("State", "2");
                // JSONObject(map) turns the eight collected values plus State into a flat JSON
                // object, whose string form is posted to InsertUserOperatingHabit with
                // postGzipRequest.
                JSONObject jsonObject = new JSONObject(map);
                ThreadHttpUtil util = new ThreadHttpUtil();
                util.postGzipRequest("InsertUserOperatingHabit", jsonObject
                        .toString(), new NetCallBack() {

                    @Override
                    public void onSuccess(String response) {
                        Log.i("userOperatingHabit", response);
                    }

                    @Override
                    public void onFailure(String msg) {
                        Log.i("msg", msg);
                    }
                });
            }
        });
    }

    private void unregisterPush() {
        ThreadUtil.execute(new Runnable() {

            @Override
            public void run() {
                // The registration id is stored Base64-encoded under "registerationID"; a missing
                // value decodes to an empty id.
                String rigId = loginPrefs.getString("registerationID", "");
                rigId = new String(Base64.decode(rigId.getBytes(),
                        Base64.DEFAULT));
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("Type", "2");
                // Uses the field copied in onDataLoaded, since MyMember.memberId is set to 0 at
                // the end of that method.
                map.put("MemId", String.valueOf(memberId));
                map.put("RegistID", rigId);
                map.put("Brand", "0");
                map.put("MobileSys", "1");
                JSONObject jsonObject = new JSONObject(map);
                ThreadHttpUtil util = new ThreadHttpUtil();
                util.postGzipRequest("JPushMapping", jsonObject.toString(),
                        new NetCallBack() {

                            @Override
                            public void onSuccess(String response) {
                                try {
                                    // The reply's data field is itself a JSON string and is parsed
                                    // a second time to reach PushSuccess; a malformed reply or a
                                    // missing key throws JSONException, which is only printed.
                                    JSONObject jsonObject = new JSONObject(response);
                                    String data = jsonObject.getString("data");
                                    JSONObject jsonObject2 = new JSONObject(data);
                                    jsonObject2.getString("PushSuccess");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                Log.d("JPush not success", msg);
                            }
                        });
            }
        });
    }

    /**
     * Entries are told apart by drawable id, not by position, and an id with no matching branch
     * does nothing. Every screen launch here except the icon_mytask_app page is followed by
     * transitionForward.
     */
    void handleItemClick(MoreListItemBean bean) {
        Log.e("devlog", "bean: " + bean.getText());
        // Password change, like the icon_mytask_message branch below, needs a login; without one
        // the login screen opens instead.
        if (bean.getImgId() == R.drawable.icon_set_1) {
            if (!loginState.isLoggedIn()) {
                PodHotelLogInActivity_.intent(this).start();
                transitionForward();
            } else {
                ChangeMyPassWordActivity_.intent(this).start();
                transitionForward();
            }
        } else if (bean.getImgId() == R.drawable.icon_set_2) {
            CustomActivity_.intent(this).start();
            transitionForward();
        } else if (bean.getImgId() == R.drawable.icon_set_3) {
            PodHotelHttpShowActivity_.intent(this).url("http://www.hotelapp.example/Activity/c/app_about.html").title("关于我们").pageName("AboutUsPage").start();
            transitionForward();
        } else if (bean.getImgId() == R.drawable.icon_set_4) {
            trackEvent("EventId_UseHelp");
            HelpListActivity_.intent(this).start();
            transitionForward();
        } else if (bean.getImgId() == R.drawable.icon_set_5) {
            // UPDATE_STATE "1" or "2" opens the update dialog; any other value shows the
            // already-latest toast.
            if (UpdateAPKBean.UPDATE_STATE.equals("1")
                    || UpdateAPKBean.UPDATE_STATE.equals("2")) {
                new UpdateDialog(getActivity()).show();
            }
            else {
                ToastUtil.showToast(getActivity(), "已经是最新版本的了！");
            }
        } else if (bean.getImgId() == R.drawable.icon_set_6) {
            PodHotelHttpShowActivity_.intent(this).url("http://www.hotelapp.example/activity/c/appbb_7_0.html").title("版本信息").pageName("VersionInfoPage").start();
            transitionForward();
        } else if (bean.getImgId() == R.drawable.icon_mytask_message) {
            if (!loginState.isLoggedIn()) {
                PodHotelLogInActivity_.intent(this).start();
                transitionForward();
            } else {
                JpushManageActivity_.intent(this).start();
                transitionForward();
            }
        } else if (bean.getImgId() == R.drawable.icon_mytask_app) {
            PodHotelHttpShowActivity_.intent(this).title("应用推荐").url("http://www.hotelapp.example/activity/c/tuijian.html").start();
        } else if (bean.getImgId() == R.drawable.icon_clearcache_app) {// 清除数据
            // Cache cleaning runs synchronously between showing and hiding the progress dialog.
            // cancelAccount then sends the logout request, so this entry also logs the user out
            // when the server replies "OK".
            showProgressDialog();
            trackEvent("EventId_CleanManager");
            DataCleanManager.cleanInternalCache(getActivity());
            DataCleanManager.cleanExternalCache(getActivity());
            hideProgressDialog();
            cancelAccount();
        }
    }

    /**
     * Bound to the logout button; it records EventId_Logout, and only the confirm button goes on
     * to cancelAccount.
     */
    void showLogoutDialog() {
        trackEvent("EventId_Logout");
        PodinnDialog builder = new PodinnDialog(this
                .getActivity());
        builder.setTitle("温馨提示");
        builder.setMessage("您是否要注销吗？", 0);
        builder.setCancel("取消");
        builder.setConfirm("确定",
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        cancelAccount();
                    }
                });
        builder.showDialog();
    }

}
