/*
 * Dialog that shows the amount to pay and the current payment method, and lets the user pick
 * another method in ChoosePayWayActivity_. On confirm it posts an OrderPayEvent with source and
 * the method type. It stays registered with the default EventBus from onCreate to onDestroy, so an
 * UpdatePayWayEvent from the chooser updates selectId, payMode and the shown name. selectId is
 * passed back to the chooser so it can mark the current row. Until an event arrives, the first
 * entry of payWayList is the default.
 */
package com.lorlezo.android.payment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Window;
import android.widget.TextView;

import com.lorlezo.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * 选择支付方式并确认支付的对话框，确认后发 OrderPayEvent(source, 支付方式)
 */
@EFragment(R.layout.dialog_payway_select)
public class PayWayDialogFragment extends DialogFragment {
    @FragmentArg
    ArrayList<PayWayItemBean> payWayList;
    @FragmentArg
    String needPayPrice;
    @FragmentArg
    int source;
    @ViewById
    TextView payWayName, payPrice;

    /**
     * Starts at 0, which matches the first-entry default set once the views are bound.
     */
    private int selectId;
    /**
     * Empty until a list entry or an event sets it. payButton posts whatever value it holds.
     */
    private String payMode = "";

    public void onEventMainThread(UpdatePayWayEvent event) {
        selectId = event.getPosition();
        payMode = event.getPayWayType();
        // The MainThread suffix makes EventBus deliver on the main thread, which the TextView
        // update needs.
        payWayName.setText(event.getPayWayName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDialogTheme);
        // Removes the title bar so that only the custom layout shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @AfterViews
    void initPayWayDialogFragment() {
        // String concatenation turns a null needPayPrice into the text "null" after the sign.
        payPrice.setText("¥" + needPayPrice);
        if (payWayList != null && payWayList.size() > 0) {
            payMode = payWayList.get(0).getPayWayType();
            payWayName.setText(payWayList.get(0).getPayWayName());
        }
    }

    @Click
    void choosePayWay() {
        ChoosePayWayActivity_.intent(this).payWayItemBeans(payWayList).selectSortId(selectId).start();
    }

    @Click
    void cancel() {
        dismiss();
    }

    @Click
    void payButton() {
        // source is the unchanged fragment argument. Posting happens before dismiss, so the event
        // goes out even though the dialog then closes.
        EventBus.getDefault().post(new OrderPayEvent(source, payMode));
        dismiss();
    }
}
