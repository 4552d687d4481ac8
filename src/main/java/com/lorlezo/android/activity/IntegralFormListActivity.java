/*
 * Shows the list of what makes up the user's points. setupView titles the head view, starts
 * loading cards and attaches the adapter. onDataLoaded then receives the parsed cards and hands
 * them to the adapter. Page start and end are reported to Umeng analytics in onResume and onPause.
 */
package com.lorlezo.android.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.lorlezo.android.adapter.IntegralFormAdapter;
import com.lorlezo.android.beans.CardsBean;
import com.lorlezo.android.parsers.CardsParser;
import com.lorlezo.android.request.LoadCardsRequest;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class IntegralFormListActivity extends PodinnActivity {

    HeadView headView;
    ListView listView;
    IntegralFormAdapter adapter;
    private ArrayList<CardsBean> cards = new ArrayList<CardsBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so each visit is recorded as
        // one page view.
        MobclickAgent.onPageStart("IntegralComponentPage");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("IntegralComponentPage");
    }

    void setupView() {
        headView.setTitle("积分组成");
        headView.showTel();
        loadCards();
        listView.setAdapter(adapter);
    }

    @Override
    public void onDataLoaded(Object object) {
        super.onDataLoaded(object);
        // The progress dialog is closed for any loaded object. Cards reach the adapter only when
        // the parser returns a non-empty list, so an empty result leaves whatever the adapter
        // showed before.
        dismissProgressDialog();
        if (object instanceof CardsParser) {
            cards = ((CardsParser) object).getCards();
            if (cards.size() > 0) {
                adapter.setCards(cards);
            }
        }
    }

    private void loadCards() {
        // The dialog is shown first so that the dismiss in onDataLoaded pairs with it. The request
        // is built with this activity, and execute is called with a single null argument.
        showProgressDialog();
        WebServiceUtil util = WebServiceUtil.getInstance();
        util.setRequest(new LoadCardsRequest(this));
        util.execute(new Void[]{null});
    }
}
