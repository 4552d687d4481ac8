/*
 * Books a room, then opens the card-payment screen directly with the card and amount the success
 * screen would pass. It pays twice. The first payment uses a code chosen to differ from the one
 * the backend sent and must be refused. The second uses the real code. Reopening the payment
 * screen then reads the balance again, which must have dropped by exactly the 307 paid.
 */
package com.lorlezo.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.activity.PodHotelCardPayActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** 用储值卡付刚订的房：短信验证码对了才从卡里扣钱 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardPayTest {

    @Test
    public void payingWithTheRightCodeTakesTheRoomPriceFromTheCard() throws Exception {
        Home.start();
        Home.signIn();
        // The exact product is 307.12, and 307 is the amount the card is expected to lose.
        Home.submit(Home.order("H0210001", "TWR")); // 双床房 349 x 金卡 0.88 = 307
        Activity pay = openCardPay();
        // The balance is read before any payment, so the final check is relative to whatever the
        // seeded amount is.
        int balance = Integer.parseInt(((TextView) pay.findViewById(R.id.remainMoney)).getText().toString());
        // Requests an SMS code for the member's phone, which Home.smsCode later reads back for
        // Home.MOBILE.
        pay.findViewById(R.id.valitePhoneCode).performClick();
        Home.settle();
        ((EditText) pay.findViewById(R.id.pinCodeEditText)).setText("000000".equals(Home.smsCode(Home.MOBILE)) ? "111111" : "000000");
        pay.findViewById(R.id.paySubmmit).performClick();
        Home.settle();
        // A wrong code is refused with this exact text, ex_ prefix included, and no money is
        // taken.
        assertEquals("ex_验证码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) pay.findViewById(R.id.pinCodeEditText)).setText(Home.smsCode(Home.MOBILE));
        pay.findViewById(R.id.paySubmmit).performClick();
        Home.settle();
        assertEquals("支付成功!", ShadowToast.getTextOfLatestToast());
        // A successful payment closes the payment screen.
        assertTrue(pay.isFinishing());
        // A new payment screen shows the balance after the charge. For example, a starting balance
        // of 1000 must now read 693.
        TextView after = (TextView) openCardPay().findViewById(R.id.remainMoney);
        assertEquals(String.valueOf(balance - 307), after.getText().toString());
    }

    /** 订单成功页为储值卡支付打开的界面 */
    private static Activity openCardPay() throws Exception {
        return Home.open(PodHotelCardPayActivity_.class, PodHotelCardPayActivity_.createIntentBuilder(RuntimeEnvironment.getApplication())
                .cardId("GOLD").cardNo("PD100001").cardTypeName("金卡").cardTypeId("PD").payAmount("307").get());
    }
}
