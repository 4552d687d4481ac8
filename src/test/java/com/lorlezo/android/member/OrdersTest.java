/*
 * Walks a signed-in member from the Me tab to the hotel order list and filters it to stay-in
 * orders. It then opens the remaining order, backs out of the charge prompt once, confirms the
 * second prompt, and expects the filtered list to empty and a success toast. shown turns the
 * list's adapter into a string such as "[PD24060001, PD24050007]", so each check compares plain
 * strings.
 */
package com.lorlezo.android.member;

import static com.lorlezo.android.member.MeTabTest.open;
import static com.lorlezo.android.member.MeTabTest.texts;
import static com.lorlezo.android.member.MeTabTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.AsyncTask;
import android.widget.ListView;

import com.lorlezo.android.R;
import com.lorlezo.android.Start;
import com.lorlezo.android.beans.MyNewOrderManagerBean;
import com.lorlezo.android.custom.PodinnDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** 我的订单：列出会员的订单，打开待入住的一张，取消它（先在扣款提示上反悔一次），“待入住”里就没有它了 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Test
    public void listViewAndCancelAnOrder() throws Exception {
        Activity main = MeTabTest.signedInMeTab();
        main.findViewById(R.id.hotelOrders).performClick();
        final Activity orders = open(shadowOf(main).getNextStartedActivity());
        final ListView list = (ListView) orders.findViewById(R.id.loadMoreListView);
        // The exact-contents assertion waits until the adapter holds at least one order, so it
        // does not race the list load.
        until(() -> !shown(list).equals("[]"));
        assertEquals("[PD24060001, PD24050007]", shown(list));
        orders.findViewById(R.id.stayInOrdersCheckBox).performClick(); // 待入住
        until(() -> shown(list).equals("[PD24060001]"));
        // Position 0 is PD24060001, the only order the stay-in filter leaves.
        list.performItemClick(list.getChildAt(0), 0, 0);
        final Activity detail = open(shadowOf(orders).getNextStartedActivity());
        until(() -> texts(detail).contains("布丁酒店(杭州西湖店)"));
        assertTrue(texts(detail).toString(), texts(detail).contains("布丁酒店(杭州西湖店)"));
        final boolean[] answered = {false}; // 详情页打开时发的请求都答复了，再点取消
        // SERIAL_EXECUTOR runs tasks one at a time in submission order, so once this marker runs,
        // every task queued before it has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> answered[0] = true);
        until(() -> answered[0]);
        Start.settle(300);
        detail.findViewById(R.id.cancelButton).performClick(); // 先不取消：关掉扣款提示，界面上不留加载框
        // The charge prompt is a PodinnDialog, so the wait ends when it becomes the latest dialog.
        until(() -> ShadowDialog.getLatestDialog() instanceof PodinnDialog);
        MeTabTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        // No dialog built on the detail activity may still be showing, including a loading dialog.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d.isShowing() && ((ContextWrapper) d.getContext()).getBaseContext() == detail);
        }
        detail.findViewById(R.id.cancelButton).performClick();
        // The dismissed first prompt can still be the latest dialog, so the wait also requires a
        // showing one.
        until(() -> ShadowDialog.getLatestDialog() instanceof PodinnDialog && ShadowDialog.getLatestDialog().isShowing());
        MeTabTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        until(() -> shown(list).equals("[]"));
        assertTrue(ShadowToast.showedToast("订单取消成功"));
        assertEquals("[]", shown(list));
    }

    /** 订单列表里的订单号（列表项比屏幕高，逐项取适配器里的订单） */
    static String shown(ListView list) {
        List<String> crsNos = new ArrayList<String>();
        // With no adapter the loop never runs and the result is "[]".
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Items of other types are skipped so that only orders are listed.
            if (list.getAdapter().getItem(i) instanceof MyNewOrderManagerBean) {
                crsNos.add(((MyNewOrderManagerBean) list.getAdapter().getItem(i)).getCrsNo());
            }
        }
        return crsNos.toString();
    }
}
