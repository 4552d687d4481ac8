/*
 * Shows a four-page swipeable introduction with a row of dot indicators that track the selected
 * page. initViews builds the pages, hands them to the adapter and the pager, then takes the dot
 * images from an existing layout. It needs viewPager and adapter already assigned and the content
 * view already set, because it reads both fields and looks up the dot container by id. Page
 * selection events then go through onPageSelected into setCurrentDot, which keeps currentIndex and
 * the two highlighted images in step.
 */
package com.lorlezo.android.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.GuideAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends PodinnActivity implements ViewPager.OnPageChangeListener {
    private static int[] guideDrawables = { R.drawable.guide01, R.drawable.guide02,
            R.drawable.guide03, R.drawable.guide04 };
    ViewPager viewPager;
    GuideAdapter adapter;
    private List<View> guideViews;
    /**
     * One entry per page, filled from the children of the dot container in initDots, so dots[i]
     * mirrors page i.
     */
    private ImageView[] dots;
    /**
     * Index of the dot currently drawn as selected; setCurrentDot uses it to reset the old dot.
     */
    private int currentIndex;

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
    }

    /**
     * Order matters: initDots sizes its array from guideViews, which initPager creates.
     */
    void initViews() {
        initPager();
        initDots();
    }

    private void initPager() {
        LayoutInflater mLi = LayoutInflater.from(this);
        guideViews = new ArrayList<View>();
        View view1 = mLi.inflate(R.layout.layout_guide_item, null);
        ((ImageView) view1.findViewById(R.id.guide_img)).setBackgroundResource(R.drawable.guide01);
        View view2 = mLi.inflate(R.layout.layout_guide_item, null);
        ((ImageView) view2.findViewById(R.id.guide_img)).setBackgroundResource(R.drawable.guide02);
        View view3 = mLi.inflate(R.layout.layout_guide_item, null);
        ((ImageView) view3.findViewById(R.id.guide_img)).setBackgroundResource(R.drawable.guide03);
        View view4 = mLi.inflate(R.layout.layout_guide_item, null);
        ((ImageView) view4.findViewById(R.id.guide_img)).setBackgroundResource(R.drawable.guide04);
        // Only the last page shows the button inside the shared item layout; it stays hidden on
        // the first three.
        view4.findViewById(R.id.guide_btn).setVisibility(View.VISIBLE);

        guideViews.add(view1);
        guideViews.add(view2);
        guideViews.add(view3);
        guideViews.add(view4);
        // The adapter receives the page list and this activity before it is attached, so the pager
        // sees all four pages on its first layout.
        adapter.setViews(guideViews, this);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);

    }

    private void initDots() {
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll);

        // The container must hold at least as many children as there are pages (four), each an
        // ImageView, or getChildAt returns null or the cast fails.
        dots = new ImageView[guideViews.size()];

        // 循环取得小点图片
        for (int i = 0; i < guideViews.size(); i++) {
            dots[i] = (ImageView) ll.getChildAt(i);
            dots[i].setImageResource(R.drawable.point);
        }

        currentIndex = 0;
        dots[currentIndex].setImageResource(R.drawable.point_h);// 设置为选中状态
    }

    private void setCurrentDot(int position) {
        // Ignores out-of-range positions and reselecting the current page; for example, moving
        // from page 0 to page 2 lights dot 2, dims dot 0 and stores 2.
        if (position < 0 || position > guideViews.size() - 1 || currentIndex == position) {
            return;
        }

        dots[position].setImageResource(R.drawable.point_h);
        dots[currentIndex].setImageResource(R.drawable.point);

        currentIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        setCurrentDot(arg0);
    }

}
