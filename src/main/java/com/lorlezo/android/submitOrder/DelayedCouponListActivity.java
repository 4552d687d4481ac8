/*
 * Lets the user pick a delayed-checkout coupon for the order described by submitBean. On start it
 * requests the coupon list over HTTPS, parses the JSON reply with Gson, and either fills the list
 * through DelayedCouponListAdapter or shows the no-data view. The coupon extra marks the one
 * already chosen. Clicking a row posts an UpdateDelayedCouponEvent carrying that coupon and closes
 * the screen.
 */
package com.lorlezo.android.submitOrder;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hb.views.Toaster;
import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.lorlezo.android.commodity.DelayedCouponBean;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.config.NetworkInterface;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.foundation.NoDataView;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.utils.PodinnDefault;
import com.lorlezo.android.wapservice.HttpsGetThread;
import com.lorlezo.android.wapservice.NetCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_delayed_coupon_list)
public class DelayedCouponListActivity extends PodinnActivity {

    /**
     * Reference to this activity, used as the Toaster context inside the network callback.
     */
    public Activity activity = this;
    @ViewById HeadView headView;
    @ViewById ListView listView;
    @Bean DelayedCouponListAdapter listAdapter;
    /**
     * Replaced as a whole by each parsed response and handed to the adapter, which keeps that same
     * list.
     */
    public ArrayList<DelayedCouponBean> couponList = new ArrayList<>();
    @Extra OrderSubmitBean submitBean;
    /**
     * Coupon already applied to the order, or null; only its couponNo is used, to mark the
     * matching row.
     */
    @Extra DelayedCouponBean coupon;
    @ViewById NoDataView noDataCue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void initActivity(){
        headView.setTitle("选择延时退房券");
        listView.setAdapter(listAdapter);
        requestForGetDelayedCouponList();
    }

    /**
     * The event carries the clicked bean to every EventBus subscriber; posting comes before finish
     * so the choice is sent before the screen closes.
     */
    @ItemClick void listViewItemClicked(DelayedCouponBean item){
        EventBus.getDefault().post(new UpdateDelayedCouponEvent(item));
        finish();
        pullOutAnimation();
    }

    private void requestForGetDelayedCouponList() {
        showLoadingDialog();

        // The query uses the member's guest id, the order's hotel, room type and rack price, and
        // the stay dates from PodinnDefault, so MyMember.cardBean and submitBean must be non-null
        // here.
        String url = NetworkInterface.getDelayedCouponList+"?guestId=" + MyMember.cardBean.getGuestId()
                                        +"&hotelCode=" + submitBean.getHotelCode()
                                        +"&roomCode=" + submitBean.getRoomType()
                                        +"&inDate=" + PodinnDefault.getInTime()
                                        +"&outDate=" + PodinnDefault.getLeaveTime()
                                        +"&firstPrice=" + submitBean.getRack();

        HttpsGetThread thread = HttpsGetThread.getInstance();
        thread.run(url);
        thread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String result) {
                dismissLoadingDialog();

                // An empty reply only dismisses the loading dialog; the list and the no-data view
                // stay as they are.
                if(TextUtils.isEmpty(result)){
                    return;
                }

                couponList = new Gson().fromJson(result, new TypeToken<List<DelayedCouponBean>>(){}.getType());
                // The success callback is not assumed to be on the main thread, so all view
                // changes are posted to it.
                runOnUiThread(()->{
                    if(couponList.size()>0) {
                        // The chosen coupon's number goes to the adapter so its row gets the
                        // highlighted check icon; null marks none.
                        listAdapter.updateVoucherListBeans(couponList,coupon == null ?null:coupon.couponNo);
                        ViewUtils.setGone(listView,false);
                        ViewUtils.setGone(noDataCue,true);
                    }else {
                        ViewUtils.setGone(listView,true);
                        ViewUtils.setGone(noDataCue,false);
                        noDataCue.setNoDataText("暂无可用优惠券");
                    }
                });
            }

            @Override
            public void fail(int code, String msg) {
                // On failure the server message is toasted and the list is left unchanged.
                dismissLoadingDialog();
                Toaster.showShort(activity,msg);
            }
        });

    }
}
