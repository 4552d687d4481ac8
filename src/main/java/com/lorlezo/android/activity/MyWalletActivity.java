/*
 * Shows the wallet screen for the current member card. It loads the card list and the card's
 * account figures through WebServiceUtil requests, and both answers return through onDataLoaded,
 * which tells them apart by parser type. The card count decides whether the singular or plural set
 * of views is shown and which labels get the balance figures. Card identity lives in static
 * CardEvent fields shared with other screens; an UpdateCardEvent on the EventBus rewrites them and
 * reloads the figures, while a fixed four-row menu and the recharge button open the related
 * screens for that card.
 */
package com.lorlezo.android.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.FaXianListAdapter;
import com.lorlezo.android.beans.CardsBean;
import com.lorlezo.android.beans.MemberCardDetailBean;
import com.lorlezo.android.beans.MoreListItemBean;
import com.lorlezo.android.beans.MyselfPriceListBean;
import com.lorlezo.android.beans.MyvouchBean;
import com.lorlezo.android.constants.CardEvent;
import com.lorlezo.android.custom.RechargeTermsPopWindow;
import com.lorlezo.android.otto.UpdateCardEvent;
import com.lorlezo.android.parsers.CardsParser;
import com.lorlezo.android.parsers.GetMemberCardParser;
import com.lorlezo.android.request.GetMemberCardRequest;
import com.lorlezo.android.request.LoadCardsRequest;
import com.lorlezo.android.utils.TimeUtil;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import com.common.view.util.ViewVisibilityUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MyWalletActivity extends PodinnActivity {

    HeadView headView;
    LinearLayout singularLinearLayout;
    RelativeLayout singularLayout;
    TextView cardNoText;
    TextView remainingText;
    RelativeLayout pluralLayout;
    LinearLayout pluralLinearLayout;
    TextView remainingsText;
    TextView amountsText;
    TextView consumesText;
    TextView amountText;
    TextView consumeText;
    ListView moreList;

    FaXianListAdapter adapter;

    ArrayList<MyvouchBean> vouchList;
    ArrayList<MyselfPriceListBean> selfPriceList;
    private ArrayList<CardsBean> cards = new ArrayList<CardsBean>();
    /**
     * Set only when a card list answer arrives; it decides which label set onDataLoaded fills and
     * is passed on to the points screen.
     */
    private boolean hasMultipleCards;
    private MemberCardDetailBean.ResultBean memberCardBean;
    private ArrayList<MoreListItemBean> moreItems = new ArrayList<MoreListItemBean>();


    /**
     * Date range sent with the member-card request; both are filled in initView before the first
     * load reads them.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Paging values stay fixed at the first page of ten; nothing here changes them.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Titles and images pair by index, so both arrays must keep the same order; onMoreItemClick
     * matches rows by image id, not by title.
     */
    private String[] itemTitles = {"消费明细", "我的积分", "我的返现金", "我的优惠券"};
    private int[] itemImageIds = {R.drawable.consumption_details, R.drawable.integral, R.drawable.back_now, R.drawable.coupon};

    /**
     * EventBus calls onEventMainThread on the main thread for each posted UpdateCardEvent once
     * onCreate has registered the activity. The static CardEvent fields are overwritten before
     * loadMemberCard runs, because that request reads CardEvent.cardId.
     */
    public void onEventMainThread(UpdateCardEvent event) {
        Log.e("jdoe", "UpdateCardEvent");
        CardEvent.cardId = event.getCardId();
        CardEvent.cardNo = event.getCardNo();
        CardEvent.cardTypeName = event.getCardTypeName();
        CardEvent.cardTypeId = event.getCardTypeID();
        cardNoText.setText(CardEvent.cardNo);
        loadMemberCard();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The loop is bounded by itemImageIds.length, so itemTitles needs at least as many entries
        // or this throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < itemImageIds.length; i++) {
            MoreListItemBean item = new MoreListItemBean();
            item.setImgId(itemImageIds[i]);
            item.setText(itemTitles[i]);
            moreItems.add(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyWalletPage");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyWalletPage");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {//在Activity销毁时进行反注册
            EventBus.getDefault().unregister(this);
        } catch (Throwable t) {

        }
    }

    /**
     * Called once the views are bound. Both dates must be set before loadMemberCard, which passes
     * them to GetMemberCardRequest. Each load shows the progress dialog, and onDataLoaded
     * dismisses it when an answer arrives.
     */
    void initView() {
        headView.setTitle("我的钱包");
        headView.hideRecharge();
        startDate = TimeUtil.getLastYearDay();
        endDate = TimeUtil.getCurrentday();
        cardNoText.setText(CardEvent.cardNo);
        loadCards();
        loadMemberCard();
        moreList.setAdapter(adapter);
        adapter.setItems(moreItems);
    }

    private void loadCards() {
        showProgressDialog();
        WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
        webServiceUtil.setRequest(new LoadCardsRequest(this));
        webServiceUtil.execute((Void) null);
    }

    private void loadMemberCard() {
        showProgressDialog();
        WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
        GetMemberCardRequest request = new GetMemberCardRequest(this, startDate, endDate, pageIndex, pageSize, CardEvent.cardId, false);
        webServiceUtil.setRequest(request);
        webServiceUtil.execute((Void) null);
    }

    @Override
    public void onDataLoaded(Object object) {
        super.onDataLoaded(object);
        dismissProgressDialog();
        // Two cards or more switch to the plural views. For a list of 3 cards, setGone gets true
        // for both singular containers and false for both plural ones; a list of 1, or an empty
        // one, takes the else branch and shows the singular set.
        if (object instanceof CardsParser) {
            cards = ((CardsParser) object).getCards();
            if (cards.size() > 1) {
                hasMultipleCards = true;
                ViewVisibilityUtil.setGone(singularLinearLayout, true);
                ViewVisibilityUtil.setGone(singularLayout, true);
                ViewVisibilityUtil.setGone(pluralLinearLayout, false);
                ViewVisibilityUtil.setGone(pluralLayout, false);
            } else {
                hasMultipleCards = false;
                ViewVisibilityUtil.setGone(singularLayout, false);
                ViewVisibilityUtil.setGone(singularLinearLayout, false);
                ViewVisibilityUtil.setGone(pluralLayout, true);
                ViewVisibilityUtil.setGone(pluralLinearLayout, true);
            }
        } else if (object instanceof GetMemberCardParser) {
            memberCardBean = ((GetMemberCardParser) object).getBean();
            // The labels filled match the layout chosen by the last card list answer: the balance,
            // paid and charged amounts go to either the plural or the singular text views.
            if (hasMultipleCards) {
                remainingsText.setText(memberCardBean.getAccountBalanceUse());
                amountsText.setText(memberCardBean.getAccountPay());
                consumesText.setText(memberCardBean.getAccountCharge());
            } else {
                remainingText.setText(memberCardBean.getAccountBalanceUse());
                amountText.setText(memberCardBean.getAccountPay());
                consumeText.setText(memberCardBean.getAccountCharge());
            }
        }

    }

    /**
     * Rows are told apart by image id, and a row whose image matches none of the four opens
     * nothing. For example, tapping the integral row starts MyIntegralListActivity_ with the
     * current card id and hasMultipleCards.
     */
    void onMoreItemClick(MoreListItemBean bean) {
        Log.e("jdoe", "bean: " + bean.getText());
        if (bean.getImgId() == R.drawable.consumption_details) {
            ExpensesDetailsActivity_.intent(this)
                    .cardId(CardEvent.cardId)
                    .start();
            transitionForward();
        } else if (bean.getImgId() == R.drawable.integral) {
            MyIntegralListActivity_.intent(this)
                    .cardId(CardEvent.cardId)
                    .plural(hasMultipleCards)
                    .start();
            transitionForward();
        } else if (bean.getImgId() == R.drawable.back_now) {
            MyCashListActivity_.intent(this)
                    .start();
            transitionForward();
        } else if (bean.getImgId() == R.drawable.coupon) {
            MyTicketActivity_.intent(this)
                    .vouchList(vouchList)
                    .selfpriceList(selfPriceList)
                    .start();
            transitionForward();
        }
    }


    /**
     * Passes the current card number from CardEvent to the card list screen.
     */
    void onChangeCardClick() {
        MyMemberCardListActivity_.intentBuilder(this)
                .cardNo(CardEvent.cardNo)
                .start();
        transitionForward();
    }

    void onRechargeClick() {
        trackEvent("EventId_Recharge");
        // With more than one card the user picks a card first. With one card or none, the terms
        // popup opens only when CardEvent.rechargeFlag is 1; otherwise the click does nothing
        // beyond the trackEvent call.
        if (cards.size() > 1) {
            MyMemberCardListActivity_.intentBuilder(this).start();
            transitionForward();
        } else {
            if (CardEvent.rechargeFlag == 1) {
                MobclickAgent.onEvent(this, "EventId_Recharge");
                new RechargeTermsPopWindow(this, CardEvent.cardNo, CardEvent.cardId, CardEvent.cardTypeId, CardEvent.cardTypeName);
            }
        }
    }
}
