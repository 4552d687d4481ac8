/*
 * Shows five brand pages in a ViewPager, kept in step with a RadioGroup of five buttons and with
 * an indicator line that slides under them. onCreate sets the layout, builds the fragments from
 * isEqualCity and isLocationSuccess, and sizes the indicator to the measured width of brandLayout.
 * It then hooks up the adapter and both listeners and selects initialBrand. The page index ties
 * everything together: the fragment list, the radio switch and the onPageSelected switch all use
 * pod, melsator, mangirl, podmotel, pomi as 0 to 4, and the brands list is read by the same index.
 */
package com.lorlezo.android.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.ViewPagerAdapter;
import com.lorlezo.android.beans.BrandBean;
import com.lorlezo.android.constants.PodinnBrand;
import com.lorlezo.android.fragment.MangirlBrandFragment;
import com.lorlezo.android.fragment.MangirlBrandFragment_;
import com.lorlezo.android.fragment.PodBrandFragment;
import com.lorlezo.android.fragment.PodBrandFragment_;
import com.lorlezo.android.fragment.PodmotelBrandFragment;
import com.lorlezo.android.fragment.PodmotelBrandFragment_;
import com.lorlezo.android.fragment.PomiBrandFragment;
import com.lorlezo.android.fragment.PomiBrandFragment_;
import com.lorlezo.android.fragment.MelsatorBrandFragment;
import com.lorlezo.android.fragment.MelsatorBrandFragment_;
import com.lorlezo.android.views.HeadView;

import java.util.ArrayList;
import java.util.List;

/**
 * 波丁品牌Activity
 */
public class PodBrandActivity extends PodinnActivity {

    HeadView headView;

    ViewPager brandViewPager;

    RadioGroup brandRadioGroup;

    RadioButton podRadio;

    RadioButton melsatorRadio;

    RadioButton mangirlRadio;

    RadioButton podmotelRadio;

    RadioButton pomiRadio;

    View indicatorLine;

    LinearLayout brandLayout;

    // 上一页面传入的值
    int initialBrand;
    /**
     * Both flags are read only in makeFragments, where they are copied into each fragment.
     */
    boolean isLocationSuccess;
    boolean isEqualCity;

    /**
     * Pages in index order 0 to 4; filled once during onCreate.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * One indicator step in pixels, and also the width given to indicatorLine.
     */
    private int indicatorWidth;

    // 波丁品牌集合
    List<BrandBean> brands = PodinnBrand.getPodinnBrandList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helpers below read the view fields, which must already be set by this point.
        setContentView(R.layout.activity_pod_brand);

        makeFragments();

        // 测量波丁品牌集合的宽度，并设置光标宽度
        measureIndicator();

        // 设置RadioGroup、ViewPager的监听
        setupListeners();

        // 设置默认显示哪个品牌
        restoreSelection();
    }

    private void restoreSelection() {
        // 头部显示客服电话图标
        headView.showTel();

        // 默认显示波丁品牌
        if (initialBrand == 0) {
            podRadio.setChecked(true);
            headView.setTitle(getResources().getString(R.string.brand_Pod));
        }
        brandViewPager.setCurrentItem(initialBrand);
    }

    private void makeFragments() {
        PodBrandFragment podFragment = PodBrandFragment_.builder().equalCity(isEqualCity).locationSuccess(isLocationSuccess).build();
        MelsatorBrandFragment melsatorFragment = MelsatorBrandFragment_.builder().equalCity(isEqualCity).locationSuccess(isLocationSuccess).build();
        MangirlBrandFragment mangirlFragment = MangirlBrandFragment_.builder().isEqualCity(isEqualCity).isLocationSuccess(isLocationSuccess).build();
        PodmotelBrandFragment podmotelFragment = PodmotelBrandFragment_.builder().equalCity(isEqualCity).locationSuccess(isLocationSuccess).build();
        PomiBrandFragment pomiFragment = PomiBrandFragment_.builder().equalCity(isEqualCity).locationSuccess(isLocationSuccess).build();

        fragments.add(podFragment);
        fragments.add(melsatorFragment);
        fragments.add(mangirlFragment);
        fragments.add(podmotelFragment);
        fragments.add(pomiFragment);
    }

    private void measureIndicator() {
        // With both specs UNSPECIFIED, brandLayout reports its natural width before layout; that
        // width becomes indicatorWidth and the width of the line.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        brandLayout.measure(widthMeasureSpec, heightMeasureSpec);
        indicatorWidth = brandLayout.getMeasuredWidth();

        LinearLayout.LayoutParams indicatorLp = (LinearLayout.LayoutParams) indicatorLine.getLayoutParams();
        indicatorLp.width = indicatorWidth;
        indicatorLine.setLayoutParams(indicatorLp);
    }

    private void setupListeners() {
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        brandViewPager.setAdapter(viewPagerAdapter);
        brandViewPager.setOnPageChangeListener(new TabOnPagerChangeListener());
        brandRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Radio IDs map to page indexes. Because onPageSelected checks a radio button, a
                // swipe also reaches this listener, which logs the event and sets the page the
                // pager is already on.
                switch (checkedId) {
                    case R.id.pod:
                        trackEvent("EventId_PodBrand");
                        brandViewPager.setCurrentItem(0);
                        break;
                    case R.id.melsator:
                        trackEvent("EventId_MelsatorBrand");
                        brandViewPager.setCurrentItem(1);
                        break;
                    case R.id.mangirl:
                        trackEvent("EventId_MangirlBrand");
                        brandViewPager.setCurrentItem(2);
                        break;
                    case R.id.podmotel:
                        trackEvent("EventId_PodmotelBrand");
                        brandViewPager.setCurrentItem(3);
                        break;
                    case R.id.pomi:
                        trackEvent("EventId_PomiBrand");
                        brandViewPager.setCurrentItem(4);
                        break;
                }
            }
        });
    }

    private class TabOnPagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            LinearLayout.LayoutParams indicatorLp = (LinearLayout.LayoutParams) indicatorLine.getLayoutParams();
            // The margin follows the drag: with indicatorWidth 100, position 1 and offset 0.5, the
            // line sits at 150 px.
            indicatorLp.leftMargin = (int) ((position + positionOffset) * indicatorWidth);
            indicatorLine.setLayoutParams(indicatorLp);
            // The background comes from the brands entry at the index of the left-hand page, so it
            // changes only when position changes.
            indicatorLine.setBackgroundResource(brands.get(position).getId());
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {
            // Checks the matching radio button and sets the title; an index outside 0 to 4 changes
            // nothing.
            switch (position) {
                case 0:
                    podRadio.setChecked(true);
                    headView.setTitle(getResources().getString(R.string.brand_Pod));
                    break;
                case 1:
                    melsatorRadio.setChecked(true);
                    headView.setTitle(getResources().getString(R.string.brand_Melsator));
                    break;
                case 2:
                    mangirlRadio.setChecked(true);
                    headView.setTitle(getResources().getString(R.string.brand_Mangirl));
                    break;
                case 3:
                    podmotelRadio.setChecked(true);
                    headView.setTitle(getResources().getString(R.string.brand_Podmotel));
                    break;
                case 4:
                    pomiRadio.setChecked(true);
                    headView.setTitle(getResources().getString(R.string.brand_Pomi));
                    break;
            }
        }

    }

}
