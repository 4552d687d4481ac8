/*
 * Drives the mobile top-up screen: the user enters a phone number, picks an amount from a grid,
 * then pays by one of several methods. Until real prices load, the grid shows six fixed amounts,
 * and both the grid and the pay button are disabled. A price request runs when the number is 11
 * characters long and an enabled type-1 entry has come from a ShowListEvent. The response is
 * posted back through EventBus to redraw the grid on the main thread. Pressing pay opens a pay-way
 * dialog, and its choice returns as an OrderPayEvent that is routed to a card, signed-string or
 * WXPayBean request, with phoneNum, discount and faceValue carrying the number and amounts between
 * these steps.
 */
package com.lorlezo.android.center;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hb.views.Toaster;
import com.lorlezo.android.R;
import com.lorlezo.android.card.CardListActivity_;
import com.lorlezo.android.card.CardListBean;
import com.lorlezo.android.card.UpdateCardEvent;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.config.OrderEvent;
import com.lorlezo.android.foundation.BaseFragment;
import com.lorlezo.android.foundation.ShowListEvent;
import com.lorlezo.android.payment.OrderPayEvent;
import com.lorlezo.android.payment.PayCardActivity_;
import com.lorlezo.android.payment.PayWayDialogFragment;
import com.lorlezo.android.payment.PayWayDialogFragment_;
import com.lorlezo.android.payment.PayWayItemBean;
import com.lorlezo.android.payment.PayWayUtils;
import com.lorlezo.android.tools.LayoutParamsTool;
import com.lorlezo.android.wapservice.HttpsGetThread;
import com.lorlezo.android.wapservice.HttpsPostThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;
import com.lorlezo.android.wxapi.WXPayBean;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EFragment
public class MobileRechargeFragment extends BaseFragment {

    /**
     * Replaced whole by each successful price response; the showMoneyListEvent handler reads this
     * field rather than the event's own list.
     */
    private List<MobilePriceBean> priceBeanList = new ArrayList<>();
    /**
     * Pay methods handed to the dialog, filled once when the views are ready.
     */
    private ArrayList<PayWayItemBean> payWayList = new ArrayList<>();
    /**
     * Last non-empty list from a ShowListEvent; it is only scanned for the mobile entry.
     */
    private List<AllRechargeTypeBean> pageList = new ArrayList<>();
    /**
     * Kept so the pay requests can close the dialog, and so payDialog can tell whether one is
     * already attached.
     */
    private PayWayDialogFragment dialog;

    @Bean
    MobileRechargeGridAdapter mobileRechargeGridAdapter;
    @ViewById
    GridView gridView;
    @ViewById
    EditText phoneEditText;
    @ViewById
    TextView attributionText;
    @ViewById
    Button payButton;
    @ViewById
    LinearLayout layout;

    /**
     * phoneNum follows the edit text after every change; discount is the pay amount and faceValue
     * the recharge amount of the tapped cell, with discount null meaning no amount is selected;
     * payMode is the code from the last OrderPayEvent and is sent as payWay.
     */
    private String phoneNum, mobileLocation, discount, faceValue, payMode, guestId;

    /**
     * Passed to the pay dialog and compared with each OrderPayEvent, so pay choices tagged with
     * another source are ignored here.
     */
    private int source = 2;
    private IWXAPI iwxapi;
    /**
     * Null until a ShowListEvent supplies an entry of type 1; price lookups run only while it is
     * set and its enable value is not 0.
     */
    private AllRechargeTypeBean mobileBean;
    private View rootView;

    /**
     * Parallel placeholder arrays read by index 0 to 5 in dummyData, so both need at least six
     * entries; each placeholder pays its own face value.
     */
    String titles[] = new String[]{"10", "20", "30", "50", "100", "300"};
    String moneys[] = new String[]{"10", "20", "30", "50", "100", "300"};

    /**
     * Routes the chosen pay method by code: PW12 to requestPayCard, PW11 to requestAliPay, and
     * PW10 to requestPayWeixin when checkIsCurVerPay passes, otherwise a prompt; any other code
     * does nothing.
     */
    public void onEventMainThread(final OrderPayEvent event) {
        Log.e("paul", "OrderPayEvent");
        payMode = event.getPayMode();
        if (event.getSource() == source) {
            if ("PW12".equals(payMode)) {
                requestPayCard();
            } else if ("PW11".equals(payMode)) {
                requestAliPay();
            } else if ("PW10".equals(payMode)) {
                if (checkIsCurVerPay()) {
                    requestPayWeixin();
                } else {
                    Toaster.showShort(getActivity(), R.string.weixin_prompt);
                }
            }
        }
    }

    /**
     * The list size only gates the update. Mode 1 makes the adapter draw unselected cells in the
     * live style (3) instead of the placeholder style, and the grid, the pay button and the
     * location text become active.
     */
    public void onEventMainThread(showMoneyListEvent event) {
        Log.e("paul", "MobileRechargeFragment-showMoneyListEvent");
        if (event.getList().size() > 0) {
            mobileRechargeGridAdapter.updateRechargeGridAdapter(priceBeanList, 1);
            LayoutParamsTool.setGridViewHeight(gridView, 3);
            payButton.setBackgroundResource(R.drawable.btn_orange_corner_5);
            payButton.setEnabled(true);
            gridView.setEnabled(true);
            attributionText.setText(mobileLocation);
        }
    }

    /**
     * If several entries have type 1, the last one wins, and an empty list keeps any earlier
     * mobileBean. When that entry is enabled, prices for the current phoneNum are fetched at once.
     */
    public void onEventMainThread(ShowListEvent event) {
        Log.e("paul", "ShowListEvent");
        if (event.getPageList().size() > 0) {
            pageList = event.getPageList();
            for (int i = 0; i < pageList.size(); i++) {
                AllRechargeTypeBean bean = pageList.get(i);
                if (bean.getType() == 1) {
                    mobileBean = bean;
                }
            }
        }
        if (mobileBean != null && mobileBean.getEnable() != 0) {
            requestMobileSendCode();
        }
    }


    /**
     * Stores the event's card as the member's card and refreshes guestId; if an amount is already
     * selected, it opens the same card payment screen that requestPayCard opens when a card
     * exists.
     */
    public void onEventMainThread(UpdateCardEvent event) {
        Log.e("paul", "UpdateCardEvent");
        MyMember.cardBean = event.getCardBean();
        guestId = MyMember.cardBean.getGuestId();
        if (discount != null) {
            PayCardActivity_.intent(this).payMoney(discount).rechargeMoney(faceValue)
                    .cardBean(MyMember.cardBean)
                    .phone(phoneNum)
                    .start();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // checkIsCurVerPay reads this SDK handle before any PW10 request is made.
        iwxapi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");

        // Registration lasts until onDestroy, not just while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated once and reused when the fragment's view is recreated. It is
        // detached from any old parent first, because a view that still has a parent cannot be
        // added to a new container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_mobile_recharge, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @AfterViews
    void initMobileRechargeFragment() {

        // The watcher is attached only after this setText, so pre-filling the member's number does
        // not itself start a price request.
        phoneNum = MyMember.memberBean.getMobile();
        guestId = MyMember.cardBean.getGuestId();
        if (phoneNum != null) {
            phoneEditText.setText(phoneNum);
        }

        // Starts in the placeholder state; real prices arrive through a ShowListEvent or a typed
        // number.
        dummyData();
        payWayList = PayWayUtils.getPayWayList2(3);

        phoneEditText.addTextChangedListener(textWatcher);

        gridView.setAdapter(mobileRechargeGridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap stores both amounts of the tapped bean. setSelection only records the
                // index, hence the explicit notifyDataSetChanged.
                MobilePriceBean bean = (MobilePriceBean) parent.getAdapter().getItem(
                        position);
                discount = bean.getPayMoney();
                faceValue = bean.getRechargeMoney();
                mobileRechargeGridAdapter.setSelection(position);
                mobileRechargeGridAdapter.notifyDataSetChanged();
            }
        });
    }


    @Click
    void payButton() {
        // Paying needs a selected amount and an 11-character number. A missing amount is reported
        // first (请选择充值金额 asks to choose an amount); otherwise the number is rejected (请输入正确的手机号码).
        if (discount != null && phoneNum.length() == 11) {
            payDialog();
        } else if (discount == null) {
            Toaster.showShort(getActivity(), "请选择充值金额");
        } else {
            Toaster.showShort(getActivity(), "请输入正确的手机号码");
        }
    }

    /**
     * Rebuilds six placeholder cells and clears the selection. Nulling discount means a fresh tap
     * is needed before payButton opens the dialog, and mode 0 draws unselected cells in the
     * placeholder style (2).
     */
    private void dummyData() {
        List<MobilePriceBean> list = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            MobilePriceBean bean = new MobilePriceBean();
            bean.setRechargeMoney(titles[i]);
            bean.setPayMoney(moneys[i]);
            list.add(bean);
        }

        discount = null;
        payButton.setBackgroundResource(R.drawable.bg_gray_corner_5);
        payButton.setEnabled(false);
        gridView.setEnabled(false);
        gridView.setAdapter(mobileRechargeGridAdapter);
        mobileRechargeGridAdapter.setSelection(-1);
        mobileRechargeGridAdapter.updateRechargeGridAdapter(list, 0);
        LayoutParamsTool.setGridViewHeight(gridView, 3);
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        // Reaching exactly 11 characters with an enabled mobileBean fetches prices. Any other
        // length, such as 10 after deleting a digit, clears the location and falls back to
        // placeholders, which also drops the selected amount.
        @Override
        public void afterTextChanged(Editable s) {
            phoneNum = phoneEditText.getText().toString().trim();
            if (phoneNum.length() == 11 && mobileBean != null && mobileBean.getEnable() != 0) {
                requestMobileSendCode();
            } else {
                attributionText.setText("");
                dummyData();
            }
        }
    };

    /**
     * The query is built by appending "mobile=" and the number straight onto MOBILERECHARGE, with
     * nothing added between them.
     */
    private void requestMobileSendCode() {
        showLoadingDialog();
        String url = MethodName.MOBILERECHARGE;
        StringBuffer sbUrl = new StringBuffer(url).append("mobile=")
                .append(phoneNum);
        HttpsGetThread httpThread = HttpsGetThread.getInstance();
        httpThread.run(sbUrl.toString());
        httpThread.setNetCallBack(new NetCallBack() {

            @Override
            public void success(String jsonResult) {
                dismissLoadingDialog();
                try {
                    // The response must hold mobileLocation and money; the text of money is parsed
                    // by Gson as a list of price beans. Any parse error is only printed, and the
                    // grid stays as it was.
                    JSONObject jsonObject = new JSONObject(jsonResult);
                    mobileLocation = jsonObject.getString("mobileLocation");
                    String moneystr = jsonObject.getString("money");
                    priceBeanList = new Gson().fromJson(moneystr, new TypeToken<List<MobilePriceBean>>() {
                    }.getType());
                    // The result is posted instead of touching views here, so the
                    // showMoneyListEvent handler redraws on the main thread.
                    EventBus.getDefault().post(new showMoneyListEvent(priceBeanList));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On failure the server message is shown and the location cleared; the grid keeps its
            // current state.
            @Override
            public void fail(int status, String err) {
                dismissLoadingDialog();
                Toaster.showShort(getActivity(), err);
                attributionText.setText("");
            }

        });
    }

    private void requestPayCard() {
        // With a card on file, the card payment screen opens directly; otherwise the card list for
        // the member's card number opens. The dialog closes in both cases.
        CardListBean mCardBean = MyMember.memberBean.getCardListDto();
        if (mCardBean != null) {
            PayCardActivity_.intent(this).payMoney(discount).rechargeMoney(faceValue).cardBean(mCardBean)
                    .phone(phoneNum).start();
        } else {
            CardListActivity_.intent(this).pmsCardNo(MyMember.cardBean.getPmsCardNo()).start();
            pushInAnimation();
        }
        dialog.dismiss();
    }

    private void requestAliPay() {
        showLoadingDialog();
        String url = MethodName.MOBILALIPAY;
        // The body is the Gson JSON of this map; subject and body carry the label 话费充值 (phone
        // top-up).
        Map<String, String> param = new HashMap<>();
        param.put("guestId", guestId);
        param.put("mobile", phoneNum);
        param.put("payWay", payMode);
        param.put("payMoney", discount);
        param.put("rechargeMoney", faceValue);
        param.put("type", "0");
        param.put("subject", "话费充值");
        param.put("body", "话费充值");
        param.put("channel", OrderEvent.PACKAGE_CHANNEL1);
        param.put("channel2", OrderEvent.PACKAGE_CHANNEL2);

        String body = new Gson().toJson(param);

        HttpsPostThread httpThread = HttpsPostThread.getInstance();
        httpThread.setBody(body);
        httpThread.run(url);
        httpThread.setNetCallBack(new NetCallBack() {

            @Override
            public void success(String result) {
                dismissLoadingDialog();
                try {
                    // Only signStr is read and handed on as a type-1 MobileRechargeEvent. The
                    // dialog closes only after this succeeds, so a failed request leaves it open
                    // for another try.
                    JSONObject jsonObject = new JSONObject(result);
                    String signStr = jsonObject.getString("signStr");
                    Log.i("prepay", signStr);
                    EventBus.getDefault().post(new MobileRechargeEvent(1, signStr));
                    dialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(int status, String err) {
                dismissLoadingDialog();
                Toaster.showShort(getActivity(), err);
            }
        });
    }

    private void requestPayWeixin() {
        showLoadingDialog();
        String url = MethodName.MOBILWXPAY;

        // Same fields as the requestAliPay body, minus subject.
        Map<String, String> param = new HashMap<>();
        param.put("guestId", guestId);
        param.put("mobile", phoneNum);
        param.put("payWay", payMode);
        param.put("payMoney", discount);
        param.put("rechargeMoney", faceValue);
        param.put("type", "0");
        param.put("body", "话费充值");
        param.put("channel", OrderEvent.PACKAGE_CHANNEL1);
        param.put("channel2", OrderEvent.PACKAGE_CHANNEL2);

        String body = new Gson().toJson(param);

        HttpsPostThread httpThread = HttpsPostThread.getInstance();
        httpThread.setBody(body);
        httpThread.run(url);
        httpThread.setNetCallBack(new NetCallBack() {

            @Override
            public void success(String result) {
                dismissLoadingDialog();
                // An empty result posts nothing, yet the dialog still closes. A non-empty one
                // becomes a type-2 MobileRechargeEvent carrying the parsed WXPayBean.
                if (!TextUtils.isEmpty(result)) {
                    WXPayBean wxPayBean = new Gson().fromJson(result, WXPayBean.class);
                    EventBus.getDefault().post(new MobileRechargeEvent(2, wxPayBean));
                }
                dialog.dismiss();
            }

            @Override
            public void fail(int status, String err) {
                dismissLoadingDialog();
                Toaster.showShort(getActivity(), err);
            }
        });
    }


    // 检查当前微信支付版本
    private boolean checkIsCurVerPay() {
        int wxSdkVersion = iwxapi.getWXAppSupportAPI();
        // A result of false makes the OrderPayEvent handler show weixin_prompt instead of sending
        // the request.
        return wxSdkVersion >= Build.PAY_SUPPORTED_SDK_INT;
    }

    private void payDialog() {
        // A new dialog is built only when none is attached, so repeated taps do not stack dialogs.
        // It carries the pay methods, the amount to pay and source for the OrderPayEvent round
        // trip.
        if (dialog == null || !dialog.isAdded()) {
            dialog = PayWayDialogFragment_.builder().payWayList(payWayList).needPayPrice(discount).source(source).build();
            dialog.show(getActivity().getSupportFragmentManager(), "PayWayDialogFragment");
        }
    }

}
