/*
 * Wraps a Dialog that slides in at the bottom of the screen with content supplied by the caller;
 * setContentView must be called before show, and show does nothing while the dialog is already
 * visible.
 */
package com.lorlezo.android.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.lorlezo.android.R;

/**
 * 分享的dialog
 * 
 */
public class ShareDialog {
	private Dialog dialog = null;
	public ShareDialog(Context context) {
		dialog = new Dialog(context, R.style.dialog);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.Call_Style);
	}

	public void setContentView(View view) {
		dialog.setContentView(view);
		
	}
	
	public void show(){
		if(!dialog.isShowing()){
			dialog.show();
		}
	}
	
	public void dismiss(){
		dialog.dismiss();
	}
	
	
}
