// Stand-in for the card banner lib's MyImageLoader (android.com.banner), not served: loads a URL into the card through Picasso.
package android.com.banner;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class MyImageLoader {
    public void displayImage(Context context, String url, ImageView imageView) {
        if (url != null && url.length() > 0) Picasso.with(context).load(url).into(imageView);
    }
}
