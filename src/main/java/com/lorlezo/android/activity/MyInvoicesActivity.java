/*
 * Lists the member's invoices in a pull-to-refresh XListView, with an empty-state view when there
 * are none. initView sets up the list and sends the first request. onRefresh resets the page,
 * refreshes the server time and requests again, and onLoadMore advances pageNumber while more
 * pages seem to exist. onDataLoaded stops both spinners, replaces the list with the parsed
 * invoices and uses totalCount, with 15 as the page size, to decide whether to hide the load-more
 * footer.
 */
package com.lorlezo.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.hb.views.XListView;
import com.lorlezo.android.R;
import com.lorlezo.android.adapter.InvoiceListAdapter;
import com.lorlezo.android.beans.InvoiceListBean;
import com.lorlezo.android.parsers.MyInvoicesParser;
import com.lorlezo.android.request.MyInvoicesRequest;
import com.lorlezo.android.tools.PodinnDefault;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.NoDataView;
import com.lorlezo.android.webservice.UpdateServerTime;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 *  说明: 我的发票
 */
public class MyInvoicesActivity extends PodinnActivity implements XListView.IXListViewListener {
  XListView listView;
  NoDataView noDataView;
  HeadView headView;
  InvoiceListAdapter invoiceAdapter;
  /**
   * Starts at 1; onRefresh resets it and onLoadMore increments it.
   */
  public int pageNumber = 1;
  /**
   * Size of the last parsed list; both onDataLoaded and onLoadMore compare pageNumber against it.
   */
  public int totalCount;
  private List<InvoiceListBean> invoices = new ArrayList<InvoiceListBean>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  private void requestInvoices() {
    showProgressDialog();
    WebServiceUtil webService = WebServiceUtil.getInstance();
    // The request carries only the activity; onDataLoaded handles its MyInvoicesParser result.
    webService.setRequest(new MyInvoicesRequest(this));
    webService.execute((Void) null);
  }

  void initView() {
    headView.setTitle("我的发票");
    headView.showTel();
    setupListView();
    requestInvoices();
  }

  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("MyInvoicesPage");
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("MyInvoicesPage");
  }

  @Override
  public void onDataLoaded(Object data) {
    // Stops the refresh and load-more spinners first, for null and unrelated results too.
    stopLoading();
    if (data == null) {
      dismissProgressDialog();
    } else if (data instanceof MyInvoicesParser) {
      dismissProgressDialog();
      MyInvoicesParser parser = (MyInvoicesParser) data;
      // This replaces the list rather than appending to it, so the adapter always gets the most
      // recently parsed list.
      invoices = parser.getInvoices();
      totalCount = invoices.size();
      // Uses integer division by 15. With 20 invoices, 20/15 is 1: on page 1 the footer stays, and
      // on page 2 it is hidden and the end-of-list toast appears. With 10 invoices, 10/15 is 0, so
      // page 1 hides the footer with no toast.
      if (pageNumber > (totalCount / 15)) {
        if (pageNumber == 1) {
          listView.hideXFooterView();
        } else {
          listView.hideXFooterView();
          Toast.makeText(this, R.string.cue_end, Toast.LENGTH_SHORT).show();
        }
      }
      if (invoices != null && invoices.size() > 0) {
        noDataView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        invoiceAdapter.setInvoices(invoices);
      } else {
        listView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
        noDataView.setNoDataImage(R.drawable.icon_happy);
        noDataView.setNoDataText("您还没有发票记录!");
      }
    }
  }

  void onInvoiceClick(InvoiceListBean bean) {
    trackEvent("EventId_MyInvoicesDetail");
    MyInvoicesDetailActivity_.intentBuilder(this).setInvoiceId(bean.getInvoiceId()).start();
  }

  private void setupListView() {
    listView.setPullRefreshEnable(true);
    listView.setPullLoadEnable(true);
    listView.setHeaderDividersEnabled(false);
    listView.setFooterDividersEnabled(false);
    listView.setAutoLoadEnable(true);
    listView.setXListViewListener(this);
    listView.setAdapter(invoiceAdapter);
  }


  @Override
  public void onRefresh() {
    invoices.clear();
    pageNumber = 1;
    // The server time is refreshed by its own request before the list is fetched again.
    updateServerTime();
    requestInvoices();

  }

  @Override
  public void onLoadMore() {
    // Same cut-off as in onDataLoaded: past the last full page, the spinner is just stopped and no
    // request is sent.
    if (pageNumber > (totalCount / 15)) {
      stopLoading();
    } else {
      pageNumber++;
      requestInvoices();
    }

  }

  /**
   * 加载完成后,停止刷新
   **/
  private void stopLoading() {
    listView.stopRefresh();
    listView.stopLoadMore();
  }

  /* 更新服务器时间 */
  private void updateServerTime() {
    UpdateServerTime serverTime = UpdateServerTime.getInstance();
    serverTime.setNotify(new UpdateServerTime.TimeNotify() {
      @Override
      public void onTimeNotify(long endTime) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(endTime);
        PodinnDefault.setInTimeAndNextDay(endTime);
      }
    });
    serverTime.execute((Void) null);
  }

}
