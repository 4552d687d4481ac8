/*
 * Wallet screen for the current member card. After views load it reads the card and member from
 * MyMember, shows the card number and requests balance data; the network callback stores the
 * parsed balance and posts UpdateBalanceEvent, which comes back on the main thread to initBalance
 * to fill the views. Card switching and recharge success events rerun the request for the current
 * card id. The activity registers with EventBus in onCreate and unregisters in onDestroy, so
 * events only reach it while it exists.
 */
package com.lorlezo.android.member;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hb.views.Toaster;
import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.lorlezo.android.card.CardListActivity_;
import com.lorlezo.android.card.CardListBean;
import com.lorlezo.android.card.CardReChargeSuccessEvent;
import com.lorlezo.android.card.RechargeTermsPopWindow;
import com.lorlezo.android.card.UpdateCardEvent;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.myInfo.MoreListItemBean;
import com.lorlezo.android.myInfo.MoreSettingListAdapter;
import com.lorlezo.android.wapservice.HttpsGetThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的钱包
 */
@EActivity(R.layout.activity_my_wallet)
public class MyWalletActivity extends PodinnActivity {
    @ViewById
    HeadView headView;
    @ViewById(R.id.moreList)
    ListView moreList;
    @Bean
    MoreSettingListAdapter simpleAdapter;
    /**
     * Rows for the menu list, built once in onCreate and handed to the adapter after views load.
     */
    private List<MoreListItemBean> listItemBeen = new ArrayList<MoreListItemBean>();
    @ViewById(R.id.cardNo)
    TextView cardNo;
    @ViewById(R.id.remaining)
    TextView remaining;
    @ViewById(R.id.amount)
    TextView amount;
    @ViewById(R.id.consume)
    TextView consume;

    @ViewById(R.id.remainings)
    TextView remainings;
    @ViewById(R.id.amounts)
    TextView amounts;
    @ViewById(R.id.consumes)
    TextView consumes;

    @ViewById(R.id.singular)
    RelativeLayout singular;
    @ViewById(R.id.plural)
    RelativeLayout plural;

    @ViewById(R.id.singularLL)
    LinearLayout singularLL;
    @ViewById(R.id.pluralLL)
    LinearLayout pluralLL;

    /**
     * Set by initBalance: true when there is no card list, selecting the second set of balance
     * views.
     */
    private boolean isPlural;

    private CardListBean cardsBeans;
    /**
     * Filled by the request callback; initBalance reads it, so it must be non-null before an
     * UpdateBalanceEvent arrives.
     */
    private MemberBalanceBean balanceBean;

    /**
     * Delivered on the main thread; adopts the chosen card's number and id, then reloads its
     * balance.
     */
    public void onEventMainThread(UpdateCardEvent event) {
        Log.e("devlog", "UpdateCardEvent");
        CardListBean cardBean = event.getCardBean();
        handleCardSwitching(cardBean);
    }

    public void onEventMainThread(CardReChargeSuccessEvent event) {
        Log.e("devlog", "CardReChargeSuccessEvent");
        // Reloads with the card id currently held, which may differ from MyMember.cardBean after a
        // switch.
        requestMemberInfo(pmsCardId);
    }

    public void onEventMainThread(UpdateBalanceEvent event) {
        Log.e("devlog", "UpdateBalanceEvent");
        initBalance();
    }

    private void handleCardSwitching(CardListBean cardBean) {
        pmsCardNo = cardBean.getPmsCardNo();
        pmsCardId = cardBean.getPmsCardId();
        cardNo.setText(pmsCardNo);
        requestMemberInfo(pmsCardId);
    }

    private Activity activity = MyWalletActivity.this;
    private String pmsCardNo, pmsCardId;
    /**
     * Stays empty until initMyWalletActivity copies it from the member, so a request made earlier
     * sends an empty memberId.
     */
    private String guestId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        String[] title_more = {"消费明细"};
        int[] imgIdMore = {R.drawable.consumption_details};

        // Loops over the image array and indexes titles with the same i, so both arrays must be
        // the same length.
        for (int i = 0; i < imgIdMore.length; i++) {
            MoreListItemBean listItemBean = new MoreListItemBean();
            listItemBean.setImgId(imgIdMore[i]);
            listItemBean.setTitle(title_more[i]);
            listItemBeen.add(listItemBean);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Any error from unregistering is swallowed so it cannot escape onDestroy.
            EventBus.getDefault().unregister(this);
        } catch (Throwable t) {
            // ignore
        }
    }

    @AfterViews
    void initMyWalletActivity() {
        headView.setTitle("我的钱包");
        headView.hideCallShowRecharge();
        // Requires MyMember.cardBean and MyMember.memberBean to be set before this screen opens;
        // either being null throws here.
        pmsCardNo = MyMember.cardBean.getPmsCardNo();
        pmsCardId = MyMember.cardBean.getPmsCardId();

        cardsBeans = MyMember.memberBean.getCardListDto();
        guestId = MyMember.memberBean.getGuestId();
        cardNo.setText(pmsCardNo);

        moreList.setAdapter(simpleAdapter);
        simpleAdapter.updateMoreListBeans(listItemBeen, 2);
        requestMemberInfo(pmsCardId);
    }

    @ItemClick
    void moreListItemClicked(MoreListItemBean moreListItemBean) {
        // Matches the literal title set in onCreate, so both strings must change together.
        if (moreListItemBean.getTitle().equals("消费明细")) {
            ExpensesDetailsActivity_.intent(this).pmsCardId(pmsCardId).start();
            pushInAnimation();
        }
    }

    @Click
    void changeCard() {
        CardListActivity_.intent(MyWalletActivity.this).pmsCardNo(pmsCardNo).start();
        pushInAnimation();
    }

    @Click
    void recharge() {
        // With a card list, recharge opens the terms pop-up for MyMember.cardBean; without one,
        // the user is sent to the card list first.
        if (cardsBeans != null) {
            new RechargeTermsPopWindow(this, MyMember.cardBean);
        } else {
            CardListActivity_.intent(MyWalletActivity.this).start();
            pushInAnimation();
        }
    }


    private void initBalance() {
        // The singular and plural pairs always receive opposite gone flags, keyed only on whether
        // a card list exists.
        if (cardsBeans != null) {//有会员卡的时候
            isPlural = false;
            ViewUtils.setGone(singular, false);
            ViewUtils.setGone(singularLL, false);
            ViewUtils.setGone(plural, true);
            ViewUtils.setGone(pluralLL, true);
        } else {
            isPlural = true;
            ViewUtils.setGone(singularLL, true);
            ViewUtils.setGone(singular, true);
            ViewUtils.setGone(pluralLL, false);
            ViewUtils.setGone(plural, false);
        }
        // Writes the same three balance values into whichever set of views belongs to the chosen
        // layout.
        if (isPlural) {
            remainings.setText(balanceBean.getAccountBalance());
            amounts.setText(balanceBean.getAccountPay());
            consumes.setText(balanceBean.getAccountCharge());
        } else {
            remaining.setText(balanceBean.getAccountBalance());
            amount.setText(balanceBean.getAccountPay());
            consume.setText(balanceBean.getAccountCharge());
        }
    }

    private void requestMemberInfo(String pmsCardId) {
        showLoadingDialog();
        // Builds LOGINCARDINFO followed by cardId=C&memberId=G; for card C1 and guest G1 the query
        // part reads cardId=C1&memberId=G1.
        StringBuffer buffer = new StringBuffer(MethodName.LOGINCARDINFO)
                .append("cardId=").append(pmsCardId).append("&")
                .append("memberId=").append(guestId);
        HttpsGetThread thread = HttpsGetThread.getInstance();
        thread.run(buffer.toString());
        thread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String bodyStr) {
                // The dialog is closed before parsing, so a parse failure leaves no dialog open.
                dismissLoadingDialog();
                try {

                    JSONObject jsonObject = new JSONObject(bodyStr);
                    int totalRows = jsonObject.getInt("totalRows");
                    String list = jsonObject.getString("list");
                    Gson gson = new Gson();
                    // The list field is read as a string and parsed by Gson into a single balance
                    // object, then totalRows is stored on it as the voucher count.
                    balanceBean = gson.fromJson(list, MemberBalanceBean.class);
                    balanceBean.setVouchCount(totalRows);
                    // Views are not touched here; the posted event is handled on the main thread
                    // by initBalance.
                    EventBus.getDefault().post(new UpdateBalanceEvent());
                } catch (JSONException e) {
                    // A JSONException is only printed, so the balance views keep their previous
                    // values.
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(int error, String msg) {
                dismissLoadingDialog();
                Toaster.showShort(activity, msg);
            }
        });
    }


}
