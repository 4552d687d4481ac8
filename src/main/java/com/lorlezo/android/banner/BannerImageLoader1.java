/*
 * Banner image loader that treats each path as a full URL and loads it with Picasso, showing the
 * room placeholder while loading and on error.
 */
package com.lorlezo.android.banner;

import android.content.Context;
import android.widget.ImageView;

import com.lorlezo.android.R;
import com.squareup.picasso.Picasso;
import com.youth.banner.loader.ImageLoader;

/**
 * 房间图片加载：图片地址是完整的url
 */
public class BannerImageLoader1 extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // String.valueOf accepts any path object; fit() scales the image to the ImageView's
        // measured size.
        Picasso.with(context).load(String.valueOf(path)).placeholder(R.drawable.img_room).error(R.drawable.img_room).fit().into(imageView);
    }
}
