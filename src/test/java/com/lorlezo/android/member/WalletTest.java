/*
 * Walks the member wallet screens against the backend. It covers the expense history after a card
 * payment, points split by expiry, hour points, merging one card's points into another, and
 * withdrawing cash back. Each test reaches the wallet from the me tab, through static helpers that
 * other member tests can also call. Tests that sign in the second seed member change member data.
 * The current card kept in CardEvent's static fields is therefore cleared after every test.
 */
package com.lorlezo.android.member;

import static com.lorlezo.android.member.MeTabTest.click;
import static com.lorlezo.android.member.MeTabTest.open;
import static com.lorlezo.android.member.MeTabTest.set;
import static com.lorlezo.android.member.MeTabTest.texts;
import static com.lorlezo.android.member.MeTabTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.activity.MyHourCountActivity_;
import com.lorlezo.android.activity.PodHotelCardPayActivity_;
import com.lorlezo.android.activity.PodHotelOrderActivity_;
import com.lorlezo.android.beans.CardsBean;
import com.lorlezo.android.beans.ConfirOrderBean;
import com.lorlezo.android.beans.MemberCardDetailBean.ResultBean.StoreValueRecordsBean;
import com.lorlezo.android.beans.MyIntegralBean;
import com.lorlezo.android.constants.CardEvent;
import com.lorlezo.android.custom.PodinnDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** 我的钱包：消费明细、积分与钟点点数、返现金与提现 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @After
    public void forgetTheCard() {
        // JUnit runs this after every test here, whether or not it switched members, so no test
        // inherits the card number and id left by the one before.
        forgetTheMembersCard();
    }

    @Test
    public void expenseHistoryListsTheCardPayments() throws Exception {
        Activity main = signedInAsDingding();
        ConfirOrderBean bean = new ConfirOrderBean(); // 杭州西湖店大床房今晚一间：259 x 普通卡 0.95 = 246
        bean.setHotelID("H0571001");
        bean.setRoomType("DBR");
        Activity order = open(PodHotelOrderActivity_.intent(main).order(bean).get());
        // The submit click comes only after MeTabTest.answered() holds, so the order screen has
        // its answers before the order is sent.
        until(() -> MeTabTest.answered());
        order.findViewById(R.id.orderSubmit).performClick();
        until(() -> ShadowDialog.getLatestDialog() instanceof PodinnDialog);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // peek leaves the started intent queued. Instead of opening it, the test builds the card
        // payment screen itself from CardEvent's card fields and the 246 total worked out above.
        until(() -> shadowOf(order).peekNextStartedActivity() != null);
        final Activity pay = open(PodHotelCardPayActivity_.createIntentBuilder(main).cardId(CardEvent.cardId).cardNo(CardEvent.cardNo)
                .cardTypeName(CardEvent.cardTypeName).cardTypeId(CardEvent.cardTypeId).payAmount("246").get());
        pay.findViewById(R.id.valitePhoneCode).performClick();
        // The condition holds once smsCode returns a code for that mobile, and the same call then
        // supplies the text typed into the PIN field.
        until(() -> smsCode("13800000003") != null);
        set(pay, R.id.pinCodeEditText, smsCode("13800000003"));
        pay.findViewById(R.id.paySubmmit).performClick();
        // The payment counts as done once the payment screen is finishing.
        until(() -> pay.isFinishing());

        Activity wallet = wallet(main);
        ((ListView) wallet.findViewById(R.id.moreList)).performItemClick(null, 0, 0); // 消费明细
        final Activity expenses = open(shadowOf(wallet).getNextStartedActivity());
        final ListView list = (ListView) expenses.findViewById(R.id.myDetailList);
        until(() -> records(list).contains("充值 300.00 前台充值"));
        String shown = records(list); // 新的在前
        // The pattern needs the new payment of -246.00 first and the 300.00 top-up last, and the
        // optional group allows any records between them. For example, [消费 -246.00 订单123, 充值
        // 300.00 前台充值] matches.
        assertTrue(shown, shown.matches("\\[消费 -246\\.00 订单\\d+, (.*, )?充值 300\\.00 前台充值\\]"));
    }

    @Test
    public void pointsByExpiryAndHourPoints() throws Exception {
        Activity main = MeTabTest.signedInMeTab();
        Activity wallet = wallet(main);
        ((ListView) wallet.findViewById(R.id.moreList)).performItemClick(null, 1, 1); // 我的积分
        final Activity points = open(shadowOf(wallet).getNextStartedActivity());
        final ListView list = (ListView) points.findViewById(R.id.moreList);
        // The sum is taken only after the adapter has rows; reading earlier would add nothing and
        // compare the balance with 0.
        until(() -> list.getAdapter().getCount() > 0);
        int valid = 0;
        for (MyIntegralBean.CardPointListBean b : items(list)) {
            valid += Integer.parseInt(b.getPoint());
        }
        String balance = ((TextView) points.findViewById(R.id.integral)).getText().toString();
        // Each row's point string is parsed and added. For example, rows of 120 and 80 give 200,
        // so the balance text must be exactly "200".
        assertEquals(balance, String.valueOf(valid)); // 未到期的积分合起来就是余额
        assertTrue(texts(points).toString(), ((TextView) points.findViewById(R.id.overdueText)).getText().toString().contains("积分到期"));
        points.findViewById(R.id.overdueIntegral).performClick();
        // Both tabs reload the same ListView, so each check waits on the new tab's row count
        // before reading its rows.
        until(() -> items(list).size() == 1);
        assertEquals("200", items(list).get(0).getPoint()); // 500 里兑换掉 300，余下的过期了
        points.findViewById(R.id.useIntegral).performClick();
        until(() -> items(list).size() == 2);
        assertEquals("300", items(list).get(0).getPoint());

        final Activity hours = open(new android.content.Intent(main, MyHourCountActivity_.class));
        until(() -> ((TextView) hours.findViewById(R.id.hourCount)).getText().length() > 0);
        assertEquals("5", ((TextView) hours.findViewById(R.id.hourCount)).getText().toString()); // 布丁：得 8 用 3
        hours.findViewById(R.id.zhotelCheck).performClick();
        // The assert follows the click with no wait, so the second count must be on screen as soon
        // as the click returns.
        assertEquals("4", ((TextView) hours.findViewById(R.id.hourCount)).getText().toString());
    }

    @Test
    public void mergePointsIntoTheChosenCard() throws Exception {
        Activity main = signedInAsDingding(); // 丁丁有一张布丁卡和一张智尚卡
        main.findViewById(R.id.memberRating).performClick();
        final Activity cards = open(shadowOf(main).getNextStartedActivity());
        final ListView shown = (ListView) cards.findViewById(R.id.listView);
        until(() -> shown.getAdapter().getCount() == 2);
        // Both cards' points (getFen) are parsed and added; for example, 120 and 80 give the
        // string "200" that the target card must show after the merge.
        final String sum = String.valueOf(Integer.parseInt(((CardsBean) shown.getAdapter().getItem(0)).getFen())
                + Integer.parseInt(((CardsBean) shown.getAdapter().getItem(1)).getFen()));
        cards.findViewById(R.id.addFen).performClick();
        final Activity merge = open(shadowOf(cards).getNextStartedActivity());
        ((ListView) merge.findViewById(R.id.cardList)).performItemClick(null, 1, 1); // 并入智尚卡
        merge.findViewById(R.id.sureButton).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The wait ends only when the merge screen is finishing and row 1 of the card list shows
        // the full sum, so the card list must reload after the merge.
        until(() -> merge.isFinishing() && ((CardsBean) shown.getAdapter().getItem(1)).getFen().equals(sum));
        assertTrue(ShadowToast.showedToast("积分合并成功"));
        // Row 1's points are not read again here, because the wait already required them to equal
        // sum. The string checks the two card numbers and that row 0 dropped to 0.
        assertEquals("ZS200002 " + sum + ", PD100002 0", ((CardsBean) shown.getAdapter().getItem(1)).getMC_NO() + " " + sum + ", "
                + ((CardsBean) shown.getAdapter().getItem(0)).getMC_NO() + " " + ((CardsBean) shown.getAdapter().getItem(0)).getFen());
    }

    @Test
    public void cashBackWithdrawal() throws Exception {
        Activity main = MeTabTest.signedInMeTab();
        Activity wallet = wallet(main);
        ((ListView) wallet.findViewById(R.id.moreList)).performItemClick(null, 2, 2); // 我的返现金
        final Activity cash = open(shadowOf(wallet).getNextStartedActivity());
        final TextView left = (TextView) cash.findViewById(R.id.totalFenText);
        until(() -> left.getText().length() > 0);
        assertTrue(texts(cash).toString(), texts(cash).contains("卡号：PD100001") && texts(cash).contains("订房抵扣"));
        // before is the withdrawable amount as shown, for example 12.5, and the over-limit attempt
        // below asks for 13.5.
        double before = Double.parseDouble(left.getText().toString());
        cash.findViewById(R.id.cash).performClick();
        final Activity apply = open(shadowOf(cash).getNextStartedActivity());
        set(apply, R.id.alipayNameEditText, "张小布");
        set(apply, R.id.alipayIdEditText, "xiaobu@example.com");
        set(apply, R.id.phoneEditText, "13800000001");
        set(apply, R.id.cashEditText, String.valueOf(before + 1));
        apply.findViewById(R.id.sureButton).performClick();
        assertTrue(MeTabTest.dialogText().contains("提现金额不能大于可提现的返现金"));
        set(apply, R.id.cashEditText, "5");
        apply.findViewById(R.id.sureButton).performClick();
        until(() -> apply.isFinishing());
        assertTrue(ShadowToast.showedToast("提现申请已提交"));
        cash.findViewById(R.id.applicationCheckBox).performClick();
        // The application tab must list the pending 5.00, and the history tab the payout account,
        // before the remaining balance is compared.
        until(() -> texts(cash).contains("提现金额：¥5.00"));
        cash.findViewById(R.id.historyCheckBox).performClick();
        until(() -> texts(cash).contains("提现到支付宝 xiaobu@example.com"));
        // The balance is formatted to two decimals, so 12.50 before gives 7.50. String.format uses
        // the default locale, which must give a dot as the decimal point for the match.
        assertEquals(String.format("%.2f", before - 5), left.getText().toString());
    }

    /** 从启动到“我的”页，用第二位种子会员丁丁登录（改会员数据的测试用他，不动别的测试看的 13800000001），等“我的”页取到他的卡 */
    static Activity signedInAsDingding() throws Exception {
        Activity main = MeTabTest.meTab();
        main.findViewById(R.id.loginButton).performClick();
        // type fills in phone and password on the login screen, and the login screen must be
        // finishing once it returns.
        assertTrue(MeTabTest.type(open(shadowOf(main).getNextStartedActivity()), "13800000003", "123456").isFinishing());
        // Checking the card number ties the wait to this member's card rather than one left over
        // from an earlier sign-in.
        until(() -> "PD100002".equals(CardEvent.cardNo) && MeTabTest.answered());
        return main;
    }

    /** 当前会员卡是 CardEvent 的静态字段，测试之间不清；换过会员的测试之后忘掉它，像应用新启动时一样 */
    static void forgetTheMembersCard() {
        CardEvent.cardNo = null;
        CardEvent.cardId = null;
    }

    /** “我的”页点我的钱包 */
    static Activity wallet(Activity main) throws Exception {
        // The first wait lets the me tab have its answers before the click. The second lets the
        // wallet screen's requests be answered before callers tap its list.
        until(() -> MeTabTest.answered());
        main.findViewById(R.id.myWalletButton).performClick();
        Activity wallet = open(shadowOf(main).getNextStartedActivity());
        until(() -> MeTabTest.answered());
        return wallet;
    }

    /** 消费明细列表里的记录：类型 金额 备注 */
    private static String records(ListView list) {
        List<String> records = new ArrayList<String>();
        // The null check on the adapter lets wait conditions call this before the list has one.
        // Rows that are not StoreValueRecordsBean are skipped. The result reads, for example, [消费
        // -246.00 订单12, 充值 300.00 前台充值].
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof StoreValueRecordsBean) {
                StoreValueRecordsBean r = (StoreValueRecordsBean) list.getAdapter().getItem(i);
                records.add(r.getAccount_type() + " " + r.getAmount() + " " + r.getRemark());
            }
        }
        return records.toString();
    }

    private static List<MyIntegralBean.CardPointListBean> items(ListView list) {
        List<MyIntegralBean.CardPointListBean> items = new ArrayList<MyIntegralBean.CardPointListBean>();
        // Unlike records, this needs an adapter to be set and every row to be a CardPointListBean;
        // any other row type throws ClassCastException.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items.add((MyIntegralBean.CardPointListBean) list.getAdapter().getItem(i));
        }
        return items;
    }

    /** 发到手机的验证码，经后台线程的类加载器读（后台可能是别的沙箱启动的，见 home/Home.smsCode） */
    static String smsCode(String mobile) throws Exception {
        // The first thread whose name starts with HTTP-Dispatcher is used. If none is running, the
        // call ends in AssertionError.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("HTTP-Dispatcher")) {
                // The backend's classes are reached by reflection through that thread's context
                // loader, and invoke passes null because lastCode is static.
                return (String) t.getContextClassLoader().loadClass("com.lorlezo.backend.MemberArea")
                        .getMethod("lastCode", String.class).invoke(null, mobile);
            }
        }
        throw new AssertionError("the backend is not running");
    }
}
