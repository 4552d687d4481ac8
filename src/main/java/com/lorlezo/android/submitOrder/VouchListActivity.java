/*
 * Shows the coupons that can be applied to an order and reports the user's choice. After the views
 * are bound, it asks the server for coupons that match the order's guest, hotel, room type,
 * activity, stay dates and total price. It then either fills the adapter or shows an empty-state
 * view. Tapping a coupon posts an UpdateVouchEvent on the default EventBus and closes the screen.
 * Tapping the coupon whose number equals the voucherNo extra marks that event as a cancellation.
 */
package com.lorlezo.android.submitOrder;

import android.text.TextUtils;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hb.views.Toaster;
import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.member.MemberCouponBean;
import com.lorlezo.android.utils.PodinnDefault;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.NoDataView;
import com.lorlezo.android.wapservice.HttpsGetThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 选择订单可用的优惠券，再点选中的券为不使用
 */
@EActivity(R.layout.activity_choose_voucher)
public class VouchListActivity extends PodinnActivity {
    /**
     * Must be present, because requestCoupons reads its fields without a null check.
     */
    @Extra
    OrderSubmitBean submitBean;
    @Extra
    double totalRack;
    /**
     * Number of the coupon already chosen for the order, if any; the adapter uses it to mark that
     * row, and a tap on that row becomes a cancel.
     */
    @Extra
    String voucherNo;
    @ViewById
    HeadView headView;
    @ViewById
    ListView vouchList;
    @ViewById
    NoDataView noDataCue;
    @Bean
    VoucherListAdapter voucherListAdapter;

    /**
     * Runs once the views are bound; the adapter is set on the list before the request starts, so
     * the callback only has to hand it new data.
     */
    @AfterViews
    void initVouchListActivity() {
        headView.setTitle("选择优惠券");
        vouchList.setAdapter(voucherListAdapter);
        requestCoupons();
    }

    @ItemClick
    void vouchListItemClicked(MemberCouponBean bean) {
        // Example: with voucherNo "A1", tapping coupon "A1" gives cancel true and tapping "B2"
        // gives false; a null or empty voucherNo always gives false, so a first pick is never a
        // cancel.
        boolean cancel = !TextUtils.isEmpty(voucherNo) && voucherNo.equals(bean.getCouponNo());
        EventBus.getDefault().post(new UpdateVouchEvent(bean, cancel));
        finish();
        pullOutAnimation();
    }

    private void requestCoupons() {
        showLoadingDialog();
        // Parameters are appended straight onto the CHECKCOUPON base; the stay dates come from
        // PodinnDefault rather than from submitBean, and price prints in Java's double form, e.g.
        // 298.0.
        String url = MethodName.CHECKCOUPON +
                "guestId=" + submitBean.getGuestId() +
                "&hotelCode=" + submitBean.getHotelCode() +
                "&roomType=" + submitBean.getRoomType() +
                "&activityCode=" + submitBean.getActivityCode() +
                "&inTime=" + PodinnDefault.getInTime() +
                "&outTime=" + PodinnDefault.getLeaveTime() +
                "&price=" + totalRack;
        HttpsGetThread instance = HttpsGetThread.getInstance();
        instance.run(url);
        instance.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String result) {
                dismissLoadingDialog();
                // An empty body is treated like an empty list; otherwise Gson parses a JSON array
                // of MemberCouponBean, and the TypeToken keeps the element type that erasure would
                // drop.
                ArrayList<MemberCouponBean> coupons = TextUtils.isEmpty(result) ? null
                        : new Gson().<ArrayList<MemberCouponBean>>fromJson(result, new TypeToken<ArrayList<MemberCouponBean>>() {
                }.getType());
                // Both null and empty results show the empty-state view with its text and image
                // and leave the adapter's data unchanged.
                if (coupons == null || coupons.isEmpty()) {
                    ViewUtils.setGone(noDataCue, false);
                    noDataCue.setNoDataText("暂无可用的优惠券");
                    noDataCue.setNoDataImage(R.drawable.icon_embarrassed);
                } else {
                    ViewUtils.setGone(noDataCue, true);
                    voucherListAdapter.updateVoucherListBeans(coupons, voucherNo);
                }
            }

            @Override
            public void fail(int code, String message) {
                dismissLoadingDialog();
                // On failure only the server message is shown; the list keeps its contents and the
                // screen stays open.
                Toaster.showShort(VouchListActivity.this, message);
            }
        });
    }
}
