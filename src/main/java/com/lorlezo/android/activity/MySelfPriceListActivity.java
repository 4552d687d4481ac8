/*
 * Shows the user's privilege coupons. initView sets the title, sends the request and attaches the
 * adapter. onDataLoaded either appends the returned coupons to priceList and shows them, or shows
 * an empty cue. A row with a non-empty link opens that link in a web page titled with the usage
 * rules, and rule opens a fixed rules page the same way. Page-view tracking starts in onResume and
 * ends in onPause.
 */
package com.lorlezo.android.activity;

import android.text.TextUtils;
import android.widget.ListView;

import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.adapter.MySelfPriceListAdapter;
import com.lorlezo.android.beans.MyselfPriceListBean;
import com.lorlezo.android.parsers.MyselfPriceListParser;
import com.lorlezo.android.request.MyselfPriceListRequest;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.NoDataView;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MySelfPriceListActivity extends PodinnActivity {

    ListView listView;
    HeadView headView;
    NoDataView noDataCue;

    MySelfPriceListAdapter adapter;// 我的特权券信息
    private ArrayList<MyselfPriceListBean> priceList = new ArrayList<MyselfPriceListBean>();

    /**
     * Shows the progress dialog that onDataLoaded dismisses.
     */
    private void loadPrivileges() {
        WebServiceUtil ws = WebServiceUtil.getInstance();
        showProgressDialog();
        ws.setRequest(new MyselfPriceListRequest(this));
        ws.execute((Void) null);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyPrivilegeCouponPage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyPrivilegeCouponPage");
    }

    void initView() {
        headView.setTitle("我的特权券");
        headView.hideRule();
        /**
         * 初始化请求数据start
         */
        loadPrivileges();
        listView.setAdapter(adapter);
    }

    @Override
    public void onDataLoaded(Object data) {
        super.onDataLoaded(data);
        dismissProgressDialog();
        if (data instanceof MyselfPriceListParser) {
            MyselfPriceListParser myselfPriceListParser = (MyselfPriceListParser) data;
            if (myselfPriceListParser.getMyselfpriceList().size() > 0) {
                ViewVisibilityUtil.setGone(listView, false);
                ViewVisibilityUtil.setGone(noDataCue, true);
                ArrayList<MyselfPriceListBean> myselfPriceListBean = myselfPriceListParser
                        .getMyselfpriceList();
                // Coupons are appended to priceList, which is not cleared beforehand, and the
                // adapter is given that list.
                priceList.addAll(myselfPriceListBean);
                adapter.setItems(priceList);
            } else {
                // An empty result hides the list and shows the cue with its own text and icon.
                ViewVisibilityUtil.setGone(noDataCue, false);
                noDataCue.setNoDataText("您没有特权券哦~!");
                noDataCue.setNoDataImage(R.drawable.icon_embarrassed);
                ViewVisibilityUtil.setGone(listView, true);
            }
        }
    }

    void listViewClicked(MyselfPriceListBean priceListBean) {
        // TextUtils.isEmpty covers both null and "", so rows with either do nothing.
        if (!TextUtils.isEmpty(priceListBean.getHSPU_LINK())) {
            // The from value here differs from the one in rule, so the opened page is told which
            // entry point was used.
            PodHotelHttpShowActivity_.intent(this)
                    .url(priceListBean.getHSPU_LINK())
                    .title("使用规则")
                    .from("MyPrivilegeCouponDetailPage")
                    .start();
            transitionForward();
        }

    }


    void rule() {
        PodHotelHttpShowActivity_.intent(this)
                .url("http://www.hotelchain.example/activity/c/tq.html")
                .title("使用规则")
                .from("MyPrivilegeCouponRulePage")
                .start();
        transitionForward();
    }


}
