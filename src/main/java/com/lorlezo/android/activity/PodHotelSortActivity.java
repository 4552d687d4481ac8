/*
 * Lists five fixed sort orders whose ids 0 to 4 match their position in sortNames, and marks the
 * one whose id equals selectId. Picking a row posts an UpdateSortEvent with its id and text and
 * closes the screen.
 */
package com.lorlezo.android.activity;

import android.widget.ListView;

import com.lorlezo.android.adapter.SortListAdapter;
import com.lorlezo.android.beans.SortItemBean;
import com.lorlezo.android.otto.UpdateSortEvent;
import com.lorlezo.android.views.HeadView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class PodHotelSortActivity extends PodinnActivity {

    ListView sortList;
    HeadView headView;
    SortListAdapter sortAdapter;

    int selectId;

    private ArrayList<SortItemBean> items = new ArrayList<>();

    private String[] sortNames = new String[]{"默认排序", "按距离从近到远排序", "按好评从高到低排序", "按价格从低到高排序",
            "按价格从高到低排序"};

    void setupViews() {
        headView.setTitle("排序");
        headView.hideDefault();
        sortList.setAdapter(sortAdapter);
        for (int i = 0; i < sortNames.length; i++) {
            SortItemBean item = new SortItemBean();
            item.setId(i);
            item.setText(sortNames[i]);
            items.add(item);
        }
        sortAdapter.updateItems(items, selectId);
    }

    void selectSort(SortItemBean item) {
        EventBus.getDefault().post(new UpdateSortEvent(item.getId(), item.getText()));
        finish();
        transitionBack();
    }


    /**
     * Id 0 is the first option, but its text is sent empty rather than the option's label.
     */
    void selectDefault() {
        EventBus.getDefault().post(new UpdateSortEvent(0, ""));
        finish();
        transitionBack();
    }

}
