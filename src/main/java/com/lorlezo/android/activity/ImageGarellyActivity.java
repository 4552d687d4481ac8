/*
 * Full-screen image gallery with one pager page per URL in imageUrls, each a fragment showing that
 * image, plus a text indicator of the current position. setupViewPager expects indicator,
 * hackyViewPager and imageUrls to be assigned before it runs.
 */
package com.lorlezo.android.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.custom.HackyViewPager;
import com.lorlezo.android.fragment.ImageGarellyFragment_;

public class ImageGarellyActivity extends PodinnActivity {

    TextView indicator;

    String[] imageUrls;

    String imageIndex;

    HackyViewPager hackyViewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The indicator is 1-based. With five URLs it starts as the viewpager_indicator text for 1 and
     * 5, and selecting position 2 shows 3 and 5. The count is re-read from the adapter on each
     * page change.
     */
    void setupViewPager() {
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), imageUrls);
        hackyViewPager.setAdapter(mAdapter);
        String text = getString(R.string.viewpager_indicator, 1, hackyViewPager.getAdapter().getCount());
        indicator.setText(text);
        // 更新下标
        hackyViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                String text = getString(R.string.viewpager_indicator, position + 1, hackyViewPager.getAdapter().getCount());
                indicator.setText(text);
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int value) {

            }
        });
        hackyViewPager.setCurrentItem(0);
    }

    /**
     * FragmentStatePagerAdapter keeps state only for pages near the current one and rebuilds
     * fragments through getItem when pages come back.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public String[] urls;

        public ImagePagerAdapter(FragmentManager fm, String[] fileList) {
            super(fm);
            this.urls = fileList;
        }

        @Override
        public int getCount() {
            // A null array yields an empty pager rather than a crash.
            return urls == null ? 0 : urls.length;
        }

        @Override
        public Fragment getItem(int position) {
            String url = urls[position];
            return ImageGarellyFragment_.builder().imageUrl(url).build();
        }
    }
}
