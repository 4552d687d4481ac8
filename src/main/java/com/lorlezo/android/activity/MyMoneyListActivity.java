/*
 * Shows stored-value balance records and the remaining total, and decides what the charge button
 * does. initViews sends two requests through the WebServiceUtil singleton, one for balance records
 * and one for the user's cards, and onDataLoaded tells them apart by parser type. The card result
 * sets selectedCard, which chargeButton uses to open the recharge terms popup or, when no card is
 * selected, the member card list.
 */
package com.lorlezo.android.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.adapter.MyMoneyListAdapter;
import com.lorlezo.android.beans.CardsBean;
import com.lorlezo.android.beans.MyBalanceBean;
import com.lorlezo.android.parsers.CardsParser;
import com.lorlezo.android.parsers.MyBalanceListParser;
import com.lorlezo.android.request.LoadCardsRequest;
import com.lorlezo.android.request.MyBalanceListRequest;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.NoDataView;
import com.lorlezo.android.custom.RechargeTermsPopWindow;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MyMoneyListActivity extends PodinnActivity {
    ListView moneyListView;
    TextView totalMoneyText;
    View chargeButton;
    HeadView headView;
    NoDataView noDataView;

    MyMoneyListAdapter adapter;
    private ArrayList<MyBalanceBean> balances = new ArrayList<MyBalanceBean>();

    /**
     * Stays null until a card result with at most one card arrives; with several cards it is never
     * set here.
     */
    CardsBean selectedCard;
    private ArrayList<CardsBean> cards = new ArrayList<CardsBean>();

    void initViews() {
        headView.setTitle("储值卡余额");
        headView.showTel();
        moneyListView.setAdapter(adapter);
        // Both loads show the progress dialog, and each result dismisses it in onDataLoaded.
        loadBalances();
        loadCards();
    }

    private void loadBalances() {
        showProgressDialog();
        WebServiceUtil service = WebServiceUtil.getInstance();
        service.setRequest(new MyBalanceListRequest(this));
        service.execute((Void) null);
    }

    private void loadCards() {
        showProgressDialog();
        WebServiceUtil service = WebServiceUtil.getInstance();
        service.setRequest(new LoadCardsRequest(this));
        service.execute((Void) null);
    }

    @Override
    public void onDataLoaded(Object data) {
        super.onDataLoaded(data);
        dismissProgressDialog();

        if (data instanceof MyBalanceListParser) {
            MyBalanceListParser parser = (MyBalanceListParser) data;
            balances = parser.getBalances();
            totalMoneyText.setText(parser.getRemainMoney());
            // The empty branch hides the list and shows a fixed no-records message; the adapter
            // keeps whatever items it had.
            if (!balances.isEmpty()) {
                ViewVisibilityUtil.setHidden(moneyListView, false);
                ViewVisibilityUtil.setHidden(noDataView, true);
                adapter.setItems(balances);
            } else {
                moneyListView.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
                noDataView.setNoDataImage(R.drawable.icon_embarrassed);
                noDataView.setNoDataText("对不起，您没有余额纪录哦～！");
            }
        } else if (data instanceof CardsParser) {
            cards = ((CardsParser) data).getCards();
            // With zero cards the loop does nothing and selectedCard keeps its value; with one
            // card it becomes that card; with two or more the block is skipped.
            if (cards.size() <= 1) {
                for (CardsBean card : cards) {
                    selectedCard = card;
                }
            }
        }
    }

    void chargeButton() {
        trackEvent("EventId_Recharge");
        // A selected card whose money-card flag is not 1 does nothing; with no selected card, the
        // member card list opens instead.
        if (selectedCard != null) {
            if ((selectedCard.getIsMoneyCard() == 1)) {
                MobclickAgent.onEvent(this, "EventId_Recharge");
                new RechargeTermsPopWindow(this,
                        selectedCard.getMC_NO(), selectedCard.getCardId(),
                        selectedCard.getCardTypeID(), selectedCard.getCardTypeName());
            }

        } else {
            MyMemberCardListActivity_.createIntent(this).start();
            transitionForward();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("MyCardBalancePage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyCardBalancePage");
    }

}
