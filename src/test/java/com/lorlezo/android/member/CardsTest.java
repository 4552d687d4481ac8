/*
 * Exercises member card flows for member 13800000002 against the backend: upgrading a card by
 * money or by points, recharging from the wallet, and the voucher centre's card recharge and
 * mobile top-up. The helpers open, set, texts and until come from MeTabTest, and each step that
 * waits on a server answer is passed to until as a condition. payDialog waits for the payment
 * dialog. balance reads the first card's money straight from the backend, so balance checks do not
 * rely on what the screens show.
 */
package com.lorlezo.android.member;

import static com.lorlezo.android.member.MeTabTest.open;
import static com.lorlezo.android.member.MeTabTest.set;
import static com.lorlezo.android.member.MeTabTest.texts;
import static com.lorlezo.android.member.MeTabTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;

import com.lorlezo.android.R;
import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.beans.AppHomeButtonBean;
import com.lorlezo.android.beans.VoucherCardBean;
import com.lorlezo.android.home.Home;
import com.lorlezo.android.parsers.CardsParser;
import com.lorlezo.android.request.LoadCardsRequest;
import com.lorlezo.android.webservice.WebServiceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** 会员卡：升级（积分、付钱）、从钱包充值、充值中心（会员卡充值、手机充值）。会员 13800000002 起初是普通卡，2500 积分 */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {

    @Test
    public void upgradeByPayingOrByPoints() throws Exception {
        Activity main = MeTabTest.signedInAs("13800000002");
        main.findViewById(R.id.memberRating).performClick();
        final Activity cards = open(shadowOf(main).getNextStartedActivity());
        // The card list fills only after the server answers, so the test waits for card PD200001
        // before touching its rows.
        until(() -> texts(cards).contains("PD200001"));
        ListView list = (ListView) cards.findViewById(R.id.listView);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.chargeButton).getVisibility()); // 这里的卡不显示充值
        // The first row's own view is passed along with position and id 0.
        list.performItemClick(list.getChildAt(0), 0, 0);
        final Activity detail = open(shadowOf(cards).getNextStartedActivity());
        final ListView upgrades = (ListView) detail.findViewById(R.id.cardList);
        until(() -> upgrades.getAdapter().getCount() == 2); // 金卡 2000 积分或 99 元，白金卡 6000 积分或 299 元
        // Tries the gold upgrade by money first; the Alipay payment that follows fails, so the
        // card stays as it was.
        upgrade(upgrades, 0, R.id.updateMoney);
        payDialog().findViewById(R.id.pay).performClick(); // 支付宝支付
        until(() -> ShadowToast.showedToast("支付失败")); // 支付宝替身不付钱
        upgrade(upgrades, 1, R.id.updateIntegral);
        // Platinum needs 6000 points and the member has 2500: 6000 − 2500 = 3500, the shortfall in
        // the toast.
        until(() -> ShadowToast.showedToast("积分不足，还差3500积分"));
        assertFalse(detail.isFinishing());
        // Gold costs 2000 points, so this succeeds and leaves 2500 − 2000 = 500, then closes the
        // detail screen.
        upgrade(upgrades, 0, R.id.updateIntegral);
        // Waits for both the detail screen closing and the card list showing the new points, since
        // the two happen separately.
        until(() -> detail.isFinishing() && texts(cards).contains("500"));
        assertTrue(ShadowToast.showedToast("升级成功，您已是金卡会员"));
        assertTrue(texts(cards).toString(), texts(cards).contains("500")); // 剩下的积分
        list.performItemClick(list.getChildAt(0), 0, 0);
        final Activity golden = open(shadowOf(cards).getNextStartedActivity());
        until(() -> texts(golden).contains("白金卡"));
        assertTrue(texts(golden).toString(), texts(golden).containsAll(Arrays.asList("金卡", "88折", "白金卡")));
        // A gold card has only platinum left to upgrade to, so its list holds one entry.
        assertEquals(1, ((ListView) golden.findViewById(R.id.cardList)).getAdapter().getCount());
    }

    /** 升级列表第 i 项点升级按钮，再在提示框上点确定 */
    private static void upgrade(ListView upgrades, int i, int button) {
        // getView with a null convertView builds a fresh row for index i, so a row can be clicked
        // even when it is not laid out in the list.
        upgrades.getAdapter().getView(i, null, upgrades).findViewById(button).performClick();
        // The upgrade asks for confirmation in a dialog, and its 确定 button is clicked there.
        MeTabTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    @Test
    public void rechargeFromTheWalletGoesToAlipay() throws Exception {
        Activity main = MeTabTest.signedInAs("13800000002");
        main.findViewById(R.id.myWalletButton).performClick();
        Activity wallet = open(shadowOf(main).getNextStartedActivity());
        wallet.findViewById(R.id.recharge).performClick();
        // Recharging first shows an agreement popup; its button must be pressed before the
        // recharge screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.button).performClick(); // 同意充值协议
        final Activity recharge = open(shadowOf(wallet).getNextStartedActivity());
        recharge.findViewById(R.id.chooseMoneyLayout).performClick();
        Activity amounts = open(shadowOf(recharge).getNextStartedActivity());
        ((ListView) amounts.findViewById(R.id.moneyList)).performItemClick(null, 4, 4); // 500
        recharge.findViewById(R.id.chooseInvoices).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.checkOff).performClick(); // 不要发票
        recharge.findViewById(R.id.paySubmmit).performClick();
        payDialog().findViewById(R.id.pay).performClick(); // 支付宝支付
        until(() -> ShadowToast.showedToast("支付失败"));
        // After the failed payment, the recharge screen stays open and still shows the card and
        // the chosen amount.
        assertTrue(texts(recharge).toString(), texts(recharge).containsAll(Arrays.asList("PD200001", "500")));
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void voucherCentreRechargesACardAndTopsUpAMobile() throws Exception {
        final Activity main = MeTabTest.signedInAs("13800000002");
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("homePage");
        // The home grid exists only once the home tab has built its view, so the test waits for it
        // before reading it.
        until(() -> main.findViewById(R.id.menuGridView) != null);
        GridView buttons = (GridView) main.findViewById(R.id.menuGridView);
        // Every button is scanned with no break, so each one titled 充值中心 gets a click.
        for (int i = 0; i < buttons.getAdapter().getCount(); i++) {
            if (((AppHomeButtonBean) buttons.getAdapter().getItem(i)).getHB_TITLE().equals("充值中心")) {
                buttons.performItemClick(null, i, i);
            }
        }
        final FragmentActivity centre = (FragmentActivity) open(shadowOf(main).getNextStartedActivity());
        // 会员卡充值：选卡，选后台给的金额，同意协议，到充值页
        Fragment cardTab = centre.getSupportFragmentManager().getFragments().get(0);
        // Fragment 0 of the centre is taken as the card recharge tab, and its choose button opens
        // the card list.
        cardTab.getView().findViewById(R.id.choose).performClick();
        Activity cards = open(shadowOf(centre).getNextStartedActivity());
        until(() -> texts(cards).contains("PD200001"));
        ((ListView) cards.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        // After the card is picked, the amount grid is read from the same tab.
        final GridView amounts = (GridView) cardTab.getView().findViewById(R.id.gridView);
        // Six amounts, the last titled 售2000, show that the grid holds the backend's list rather
        // than an empty or partial one.
        until(() -> amounts.getAdapter().getCount() == 6 && ((VoucherCardBean) amounts.getAdapter().getItem(5)).getTitle().equals("售2000")); // 后台的金额
        amounts.performItemClick(null, 3, 3); // 500
        cardTab.getView().findViewById(R.id.confirm).performClick();
        // This is the same agreement popup as in the wallet flow; accepting it opens the recharge
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.button).performClick();
        Activity recharge = open(shadowOf(centre).getNextStartedActivity());
        assertTrue(texts(recharge).toString(), texts(recharge).containsAll(Arrays.asList("PD200001", "500")));

        // 手机充值：号码段不支持时提示；用储值卡付 50 元面额，再用支付宝付（替身不付钱）
        centre.findViewById(R.id.mobileRechargeCheck).performClick();
        // Fragment 1 of the centre is the mobile tab, which exists once its check has been
        // clicked.
        View mobileTab = centre.getSupportFragmentManager().getFragments().get(1).getView();
        ((EditText) mobileTab.findViewById(R.id.phoneEditText)).setText("17012345678");
        // A 170 number is rejected, and the mobile tab shows a toast instead of denominations.
        until(() -> ShadowToast.showedToast("暂不支持该号码充值"));
        ((EditText) mobileTab.findViewById(R.id.phoneEditText)).setText("13912345678");
        until(() -> texts(centre).contains("中国移动"));
        assertTrue(texts(centre).toString(), texts(centre).containsAll(Arrays.asList("10", "9.80"))); // 面额和售价
        // The balance is read from the backend before the card payment so the exact deduction can
        // be checked.
        double before = balance();
        ((GridView) mobileTab.findViewById(R.id.gridView)).performItemClick(null, 3, 3); // 50 元
        mobileTab.findViewById(R.id.payButton).performClick();
        Dialog pay = payDialog();
        pay.findViewById(R.id.choosePayWay).performClick();
        Activity ways = open(shadowOf(centre).getNextStartedActivity());
        ((AdapterView<?>) ways.findViewById(R.id.payWayList)).performItemClick(null, 2, 2); // 储值卡支付
        pay.findViewById(R.id.pay).performClick();
        final Activity cardPay = open(shadowOf(centre).getNextStartedActivity());
        cardPay.findViewById(R.id.valitePhoneCode).performClick();
        // Waits until an SMS code exists for the member and all queued requests have been
        // answered, so the code is not read too early.
        until(() -> Home.smsCode("13800000002") != null && MeTabTest.answered());
        set(cardPay, R.id.pinCodeEditText, Home.smsCode("13800000002"));
        cardPay.findViewById(R.id.paySubmmit).performClick();
        until(() -> ShadowToast.showedToast("支付成功"));
        assertTrue(cardPay.isFinishing());
        // The 50 denomination costs 49.00 from the card: before − 49.00, with a 0.001 tolerance
        // for double rounding.
        assertEquals(before - 49.00, balance(), 0.001);
        mobileTab.findViewById(R.id.payButton).performClick(); // 再充一次，用支付宝
        payDialog().findViewById(R.id.pay).performClick();
        until(() -> ShadowToast.showedToast("支付失败"));
        // A second top-up by Alipay fails, and the balance is unchanged from the first deduction.
        assertEquals(before - 49.00, balance(), 0.001);
    }

    /** 等支付对话框（选支付方式、付款）出来 */
    private static Dialog payDialog() throws Exception {
        // Requires a dialog that exists, is showing and has a pay button, which tells the payment
        // dialog apart from the confirmation dialogs.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.pay) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** 后台里登录会员的卡余额 */
    private static double balance() throws Exception {
        // Runs LoadCardsRequest directly with no activity and parses the money field of the first
        // card as a double.
        return Double.parseDouble(((CardsParser) WebServiceUtil.executeRequest(new LoadCardsRequest((PodinnActivity) null))).getCards().get(0).getMoney());
    }
}
