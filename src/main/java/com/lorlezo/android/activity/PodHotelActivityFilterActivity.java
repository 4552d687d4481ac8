/*
 * Loads activity filter options from a web service, shows them with a leading "不限" entry, and
 * reports the chosen option through EventBus before closing. initViews starts the request, and
 * onDataLoaded later fills the adapter together with selectedValue.
 */
package com.lorlezo.android.activity;

import android.widget.ListView;

import com.lorlezo.android.adapter.AppFunListAdapter;
import com.lorlezo.android.beans.AppFunBean;
import com.lorlezo.android.otto.UpdateHotelActivityFilterEvent;
import com.lorlezo.android.parsers.AppFunParser;
import com.lorlezo.android.request.AppFunRequest;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.webservice.WebServiceUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class PodHotelActivityFilterActivity extends PodinnActivity {

    ListView appFunList;

    HeadView headView;

    AppFunListAdapter appFunAdapter;

    /**
     * Starts empty, which is the same value as the prepended default entry.
     */
    String selectedValue = "";
    
    void initViews() {
        headView.setTitle("活动筛选");
        headView.hideDefault();
        loadFilters();
        appFunList.setAdapter(appFunAdapter);
    }
    
    private void loadFilters() {
        showProgressDialog();
        WebServiceUtil instance = WebServiceUtil.getInstance();
        instance.setRequest(new AppFunRequest(this, null));
        instance.execute(new Void[]{null});
    }
    
    @Override
    public void onDataLoaded(Object data) {
        super.onDataLoaded(data);
        dismissProgressDialog();
        
        if (data instanceof AppFunParser) {
            final ArrayList<AppFunBean> beans = ((AppFunParser) data).getBeans();
            final AppFunBean defaultFilterBean = new AppFunBean();
            defaultFilterBean.setText("不限");
            defaultFilterBean.setValue("");
            // The default entry goes first with an empty value, so it pairs with the initial
            // selectedValue of "".
            beans.add(0, defaultFilterBean);
            appFunAdapter.setData(beans, selectedValue);
        }
    }

    /**
     * Posts the chosen option's value and display text, then closes the screen.
     */
    void appFunList(AppFunBean bean) {
        EventBus.getDefault().post(new UpdateHotelActivityFilterEvent(bean.getValue(), bean.getText()));
        finish();
        transitionBack();
    }

    /**
     * Posts an empty value and an empty text. Picking the prepended entry instead posts an empty
     * value with its text "不限".
     */
    void defaul() {
        EventBus.getDefault().post(new UpdateHotelActivityFilterEvent("", ""));
        finish();
        transitionBack();
    }
}
