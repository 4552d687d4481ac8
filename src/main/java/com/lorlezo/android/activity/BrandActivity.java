/*
 * Brand picker. populateBrands fills the list from a fixed name array and marks selectedIndex.
 * selectBrand or selectNoBrand reports the choice over EventBus as an UpdateBrandEvent and then
 * closes the screen.
 */
package com.lorlezo.android.activity;

import android.widget.ListView;

import com.lorlezo.android.adapter.BrandListAdapter;
import com.lorlezo.android.beans.BrandBean;
import com.lorlezo.android.otto.UpdateBrandEvent;
import com.lorlezo.android.views.HeadView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class BrandActivity extends PodinnActivity {

    ListView listView;

    HeadView headView;

    BrandListAdapter adapter;

    int selectedIndex;

    private ArrayList<BrandBean> brands = new ArrayList<BrandBean>();
    private String[] brandNames = new String[] {"默认品牌", "蓝湾旅舍", "星辰客栈", "云栖小筑", "松林住所"};

    void populateBrands() {
        headView.setTitle("品牌");
        headView.hideDefault();
        listView.setAdapter(adapter);
        for (int i=0; i<brandNames.length; i++) {
            BrandBean bean = new BrandBean();
            // Ids follow array position, so the first name gets id 0 and the fifth gets id 4.
            bean.setId(i);
            bean.setText(brandNames[i]);
            brands.add(bean);
        }
        adapter.setData(brands, selectedIndex);
    }

    void selectBrand(BrandBean bean) {
        EventBus.getDefault().post(new UpdateBrandEvent(
                bean.getId(),
                bean.getText()
        ));
        // The event is posted before finish, so subscribers receive the choice while this screen
        // is closing.
        finish();
        transitionBack();
    }

    void selectNoBrand() {
        EventBus.getDefault().post(new UpdateBrandEvent(0, ""));
        finish();
        transitionBack();
    }
}
