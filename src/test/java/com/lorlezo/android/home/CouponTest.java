/*
 * Tests discounts on the order screen. The first test picks a member coupon from the voucher list,
 * sees the total fall by 20 and submits. A new order for the same room then shows the coupon gone
 * from the list. The second test adds a second room to reveal the code field. It submits an
 * invalid code, which raises a dialog and leaves the total alone, then a valid code, which takes
 * 30 off. The helpers read the total text, open the voucher list from the coupon row and enter a
 * code.
 */
package com.lorlezo.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.Start;
import com.lorlezo.android.activity.ChooseVouchListActivity_;
import com.lorlezo.android.activity.PodHotelOrderSuccessActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** 下单页用券：会员的优惠券让房费少 20 元，下单后就用掉了；错的优惠码被拒，对的少 30 元 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CouponTest {

    @Test
    public void aCouponTheMemberHoldsLowersThePriceAndIsUsedUp() throws Exception {
        Home.start();
        Home.signIn();
        // The exact product is 254.32, which is shown as 254.0.
        Activity order = Home.order("H0571001", "TWR"); // 双床房 289 x 金卡 0.88 = 254
        assertEquals("254.0", payable(order));
        Activity coupons = coupons(order);
        assertTrue(Home.texts(coupons).toString(), Home.texts(coupons).containsAll(java.util.Arrays.asList("20元住房抵用券 满200元可用", "丁币10元")));
        ListView list = (ListView) coupons.findViewById(R.id.vouchList);
        // Home.position finds the coupon's row, given the coupon text and the getter name getText.
        int at = Home.position(list, "20元住房抵用券 满200元可用", "getText");
        list.performItemClick(null, at, at);
        Home.settle();
        // 254.0 minus the 20 coupon gives 234.0.
        assertEquals("234.0", payable(order));
        Activity done = Home.open(PodHotelOrderSuccessActivity_.class, Home.submit(order));
        // The success screen's pay price must match the discounted total, which shows the discount
        // reached the submitted order.
        assertEquals("234.0", ((TextView) done.findViewById(R.id.payPrice)).getText().toString());
        // A new order for the same hotel and room type lists the member's coupons again, and the
        // used coupon must be missing.
        assertFalse(Home.texts(coupons(Home.order("H0571001", "TWR"))).contains("20元住房抵用券 满200元可用"));
    }

    @Test
    public void aWrongCouponCodeIsRefusedAndTheRightOneLowersThePrice() throws Exception {
        Home.start();
        Home.signIn();
        Activity order = Home.order("H0210002", "DBR"); // 智能大床房 459 x 0.88 = 404
        order.findViewById(R.id.roomAdd).performClick(); // 两间房时有优惠码一栏
        Home.settle();
        assertTrue(order.findViewById(R.id.hotelVoucherEditText).isShown());
        // Two rooms at 404 each give 808.
        assertEquals("808.0", payable(order));
        code(order, "NOSUCHCODE");
        // The dialog's texts, in order, are its title, its message and its button.
        assertEquals("[温馨提示, 优惠码无效, 确定]", Start.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                new ArrayList<String>()).toString());
        // A rejected code leaves the total unchanged.
        assertEquals("808.0", payable(order));
        code(order, "podinn30");
        // 808 - 30 = 778, so the code takes 30 off the whole order rather than 30 per room.
        assertEquals("778.0", payable(order));
    }

    private static String payable(Activity order) {
        return ((TextView) order.findViewById(R.id.totalPrice)).getText().toString();
    }

    /** 点优惠券一栏打开的选券页 */
    private static Activity coupons(Activity order) throws Exception {
        order.findViewById(R.id.couponLayout).performClick();
        return Home.open(ChooseVouchListActivity_.class, shadowOf(order).getNextStartedActivity());
    }

    /**
     * Types the code, submits it and settles, so the total or the dialog is updated before the
     * caller checks.
     */
    private static void code(Activity order, String code) throws Exception {
        ((EditText) order.findViewById(R.id.hotelVoucherEditText)).setText(code);
        order.findViewById(R.id.hotelVoucherSubmit).performClick();
        Home.settle();
    }
}
