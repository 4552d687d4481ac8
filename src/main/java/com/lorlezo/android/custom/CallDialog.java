/*
 * Confirmation dialog that puts the phone number in its message. Confirming closes it and opens
 * the dialler with that number filled in.
 */
package com.lorlezo.android.custom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 拨打酒店电话前的确认框，确认后打开拨号界面
 */
public class CallDialog extends PodinnDialog {

    public CallDialog(final Context context, final String phone) {
        super(context);
        setMessage("您确认拨打 " + phone + " 吗?");
        setCancel("取消");
        setConfirm("拨打", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // ACTION_DIAL only opens the dialler, leaving the user to place the call.
                context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            }
        });
    }
}
