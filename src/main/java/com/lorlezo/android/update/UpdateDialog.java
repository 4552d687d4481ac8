/*
 * Shows a cancelable, centered update prompt whose text comes from
 * UpdateAPKBean.UPDATE_DESCRIPTION, so that field must be set before the constructor runs; later
 * changes do not reach a dialog that already exists. Tapping download starts UpdateService with
 * the download URL under the extra key "Key_Down_Url" and closes the dialog, while cancel only
 * closes it.
 */
package com.lorlezo.android.update;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.webservice.UpdateService;

/**
 * 新版本提醒的dialog：显示更新说明，点击下载后由 UpdateService 下载新版本
 */
public class UpdateDialog {
    private Dialog dialog;

    public UpdateDialog(final Context context) {
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_update);
        ((TextView) dialog.findViewById(R.id.descript)).setText(UpdateAPKBean.UPDATE_DESCRIPTION);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.Call_Style);
        dialog.setCancelable(true);
        dialog.findViewById(R.id.downLoad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//点击下载
                Intent updateIntent = new Intent(context, UpdateService.class);
                // The URL is read when the button is tapped, not when the dialog is built, so it
                // takes the static field's value at that moment.
                updateIntent.putExtra("Key_Down_Url", UpdateAPKBean.UPDATE_URL);
                context.startService(updateIntent);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    public void show() {
        // The isShowing check turns repeated calls into no-ops while the dialog is visible.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
