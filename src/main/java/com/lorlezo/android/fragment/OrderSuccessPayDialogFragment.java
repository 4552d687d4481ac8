/*
 * A dialog that shows the amount due and the chosen payment method for an order, and lets the user
 * pay, change the method or cancel. It talks to the rest of the app through EventBus. It is
 * registered from onCreate to onDestroy and receives updates to the method and the price, plus a
 * completion event that dismisses it. When the user pays, it posts an OrderPayEvent. Changing the
 * method opens a separate activity with the current method type and stay details.
 */
package com.lorlezo.android.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.activity.ChoosePayWayActivity_;
import com.lorlezo.android.beans.PayWayItemBean;
import com.lorlezo.android.custom.PodinnDialog;
import com.lorlezo.android.otto.OrderPayCompeleteEvent;
import com.lorlezo.android.otto.OrderPayEvent;
import com.lorlezo.android.otto.UpdatePayPriceEvent;
import com.lorlezo.android.otto.UpdatePayWayEvent;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class OrderSuccessPayDialogFragment extends DialogFragment {
	
	boolean isMoneyCard;
	PayWayItemBean payWay;
	String payPrice;
	int source;
	int totalNight;
	boolean isEarly;
	TextView payWayNameView;
	TextView payWayTimeView;
	TextView payPriceView;
	
	public void onEventMainThread(UpdatePayWayEvent event)
	{
		Log.e("dana", "UpdatePayWayEvent");
		// Replaces payWay so a later openChoosePayWay starts from the newly chosen type.
		payWay=new PayWayItemBean(event.getPayWayName(),event.getPayWayTime(), event.getPayWayType());
		payWayNameView.setText(event.getPayWayName());
		payWayTimeView.setText(event.getPayWayTime());
	}
	
   public void onEventMainThread(UpdatePayPriceEvent event)
	{
		 Log.e("dana", "UpdatePayPriceEvent");
		 payPriceView.setText(event.getPayPrice());
	}
   
   public void onEventMainThread(OrderPayCompeleteEvent event)
   {
	   Log.e("dana", "OrderPayCompeleteEvent");
	   dismiss();
   }
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Registered for the whole fragment lifetime so the three onEventMainThread handlers
		// receive events; they write to the text views, so those must already be bound.
		EventBus.getDefault().register(this);
	}

	@Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OrderSuccessPayDialogFragment");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OrderSuccessPayDialogFragment");
    }
	
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		try {
			// Any failure while unregistering is swallowed so destruction completes.
			EventBus.getDefault().unregister(this);
		} catch(Throwable throwable) {
		}
	}
	
    void updateViews()
    {
    	// Requires payPrice, payWay and all three views to be set; payWay must be non-null here.
    	payPriceView.setText(payPrice);
    	payWayNameView.setText(payWay.getPayWayName());
    	payWayTimeView.setText(payWay.getPayWayTime());
    }

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity(),R.style.CustomDialogTheme);
		// Drops the title bar so only the custom layout is shown in the themed dialog.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}
	
	void showMessage(String string)
	{
	 	final PodinnDialog  dialog= new	PodinnDialog(getActivity());
	    dialog.setTitle("温馨提示");
	    if ("OK".endsWith(string)) {
	    	dialog.setContent("订单取消成功！",0);
        }
	    else {
	    	dialog.setContent(string,0);
        }
        dialog.setCancelable(true);
        dialog.setConfirmButton("确定",new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 dialog.dismissDialog();
			}
		});
        dialog.showDialog();
	}
	
	void onCancel()
	{
		dismiss();
	}
	
	void submitPay()
	{
		 // Only announces the payment; the dialog stays open until an OrderPayCompeleteEvent
		 // arrives.
		 EventBus.getDefault().post(new OrderPayEvent(source,payPrice));
	}
	
	void openChoosePayWay()
	{
		 ChoosePayWayActivity_.intentFor(this)
		 .payWayType(payWay.getPayWayType())
		 .isMoneyCard(isMoneyCard)
		 .isEarly(isEarly)
		 .totalNight(totalNight)
		 .start();
	}
}
