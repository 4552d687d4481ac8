/*
 * Shows a member's hour-point records split into two groups, podinn and zhotel, chosen by radio
 * buttons, with a net, earned and spent total for each. loadHours requests one page for
 * CardEvent.cardNo. onDataLoaded appends each page to allHours and asks for the next until the
 * reported total is reached or a page adds nothing. showHours then splits the records by part
 * type, sums each group and fills the labels and adapter for podinn; the radio listener only
 * switches between the stored totals and lists.
 */
package com.lorlezo.android.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.adapter.HourCountAdapter;
import com.lorlezo.android.beans.MemberParttimeBean;
import com.lorlezo.android.constants.CardEvent;
import com.lorlezo.android.parsers.MemberHoursParser;
import com.lorlezo.android.request.GetMemberHoursRequest;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.NoDataView;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyHourCountActivity extends PodinnActivity {

    HeadView headView;
    RadioGroup radioGroup;
    RadioButton podinnCheckBox;
    RadioButton zhotelCheckBox;
    TextView hourCountText;
    TextView amountText;
    TextView consumeText;
    ListView listView;
    NoDataView noDataView;

    HourCountAdapter adapter;

    private int totalCount;// 总共取得的记录数
    private int zhotelNet;
    /**
     * page is the next page to request, starting at 1; each request asks for pageSize records.
     */
    private int page = 1, pageSize = 10;

    /**
     * allHours gathers every page; showHours fills the two lists below from it.
     */
    private List<MemberParttimeBean> allHours = new ArrayList<MemberParttimeBean>();
    private List<MemberParttimeBean> podinnHours = new ArrayList<MemberParttimeBean>();
    private List<MemberParttimeBean> zhotelHours = new ArrayList<MemberParttimeBean>();

    /**
     * Totals written by showHours and read by the radio listener; they start at 0, which is what
     * the zhotel tab shows if picked before any data arrives.
     */
    private int podinnNet = 0;
    private int podinnIncrease = 0;
    private int podinnDecrease = 0;
    private int zhotelIncrease = 0;
    private int zhotelDecrease = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyHourCountPage");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyHourCountPage");
    }

    void setupViews() {
        headView.setTitle("钟点点数");
        headView.showTel();

        // The request goes out before the podinn button is checked and before the listener is
        // attached, so checking it here does not fire the listener's analytics event.
        loadHours();

        podinnCheckBox.setChecked(true);
        // The adapter starts empty; showHours later hands it the podinn records.
        listView.setAdapter(adapter);

        radioGroup
                .setOnCheckedChangeListener(new MyRadioGroupListener());
    }

    /**
     * The progress dialog is shown for every page request, and onDataLoaded dismisses it on each
     * reply.
     */
    private void loadHours() {
        WebServiceUtil instance = WebServiceUtil.getInstance();
        showProgressDialog();
        instance.setRequest(new GetMemberHoursRequest(this,
                CardEvent.cardNo, page, pageSize));
        instance.execute((Void) null);
    }

    @Override
    public void onDataLoaded(Object data) {
        super.onDataLoaded(data);
        dismissProgressDialog();

        if (data instanceof MemberHoursParser) {
            MemberHoursParser parser = (MemberHoursParser) data;
            // The size before appending lets the check below tell whether this page added
            // anything.
            int loadedBefore = allHours.size();
            allHours.addAll(parser.getListMemberParttime());
            totalCount = parser.getCount();

            // Another page is requested while the last one added records and fewer than totalCount
            // are held. With totalCount 25 and pageSize 10, pages 1 and 2 leave 10 and 20 and
            // trigger more; page 3 reaches 25 and the records are shown. An empty page stops the
            // loop even below the total.
            if (allHours.size() > loadedBefore && allHours.size() < totalCount) {
                page++;
                loadHours();
                return;
            }

            // Reached only once paging has stopped; an empty result shows noDataView in place of
            // the list.
            if (!allHours.isEmpty()) {
                ViewVisibilityUtil.setGone(listView, false);
                ViewVisibilityUtil.setGone(noDataView, true);
                showHours(allHours);
            } else {
                ViewVisibilityUtil.setGone(listView, true);
                ViewVisibilityUtil.setGone(noDataView, false);
                noDataView.setNoDataImage(R.drawable.icon_embarrassed);
                noDataView.setNoDataText("您还没有钟点点数记录哦～!");
            }
        }
    }

    /**
     * Each record must have a non-null part type. The lists and totals are only added to, never
     * cleared here.
     */
    private void showHours(List<MemberParttimeBean> allHours) {
        // records whose type contains "智尚" belong to Zhotel, the rest to Podinn
        for (MemberParttimeBean hour : allHours) {
            if (hour.getPartType().contains("智尚"))
                zhotelHours.add(hour);
            else
                podinnHours.add(hour);
        }

        for (MemberParttimeBean hour : podinnHours) {
            // A nonzero decrease wins over the increase: a record with decrease 3 and increase 5
            // adds 3 to podinnDecrease and nothing to podinnIncrease.
            if (hour.getDecrease() != 0) {
                podinnDecrease += hour.getDecrease();
            } else if (hour.getIncrease() != 0) {
                podinnIncrease += hour.getIncrease();
            }
        }
        // Net is earned minus spent, so 12 earned and 5 spent show 7.
        podinnNet = podinnIncrease - podinnDecrease;
        hourCountText.setText(String.valueOf(podinnNet));
        amountText.setText(String.valueOf(podinnIncrease));
        consumeText.setText(String.valueOf(podinnDecrease));
        adapter.setParttimes(podinnHours);

        for (MemberParttimeBean hour : zhotelHours) {
            if (hour.getDecrease() != 0) {
                zhotelDecrease += hour.getDecrease();
            } else if (hour.getIncrease() != 0) {
                zhotelIncrease += hour.getIncrease();
            }
        }
        // Only stored here; the zhotel labels are filled when its radio button is picked.
        zhotelNet = zhotelIncrease - zhotelDecrease;

    }

    /**
     * Shows the stored totals and list for the picked group without a new request, and logs one
     * analytics event per switch.
     */
    private class MyRadioGroupListener implements
            android.widget.RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == podinnCheckBox.getId()) {
                trackEvent("EventId_PodinnCheck");

                hourCountText.setText(String.valueOf(podinnNet));
                amountText.setText(String.valueOf(podinnIncrease));
                consumeText.setText(String.valueOf(podinnDecrease));
                adapter.setParttimes(podinnHours);
            } else if (checkedId == zhotelCheckBox.getId()) {
                trackEvent("EventId_ZhotelCheck");

                hourCountText.setText(String.valueOf(zhotelNet));
                amountText.setText(String.valueOf(zhotelIncrease));
                consumeText.setText(String.valueOf(zhotelDecrease));
                adapter.setParttimes(zhotelHours);
            }
        }

    }

}
