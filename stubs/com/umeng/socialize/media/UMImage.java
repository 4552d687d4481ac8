// Stand-in for UMeng share's image (com.umeng.socialize.media), not served: holds the URL or bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public String url;
    public Bitmap bitmap;

    public UMImage(Context context, String url) { this.url = url; }
    public UMImage(Context context, Bitmap bitmap) { this.bitmap = bitmap; }
}
