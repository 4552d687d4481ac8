/*
 * Walks a signed-in member from a new booking to payment. Home.submit books the order, the success
 * screen is opened, and its pay button shows a dialog fragment. Alipay there reports failure; the
 * test then switches to full payment by stored-value card and pays in the card-pay activity with
 * an SMS code. Reopening card pay shows 404 deducted from the balance, and the order is cancelled
 * at the end.
 */
package com.lorlezo.android.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.Start;
import com.lorlezo.android.activity.ChoosePayWayActivity_;
import com.lorlezo.android.activity.PodHotelCardPayActivity_;
import com.lorlezo.android.activity.PodHotelOrderSuccessActivity_;
import com.lorlezo.android.beans.ConfirOrderBean;
import com.lorlezo.android.constants.CardEvent;
import com.lorlezo.android.request.OrderManagerCancelRequest;
import com.lorlezo.android.tools.PodinnDefault;
import com.lorlezo.android.webservice.WebServiceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 订好后去支付：成功页的去支付弹出支付方式和要付的钱；支付宝（替身答未付）显示支付失败；换成储值卡全额支付，
 * 打开这张单的储值卡支付，付完成功页变成继续预订
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayAfterBookingTest {

    @Test
    public void theMemberPaysTheNewOrderOnlineOrWithTheCard() throws Exception {
        Home.start();
        Home.signIn();
        // 2 × 86400000 ms is two days after now, which sets the check-in day.
        PodinnDefault.setInTimeAndNextDay(System.currentTimeMillis() + 2 * 86400000L); // 后天入住：测完取消时全额退回卡里
        Intent booked = Home.submit(Home.order("H0210002", "DBR")); // 459 x 0.88 = 404
        Activity success = Home.open(PodHotelOrderSuccessActivity_.class, booked);
        TextView payButton = (TextView) success.findViewById(R.id.payOrContinue);
        assertEquals("去支付", payButton.getText().toString());
        payButton.performClick();
        Home.settle();
        // The dialog's visible texts, in order: the payment method, the payment deadline and the
        // amount due.
        assertEquals("[支付宝全额支付, 离店日中午12:00, 404]", texts(dialog(success)).toString());
        dialog(success).findViewById(R.id.pay).performClick();
        Home.settle();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        // Choosing another method opens the pay-way list from the success screen, and picking a
        // row there is reflected back in the dialog.
        dialog(success).findViewById(R.id.choosePayWay).performClick();
        Activity ways = Home.open(ChoosePayWayActivity_.class, shadowOf(success).getNextStartedActivity());
        ListView list = (ListView) ways.findViewById(R.id.payWayList);
        int card = Home.position(list, "储值卡全额支付", "getPayWayName");
        list.performItemClick(null, card, card);
        Home.settle();
        assertEquals("储值卡全额支付", ((TextView) dialog(success).findViewById(R.id.payWayName)).getText().toString());
        CardEvent.cardNo = CardEvent.cardId = CardEvent.cardTypeName = CardEvent.cardTypeId = null; // 还没选过卡：付这张单唯一的卡
        dialog(success).findViewById(R.id.pay).performClick();
        Home.settle();
        Intent cardPay = shadowOf(success).getNextStartedActivity();
        assertEquals("PD100001", cardPay.getStringExtra("cardNo"));
        Activity pay = Home.open(PodHotelCardPayActivity_.class, cardPay);
        // The card balance is read before paying so the deduction can be checked afterwards.
        int balance = Integer.parseInt(((TextView) pay.findViewById(R.id.remainMoney)).getText().toString());
        // The SMS code is requested first and then read back for Home.MOBILE into the PIN field.
        pay.findViewById(R.id.valitePhoneCode).performClick();
        Home.settle();
        ((EditText) pay.findViewById(R.id.pinCodeEditText)).setText(Home.smsCode(Home.MOBILE));
        pay.findViewById(R.id.paySubmmit).performClick();
        Home.settle();
        assertEquals("支付成功!", ShadowToast.getTextOfLatestToast());
        // payButton is the view held from the start of the test, so its new label shows the
        // success screen refreshed in place.
        assertEquals("继续预订", payButton.getText().toString());
        // The amount paid is shown as a decimal, so 404 reads as 404.0.
        assertEquals("404.0", ((TextView) success.findViewById(R.id.alreadyPayPrice)).getText().toString());
        // Card pay is reopened for the same card with an amount of 0 just to read the new balance;
        // for example, a balance of 1000 should now read 596.
        TextView after = (TextView) Home.open(PodHotelCardPayActivity_.class,
                PodHotelCardPayActivity_.createIntentBuilder(success).cardNo("PD100001").payAmount("0").get()).findViewById(R.id.remainMoney);
        assertEquals(String.valueOf(balance - 404), after.getText().toString());
        // Cancels the booked order, using the order id taken from the orderBean extra of the
        // booking intent.
        WebServiceUtil.executeRequest(new OrderManagerCancelRequest(null, Home.MOBILE,
                ((ConfirOrderBean) booked.getSerializableExtra("orderBean")).getOrderId(), "", "")); // 别的测试还要用卡里的钱
    }

    /**
     * Returns the view of the fragment tagged OrderSuccessPayDialogFragment, so it can be used
     * only after the pay dialog has been shown.
     */
    private static View dialog(Activity success) {
        return ((FragmentActivity) success).getSupportFragmentManager().findFragmentByTag("OrderSuccessPayDialogFragment").getView();
    }

    private static List<String> texts(View view) {
        return Start.visibleTexts(view, new ArrayList<String>());
    }
}
