/*
 * Lets the user narrow a hotel search by business area, administrative region, app function filter
 * or keyword, and hands the choice back through EventBus before closing. setupViews wires the
 * adapters and tab listener and starts the area request; the asynchronous result arrives in
 * onDataLoaded, which stores areas and regions, tags them with pinyin and shows the area tab.
 * Switching the radio group swaps which list feeds the shared search adapter, while the function
 * tab issues its own request whose result also comes back through onDataLoaded. Each select or
 * submit method posts one event, then finishes with a back transition.
 */
package com.lorlezo.android.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.adapter.AppFunListAdapter;
import com.lorlezo.android.adapter.SearchListAdapter;
import com.lorlezo.android.beans.AppFunBean;
import com.lorlezo.android.beans.AreaBean;
import com.lorlezo.android.beans.AreaInterface;
import com.lorlezo.android.beans.RegionBean;
import com.lorlezo.android.otto.UpdateAreaEvent;
import com.lorlezo.android.otto.UpdateHotelActivityFilterEvent;
import com.lorlezo.android.otto.UpdateHotelSearchKeyWordsEvent;
import com.lorlezo.android.parsers.AppFunParser;
import com.lorlezo.android.parsers.AreaParser;
import com.lorlezo.android.request.AppFunRequest;
import com.lorlezo.android.request.AreaRequest;
import com.lorlezo.android.tools.PodinnDefault;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.NoDataView;
import com.lorlezo.android.webservice.WebServiceUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PodHotelSearchActivity extends PodinnActivity {
    ListView searchList, appFunList, filterList;
    EditText keyWordEdit;
    HeadView headView;
    RadioButton areaCheckBox, regionCheckBox, funCheckBox;
    RadioGroup radioGroup;
    NoDataView noDataView;
    RelativeLayout searchLayout;

    SearchListAdapter searchAdapter;
    AppFunListAdapter appFunAdapter;

    String keyword;
    boolean isHour, isNight;

    String selectedValue = "";
    private ArrayList<AreaBean> areas = new ArrayList<>();
    private ArrayList<RegionBean> regions = new ArrayList<>();
    /**
     * Reused buffer for the current tab: showAreas and showRegions clear and refill this same list
     * before passing it to the adapter, so the adapter always receives one list instance.
     */
    private ArrayList<AreaInterface> items = new ArrayList<>();

    void setupViews() {
        headView.setTitle("筛选");
        headView.hideDefault();
        keyWordEdit.setText(keyword);
        // Only starts the request; areas and regions stay empty until onDataLoaded runs.
        loadData();
        searchList.setAdapter(searchAdapter);
        // Both lists share one adapter, so each updateAreas call refreshes both.
        filterList.setAdapter(searchAdapter);
        // The function tab is made visible only when hour or night mode is set.
        if (isHour || isNight) {
            ViewVisibilityUtil.setVisible(funCheckBox, true);
        }
        appFunList.setAdapter(appFunAdapter);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == areaCheckBox.getId()) {
                    showAreas();
                } else if (checkedId == regionCheckBox.getId()) {
                    showRegions();
                } else if (checkedId == funCheckBox.getId()) {
                    showFunctions();
                }
            }
        });
    }

    private void loadData() {
        showProgressDialog();
        WebServiceUtil mWebServiceUtil = WebServiceUtil.getInstance();
        // The city comes from the saved city info under the cityID key, so the areas shown depend
        // on the last stored city.
        String cityId = (String) PodinnDefault.loadCityInfo(this).get("cityID");
        mWebServiceUtil.setRequest(new AreaRequest(this, cityId, null));
        // WebServiceUtil is obtained as a shared instance, so setRequest must come before execute
        // for this request to be the one that runs.
        mWebServiceUtil.execute((Void) null);
    }

    private void showAreas() {
        // Checking the button here keeps the radio group in step when this is called from
        // onDataLoaded rather than from a tap.
        areaCheckBox.setChecked(true);
        items.clear();
        items.addAll(areas);
        searchAdapter.updateAreas(items, "");
        if (areas.size() != 0) {
            ViewVisibilityUtil.setVisible(searchList, false);
            ViewVisibilityUtil.setVisible(appFunList, true);
            ViewVisibilityUtil.setVisible(noDataView, true);
        } else {
            ViewVisibilityUtil.setVisible(searchList, true);
            ViewVisibilityUtil.setVisible(appFunList, true);
            ViewVisibilityUtil.setVisible(noDataView, false);
            noDataView.setNoDataImage(R.drawable.icon_embarrassed);
            noDataView.setNoDataText("对不起，阿布还没有该城市的商圈哦~!");
        }
    }

    private void showRegions() {
        regionCheckBox.setChecked(true);
        items.clear();
        items.addAll(regions);
        searchAdapter.updateAreas(items, "");
        if (regions.size() != 0) {
            // The region tab hides the function list with GONE in both branches, unlike the area
            // tab.
            appFunList.setVisibility(View.GONE);
            ViewVisibilityUtil.setVisible(searchList, false);
            ViewVisibilityUtil.setVisible(noDataView, true);
        } else {
            appFunList.setVisibility(View.GONE);
            ViewVisibilityUtil.setVisible(searchList, true);
            ViewVisibilityUtil.setVisible(noDataView, false);
            noDataView.setNoDataImage(R.drawable.icon_embarrassed);
            noDataView.setNoDataText("对不起，阿布还没有该城市的行政区哦~!");
        }
    }

    private void showFunctions() {
        // A new function request is sent every time this tab is chosen; its result is applied in
        // onDataLoaded.
        fetchData();
        ViewVisibilityUtil.setVisible(appFunList, false);
        ViewVisibilityUtil.setVisible(searchList, true);
        // searchLayout is set to GONE here and no other shown method changes it back.
        searchLayout.setVisibility(View.GONE);
        appFunList.setAdapter(appFunAdapter);
    }

    private void fetchData() {
        WebServiceUtil instance = WebServiceUtil.getInstance();
        instance.setRequest(new AppFunRequest(this, null));
        instance.execute((Void) null);
    }

    // Stores each item's full pinyin and its pinyin initials
    private void addPinyin(ArrayList<? extends AreaInterface> areas) {
        // Lowercase output without tone marks, with ü written as the Unicode character rather than
        // a v or u: substitute.
        HanyuPinyinOutputFormat outputFormat = new HanyuPinyinOutputFormat();
        outputFormat.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
        outputFormat.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);
        outputFormat.setVCharType(net.sourceforge.pinyin4j.format.HanyuPinyinVCharType.WITH_U_UNICODE);
        for (int i = 0; i < areas.size(); i++) {
            String text = areas.get(i).getText();
            StringBuilder sb = new StringBuilder();
            char[] c = text.toCharArray();
            StringBuilder pinyinBuilder = new StringBuilder();
            for (int j = 0; j < c.length; j++) {
                try {

                    String[] pinyinStrings = PinyinHelper
                            .toHanyuPinyinStringArray(c[j], outputFormat);
                    // A character with several readings contributes all of them, e.g. readings
                    // xing and hang give initials "xh" and full text "xinghang".
                    for (String s : pinyinStrings) {
                        sb.append(s.charAt(0));
                        pinyinBuilder.append(s);
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
            areas.get(i).setPinyin(pinyinBuilder.toString());
            areas.get(i).setShortPinyin(sb.toString());
        }
    }

    @Override
    public void onDataLoaded(Object bean) {
        super.onDataLoaded(bean);
        dismissProgressDialog();
        // Results are told apart by parser type; any other bean gets only the superclass handling
        // and the dismissed dialog.
        if (bean instanceof AppFunParser) {
            ArrayList<AppFunBean> appFuns = ((AppFunParser) bean).getBeans();
            AppFunBean bean2 = new AppFunBean();
            bean2.setText("不限");
            bean2.setValue("");
            // A leading entry with an empty value is added, so choosing it posts an empty filter
            // value.
            appFuns.add(0, bean2);
            appFunAdapter.setData(appFuns, selectedValue);
        } else if (bean instanceof AreaParser) {
            AreaParser mAreaParser = (AreaParser) bean;
            // The lists are replaced, not merged, so items must be rebuilt by showAreas or
            // showRegions before the adapter sees the new data.
            areas = mAreaParser.getAreas();
            regions = mAreaParser.getRegions();
            // Pinyin is filled in before anything is displayed, so every item shown already has
            // both pinyin fields set.
            addPinyin(regions);
            addPinyin(areas);
            if (areas.size() != 0) {
                ViewVisibilityUtil.setVisible(searchList, false);
                ViewVisibilityUtil.setVisible(noDataView, true);
                showAreas();
            } else {
                ViewVisibilityUtil.setVisible(searchList, true);
                ViewVisibilityUtil.setVisible(noDataView, false);
                noDataView.setNoDataImage(R.drawable.icon_embarrassed);
                noDataView.setNoDataText("对不起，阿布还没有该城市的商圈哦~!");
            }
        }
    }

    /**
     * An area ID wins over a region ID; the event carries type "1" for an area and "2" for a
     * region. If both IDs are empty no event is posted, but the screen still closes.
     */
    void selectArea(AreaInterface item) {
        PodinnDefault.loadCityInfo(this);
        if (!TextUtils.isEmpty(item.getAreaID())) {
            EventBus.getDefault().post(new UpdateAreaEvent(item.getAreaID(), "1", item.getText()));
        } else if (!TextUtils.isEmpty(item.getRegionID())) {
            EventBus.getDefault().post(new UpdateAreaEvent(item.getRegionID(), "2", item.getText()));
        }
        finish();
        transitionBack();
    }

    /**
     * Posts the function's value and label, including the empty value of the leading entry, then
     * closes.
     */
    void selectFunction(AppFunBean appFunBean) {
        EventBus.getDefault().post(
                new UpdateHotelActivityFilterEvent(appFunBean.getValue(), appFunBean.getText()));
        finish();
        transitionBack();
    }


    void clearKeyword() {
        keyWordEdit.setText("");
    }

    /**
     * Sends the field's current text as typed, which may be empty, then closes.
     */
    void submitKeyword() {
        String keywords = keyWordEdit.getText().toString();
        EventBus.getDefault().post(new UpdateHotelSearchKeyWordsEvent(keywords));
        finish();
        transitionBack();
    }

    void submitEmptyKeyword() {
        // Posts an empty keyword without reading the edit field.
        EventBus.getDefault().post(new UpdateHotelSearchKeyWordsEvent(""));
        finish();
        transitionBack();
    }

}
