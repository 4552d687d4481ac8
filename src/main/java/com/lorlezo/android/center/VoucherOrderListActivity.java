/*
 * Shows recharge history in one ListView with two tabs, card orders and mobile orders. Each tab
 * click checks its button, puts that tab's adapter on the list, and fetches the guest's orders
 * from its own endpoint. Success parses the "list" field into MobileOrderBean items; failure or
 * bad data becomes an empty list. Both paths end in showOrderList, which fills the adapter and
 * toggles between the list and the no-data view.
 */
package com.lorlezo.android.center;

import android.widget.ListView;
import android.widget.RadioButton;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hb.views.Toaster;
import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.foundation.NoDataView;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.wapservice.HttpsGetThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 充值记录：会员卡充值记录和手机充值记录
 */
@EActivity(R.layout.activity_voucher_order_list)
public class VoucherOrderListActivity extends PodinnActivity {

    @ViewById
    HeadView headView;
    @ViewById
    RadioButton cardOrdersCheck, mobileOrdersCheck;
    @ViewById
    ListView listView;
    @ViewById
    NoDataView noDataCue;
    @Bean
    CardOrderListAdapter cardOrderListAdapter;
    @Bean
    MobileOrderListAdapter mobileOrderListAdapter;

    @AfterViews
    void initVoucherOrderListActivity() {
        headView.setTitle("充值记录");
        noDataCue.setNoDataText("暂无充值记录");
        // Opens on the card tab, which also starts the first request.
        cardOrdersCheck();
    }

    @Click
    void cardOrdersCheck() {
        cardOrdersCheck.setChecked(true);
        requestOrderList(MethodName.CARDRECHARGE, cardOrderListAdapter);
    }

    @Click
    void mobileOrdersCheck() {
        mobileOrdersCheck.setChecked(true);
        requestOrderList(MethodName.MOBILEORDER, mobileOrderListAdapter);
    }

    private void requestOrderList(String methodName, final MobileOrderListAdapter adapter) {
        showLoadingDialog();
        // The adapter is swapped before the request, so until the reply arrives the list shows
        // whatever that adapter held from its last load.
        listView.setAdapter(adapter);
        HttpsGetThread getThread = HttpsGetThread.getInstance();
        // methodName is used as the URL prefix and guestId is appended to it directly, so each
        // constant passed in must already end where a parameter can follow.
        getThread.run(methodName + "guestId=" + MyMember.cardBean.getGuestId());
        getThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String response) {
                dismissLoadingDialog();
                // Starts empty so that a parse failure below still reaches showOrderList with an
                // empty list instead of stopping.
                List<MobileOrderBean> list = new ArrayList<>();
                try {
                    // The reply is a JSON object; getString returns the text of its "list" value,
                    // which Gson then reads as an array of orders.
                    list = new Gson().fromJson(new JSONObject(response).getString("list"),
                            new TypeToken<List<MobileOrderBean>>() {
                            }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showOrderList(adapter, list);
            }

            @Override
            public void fail(int code, String msg) {
                dismissLoadingDialog();
                Toaster.showShort(VoucherOrderListActivity.this, msg);
                // Failure also clears the list, so the no-data view replaces any rows left from
                // before.
                showOrderList(adapter, new ArrayList<MobileOrderBean>());
            }
        });
    }

    private void showOrderList(MobileOrderListAdapter adapter, List<MobileOrderBean> list) {
        // Example: an empty list hides listView and shows noDataCue; with three orders the list is
        // shown and the cue hidden.
        adapter.update(list);
        ViewUtils.setGone(listView, list.isEmpty());
        ViewUtils.setGone(noDataCue, !list.isEmpty());
    }
}
