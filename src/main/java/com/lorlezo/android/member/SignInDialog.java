/*
 * Builds a centered, cancelable dialog from a layout, fills the points-gained and day-count texts
 * with setDate, and shows it. Each getInstance call constructs a new dialog bound to the given
 * context and replaces the static reference, so no instance is reused. The cancel and confirm
 * buttons both only dismiss the dialog.
 */
package com.lorlezo.android.member;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;

public class SignInDialog {

    private Dialog dialog;
    private static SignInDialog signInDialog;

    public static SignInDialog getInstance(Context context){
        signInDialog = new SignInDialog(context);
        return signInDialog;
    }

    private SignInDialog(Context context) {
        dialog = new Dialog(context, R.style.dialog_force);
        dialog.setContentView(R.layout.layou_dialog_sign_in);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialog);

        // These fields are declared below the constructor without initializers, so the values
        // assigned here are kept.
        pointText = dialog.findViewById(R.id.pointText);
        dayText = dialog.findViewById(R.id.dayText);
        cancel = dialog.findViewById(R.id.cancel);
        confirm = dialog.findViewById(R.id.confirm);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private TextView pointText;
    private TextView dayText;
    private ImageView cancel;
    private TextView confirm;

    public void setDate(int point,int day) {

        // The font tag colors only the number. Example: setDate(5, 3) shows "恭喜您获得5积分" with 5 in
        // color, and "已连续签到3天".
        String point_text = "恭喜您获得<font color='#BEA573'>"+point+"</font>积分";
        String day_text = "已连续签到"+day+"天";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            pointText.setText(Html.fromHtml(point_text,Html.FROM_HTML_MODE_LEGACY));
            dayText.setText(Html.fromHtml(day_text,Html.FROM_HTML_MODE_LEGACY));
        } else {
            pointText.setText(Html.fromHtml(point_text));
            dayText.setText(Html.fromHtml(day_text));
        }
    }

    public void show() {
        // Skips show when the dialog is already visible, so repeated calls on one instance do
        // nothing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
