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
import com.lorlezo.android.beans.ConfirOrderBean;
import com.lorlezo.android.beans.MemberCardDetailBean.ResultBean.StoreValueRecordsBean;
import com.lorlezo.android.beans.MyIntegralBean;
import com.lorlezo.android.constants.CardEvent;
import com.lorlezo.android.custom.PodinnDialog;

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

    @Test
    public void expenseHistoryListsTheCardPayments() throws Exception {
        Activity main = MeTabTest.signedInMeTab();
        ConfirOrderBean bean = new ConfirOrderBean(); // 杭州西湖店大床房今晚一间：259 x 金卡 0.88 = 228
        bean.setHotelID("H0571001");
        bean.setRoomType("DBR");
        Activity order = open(PodHotelOrderActivity_.intent(main).order(bean).get());
        until(() -> MeTabTest.answered());
        order.findViewById(R.id.orderSubmit).performClick();
        until(() -> ShadowDialog.getLatestDialog() instanceof PodinnDialog);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        until(() -> shadowOf(order).peekNextStartedActivity() != null);
        final Activity pay = open(PodHotelCardPayActivity_.createIntentBuilder(main).cardId(CardEvent.cardId).cardNo(CardEvent.cardNo)
                .cardTypeName(CardEvent.cardTypeName).cardTypeId(CardEvent.cardTypeId).payAmount("228").get());
        pay.findViewById(R.id.valitePhoneCode).performClick();
        until(() -> smsCode("13800000001") != null);
        set(pay, R.id.pinCodeEditText, smsCode("13800000001"));
        pay.findViewById(R.id.paySubmmit).performClick();
        until(() -> pay.isFinishing());

        Activity wallet = wallet(main);
        ((ListView) wallet.findViewById(R.id.moreList)).performItemClick(null, 0, 0); // 消费明细
        final Activity expenses = open(shadowOf(wallet).getNextStartedActivity());
        final ListView list = (ListView) expenses.findViewById(R.id.myDetailList);
        until(() -> records(list).contains("充值 807.00 前台充值"));
        String shown = records(list); // 新的在前
        assertTrue(shown, shown.startsWith("[消费 -228.00 订单") && shown.contains("消费 -307.00 订单PD24050007"));
    }

    @Test
    public void pointsByExpiryAndHourPoints() throws Exception {
        Activity main = MeTabTest.signedInMeTab();
        Activity wallet = wallet(main);
        ((ListView) wallet.findViewById(R.id.moreList)).performItemClick(null, 1, 1); // 我的积分
        final Activity points = open(shadowOf(wallet).getNextStartedActivity());
        final ListView list = (ListView) points.findViewById(R.id.moreList);
        until(() -> list.getAdapter().getCount() > 0);
        int valid = 0;
        for (MyIntegralBean.CardPointListBean b : items(list)) {
            valid += Integer.parseInt(b.getPoint());
        }
        String balance = ((TextView) points.findViewById(R.id.integral)).getText().toString();
        assertEquals(balance, String.valueOf(valid)); // 未到期的积分合起来就是余额
        assertTrue(texts(points).toString(), ((TextView) points.findViewById(R.id.overdueText)).getText().toString().contains("积分到期"));
        points.findViewById(R.id.overdueIntegral).performClick();
        until(() -> items(list).size() == 1);
        assertEquals("200", items(list).get(0).getPoint()); // 500 里兑换掉 300，余下的过期了
        points.findViewById(R.id.useIntegral).performClick();
        until(() -> items(list).size() == 2);
        assertEquals("300", items(list).get(0).getPoint());

        final Activity hours = open(new android.content.Intent(main, MyHourCountActivity_.class));
        until(() -> ((TextView) hours.findViewById(R.id.hourCount)).getText().length() > 0);
        assertEquals("5", ((TextView) hours.findViewById(R.id.hourCount)).getText().toString()); // 布丁：得 8 用 3
        hours.findViewById(R.id.zhotelCheck).performClick();
        assertEquals("4", ((TextView) hours.findViewById(R.id.hourCount)).getText().toString());
    }

    @Test
    public void mergePointsIntoTheChosenCard() throws Exception {
        Activity main = MeTabTest.meTab(); // 丁丁有一张布丁卡（300 积分）和一张智尚卡（260 积分）
        main.findViewById(R.id.loginButton).performClick();
        assertTrue(MeTabTest.type(open(shadowOf(main).getNextStartedActivity()), "13800000002", "123456").isFinishing());
        until(() -> MeTabTest.answered() && CardEvent.cardNo != null && CardEvent.cardNo.equals("PD100002"));
        main.findViewById(R.id.memberRating).performClick();
        final Activity cards = open(shadowOf(main).getNextStartedActivity());
        until(() -> texts(cards).contains("ZS200002"));
        cards.findViewById(R.id.addFen).performClick();
        final Activity merge = open(shadowOf(cards).getNextStartedActivity());
        ListView list = (ListView) merge.findViewById(R.id.cardList);
        list.performItemClick(null, 1, 1); // 并入智尚卡
        merge.findViewById(R.id.sureButton).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        until(() -> merge.isFinishing() && texts(cards).contains("560"));
        assertTrue(ShadowToast.showedToast("积分合并成功"));
        assertTrue(texts(cards).toString(), texts(cards).contains("560") && texts(cards).contains("0"));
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
        until(() -> texts(cash).contains("提现金额：¥5.00"));
        cash.findViewById(R.id.historyCheckBox).performClick();
        until(() -> texts(cash).contains("提现到支付宝 xiaobu@example.com"));
        assertEquals(String.format("%.2f", before - 5), left.getText().toString());
    }

    /** “我的”页点我的钱包 */
    static Activity wallet(Activity main) throws Exception {
        until(() -> MeTabTest.answered());
        main.findViewById(R.id.myWalletButton).performClick();
        Activity wallet = open(shadowOf(main).getNextStartedActivity());
        until(() -> MeTabTest.answered());
        return wallet;
    }

    /** 消费明细列表里的记录：类型 金额 备注 */
    private static String records(ListView list) {
        List<String> records = new ArrayList<String>();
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
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items.add((MyIntegralBean.CardPointListBean) list.getAdapter().getItem(i));
        }
        return items;
    }

    /** 发到手机的验证码，经后台线程的类加载器读（后台可能是别的沙箱启动的，见 home/Home.smsCode） */
    static String smsCode(String mobile) throws Exception {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("HTTP-Dispatcher")) {
                return (String) t.getContextClassLoader().loadClass("com.lorlezo.backend.MemberArea")
                        .getMethod("lastCode", String.class).invoke(null, mobile);
            }
        }
        throw new AssertionError("the backend is not running");
    }
}
