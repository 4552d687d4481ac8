/*
 * Hosts two recharge tabs, card and mobile, as fragments in one container and switches between
 * them by show and hide. On start it adds both fragments, shows the card tab, and fetches the
 * recharge types and amounts for the current guest. A successful reply is parsed into a list and
 * posted on the default EventBus as a ShowListEvent, which is how the data reaches the tabs. A
 * failed request shows the server message as a toast.
 */
package com.lorlezo.android.center;

import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hb.views.Toaster;
import com.lorlezo.android.R;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.foundation.ShowListEvent;
import com.lorlezo.android.wapservice.HttpsGetThread;
import com.lorlezo.android.wapservice.NetCallBack;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 充值中心：会员卡充值、手机充值两个页签，充值类型及面额通过 ShowListEvent 发给两个页签
 */
@EActivity(R.layout.activity_voucher_center)
public class VoucherCenterActivity extends PodinnActivity {
    //充值类型及面额
    private static final String RECHARGETYPE = "order-service/recharge/getAllRechargeType?";

    @ViewById
    HeadView headView;
    @ViewById
    RadioButton cardRechargeCheck, mobileRechargeCheck;

    private Fragment cardFragment, mobileFragment;

    @AfterViews
    void initVoucherCenterActivity() {
        headView.setTitle("充值中心");
        // Both fragments are created once and reused; tab clicks never recreate them.
        cardFragment = CardRechargeFragment_.builder().build();
        mobileFragment = MobileRechargeFragment_.builder().build();
        // Both are added to the same container and stay there, so switching tabs only changes
        // visibility and each tab keeps its state and input.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragmentLayout, cardFragment)
                .add(R.id.fragmentLayout, mobileFragment)
                .commit();
        // Calling the click handler directly makes the card tab the checked and visible one at
        // start.
        cardRechargeCheck();
        requestRechargeTypes();
    }

    @Click
    void cardRechargeCheck() {
        cardRechargeCheck.setChecked(true);
        getSupportFragmentManager().beginTransaction().show(cardFragment).hide(mobileFragment).commit();
    }

    @Click
    void mobileRechargeCheck() {
        mobileRechargeCheck.setChecked(true);
        getSupportFragmentManager().beginTransaction().show(mobileFragment).hide(cardFragment).commit();
    }

    private void requestRechargeTypes() {
        showLoadingDialog();
        HttpsGetThread getThread = HttpsGetThread.getInstance();
        // RECHARGETYPE ends with "?", so the guest id becomes the first query parameter, e.g.
        // "order-service/recharge/getAllRechargeType?guestId=" followed by the id.
        getThread.run(RECHARGETYPE + "guestId=" + MyMember.cardBean.getGuestId());
        getThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String response) {
                dismissLoadingDialog();
                try {
                    // The whole body must be a JSON array of AllRechargeTypeBean; if parsing
                    // throws, the trace is printed and no event is posted, so the tabs get no
                    // list.
                    List<AllRechargeTypeBean> list = new Gson().fromJson(response,
                            new TypeToken<List<AllRechargeTypeBean>>() {
                            }.getType());
                    // Any subscriber to ShowListEvent on the default bus receives the same list.
                    EventBus.getDefault().post(new ShowListEvent(list));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(int code, String msg) {
                dismissLoadingDialog();
                // On failure nothing is posted; the user only sees the server message.
                Toaster.showShort(VoucherCenterActivity.this, msg);
            }
        });
    }
}
