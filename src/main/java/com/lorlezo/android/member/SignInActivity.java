/*
 * Shows a member's sign-in days for the current week, their point balance and their run of
 * consecutive sign-ins, and lets them sign in for today. Once the views exist, it reads the card
 * and member from MyMember.memberBean and sends a sign-in list request and a balance request. Each
 * network callback stores its result in fields and posts an EventBus event, and the matching
 * main-thread handler redraws the views. Signing in sends the pre-sign-in balance and stores the
 * returned total. The sign event then reloads the list, and the list handler shows a dialog with
 * the points gained. EventBus registration lasts from onCreate to onDestroy.
 */
package com.lorlezo.android.member;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hb.views.Toaster;
import com.lorlezo.android.R;
import com.lorlezo.android.card.CardListBean;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.config.NetworkInterface;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.foundation.HttpShowActivity_;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.login.LoginState;
import com.lorlezo.android.utils.TimeUtil;
import com.lorlezo.android.wapservice.HttpsGetThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_sign_in)
public class SignInActivity extends PodinnActivity {

    /**
     * Kept so the anonymous NetCallBack classes can pass the activity to Toaster, because inside
     * them this is the callback.
     */
    private Activity activity = this;
    @ViewById HeadView headView;
    @ViewById ImageView background,cardLayout;
    @ViewById GridView gridView;
    @Bean SignInListAdapter signInListAdapter;
    @ViewById TextView integralText,seriesText,signButton;
    @Bean LoginState loginState;

    /**
     * Replaced as a whole by each parsed list response; it starts empty so the week can be drawn
     * before any response.
     */
    private List<SignBean> signBeanList = new ArrayList<>();
    private String pmsCardId = "";
    private String mobile = "";
    private String guestId = "";
    /**
     * Balance before today's sign-in: it is sent with the sign-in request and subtracted from
     * signPoint for the dialog. It stays empty until the balance response arrives, and the list
     * handler skips the dialog while it is empty.
     */
    private String beforePoint = "";
    /**
     * Raw body of the sign-in response, shown as the new total and parsed as a double to compute
     * the gain.
     */
    private String signPoint = "";
    private int signOnCount;
    /**
     * Null until requestMemberInfo succeeds; only the UpdateBalanceEvent handler reads it, and
     * that event is posted after it is set.
     */
    private MemberBalanceBean balanceBean;
    /**
     * Set true by a successful sign-in and false by a failed one; it gates the dialog and freezes
     * beforePoint.
     */
    private boolean isSign = false;

    //     * 更新签到列表事件
    public void onEventMainThread(SignInListEvent event) {
        // Example: beforePoint "100" and signPoint "105.0" give point 5. The cast truncates a
        // fractional difference, and a non-numeric response makes Double.valueOf throw
        // NumberFormatException.
        Log.e("dev", "SignInListEvent");
        showSignList(signBeanList);
        if(isSign && !TextUtils.isEmpty(beforePoint)){
            int point = (int) (Double.valueOf(signPoint) - Double.valueOf(beforePoint));
            SignInDialog dialog = SignInDialog.getInstance(this);
            dialog.setDate(point,signOnCount);
            dialog.show();
        }
    }

    //更新积分
    public void onEventMainThread(UpdateBalanceEvent event){
        Log.e("dev", "UpdateBalanceEvent");
        // Before sign-in each balance update overwrites beforePoint; after sign-in it is kept, so
        // the later subtraction still measures only today's gain.
        if(!isSign){
            beforePoint = balanceBean.getPointBalance();
        }
        integralText.setText("我的积分："+balanceBean.getPointBalance()+"积分");
    }

    //更新签到按钮
    public void onEventMainThread(UpdateSignEvent event){
        Log.e("dev", "UpdateSignEvent");
        // Shows signPoint at once as the balance, then reloads the list so today's cell is marked
        // and the list handler can show the dialog.
        signButton.setText("已签到");
        integralText.setText("我的积分："+signPoint+"积分");
        requestSignList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here and removal in onDestroy limit event delivery to the activity's life,
        // since every handler touches its views.
        EventBus.getDefault().register(this);
    }

    //onDestroy方法中取消事件注册
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any failure to unregister is ignored so that teardown continues.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable throwable) {
        }
    }

    @AfterViews
    void initSignInActivity(){
        headView.setTitle("签到");
        // MyMember.memberBean and its card must already be set; a null here throws before any
        // request is sent.
        MemberBean memberBean = MyMember.memberBean;
        CardListBean cardListBean = memberBean.getCardListDto();
        mobile = memberBean.getMobile();
        guestId = memberBean.getGuestId();
        pmsCardId = cardListBean.getPmsCardId();
        gridView.setAdapter(signInListAdapter);

        Picasso.with(this)
                .load(R.drawable.bg_signin)
                .fit()
                .into(background);
        Picasso.with(this)
                .load(R.drawable.img_signin_card)
                .fit()
                .into(cardLayout);

        // Both loads report back only through posted events, which update the fields and views.
        requestSignList();
        requestMemberInfo(pmsCardId);
    }

    @Click
    void signButton(){
        requestSignIn();
    }

    @Click
    void integralButton(){
        // Opens the points history page in the in-app web activity, with the card id as a query
        // parameter.
        String url = NetworkInterface.mall + "store-service/points_my.jsp?cardId=" + pmsCardId;
        HttpShowActivity_.intent(this).title("积分明细").link(url).isShare(false).start();
        pushInAnimation();
    }

    @Click
    void back(){
        onBackPressed();
    }

    /**
     * The parameter shadows the field, so trimming it with subList leaves the field unchanged.
     * Only the last seven records are matched: with 10 records it keeps indexes 3 to 9. A week day
     * is selected when its getSign string equals a record's getSignOnTime exactly.
     */
    private void showSignList(List<SignBean> signBeanList){
        List<SignDate> week =  TimeUtil.getWeek();

        int size = signBeanList.size();
        if (signBeanList.size() >= 7) {
            signBeanList = signBeanList.subList(size - 7, size);
        }

        for (SignDate signDate : week) {
            for (SignBean signBean : signBeanList) {
                if (signDate.getSign().equals(signBean.getSignOnTime())) {
                    signDate.setSelect(true);
                }
                // The button reads "已签到" when any kept record has today's date string; with no
                // records the button text is not touched.
                if(signBean.getSignOnTime().equals(TimeUtil.getDayDate())){
                    signButton.setText("已签到");
                }
            }
        }
        signInListAdapter.updateAdapter(week);

        // <br> splits the text into two lines once parsed as HTML; API 24 and up use the
        // two-argument fromHtml.
        String text = "连续签到"+signOnCount+"天<br>（3年未入住，只可签7天）";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            seriesText.setText(Html.fromHtml(text,Html.FROM_HTML_MODE_LEGACY));
        } else {
            seriesText.setText(Html.fromHtml(text));
        }
    }

    /**
     * The response must hold pageSignOnLogEntityList and signOnCount. getString returns the list's
     * JSON text, which Gson then decodes. On any exception the trace is printed and no event is
     * posted, so the views keep their old state.
     */
    private void requestSignList() {
        showLoadingDialog();
        StringBuffer url = new StringBuffer(MethodName.SIGNINLIST).append("pmsCardId=").append(pmsCardId);
        HttpsGetThread thread = HttpsGetThread.getInstance();
        thread.run(url.toString());
        thread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String response) {
                // The loading dialog is closed before parsing, so it also closes when the body is
                // malformed.
                dismissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String pageSignOnLogEntityList = jsonObject.getString("pageSignOnLogEntityList");
                    signOnCount = jsonObject.getInt("signOnCount");
                    Gson gson = new Gson();
                    signBeanList = gson.fromJson(pageSignOnLogEntityList, new TypeToken<List<SignBean>>() {
                    }.getType());

                    EventBus.getDefault().post(new SignInListEvent());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(int errorCode, String message) {
                dismissLoadingDialog();
                Toaster.showShort(activity, message);
            }
        });
    }

    private void requestSignIn() {
        showLoadingDialog();
        // point carries beforePoint, which is an empty string if the balance has not arrived yet.
        StringBuffer url = new StringBuffer(MethodName.SIGNIN).append("pmsCardId=").append(pmsCardId).append("&userName=").append(mobile).append("&point="+beforePoint);
        HttpsGetThread thread = HttpsGetThread.getInstance();
        thread.run(url.toString());
        thread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String response) {
                dismissLoadingDialog();
                signPoint = response;
                isSign = true;
                EventBus.getDefault().post(new UpdateSignEvent());
            }

            @Override
            public void fail(int errorCode, String message) {
                dismissLoadingDialog();
                // Cleared so a later list refresh does not show the gain dialog.
                isSign = false;
                Toaster.showShortCenter(activity,message);
            }
        });
    }

    private void requestMemberInfo(String cardId) {
        showLoadingDialog();
        StringBuffer url = new StringBuffer(MethodName.LOGINCARDINFO).append("cardId=").append(cardId).append("&memberId="+guestId);
        HttpsGetThread thread = HttpsGetThread.getInstance();
        thread.run(url.toString());
        thread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String response) {
                dismissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The list field holds one object, which Gson decodes as the balance; here
                    // only JSONException is caught.
                    String list = jsonObject.getString("list");
                    Gson gson = new Gson();
                    balanceBean = gson.fromJson(list, MemberBalanceBean.class);

                    EventBus.getDefault().post(new UpdateBalanceEvent());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(int errorCode, String message) {
                dismissLoadingDialog();
                Toaster.showShort(activity, message);
            }
        });
    }

}
