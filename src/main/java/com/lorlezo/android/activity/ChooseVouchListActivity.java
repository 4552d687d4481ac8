/*
 * Voucher picker that loads two lists in sequence, special vouchers first and ordinary ones
 * second, merges them in one adapter and lets the user pick or deselect one of each kind.
 * showVouchers starts the first request, and onDataLoaded chains the second when the first parser
 * arrives, then shows the merged list or the empty cue. A tap on an item that is not selected
 * posts UpdateVouchEvent and closes the screen. A tap on the selected one clears it locally and
 * sets selectionChanged, so leaving afterwards posts CancelVouchEvent.
 */
package com.lorlezo.android.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.common.android.util.ToastUtil;
import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.adapter.ChooseVoucherListAdapter;
import com.lorlezo.android.beans.SelectListItem;
import com.lorlezo.android.otto.CancelVouchEvent;
import com.lorlezo.android.otto.UpdateVouchEvent;
import com.lorlezo.android.parsers.LoadSelfPrice2Parser;
import com.lorlezo.android.parsers.LoadVoucherWithMoneyParser;
import com.lorlezo.android.request.ChooseVouchRequest;
import com.lorlezo.android.request.ChoosesepicvouchRequest;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ChooseVouchListActivity extends PodinnActivity {

    ListView vouchList;

    /**
     * Number of the currently selected special voucher, if any; set to null when the user taps it
     * again.
     */
    String vouchersepicNo;

    /**
     * Only a value of exactly 1 allows a special voucher to be chosen.
     */
    int roomCount;

    String voucherNo;

    HeadView headView;

    View noDataCue;

    ChooseVoucherListAdapter adapter;

    /**
     * Each flag is set when its request returns no items; together they decide whether the empty
     * cue is shown.
     */
    private boolean specEmpty;
    private boolean voucherEmpty;

    /**
     * Becomes true once a current selection is cleared on this screen; only then does leaving post
     * CancelVouchEvent.
     */
    private boolean selectionChanged;

    /**
     * Items from both requests accumulate here, special ones first.
     */
    private ArrayList<SelectListItem> selectItems = new ArrayList<SelectListItem>();

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CouponAndPrivilegePage"); // 统计页面
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CouponAndPrivilegePage");
    }

    private void requestSpecVouchers() {
        // The progress dialog stays up across both requests and is dismissed only when the
        // ordinary-voucher result arrives.
        showProgressDialog();
        WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
        webServiceUtil.setRequest(new ChoosesepicvouchRequest(this));
        webServiceUtil.execute(new Void[]{null});
    }

    private void requestVouchers() {
        WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
        webServiceUtil.setRequest(new ChooseVouchRequest(this));
        webServiceUtil.execute(new Void[]{null});
    }

    /**
     * Starts the chain; the adapter is set right away and receives data as each result comes in.
     */
    void showVouchers() {
        headView.setTitle("选择优惠券/特权券");
        requestSpecVouchers();
        vouchList.setAdapter(adapter);
    }

    @Override
    public void onDataLoaded(Object result) {
        super.onDataLoaded(result);
        // Special-voucher result: items are marked as special so onVouchClicked can tell them
        // apart, then the ordinary request is started.
        if (result instanceof LoadSelfPrice2Parser) {
            LoadSelfPrice2Parser parser = (LoadSelfPrice2Parser) result;
            if (parser.getItems().size() == 0) {
                specEmpty = true;
            } else {
                for (SelectListItem item : parser.getItems()) {
                    item.setSpec(true);
                }
                selectItems.addAll(parser.getItems());
            }
            requestVouchers();
        } else if (result instanceof LoadVoucherWithMoneyParser) {
            dismissProgressDialog();
            LoadVoucherWithMoneyParser parser = (LoadVoucherWithMoneyParser) result;
            if (parser.getItems().size() == 0) {
                if (specEmpty) {
                    ViewVisibilityUtil.setHidden(vouchList, true);
                }
                voucherEmpty = true;
            } else {
                ViewVisibilityUtil.setHidden(vouchList, false);
                ViewVisibilityUtil.setHidden(noDataCue, true);
                selectItems.addAll(parser.getItems());
            }
        }
        // After the first result voucherEmpty is still false, so the special items show at once.
        // Example: 2 special and 0 ordinary items. After the second result voucherEmpty is true
        // but specEmpty is false, so the list keeps the 2 special items. The cue is shown only
        // when both lists are empty.
        if (voucherEmpty && specEmpty) {
            ViewVisibilityUtil.setHidden(noDataCue, false);
        } else {
            showItems(selectItems);
        }
    }

    /**
     * Changes the list it is given, here selectItems itself, before handing it to the adapter with
     * both current selections.
     */
    private void showItems(ArrayList<SelectListItem> items) {
        // Walk backwards so removing an item does not skip the next one
        for (int i = items.size() - 1; i >= 0; i--) {
            SelectListItem item = items.get(i);
            // Drops items whose value is empty or exactly "_", since neither holds a voucher
            // number to select.
            if (TextUtils.isEmpty(item.getValue()) || "_".equals(item.getValue())) {
                items.remove(item);
            }
        }
        adapter.setData(items, voucherNo, vouchersepicNo);
    }

    void onVouchClicked(SelectListItem item) {
        boolean isSpec = item.isSpec();
        String voucherNos = item.getValue();
        // Value is split at underscores: the first part is the voucher number and the second the
        // suffix. For example, "V12_3" gives "V12" and "3".
        String vouchNo = voucherNos.split("_")[0];
        String vouchSuffix = voucherNos.split("_")[1];
        String desc = item.getText();
        if (isSpec) {
            //特权券,只能选择一个房间！
            if (roomCount != 1) {
                ToastUtil.show(this, "使用特权券只能选一间房!");
            } else {
                // Tapping the special voucher already selected clears it and stays on the screen
                // rather than posting it again.
                if (vouchNo.equals(vouchersepicNo)) {
                    selectionChanged = true;
                    vouchersepicNo = null;
                    adapter.clearSpecVoucher();
                } else {
                    EventBus.getDefault().post(new UpdateVouchEvent(vouchNo, vouchSuffix, desc, isSpec));
                    finish();
                    transitionBack();
                }
            }
        } else {
            // Same toggle for ordinary vouchers, compared against voucherNo.
            if (vouchNo.equals(voucherNo)) {
                selectionChanged = true;
                voucherNo = null;
                adapter.clearVoucher();
            } else {
                EventBus.getDefault().post(new UpdateVouchEvent(vouchNo, vouchSuffix, desc, isSpec));
                finish();
                transitionBack();
            }
        }
    }

    /**
     * Shared exit for the header back view and the back key.
     */
    private void cancelAndFinish() {
        if (selectionChanged) {
            EventBus.getDefault().post(new CancelVouchEvent());
        }
        finish();
        transitionBack();
    }

    void back() {
        cancelAndFinish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so the cancel event, when due, is posted before the screen
        // finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelAndFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
