package com.lorlezo.android.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.beans.WebPayWayItemBean;
import com.lorlezo.android.otto.UpdateWebPayWayEvent;
import com.lorlezo.android.otto.WebPayOrderEvent;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class WebPayWayDialogSelectFragment extends DialogFragment
{

    String orderNo;
    String crsNo;
    String customerName;
    String amountText;
    String payWayType;
    WebPayWayItemBean selectedPayWay;
    TextView payWayTextView;
    TextView amountView;

    public void onEventMainThread(UpdateWebPayWayEvent updatewebpaywayevent)
    {
        selectedPayWay = new WebPayWayItemBean(updatewebpaywayevent.getPayWayType());
        payWayType = updatewebpaywayevent.getPayWayType();
        payWayTextView.setText(updatewebpaywayevent.getPayWayType());
    }

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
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
        try {
            EventBus.getDefault().unregister(this);
        }
        catch (Throwable throwable) { }
    }

    void onSelectionCleared()
    {
    }

    void refreshViews()
    {
        amountView.setText(amountText);
        payWayTextView.setText(payWayType);
    }

    public Dialog onCreateDialog(Bundle bundle)
    {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDialogTheme);
        dialog.requestWindowFeature(1);
        return dialog;
    }

    void close()
    {
        dismiss();
    }

    void postPayOrderEvent()
    {
        EventBus.getDefault().post(new WebPayOrderEvent(orderNo, crsNo, customerName, amountText, payWayType));
    }
}
