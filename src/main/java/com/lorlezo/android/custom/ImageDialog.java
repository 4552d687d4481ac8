/*
 * Activity that shows the image resource held in drawable and closes itself when the image is
 * tapped; image and drawable must both be set before initViews runs.
 */
package com.lorlezo.android.custom;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

/**
 * 以对话框形式显示一张图片(如健康酒店说明)，点击关闭
 */
public class ImageDialog extends Activity {

    ImageView image;

    int drawable;

    void initViews() {
        image.setImageResource(drawable);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
