/*
 * Holds one product image and loads it by URL through the shared Universal Image Loader instance.
 * The image field is set by ProductImageView_ after it inflates its layout.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorlezo.android.beans.MerchantInfoBean;

public class ProductImageView extends RelativeLayout {
	private final Context context;

	public ProductImageView(Context context) {
		super(context);
		this.context = context;
	}

    ImageView image;

	public void displayImage(MerchantInfoBean.MerchantInfo.productImages bean) {
		String url = bean.getImage();
		// With an empty or null URL nothing is loaded, and the image keeps its current content.
		if (!TextUtils.isEmpty(url)) {
			ImageLoader instance = ImageLoader.getInstance();
			// The image field must already be bound, so call this only on an instance made through
			// ProductImageView_.build.
			instance.displayImage(url, this.image);
		}
	}
}
