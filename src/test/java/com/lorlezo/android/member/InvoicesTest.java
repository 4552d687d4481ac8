/*
 * Covers the invoice requested with a card recharge. The test fills the invoice form, submits the
 * recharge through the payment dialog, then finds the invoice in the invoice list and its detail.
 * The recharge screen is built directly from CardEvent's card fields with a price of 300. The
 * recharge activity's invoiceParams map, read by reflection, links the steps: once the recharge
 * order is placed it holds RechargeOrderNo. That number is used to resubmit the same invoice,
 * expecting a refusal, and to match the list row and the detail. popup returns the latest popup
 * window, used for the type, area and courier choices.
 */
package com.lorlezo.android.member;

import static com.lorlezo.android.member.MeTabTest.open;
import static com.lorlezo.android.member.MeTabTest.set;
import static com.lorlezo.android.member.MeTabTest.texts;
import static com.lorlezo.android.member.MeTabTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.activity.MemberCardReChargeActivity_;
import com.lorlezo.android.activity.MyInvoicesActivity_;
import com.lorlezo.android.beans.InvoiceListBean;
import com.lorlezo.android.constants.CardEvent;
import com.lorlezo.android.parsers.ApplyInvoiceParser;
import com.lorlezo.android.parsers.MyInvoicesParser;
import com.lorlezo.android.request.ApplyInvoiceRequest;
import com.lorlezo.android.request.MyInvoicesRequest;
import com.lorlezo.android.webservice.WebServiceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;

/** 发票：充值页填写发票信息（省市区选择），随充值订单提交，“我的发票”里列出、看详情；同一个充值订单不能再开 */
@RunWith(RobolectricTestRunner.class)
public class InvoicesTest {

    @Test
    public void invoiceForARechargeListsInMyInvoices() throws Exception {
        Activity main = MeTabTest.signedInMeTab();
        ActivityController<MemberCardReChargeActivity_> screen = Robolectric.buildActivity(MemberCardReChargeActivity_.class,
                MemberCardReChargeActivity_.intent(main).cardNo(CardEvent.cardNo).cardId(CardEvent.cardId).cardType(CardEvent.cardTypeId)
                        .cardName(CardEvent.cardTypeName).price("300").get()).setup(); // 充值条款弹窗打开它的样子
        Activity recharge = screen.get();
        // Waits for the recharge screen's startup requests to be answered before clicking submit.
        until(() -> MeTabTest.answered());
        recharge.findViewById(R.id.paySubmmit).performClick(); // 要发票：先填发票信息
        final Activity write = open(shadowOf(recharge).getNextStartedActivity());
        write.findViewById(R.id.payButton).performClick();
        // Submitting the empty form must be refused with a toast.
        assertTrue(ShadowToast.showedToast("请填写发票抬头"));
        write.findViewById(R.id.rlType).performClick();
        popup().getContentView().findViewById(R.id.paper).performClick();
        set(write, R.id.header, "杭州丁丁文化有限公司");
        set(write, R.id.name, "张小布");
        set(write, R.id.phone, "13800000001");
        write.findViewById(R.id.rlArea).performClick();
        final View picker = popup().getContentView();
        // Waits for the province list to load. Confirming without scrolling accepts the pickers'
        // initial selection, which the next assertion expects to be 浙江杭州西湖区.
        until(() -> ((NumberPicker) picker.findViewById(R.id.provincePicker)).getDisplayedValues() != null);
        picker.findViewById(R.id.confirm).performClick();
        until(() -> ((TextView) write.findViewById(R.id.tvArea)).getText().length() > 0);
        assertEquals("浙江杭州西湖区", ((TextView) write.findViewById(R.id.tvArea)).getText().toString());
        set(write, R.id.fullAddress, "曙光路1号");
        write.findViewById(R.id.rlExpress).performClick();
        popup().getContentView().findViewById(R.id.courier).performClick();
        write.findViewById(R.id.payButton).performClick();
        // With every required field filled, the form finishes itself.
        assertTrue(write.isFinishing());

        // 发票页关上，充值页回到前台，弹出支付方式（支付宝）：下充值单，带上订单号提交发票，再去支付宝（替身答未付）
        screen.pause().resume();
        // The pause and resume just above replay the recharge screen's return to the front, after
        // which the payment dialog is there to click.
        ShadowDialog.getLatestDialog().findViewById(R.id.pay).performClick();
        // getField returns the activity's own map object, so keys the activity adds later show up
        // in details while the test polls.
        final HashMap<String, String> details = ReflectionHelpers.getField(recharge, "invoiceParams");
        // Three conditions together: the UI is idle, the order number is in the map, and the
        // backend's first invoice carries that number. Together they mean the invoice was
        // submitted with this order.
        until(() -> MeTabTest.answered() && details.containsKey("RechargeOrderNo") && ((MyInvoicesParser) WebServiceUtil.executeRequest(
                new MyInvoicesRequest(null))).getInvoices().get(0).getRechargeOrderNo().equals(details.get("RechargeOrderNo")));
        // Resubmitting the same parameters must be refused, because that order already has an
        // invoice.
        ApplyInvoiceParser again = (ApplyInvoiceParser) WebServiceUtil.executeRequest(new ApplyInvoiceRequest(null, details));
        assertEquals("ex_该充值订单已申请过发票", again.getStr());

        Activity invoices = open(new Intent(main, MyInvoicesActivity_.class)); // “我的”页格子“我的发票”
        final ListView list = (ListView) invoices.findViewById(R.id.listView);
        until(() -> list.getAdapter().getCount() > 2); // 下拉刷新的头、新开的、种子里的那张
        // Item 1 is expected to be the newly created invoice, so the list must put it before the
        // older one.
        InvoiceListBean newest = (InvoiceListBean) list.getAdapter().getItem(1); // 0 是下拉刷新的头
        // Joining the five fields into one string makes a failure show all of them at once. The
        // amount 300.00 is the price given to the recharge screen.
        assertEquals("杭州丁丁文化有限公司 300.00 待开票 纸质发票 " + details.get("RechargeOrderNo"), newest.getInvoiceTitle() + " "
                + newest.getInvoiceAmount() + " " + newest.getProcessStatus() + " " + newest.getInvoiceType() + " " + newest.getRechargeOrderNo());
        list.performItemClick(null, 1, 1);
        final Activity detail = open(shadowOf(invoices).getNextStartedActivity());
        until(() -> texts(detail).contains("快递"));
        // The address is expected as the area followed directly by the full address, with no
        // separator.
        assertTrue(texts(detail).toString(), texts(detail).containsAll(java.util.Arrays.asList("浙江杭州西湖区曙光路1号", "PD100001",
                "张小布", "13800000001", details.get("RechargeOrderNo"), "¥300.00")));
    }

    private static PopupWindow popup() {
        // Only the most recent popup is returned, so each call must come right after the click
        // that opens the popup it expects.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
