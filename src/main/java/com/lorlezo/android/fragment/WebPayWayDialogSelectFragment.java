/*
 * Dialog for paying an order through a chosen pay way, holding the order, amount and current pay
 * way in fields. It stays registered on the default EventBus from onCreate to onDestroy, and
 * UpdateWebPayWayEvent posts update the selected way and its label. choosePayWay opens the
 * choosing screen with the current way. pay posts a WebPayOrderEvent carrying the order details,
 * and cancel dismisses the dialog.
 */
package com.lorlezo.android.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.activity.WebChoosePayWayActivity;
import com.lorlezo.android.beans.WebPayWayItemBean;
import com.lorlezo.android.otto.UpdateWebPayWayEvent;
import com.lorlezo.android.otto.WebPayOrderEvent;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class WebPayWayDialogSelectFragment extends DialogFragment
{

    String orderId;
    String subject;
    String body;
    String needPayPrice;
    String payWay;
    WebPayWayItemBean payWayItemBean;
    TextView payWayName;
    TextView payPrice;

    /**
     * EventBus delivers this on the main thread, so the label can be set directly; payWayName must
     * already be bound when an event arrives.
     */
    public void onEventMainThread(UpdateWebPayWayEvent updatewebpaywayevent)
    {
        payWayItemBean = new WebPayWayItemBean(updatewebpaywayevent.getPayWayType());
        payWay = updatewebpaywayevent.getPayWayType();
        payWayName.setText(updatewebpaywayevent.getPayWayType());
    }

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Registered as soon as the fragment is created, so pay-way changes are received even
        // while another screen is in front.
        EventBus.getDefault().register(this);
    }

    public void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("WebPayWayDialogSelectFragment");
    }

    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("WebPayWayDialogSelectFragment");
    }

    public void onDestroy()
    {
        super.onDestroy();
        // Any exception from unregistering is swallowed, so teardown finishes even if the
        // unregister call throws.
        try {
            EventBus.getDefault().unregister(this);
        }
        catch (Throwable throwable) { }
    }

    void choosePayWay()
    {
        // Sends the currently selected pay way as the "payWay" extra.
        startActivity(new Intent(getActivity(), WebChoosePayWayActivity.class).putExtra("payWay", payWay));
    }

    void afterViews()
    {
        payPrice.setText(needPayPrice);
        payWayName.setText(payWay);
    }

    public Dialog onCreateDialog(Bundle bundle)
    {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDialogTheme);
        dialog.requestWindowFeature(1);
        return dialog;
    }

    void cancel()
    {
        dismiss();
    }

    void pay()
    {
        // Sends the order id, subject, body, amount and selected way in one event; the dialog
        // itself stays open.
        EventBus.getDefault().post(new WebPayOrderEvent(orderId, subject, body, needPayPrice, payWay));
    }
}
