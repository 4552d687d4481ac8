/*
 * Shows the user's points history for a chosen range, one month or about a year, plus the
 * remaining point total. initViews computes startDate and endDate from the shared server time and
 * sends a request through the WebServiceUtil singleton. onDataLoaded receives the parsed result
 * and fills the adapter or the empty-state view. Changing the radio selection only recomputes
 * startDate and reloads, so endDate stays at the end of the current month. The view fields and the
 * adapter are assigned by MyFenListActivity_ before initViews runs.
 */
package com.lorlezo.android.activity;

import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.adapter.MyFensListAdapter;
import com.lorlezo.android.beans.MyIntegralBean;
import com.lorlezo.android.parsers.MyIntegralListParser;
import com.lorlezo.android.request.MyIntergralListRequest;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.NoDataView;
import com.lorlezo.android.webservice.UpdateServerTime;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class MyFenListActivity extends PodinnActivity {
    ListView fensListView;
    HeadView headView;
    RadioButton oneMonthCheckBox;
    RadioButton oneYearCheckBox;
    RadioGroup radioGroup;
    TextView totalFenText;
    TextView frozenFenText;
    NoDataView noDataView;

    MyFensListAdapter adapter;
    private String startDate = "";
    private String endDate = "";

    private ArrayList<MyIntegralBean> integrals = new ArrayList<MyIntegralBean>();

    /**
     * The dates are computed before the first load because the request copies them when it is
     * built. The month button is checked before the listener is attached, so that check does not
     * start a second load.
     */
    void initViews() {
        headView.setTitle("我的积分");
        headView.showTel();
        setMonthStartDate();
        setMonthEndDate();
        loadIntegralList();
        fensListView.setAdapter(adapter);
        oneMonthCheckBox.setChecked(true);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == oneMonthCheckBox.getId()) {
                    setMonthStartDate();
                    loadIntegralList();
                } else if (checkedId == oneYearCheckBox.getId()) {
                    getLastYearFirstDay();
                    loadIntegralList();
                }
            }
        });
    }

    /**
     * The request is given this activity; the parsed response comes back in onDataLoaded, which
     * dismisses the dialog shown here.
     */
    private void loadIntegralList() {
        showProgressDialog();
        WebServiceUtil service = WebServiceUtil.getInstance();
        service.setRequest(new MyIntergralListRequest(this, startDate, endDate));
        service.execute((Void) null);
    }

    //设置月的开始时间
    private void setMonthStartDate() {
        // The calendar starts from the server time, not the device clock, and setting the day to 1
        // gives the first of that month: any day in March gives the 1st of March.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(UpdateServerTime.serverTime);
        int firstDay = 1;
        c.set(Calendar.DAY_OF_MONTH, firstDay);
        startDate = (new SimpleDateFormat("yyyy-MM-dd")).format(c.getTime());
    }

    //设置月的结束时间
    private void setMonthEndDate() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(UpdateServerTime.serverTime);
        // getActualMaximum follows the month's length, so February gives 28 or 29 and April gives
        // 30.
        int lastDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, lastDay);
        endDate = (new SimpleDateFormat("yyyy-MM-dd")).format(c.getTime());
    }

    //设置获取11个月前的开始时间
    private void getLastYearFirstDay() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(UpdateServerTime.serverTime);
        // MONTH is zero-based and the calendar is lenient, so a negative value rolls into the
        // previous year. March is 2, and 2 - 11 = -9, which lands on April of last year; with
        // endDate at the end of March, the range covers twelve months.
        c.set(Calendar.MONTH, c.get(Calendar.MONTH) - 11);
        int firstDay = 1;
        // The day is set before getTime recomputes the fields, so a day such as the 31st never
        // spills past a shorter target month.
        c.set(Calendar.DAY_OF_MONTH, firstDay);
        startDate = (new SimpleDateFormat("yyyy-MM-dd")).format(c.getTime());
    }

    @Override
    public void onDataLoaded(Object data) {
        super.onDataLoaded(data);
        dismissProgressDialog();
        // Only a points-list result is handled here. An empty list hides the list view but leaves
        // the adapter's earlier items in place, and shows a message that matches the checked
        // range.
        if (data instanceof MyIntegralListParser) {
            MyIntegralListParser parser = (MyIntegralListParser) data;
            integrals = parser.getIntegrals();
            totalFenText.setText(parser.getRemainIntegral());

            if (!integrals.isEmpty()) {
                ViewVisibilityUtil.setHidden(fensListView, false);
                ViewVisibilityUtil.setHidden(noDataView, true);
                adapter.setItems(integrals);
            } else {
                ViewVisibilityUtil.setHidden(fensListView, true);
                ViewVisibilityUtil.setHidden(noDataView, false);
                noDataView.setNoDataImage(R.drawable.icon_embarrassed);
                if (oneMonthCheckBox.isChecked()) {
                    noDataView.setNoDataText("您近一个月没有积分记录哦～!");
                } else {
                    noDataView.setNoDataText("您近一年没有积分记录哦～!");
                }
            }
        }
    }

    /**
     * Records the analytics event, then opens PodHotelHttpShowActivity_ with a fixed URL, title
     * and type, and plays the forward transition.
     */
    void huaJiFen() {
        trackEvent("EventId_SpendIntegration");
        PodHotelHttpShowActivity_.createIntent(this)
                .url("http://touch.hotelapp.example/Auth?id=http://www.hotelapp.example/activity/c/2015_jfdh_wap.html")
                .title("积分兑换")
                .type("cj").start();
        transitionForward();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so analytics times each
        // visit.
        MobclickAgent.onPageStart("MyIntegralPage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyIntegralPage");
    }
}
