/*
 * Shows a list of picture URLs in a full-screen black popup. A ViewPager loads each page's image
 * with Picasso, and a bottom-centred counter tracks the page. Every call builds a new popup, pager
 * and counter. A tap on any image dismisses the popup.
 */
package com.lorlezo.android.custom;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 酒店图片全屏浏览：左右滑动看大图，点击图片关闭
 */
public class BigPicturePopWindow {

    private final Activity activity;

    public BigPicturePopWindow(Activity activity) {
        this.activity = activity;
    }

    /** 显示这组图片，从第一张开始 */
    public void updateAds(final List<String> pictures) {
        FrameLayout layout = new FrameLayout(activity);
        layout.setBackgroundColor(Color.BLACK);
        // The final true makes the popup focusable, so it takes touches and keys while shown.
        final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        final TextView indexText = new TextView(activity);
        indexText.setTextColor(Color.WHITE);
        // Starts at page one, so a list of 5 pictures shows "1/5".
        indexText.setText("1/" + pictures.size());
        ViewPager viewPager = new ViewPager(activity);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(activity);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Picasso loads the URL asynchronously into the view, so the page appears before
                // the image does.
                Picasso.with(activity).load(pictures.get(position)).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                // Pages are added here and removed in destroyItem. Returning the view itself as
                // the key is what lets isViewFromObject compare by identity.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions start at 0, so selecting position 2 of 5 shows "3/5".
                indexText.setText((position + 1) + "/" + pictures.size());
            }
        });
        layout.addView(viewPager);
        // Converts 20 dp to pixels: at density 3.0 the counter sits 60 px above the bottom.
        int margin = (int) (20 * activity.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = margin;
        layout.addView(indexText, params);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        // Anchored to the activity's decor view, so the activity must already have a window
        // attached.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
