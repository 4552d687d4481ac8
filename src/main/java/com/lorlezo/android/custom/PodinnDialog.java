/*
 * Builds a rounded white dialog in code: a bold title, a message, an optional second message, a
 * divider and a row of cancel and confirm buttons of equal width. The constructor creates every
 * view and gives both buttons default text and dismiss-on-click, leaving only confirm visible;
 * onCreate attaches the layout and sizes the window. The setters change text, colour, alignment
 * and click handling, and several are alternate names for the same call.
 */
package com.lorlezo.android.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 通用提示框：标题、内容（可加一行副内容）、取消/确定两个按钮，界面用代码搭建
 */
public class PodinnDialog extends Dialog {

    private final float density;
    private final LinearLayout rootLayout;
    private final TextView titleText;
    private final TextView messageText;
    private final TextView subMessageText;
    private final TextView cancelButton;
    private final TextView confirmButton;

    public PodinnDialog(Context context) {
        super(context);
        // Requested in the constructor, before onCreate sets the content, as a window feature must
        // be, so no platform title bar appears.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        density = context.getResources().getDisplayMetrics().density;
        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // dp rounds to whole pixels: at density 3, dp(8) = (int) 24.5 = 24.
        background.setCornerRadius(dp(8));
        rootLayout.setBackgroundDrawable(background);
        titleText = text(18, Color.parseColor("#333333"));
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        titleText.setPadding(dp(16), dp(18), dp(16), dp(6));
        titleText.setText("温馨提示");
        messageText = text(15, Color.parseColor("#666666"));
        messageText.setPadding(dp(20), dp(8), dp(20), dp(8));
        subMessageText = text(15, Color.parseColor("#666666"));
        subMessageText.setPadding(dp(20), 0, dp(20), dp(8));
        subMessageText.setVisibility(View.GONE);
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#dddddd"));
        LinearLayout buttonLayout = new LinearLayout(context);
        cancelButton = text(16, Color.parseColor("#999999"));
        confirmButton = text(16, Color.parseColor("#ff6100"));
        // Zero width with weight 1 gives each button half the row, 46 dp tall.
        buttonLayout.addView(cancelButton, new LinearLayout.LayoutParams(0, dp(46), 1));
        buttonLayout.addView(confirmButton, new LinearLayout.LayoutParams(0, dp(46), 1));
        rootLayout.addView(titleText);
        rootLayout.addView(messageText);
        rootLayout.addView(subMessageText);
        // The divider is 1 pixel high whatever the density.
        rootLayout.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        rootLayout.addView(buttonLayout);
        // Both buttons get default text and a dismiss listener; setCancel also shows the cancel
        // button, so it is hidden again afterwards and a new dialog has only the confirm button.
        setConfirm("", null);
        setCancel("", null);
        cancelButton.setVisibility(View.GONE);
    }

    public static PodinnDialog getInstance(Context context) {
        return new PodinnDialog(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(rootLayout);
        Window window = getWindow();
        // A transparent window background lets the rounded corners of rootLayout show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        // 80% of the screen width, e.g. 864 px on a 1080 px wide screen.
        params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
        window.setAttributes(params);
    }

    private int dp(float value) {
        return (int) (value * density + 0.5f);
    }

    private TextView text(int sp, int color) {
        TextView view = new TextView(getContext());
        // The size is taken in sp, the default unit of setTextSize(float).
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /** 标题为空时显示默认的“温馨提示” */
    @Override
    public void setTitle(CharSequence title) {
        titleText.setText(TextUtils.isEmpty(title) ? "温馨提示" : title);
    }

    public void setMessage(String message) {
        setMessage(message, 0);
    }

    /** colorRes 为 0 时用默认颜色，否则是 R.color 下的颜色 */
    public void setMessage(String message, int colorRes) {
        messageText.setText(message);
        // A colorRes of 0 leaves whatever colour is current, so a colour set by an earlier call
        // stays.
        if (colorRes != 0) {
            messageText.setTextColor(getContext().getResources().getColor(colorRes));
        }
    }

    public void setContent(String message, int colorRes) {
        setMessage(message, colorRes);
    }

    /** 内容下面的第二行，如升级所需费用 */
    public void setSubMessage(String message, int colorRes) {
        // Each call makes the second line visible; nothing in the class hides it again.
        subMessageText.setVisibility(View.VISIBLE);
        subMessageText.setText(message);
        if (colorRes != 0) {
            subMessageText.setTextColor(getContext().getResources().getColor(colorRes));
        }
    }

    public void setSubtitle(String message, int colorRes) {
        setSubMessage(message, colorRes);
    }

    /** 内容较长时（如会员权益说明）靠左排列 */
    public void setGravityLeft() {
        messageText.setGravity(Gravity.LEFT);
        subMessageText.setGravity(Gravity.LEFT);
    }

    public void setupContent() {
        setGravityLeft();
    }

    public void setConfirm(String text) {
        setConfirm(text, null);
    }

    public void setConfirm(View.OnClickListener listener) {
        setConfirm("", listener);
    }

    /** listener 为空时点击只关闭对话框 */
    public void setConfirm(String text, View.OnClickListener listener) {
        setButton(confirmButton, text, "确定", listener);
    }

    public void setConfirmButton(String text, View.OnClickListener listener) {
        setConfirm(text, listener);
    }

    public void setButton(String text, View.OnClickListener listener) {
        setConfirm(text, listener);
    }

    public void setCancel(String text) {
        setCancel(text, null);
    }

    public void setCancel(String text, View.OnClickListener listener) {
        setButton(cancelButton, text, "取消", listener);
        // Shows the cancel button, so any setCancel call turns the dialog into a two-button one.
        cancelButton.setVisibility(View.VISIBLE);
    }

    private void setButton(TextView button, String text, String defaultText, View.OnClickListener listener) {
        // Empty or null text uses defaultText, and a null listener installs one that only
        // dismisses, so each call replaces the button's previous listener.
        button.setText(TextUtils.isEmpty(text) ? defaultText : text);
        button.setOnClickListener(listener != null ? listener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * showDialog, dismissDialog and closeDialog only forward to show and dismiss.
     */
    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }

    public void closeDialog() {
        dismiss();
    }
}
