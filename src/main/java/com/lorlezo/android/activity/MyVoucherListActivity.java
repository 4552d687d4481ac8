/*
 * Lists the user's vouchers, fetched once when the view is set up, and opens web pages for the
 * usage rules and for each voucher's details. initView starts the request, and onDataLoaded either
 * appends the results to the adapter's list or shows the no-data view. Page start and end are
 * reported to analytics in onResume and onPause.
 */
package com.lorlezo.android.activity;

import android.text.TextUtils;
import android.util.Log;
import android.widget.ListView;

import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.adapter.MyVoucherListAdapter;
import com.lorlezo.android.beans.MyvouchBean;
import com.lorlezo.android.parsers.MyvouchParser;
import com.lorlezo.android.request.MyvouchRequest;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.NoDataView;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MyVoucherListActivity extends PodinnActivity {

    ListView vouchListView;

    MyVoucherListAdapter voucherAdapter;

    HeadView headView;

    NoDataView noDataView;

    /**
     * Starts empty and only grows: each voucher response is appended, so the adapter is given the
     * full list.
     */
    private ArrayList<MyvouchBean> vouchers = new ArrayList<MyvouchBean>();

    private void requestVouchers() {
        final WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
        showProgressDialog();
        final MyvouchRequest request = new MyvouchRequest(this);
        webServiceUtil.setRequest(request);
        webServiceUtil.execute((Void) null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name has to match the onPageEnd call in onPause for the analytics session to
        // pair up.
        MobclickAgent.onPageStart("MyDiscountCouponPage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyDiscountCouponPage");
    }

    void initView() {
        headView.setTitle("我的优惠券");
        headView.hideRule();
        // The request is asynchronous, so the adapter can be attached right after without waiting
        // for data.
        requestVouchers();
        vouchListView.setAdapter(voucherAdapter);
    }

    void showUsageRule() {
        PodHotelHttpShowActivity_.createIntent(this).withUrl("http://www.hotel.example/activity/c/yh.html").withTitle("使用规则").withPageName("MyDiscountCouponRulePage").start();
        transitionForward();
    }

    @Override
    public void onDataLoaded(Object parser) {
        super.onDataLoaded(parser);
        dismissProgressDialog();
        if (parser instanceof MyvouchParser) {
            MyvouchParser myvouchParser = (MyvouchParser) parser;
            // A non-empty response shows the list and hides the no-data view; an empty one does
            // the reverse, with its own text and image.
            if (myvouchParser.getMyvouchlist().size() > 0) {
                ViewVisibilityUtil.setGone(vouchListView, false);
                ViewVisibilityUtil.setGone(noDataView, true);
                ArrayList<MyvouchBean> loadVouchers = myvouchParser.getMyvouchlist();
                // The same list object is handed to the adapter each time, now holding earlier and
                // new vouchers together.
                vouchers.addAll(loadVouchers);
                voucherAdapter.setItems(vouchers);
            } else {
                ViewVisibilityUtil.setGone(noDataView, false);
                noDataView.setNoDataText("您没有优惠券哦～!");
                noDataView.setNoDataImage(R.drawable.icon_embarrassed);
                ViewVisibilityUtil.setGone(vouchListView, true);
            }
        }
    }

    void showVoucherDetail(MyvouchBean vouchBean) {
        // The remark field serves as the detail page URL; a voucher with an empty or null remark
        // opens nothing.
        if (!TextUtils.isEmpty(vouchBean.getPV_REMARK())) {
            Log.i("lena", vouchBean.getPV_REMARK());
            PodHotelHttpShowActivity_.createIntent(this).withUrl(vouchBean.getPV_REMARK()).withTitle("使用规则").withPageName("MyDiscountCouponDetailPage").start();
            transitionForward();
        }
    }

}
