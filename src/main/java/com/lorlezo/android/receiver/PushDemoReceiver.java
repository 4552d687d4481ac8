/*
 * Handles Getui SDK broadcasts by their integer "action" extra. Action 10001 carries a
 * pass-through payload: the receiver sends a receipt to the SDK, then logs the payload. Action
 * 10002 carries the client ID, which is only logged. Any other action is ignored.
 */
package com.lorlezo.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.igexin.sdk.PushManager;

/**
 * 接收个推透传消息和ClientID
 */
public class PushDemoReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		Bundle bundle = intent.getExtras();
		Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));
		switch (bundle.getInt("action")) {
		case 10001:
			// 获取透传（payload）数据
			byte[] payload = bundle.getByteArray("payload");
			// taskid and messageid identify the message for the receipt call below, which is sent
			// before the payload is read and whose result is only printed.
			String taskid = bundle.getString("taskid");
			String messageid = bundle.getString("messageid");

			// 第三方回执调用接口
			boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
			System.out.println("第三方回执接口调用" + (result ? "成功" : "失败"));

			// A missing payload is skipped, and a present one is decoded with the platform default
			// charset.
			if (payload != null) {
				String data = new String(payload);
				Log.d("GetuiSdkDemo", "Got Payload:" + data);
			}
			break;

		case 10002:
			// 获取ClientID(CID)
			Log.d("GetuiSdkDemo", "Got ClientID:" + bundle.getString("clientid"));
			break;

		default:
			break;
		}
	}
}
