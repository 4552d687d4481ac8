/*
 * Shows one membership card and lets the member upgrade it with points or money, driven mostly by
 * EventBus events. After the views bind, it fills in the card text and requests the upgrade
 * options; the reply returns as an UpgradeCardListEvent that fills the list. A list row posts
 * CardUpdateMoneyEvent. The points path (status 1) calls requestPay straight away. The money path
 * (status 2) opens a pay-way dialog, whose choice arrives as OrderPayEvent and calls requestPay
 * with an Alipay or WeChat tag. Payment completion (defrayComplete, WXPaySuccessEvent,
 * PayCompleteEvent) calls requestUpCard, which posts CardReChargeSuccessEvent and closes the
 * screen. The fields toCardType, toCardLevel, money, status and payMode are set by events and read
 * by the requests.
 */
package com.lorlezo.android.card;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.hb.views.Toaster;
import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.lorlezo.android.alipay.PayHelper;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.config.OrderEvent;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.payment.OrderPayEvent;
import com.lorlezo.android.payment.PayCompleteEvent;
import com.lorlezo.android.payment.PayWayDialogFragment;
import com.lorlezo.android.payment.PayWayDialogFragment_;
import com.lorlezo.android.payment.PayWayItemBean;
import com.lorlezo.android.payment.PayWayUtils;
import com.lorlezo.android.tools.LayoutParamsTool;
import com.lorlezo.android.wapservice.HttpsPostThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;
import com.lorlezo.android.wxapi.WXPayBean;
import com.lorlezo.android.wxapi.WXPaySuccessEvent;

import de.greenrobot.event.EventBus;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.my_card_detail)
public class CardDetailActivity extends PayHelper {
    @ViewById
    HeadView headView;
    @ViewById
    TextView cardNameText;
    @ViewById
    TextView cardDescText;
    @ViewById
    TextView cardIdText;
    @ViewById
    TextView priceShortText;
    @ViewById
    TextView currentCardNameText;
    @ViewById
    LinearLayout update;
    @ViewById
    ListView cardList;
    @Extra
    CardListBean cardsBean;
    @Bean
    CardUpgradeAdapter upgradeAdapter;
    @ViewById
    ImageView imageCard;
    private String pmsCardId;
    private String pmsCardNo;
    private String cardNo;
    private String cardType;
    private String toCardType;
    private String toCardLevel;
    /**
     * Holds a point count when status is 1 and an amount of money when status is 2. requestPay
     * sends it as "point" and requestUpCard sends it as "money".
     */
    private int money;
    private PayWayDialogFragment dialog;
    private String payMode;
    /**
     * 1 means pay with points and 2 means pay with money, as set by CardDetailListItem.
     */
    private int status;
    private Activity activity = this;
    private List<UpgradeCardBean> upgradeCardList = new ArrayList<>();
    private String mobile;
    /**
     * Replaced in initMyCardDetailActivity by the pay ways that apply to card upgrades.
     */
    private ArrayList<PayWayItemBean> payWayList = new ArrayList<>();

    /**
     * 更新升级列表.
     */
    public void onEventMainThread(UpgradeCardListEvent event) {
        Log.e("mika", "UpgradeCardListEvent");
        // An empty list hides both the list and the upgrade section. It returns before the adapter
        // is touched, so earlier rows stay in the adapter.
        if (event.getUpgradeCardList().size() > 0) {
            ViewUtils.setGone(cardList, false);
            ViewUtils.setGone(update, false);
        } else {
            ViewUtils.setGone(cardList, true);
            ViewUtils.setGone(update, true);
            return;
        }
        // The current card type is passed along so each row can choose its confirmation message;
        // rows for card type "600" get a different text.
        upgradeAdapter.updateCardDetailList(event.getUpgradeCardList(), cardsBean.getCardType());
        LayoutParamsTool.setListViewHeight(cardList);
    }

    /**
     * 选择升级支付方式.
     */
    public void onEventMainThread(CardUpdateMoneyEvent event) {
        Log.e("mika", "CardUpdateMoneyEvent");
        toCardType = event.getToCardType();
        toCardLevel = event.getToCardLevel();
        money = event.getMoney();
        status = event.getStatus();
        if (status == 2) {//金额支付
            // A new dialog is built only when none is attached, so repeated events do not stack
            // dialogs.
            if (dialog == null || !dialog.isAdded()) {
                dialog = PayWayDialogFragment_.builder()
                        .payWayList(payWayList)
                        .needPayPrice(money + "")
                        .source(status)
                        .build();
                dialog.show(getSupportFragmentManager(), "PayWayDialogFragment");
            }
        } else {//积分支付
            // payMode is cleared so that requestPay's reply skips the Alipay and WeChat branches
            // left over from an earlier choice and reaches the status == 1 branch.
            payMode = null;
            requestPay("app_point");
        }
    }

    public void onEventMainThread(OrderPayEvent event) {
        Log.e("mika", "OrderPayEvent");
        payMode = event.getPayMode();
        // Any pay mode other than these two is ignored.
        if ("PW11".equals(payMode)) {//支付宝
            requestPay("app_aliPay");
        } else if ("PW10".equals(payMode)) {//微信
            //当前微信版本支持支付
            if (checkIsCurVerPay()) {
                requestPay("app_wx");
            } else {
                Toaster.showShort(activity, R.string.weixin_prompt);
            }
        }
    }

    public void onEventMainThread(WXPaySuccessEvent event) {
        Log.e("mika", "WXPaySuccessEvent");
        requestUpCard();
    }

    public void onEventMainThread(PayCompleteEvent event) {
        Log.e("mika", "PayCompleteEvent");
        requestUpCard();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here makes the onEventMainThread handlers receive events on the main thread
        // until onDestroy unregisters them.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any throwable from unregister is printed instead of interrupting destruction.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * This is PayHelper's payment-completion hook. After the parent's work, it records the upgrade
     * on the server.
     */
    @Override
    protected void defrayComplete() {
        super.defrayComplete();
        requestUpCard();
    }

    @AfterViews
    void initMyCardDetailActivity() {
        // cardsBean must be supplied as an extra, since every line here dereferences it.
        headView.setTitle(cardsBean.getCardTypeDescription());
        cardDescText.setText(cardsBean.getCardLevelDescription());
        cardIdText.setText("卡号：" + cardsBean.getPmsCardNo());
        currentCardNameText.setText(cardsBean.getCardTypeDescription());
        priceShortText.requestFocus();
        priceShortText.setFocusableInTouchMode(true);
        priceShortText.setFocusable(true);
        cardList.setAdapter(upgradeAdapter);
        // MyMember.memberBean must already hold the logged-in member. Its mobile number goes into
        // every request.
        mobile = MyMember.memberBean.getMobile();

        // 卡升级使用的支付方式列表
        payWayList = PayWayUtils.getPayWayList2(2);

        // 卡升级需要的字段
        pmsCardId = cardsBean.getPmsCardId();
        // These are the source-card identifiers. requestPay and requestUpCard send them later,
        // together with the target type and level chosen in a row.
        pmsCardNo = cardsBean.getPmsCardNo();
        cardNo = cardsBean.getCardNo();
        cardType = cardsBean.getCardType();

        requestCardUpdateInfo();
        showCardImage();
    }

    private void showCardImage() {
        // Switching on a null String throws NullPointerException. Type "800" reuses the 600 image,
        // and unlisted types leave the image from the layout.
        switch (cardsBean.getCardType()) {
            case "100":
                imageCard.setImageResource(R.drawable.card_type_100);
                break;
            case "200":
                imageCard.setImageResource(R.drawable.card_type_200);
                break;
            case "300":
                imageCard.setImageResource(R.drawable.card_type_300);
                break;
            case "400":
                imageCard.setImageResource(R.drawable.card_type_400);
                break;
            case "500":
                imageCard.setImageResource(R.drawable.card_type_500);
                break;
            case "600":
                imageCard.setImageResource(R.drawable.card_type_600);
                break;
            case "800":
                imageCard.setImageResource(R.drawable.card_type_600);
                break;
        }
    }

    /**
     * Appends cardType and mobile as query parameters to the CARDUPGRADE address. The reply is a
     * JSON array of upgrade options.
     */
    private void requestCardUpdateInfo() {
        showLoadingDialog();
        String url = MethodName.CARDUPGRADE;
        StringBuffer sb = new StringBuffer(url);
        sb.append("cardType=").append(cardsBean.getCardType()).append("&");
        sb.append("mobile=").append(mobile);
        HttpsPostThread wp = HttpsPostThread.getInstance();
        wp.run(sb.toString());
        wp.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String data) {
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(data)) {
                    Gson gson = new Gson();         //解析卡升级信息
                    JsonReader reader = new JsonReader(new StringReader(data));
                    reader.setLenient(true);
                    // Gson reads the whole reply as a list of UpgradeCardBean through the
                    // TypeToken's generic type.
                    upgradeCardList = gson.fromJson(data, new TypeToken<List<UpgradeCardBean>>() {}.getType());//得到卡升级信息
                } else {
                    // An empty reply becomes an empty list, and the event handler then hides the
                    // upgrade section.
                    upgradeCardList = new ArrayList<>();
                }
                // The result goes out through EventBus, so the list is updated in
                // onEventMainThread(UpgradeCardListEvent) on the main thread.
                EventBus.getDefault().post(new UpgradeCardListEvent(upgradeCardList));
            }

            @Override
            public void fail(int errorCode, String errorMessage) {
                dismissLoadingDialog();
                // On failure only the upgrade section is hidden. The list and its adapter are left
                // as they were.
                ViewUtils.setGone(update, true);
                Toaster.showShort(activity, errorMessage);
            }
        });
    }

    /**
     * payWay is one of "app_point", "app_aliPay" or "app_wx" and is sent in the openId parameter.
     * The target type and level, status and money come from the last CardUpdateMoneyEvent.
     */
    private void requestPay(String payWay){
        showLoadingDialog();
        String url = MethodName.POINTUPCARD;
        StringBuffer sb = new StringBuffer(url);
        sb.append("pmsCardId=").append(pmsCardId).append("&");
        sb.append("pmsCardNo=").append(pmsCardNo).append("&");
        sb.append("cardNo=").append(cardNo).append("&");
        sb.append("cardType=").append(toCardType).append("&");
        sb.append("cardLevel=").append(toCardLevel).append("&");
        sb.append("status=").append(status).append("&");
        sb.append("reason=").append("getup").append("&");

        sb.append("mobile=").append(mobile).append("&");
        sb.append("loginType=").append(2).append("&");

        sb.append("point=").append(money).append("&");
        sb.append("openId=").append(payWay).append("&");
        sb.append("channel=").append(OrderEvent.PACKAGE_CHANNEL1);
        HttpsPostThread wp = HttpsPostThread.getInstance();
        wp.run(sb.toString());
        wp.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String data) {
                dismissLoadingDialog();
                try {
                    // payMode is checked first and status only after it. Example: a points upgrade
                    // has payMode null and status 1, so it posts CardReChargeSuccessEvent and
                    // closes the screen. An Alipay choice reads signStr from the reply and passes
                    // it to aliPay, and the upgrade itself is recorded later by requestUpCard from
                    // a completion callback.
                    if ("PW11".equals(payMode)) {//支付宝
                        JSONObject jsonObject = new JSONObject(data);
                        String signStr = jsonObject.getString("signStr");
                        aliPay(signStr);
                    } else if ("PW10".equals(payMode)) {//微信
                        Gson gson = new Gson();
                        WXPayBean bean = gson.fromJson(data, WXPayBean.class);
                        sendPayReq(bean);
                    } else if(status==1){//积分支付
                        EventBus.getDefault().post(new CardReChargeSuccessEvent());
                        finish();
                        pullOutAnimation();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(int errorCode, String errorMessage) {
                dismissLoadingDialog();
                Toaster.showShort(activity, errorMessage);
            }
        });
    }

    /**
     * Records the upgrade after a money payment. fromTypeCode is the current card type and
     * cardType/cardLevel are the target. orderNo is the fixed text "app" and the body is sent
     * form-encoded.
     */
    private void requestUpCard() {
        showLoadingDialog();
        String url = MethodName.UPCARD;
        StringBuffer sb = new StringBuffer(url);
        sb.append("pmsCardId=").append(pmsCardId).append("&");
        sb.append("pmsCardNo=").append(pmsCardNo).append("&");
        sb.append("cardNo=").append(cardNo).append("&");
        sb.append("fromTypeCode=").append(cardType).append("&");
        sb.append("cardType=").append(toCardType).append("&");
        sb.append("cardLevel=").append(toCardLevel).append("&");
        sb.append("reason=").append("getup").append("&");

        sb.append("orderNo=").append("app").append("&");
        sb.append("mobile=").append(mobile).append("&");
        sb.append("money=").append(money).append("&");
        sb.append("loginType=").append(2);
        HttpsPostThread wp = HttpsPostThread.getInstance();
        wp.setType("application/x-www-form-urlencoded;charset=UTF-8");
        wp.run(sb.toString());
        wp.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String data) {
                dismissLoadingDialog();
                // The reply body is not read; any success posts CardReChargeSuccessEvent so
                // listeners can refresh, then closes the screen with the exit animation.
                EventBus.getDefault().post(new CardReChargeSuccessEvent());
                finish();
                pullOutAnimation();
            }

            @Override
            public void fail(int errorCode, String errorMessage) {
                dismissLoadingDialog();
                Toaster.showShort(activity, errorMessage);
            }
        });
    }

}
