/*
 * Wraps a Dialog that shows the IntegralRules string text centred, with its own window animation.
 * The close view dismisses it, and show() does nothing if the dialog is already visible.
 */
package com.lorlezo.android.member;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lorlezo.android.R;

public class IntegralRulesDialog {
    private Dialog dialog;

    public IntegralRulesDialog(Context context) {
        dialog = new Dialog(context,R.style.dialog);
        dialog.setContentView(R.layout.dialog_integral_rules);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.Call_Style);
        // The views are looked up after setContentView, since the dialog has no content before it.
        final TextView textView = (TextView) dialog.findViewById(R.id.text);
        View close = dialog.findViewById(R.id.close);
        String int_string = context.getString(R.string.IntegralRules);
        textView.setText(int_string);

        close.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                dismiss();
            }
        });
    }
    public void show(){
        // Guard so a repeated call does not show the dialog again.
        if (!dialog.isShowing()){
            dialog.show();
        }
    }
    public void dismiss(){
        dialog.dismiss();
    }
}
