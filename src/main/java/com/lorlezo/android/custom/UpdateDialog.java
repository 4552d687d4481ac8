/*
 * Builds a centered, cancelable update prompt in its constructor, with text from UpdateAPKBean's
 * static description. Download starts UpdateService with the static download URL under the
 * "Key_Down_Url" extra and closes the dialog; cancel only closes it. show displays it unless it is
 * already visible.
 */
package com.lorlezo.android.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.beans.UpdateAPKBean;
import com.lorlezo.android.webservice.UpdateService;

/**
 * 更新提醒的dialog
 * 
 */
public class UpdateDialog {
	private Context context = null;
	private Dialog dialog = null;
	private TextView descriptText,cancelText,downloadText;
	
	public UpdateDialog(Context context) {
		this.context = context;
		dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(R.layout.dialog_update);
		descriptText = (TextView) dialog.findViewById(R.id.descript);
		cancelText = (TextView) dialog.findViewById(R.id.cancel);
		downloadText = (TextView) dialog.findViewById(R.id.downLoad);
		// Read once here, so the description must be set before this dialog is constructed; later
		// changes are not shown.
		descriptText.setText(UpdateAPKBean.UPDATE_DESCRIPTION);
		
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(R.style.Call_Style);
		dialog.setCancelable(true);
		downloadText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {//点击下载
				// The service is started with the context given to the constructor, and the dialog
				// closes right after, without waiting on the download.
				Intent updateIntent = new Intent(context, UpdateService.class);
				updateIntent.putExtra("Key_Down_Url", UpdateAPKBean.UPDATE_URL);
				context.startService(updateIntent);
				dialog.dismiss();
			}
		});
		cancelText.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
	}
	
	
	public void show(){
		if(!dialog.isShowing()){
			dialog.show();
		}
	}
	
	
}
