/*
 * One page of an image gallery, which loads imageUrl into image with Picasso.
 */
package com.lorlezo.android.fragment;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lorlezo.android.R;
import com.squareup.picasso.Picasso;

/**
 * 图片浏览的一页: 显示一张动态图片
 */
public class ImageGarellyFragment extends Fragment {

    String imageUrl;
    ImageView image;

    void loadImage() {
        // A null or empty URL skips loading entirely; otherwise the default big image shows while
        // loading and again if loading fails.
        if (!TextUtils.isEmpty(imageUrl)) {
            Picasso.with(getActivity())
                    .load(imageUrl)
                    .placeholder(R.drawable.img_big_default)
                    .error(R.drawable.img_big_default)
                    .into(image);
        }
    }
}
