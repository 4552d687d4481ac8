/*
 * Full-screen image dialog: loadImage fills fullImage from imageUrl with Picasso, and close
 * dismisses the dialog. FullContentImageDialogFragment_ sets both fields and calls loadImage and
 * close. showMessage shows an alert whose confirm button also closes the dialog.
 */
package com.lorlezo.android.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Window;
import android.widget.ImageView;

import com.lorlezo.android.R;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

public class FullContentImageDialogFragment extends DialogFragment {

    String imageUrl;
    ImageView fullImage;

    void loadImage() {
        // A null or empty URL skips loading. The same default drawable serves as both placeholder
        // and error image, and fit scales the image to the view's size.
        if (!TextUtils.isEmpty(imageUrl)) {
            Picasso.with(getActivity())
                    .load(imageUrl)
                    .fit()
                    .placeholder(R.drawable.img_big_default)
                    .error(R.drawable.img_big_default)
                .into(fullImage);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDialogTheme);
        // The title bar is removed so that only the layout content shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    void showMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("温馨提示：");
        // Any message that "OK" ends with, such as "OK" itself, is replaced by the fixed
        // order-cancelled text.
        if ("OK".endsWith(message)) {
            builder.setMessage("订单取消成功！");
        }
        else {
            builder.setMessage(message);
        }
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                close();
            }
        });
        builder.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FullContentImageDialogFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FullContentImageDialogFragment");
    }


    void close() {
        dismiss();
    }

}
