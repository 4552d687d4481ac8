/*
 * Lets the user pick a payment method from a list. Pay way beans passed as an extra become
 * ConditionItemBeans, with the pay way type as code, the name as text and the list index as id,
 * and go to the adapter together with the selected id. Tapping a row posts an UpdatePayWayEvent
 * with that row's text, code and position, then closes the screen with an exit animation.
 */
package com.lorlezo.android.payment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorlezo.android.R;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.hotel.ConditionItemBean;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * @Description:选择支付方式
 */
@EActivity(R.layout.choose_pay_way)
public class ChoosePayWayActivity extends PodinnActivity {

    @Extra
    ArrayList<PayWayItemBean> payWayItemBeans;

    @Extra
    int selectSortId;

    @ViewById
    HeadView headView;


    @ViewById
    ListView payWayList;

    @Bean
    PayWayAdapter payWayAdapter;

    List<ConditionItemBean> conditionItemBeen = new ArrayList<>();

    @AfterViews
    void initPodHotelCityActivity() {
        headView.setTitle("选择支付方式");
        payWayList.setAdapter(payWayAdapter);

        // payWayItemBeans must be non-null; its order sets each row's index id, e.g. the third
        // bean gets id "2".
        for (int i = 0; i < payWayItemBeans.size(); i++) {
            ConditionItemBean itemBean = new ConditionItemBean();
            itemBean.setCode(payWayItemBeans.get(i).getPayWayType());
            itemBean.setText(payWayItemBeans.get(i).getPayWayName());
            itemBean.setId(""+i);
            conditionItemBeen.add(itemBean);
        }

        // selectSortId is handed to the adapter as received from the extra.
        payWayAdapter.updatePayWayBeans(conditionItemBeen, selectSortId);

        //设置ListView的每个Item的点击事件
        payWayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ConditionItemBean bean = (ConditionItemBean) parent.getItemAtPosition(position);
                // Subscribers receive the tapped row's display text, its pay way type code and its
                // list position.
                EventBus.getDefault().post(new UpdatePayWayEvent(bean.getText(), bean.getCode(), position));
                finish();
                pullOutAnimation();
            }
        });
    }
}
