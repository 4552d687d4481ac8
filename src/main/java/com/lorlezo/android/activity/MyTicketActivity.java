/*
 * Shows a user's coupons in two lists, vouchers and self-price items, each grouped by price.
 * populateViews uses the lists passed in as extras when either has entries; when both are empty it
 * requests both kinds from the web service and shows the no-data view. Results come back through
 * onDataLoaded, and the self-price result triggers the grouped binding. Tapping a group opens the
 * ticket list screen with that group's beans.
 */
package com.lorlezo.android.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.adapter.MyFreedomAdapter;
import com.lorlezo.android.adapter.MyTicketAdapter;
import com.lorlezo.android.beans.MyselfPriceListBean;
import com.lorlezo.android.beans.MyvouchBean;
import com.lorlezo.android.parsers.MyselfPriceListParser;
import com.lorlezo.android.parsers.MyvouchParser;
import com.lorlezo.android.request.MyselfPriceListRequest;
import com.lorlezo.android.request.MyvouchRequest;
import com.lorlezo.android.tools.LayoutParamsTool;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.NoDataView;
import com.lorlezo.android.webservice.WebServiceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MyTicketActivity extends PodinnActivity {
    ListView vouchListView;
    MyTicketAdapter ticketAdapter;

    ListView selfpriceListView;

    MyFreedomAdapter freedomAdapter;

    HeadView headView;
    NoDataView noDataView;

    /**
     * Filled from intent extras by the subclass; this is the voucher data used when the screen
     * opens.
     */
    ArrayList<MyvouchBean> vouchList;

    /**
     * Self-price data passed in as an intent extra, used with vouchList to decide whether to
     * fetch.
     */
    ArrayList<MyselfPriceListBean> selfpriceList;

    /**
     * Holds the voucher response until the self-price response arrives; the two are bound together
     * then.
     */
    private ArrayList<MyvouchBean> myvouchBeans;
    private ArrayList<MyselfPriceListBean> myselfpriceBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    void populateViews() {
        headView.setTitle("我的优惠券");
        headView.showTel();
        vouchListView.setAdapter(ticketAdapter);
        selfpriceListView.setAdapter(freedomAdapter);

        // Only when both passed-in lists are empty are both requests fired; the no-data view shows
        // until a response says otherwise.
        if (vouchList.size() == 0 && selfpriceList.size() == 0) {
            requestVouchers();
            requestSelfPrices();
            ViewVisibilityUtil.setGone(vouchListView, true);
            ViewVisibilityUtil.setGone(selfpriceListView, true);
            ViewVisibilityUtil.setGone(noDataView, false);
            noDataView.setNoDataText("你还没有优惠券");
        } else {
            // If either list has entries, nothing is fetched and the passed-in data is grouped and
            // bound straight away.
            bindGroupedData(vouchList, selfpriceList);
        }
    }

    @Override
    public void onDataLoaded(Object parser) {
        super.onDataLoaded(parser);
        // The dialog is dismissed on each response, though two requests each showed it.
        dismissProgressDialog();
        if (parser instanceof MyvouchParser) {
            myvouchBeans = ((MyvouchParser) parser).getMyvouchlist();
        } else if (parser instanceof MyselfPriceListParser) {
            myselfpriceBeans = ((MyselfPriceListParser) parser).getMyselfpriceList();
            if (myvouchBeans.size() == 0 && myselfpriceBeans.size() == 0) {
                ViewVisibilityUtil.setGone(vouchListView, true);
                ViewVisibilityUtil.setGone(selfpriceListView, true);
                ViewVisibilityUtil.setGone(noDataView, false);
                noDataView.setNoDataText("你还没有优惠券");
            } else {
                ViewVisibilityUtil.setGone(vouchListView, false);
                ViewVisibilityUtil.setGone(selfpriceListView, false);
                ViewVisibilityUtil.setGone(noDataView, true);
            }

            bindGroupedData(myvouchBeans, myselfpriceBeans);
        }
    }

    /**
     * Groups beans by their money or price string so each list row holds every bean with the same
     * value. For example, vouchers priced "10", "20", "10" give two rows, [first, third] and
     * [second]. Row order follows HashMap key order, not input order.
     */
    private void bindGroupedData(ArrayList<MyvouchBean> myvouchBeans, ArrayList<MyselfPriceListBean> myselfpriceBeans) {
        /**优惠券根据Price进行分组*/
        Map<String, ArrayList<MyvouchBean>> groupVouchers = new HashMap<>();
        for (int i = 0; i < myvouchBeans.size(); i++) {
            // The first bean for a key starts a new group; later beans for that key join the
            // existing list.
            if (groupVouchers.get(myvouchBeans.get(i).getPV_MONEY()) == null) {
                ArrayList<MyvouchBean> thisGroup = new ArrayList<>();
                thisGroup.add(myvouchBeans.get(i));
                groupVouchers.put(myvouchBeans.get(i).getPV_MONEY(), thisGroup);
            } else {
                ArrayList<MyvouchBean> thisGroup = groupVouchers.get(myvouchBeans.get(i).getPV_MONEY());
                thisGroup.add(myvouchBeans.get(i));
                // Putting the same list back is a no-op, since the group is changed in place.
                groupVouchers.put(myvouchBeans.get(i).getPV_MONEY(), thisGroup);
            }
        }

        Iterator<String> iterator = groupVouchers.keySet().iterator();
        ArrayList<ArrayList<MyvouchBean>> vouchGroups = new ArrayList<ArrayList<MyvouchBean>>();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // HashMap allows a null key, so beans with a null price are grouped but their group is
            // then left out of the rows.
            if (key != null) {
                vouchGroups.add(groupVouchers.get(key));
            }
        }

        ticketAdapter.setItems(vouchGroups);
        // The list height is set after the items, so it can be measured from the new rows.
        LayoutParamsTool.setListViewHeight(vouchListView);

        /**优惠券根据Price进行分组*/
        Map<String, ArrayList<MyselfPriceListBean>> groupSelfprice = new HashMap<>();
        for (int i = 0; i < myselfpriceBeans.size(); i++) {
            // Same grouping as for vouchers, keyed on HSP_PRICE instead of PV_MONEY.
            if (groupSelfprice.get(myselfpriceBeans.get(i).getHSP_PRICE()) == null) {
                ArrayList<MyselfPriceListBean> thisGroup = new ArrayList<>();
                thisGroup.add(myselfpriceBeans.get(i));
                groupSelfprice.put(myselfpriceBeans.get(i).getHSP_PRICE(), thisGroup);
            } else {
                ArrayList<MyselfPriceListBean> thisGroup = groupSelfprice.get(myselfpriceBeans.get(i).getHSP_PRICE());
                thisGroup.add(myselfpriceBeans.get(i));
                groupSelfprice.put(myselfpriceBeans.get(i).getHSP_PRICE(), thisGroup);
            }
        }

        Iterator<String> it = groupSelfprice.keySet().iterator();
        ArrayList<ArrayList<MyselfPriceListBean>> groupSelfpriceList = new ArrayList<ArrayList<MyselfPriceListBean>>();
        while (it.hasNext()) {
            String key = it.next();
            if (key != null) {
                groupSelfpriceList.add(groupSelfprice.get(key));
            }
        }

        freedomAdapter.setItems(groupSelfpriceList);
        LayoutParamsTool.setListViewHeight(selfpriceListView);
    }

    /**
     * Uses the shared WebServiceUtil instance; the response comes back through onDataLoaded and
     * not as a return value.
     */
    private void requestVouchers() {
        final WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
        showProgressDialog();
        final MyvouchRequest request = new MyvouchRequest(this);
        webServiceUtil.setRequest(request);
        webServiceUtil.execute((Void) null);
    }

    private void requestSelfPrices() {
        final WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
        showProgressDialog();
        final MyselfPriceListRequest request = new MyselfPriceListRequest(this);
        webServiceUtil.setRequest(request);
        webServiceUtil.execute((Void) null);
    }

    /**
     * A tapped row is a whole price group, and every bean in it is handed to the ticket list
     * screen as an extra.
     */
    void openVouchers(ArrayList<MyvouchBean> vouchBeans) {
        if (vouchBeans != null) {
            TickersListActivity_.intent(this).voucherList(vouchBeans).start();
            transitionForward();
        }
    }

    void openSelfPrices(ArrayList<MyselfPriceListBean> selfpriceBeans) {
        if (selfpriceBeans != null) {
            TickersListActivity_.intent(this).priceList(selfpriceBeans).start();
            transitionForward();
        }
    }
}
