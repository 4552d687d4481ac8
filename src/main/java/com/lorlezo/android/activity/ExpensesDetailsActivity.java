/*
 * Shows a paged list of spending records for the member card cardId, from one year ago to today.
 * initView sets up the pull-to-refresh list and requests page 1. onDataLoaded appends each page to
 * records, hands the whole list to the adapter, and decides whether the footer or the empty view
 * shows. onLoadMore and onRefresh move pageIndex and request again, and records, pageIndex and
 * totalCount are shared across these calls. initView needs listView, headView, noDataView, adapter
 * and cardId set before it runs.
 */
package com.lorlezo.android.activity;

import android.view.View;
import android.widget.Toast;

import com.common.view.util.ViewVisibilityUtil;
import com.hb.views.XListView;
import com.lorlezo.android.R;
import com.lorlezo.android.member.ExpensesListAdapter;
import com.lorlezo.android.beans.MemberCardDetailBean;
import com.lorlezo.android.parsers.GetMemberCardParser;
import com.lorlezo.android.request.GetMemberCardRequest;
import com.lorlezo.android.utils.TimeUtil;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.NoDataView;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ExpensesDetailsActivity extends PodinnActivity implements XListView.IXListViewListener {

    XListView listView;

    HeadView headView;

    NoDataView noDataView;

    String cardId;

    private String startDate = "";
    private String endDate = "";
    /**
     * Record count reported by the server; the paging checks compare pageIndex against totalCount
     * / 10.
     */
    private int totalCount;
    private int pageIndex = 1;
    private int pageSize = 10;

    ExpensesListAdapter adapter;

    /**
     * Every loaded page accumulates here, and after each response the adapter gets the whole list,
     * not just the new page.
     */
    private List<MemberCardDetailBean.ResultBean.StoreValueRecordsBean> records = new ArrayList<>();


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ConsumeDetailsPage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ConsumeDetailsPage");
    }

    void initView() {
        headView.setTitle("消费明细");
        headView.showTel();
        // The date range is fixed before the first request, because loadRecords sends these two
        // values.
        startDate =TimeUtil.getLastYearDay();
        endDate = TimeUtil.getCurrentday();
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setAutoLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setRefreshTime(TimeUtil.getTime());
        listView.setAdapter(adapter);
        loadRecords();
    }

    private void loadRecords() {
        showProgressDialog();
        WebServiceUtil instance = WebServiceUtil.getInstance();
        // The request is given this activity, and the parsed result comes back through
        // onDataLoaded.
        instance.setRequest(new GetMemberCardRequest(this, startDate, endDate, pageIndex, pageSize,cardId,true));
        instance.execute((Void) null);
    }

    @Override
    public void onDataLoaded(Object object) {
        super.onDataLoaded(object);
        dismissProgressDialog();
        // Stops the pull indicators whether or not the response holds data.
        finishLoading();
        if (object instanceof GetMemberCardParser) {
            GetMemberCardParser parser = (GetMemberCardParser) object;
            records.addAll(parser.getStoreValueRecords());
            totalCount = parser.getCount();
            if (!records.isEmpty()) {
                ViewVisibilityUtil.setHidden(listView, false);
                ViewVisibilityUtil.setHidden(noDataView, true);
                adapter.updateMyBalanceBeans(records);
                //最后一页
                if (pageIndex > totalCount / 10) {
                    //只有一页
                    if (pageIndex == 1) {
                        listView.hideXFooterView();
                    } else {
                        //到结尾
                        listView.hideXFooterView();
                        Toast.makeText(this, R.string.cue_end, Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (totalCount == 0) {
                listView.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
                noDataView.setNoDataImage(R.drawable.icon_embarrassed);
                noDataView.setNoDataText("对不起，您没有储值卡消费纪录哦～！");
            }
        }
    }

    @Override
    public void onLoadMore() {
        // With totalCount 25, load-more is allowed while pageIndex is 1 or 2, which fetches up to
        // page 3; past that it only stops the indicator.
        if (pageIndex <= totalCount / 10) {
            ++pageIndex;
            loadRecords();
        } else {
            finishLoading();
        }
    }

    @Override
    public void onRefresh() {
        // Cleared first so that page 1 replaces the old rows instead of being appended to them.
        records.clear();
        pageIndex = 1;
        loadRecords();
    }

    /**
     * Called after each response and on a refused load-more, so the header and footer indicators
     * do not keep spinning.
     */
    private void finishLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(TimeUtil.getTime());
    }
}
