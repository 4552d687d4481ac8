/*
 * Image loader for the pop-up banner. It builds each image URL from a base-address string resource
 * plus the given path, loads it with Picasso using a default banner image as both placeholder and
 * error image, and draws it in a rounded view.
 */
package com.lorlezo.android.banner;

import android.content.Context;
import android.widget.ImageView;

import com.lorlezo.android.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.youth.banner.loader.ImageLoader;

/**
 * 圆角的弹窗广告图：图片地址是相对图片服务器的路径
 */
public class BannerCircularCreator extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path is appended to the Picture_url string resource, so it must be a relative path.
        String url = context.getString(R.string.Picture_url) + path;
        Picasso.with(context).load(url).placeholder(R.drawable.banner_default).error(R.drawable.banner_default).into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        RoundedImageView imageView = new RoundedImageView(context);
        // 10 dp converted to pixels, for example 30 px at a display density of 3.
        imageView.setCornerRadius(10 * context.getResources().getDisplayMetrics().density);
        return imageView;
    }
}
