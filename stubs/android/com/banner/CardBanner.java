// Stand-in for an unknown card-style banner lib (android.com.banner), not served: the youth Banner stand-in with side cards showing.
package android.com.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

public class CardBanner extends Banner {
    public interface OnItemClickListener {
        void onItem(int position);
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    public CardBanner(Context context) {
        this(context, null);
    }

    public CardBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBannerStyle(BannerConfig.NOT_INDICATOR);
        int side = (int) (30 * getResources().getDisplayMetrics().density);
        viewPager.setClipToPadding(false);
        viewPager.setPadding(side, 0, side, 0);
    }

    public void setData(List<String> urls) {
        setImages(urls);
    }

    public void setCardImageLoader(final MyImageLoader loader) {
        setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                loader.displayImage(context, String.valueOf(path), imageView);
            }
        });
    }

    public void setPlay(boolean play) {
        isAutoPlay(play);
    }

    /** 卡片之间的间隔（dp） */
    public void setDividerWidth(int dp) {
        viewPager.setPageMargin((int) (dp * getResources().getDisplayMetrics().density));
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                listener.onItem(position);
            }
        });
    }

    public void setOnPageChangeListener(final OnPageChangeListener listener) {
        setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }
        });
    }
}
