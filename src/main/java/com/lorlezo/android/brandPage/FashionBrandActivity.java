/*
 * Shows six brand pages, taken from the first group in BrandGroupList.json, in a ViewPager with a
 * radio tab strip inside a HorizontalScrollView. The tab order on screen differs from the page
 * order: pages go pod, podChoice, pomi, podmotel, podLis, zchic. For that reason the tab switch
 * and setBackground both map by explicit index. onCreate loads the beans, builds the fragments,
 * wires the pager and tabs, and highlights the tab for the brand extra. Once the window has focus
 * and the strip is measured, scroll is computed. Selecting page 4 or 5 then slides the strip to
 * that offset, and pages 0 to 3 slide it back to the start.
 */
package com.lorlezo.android.brandPage;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.ViewPagerAdapter;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.utils.DrawableUtil;
import com.lorlezo.android.tools.LayoutParamsTool;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 时尚酒店品牌页
 */
@EActivity
public class FashionBrandActivity extends PodinnActivity {

    @ViewById
    HeadView headView;
    @ViewById
    RadioButton pod;
    @ViewById
    RadioButton podChoice;
    @ViewById
    RadioButton podmotel;
    @ViewById
    RadioButton zchic;
    @ViewById
    RadioButton pomi;
    @ViewById
    RadioButton podLis;
    @ViewById
    ViewPager brandViewPager;
    /**
     * Index in page order, not tab order. For example, 5 opens zchic.
     */
    @Extra
    int brand;//切换到第几个fragment页
    @Extra
    boolean mIsEqualCity;
    @Extra
    boolean mIsLocationSuccess;
    @ViewById
    HorizontalScrollView horizontalScrollView;
    @ViewById
    RadioGroup brandRadioGroup;

    /**
     * Zero until onWindowFocusChanged measures the strip. A swipe to page 4 or 5 before then
     * scrolls to the left edge.
     */
    private int scroll;//滚动距离

    private List<Fragment> mFragments = new ArrayList<Fragment>();

    private BrandBean podBrand, podChoiceBrand, podmotelBrand, zchicBrand, pomiBrand, podLisBrand;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_brand_fashion);
        addBrandPageBean();
        addFragments();
        initViewPager();
        setBackground(brand);
    }

    /**
     * The RadioGroup has no width before layout, so it is measured here. This runs on every focus
     * change, including loss of focus, and recomputes the same value each time.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        int screenWidth = LayoutParamsTool.getScreen(this).get("width");
        int radioGroupWidth = brandRadioGroup.getWidth();
        // Example: a group 1200 px wide on a 1080 px screen gives 1200 + 23 - 1080 = 143.
        scroll = radioGroupWidth + 23 - screenWidth;
        // Shows the tabs for a starting page of 4 or 5. Pages 0 to 3 leave the strip where it is.
        scrollTo(brand);
    }

    /**
     * The index order here fixes each brand's page. It must match addFragments, the tab switch and
     * the cases in setBackground.
     */
    private void addBrandPageBean() {
        BrandBeanList brandBeanList = new BrandBeanList(this);
        List<BrandBean> list = brandBeanList.getBrandList1();

        // Needs at least six entries in the first group, or get throws during onCreate.
        podBrand = list.get(0);
        podChoiceBrand = list.get(1);
        pomiBrand = list.get(2);
        podmotelBrand = list.get(3);
        podLisBrand = list.get(4);
        zchicBrand = list.get(5);

    }

    /**
     * The add order sets the page index: pod 0, podChoice 1, pomi 2, podmotel 3, podLis 4, zchic
     * 5.
     */
    private void addFragments() {

        BrandPageFragment podFragment = BrandPageFragment_.builder().pageBean(podBrand).isEqualCity(mIsEqualCity).isLocationSuccess(mIsLocationSuccess).build();
        BrandPageFragment podChoiceFragment = BrandPageFragment_.builder().pageBean(podChoiceBrand).isEqualCity(mIsEqualCity).isLocationSuccess(mIsLocationSuccess).build();
        BrandPageFragment pomiFragment = BrandPageFragment_.builder().pageBean(pomiBrand).isEqualCity(mIsEqualCity).isLocationSuccess(mIsLocationSuccess).build();
        BrandPageFragment podmotelFragment = BrandPageFragment_.builder().pageBean(podmotelBrand).isEqualCity(mIsEqualCity).isLocationSuccess(mIsLocationSuccess).build();
        BrandPageFragment podLisFragment = BrandPageFragment_.builder().pageBean(podLisBrand).isEqualCity(mIsEqualCity).isLocationSuccess(mIsLocationSuccess).build();
        BrandPageFragment zchicFragment = BrandPageFragment_.builder().pageBean(zchicBrand).isEqualCity(mIsEqualCity).isLocationSuccess(mIsLocationSuccess).build();

        mFragments.add(podFragment);
        mFragments.add(podChoiceFragment);
        mFragments.add(pomiFragment);
        mFragments.add(podmotelFragment);
        mFragments.add(podLisFragment);
        mFragments.add(zchicFragment);
    }

    private void initViewPager() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragments);
        brandViewPager.setAdapter(adapter);
        brandViewPager.setCurrentItem(brand);
        brandViewPager.addOnPageChangeListener(new TabOnPagerChangeListener());
        // Tab ids map to pages that are not in a row. For example, podmotel goes to page 3 and
        // zchic to page 5.
        brandRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.pod:
                        brandViewPager.setCurrentItem(0);
                        break;
                    case R.id.podChoice:
                        brandViewPager.setCurrentItem(1);
                        break;
                    case R.id.podmotel:
                        brandViewPager.setCurrentItem(3);
                        break;
                    case R.id.zchic:
                        brandViewPager.setCurrentItem(5);
                        break;
                    case R.id.pomi:
                        brandViewPager.setCurrentItem(2);
                        break;
                    case R.id.podLis:
                        brandViewPager.setCurrentItem(4);
                        break;
                }
            }
        });
    }

    /**
     * Gives every tab the transparent bottom drawable so that only the selected one keeps the
     * underline.
     */
    private void initBackground() {
        Drawable drawable = DrawableUtil.getTransDrawable();
        pod.setCompoundDrawables(null, null, null, drawable);
        podChoice.setCompoundDrawables(null, null, null, drawable);
        podmotel.setCompoundDrawables(null, null, null, drawable);
        zchic.setCompoundDrawables(null, null, null, drawable);
        pomi.setCompoundDrawables(null, null, null, drawable);
        podLis.setCompoundDrawables(null, null, null, drawable);
    }

    /**
     * Cases are keyed by page index, not by tab order. For example, 4 checks podLis, puts the
     * gradient under it and sets podLis's name as the title.
     */
    private void setBackground(int position) {
        initBackground();
        Drawable drawable = DrawableUtil.getGradientDrawable();
        switch (position) {
            case 0:
                pod.setChecked(true);
                pod.setCompoundDrawables(null, null, null, drawable);
                headView.setTitle(podBrand.getBrandName());
                break;
            case 1:
                podChoice.setChecked(true);
                podChoice.setCompoundDrawables(null, null, null, drawable);
                headView.setTitle(podChoiceBrand.getBrandName());
                break;
            case 3:
                podmotel.setChecked(true);
                podmotel.setCompoundDrawables(null, null, null, drawable);
                headView.setTitle(podmotelBrand.getBrandName());
                break;
            case 5:
                zchic.setChecked(true);
                zchic.setCompoundDrawables(null, null, null, drawable);
                headView.setTitle(zchicBrand.getBrandName());
                break;
            case 2:
                pomi.setChecked(true);
                pomi.setCompoundDrawables(null, null, null, drawable);
                headView.setTitle(pomiBrand.getBrandName());
                break;
            case 4:
                podLis.setChecked(true);
                podLis.setCompoundDrawables(null, null, null, drawable);
                headView.setTitle(podLisBrand.getBrandName());
                break;
        }
    }

    /**
     * viewPager滑动事件
     */
    private class TabOnPagerChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            // Pages 4 and 5 (podLis and zchic) sit at the right end of the strip, so it scrolls by
            // scroll. Any other page returns it to 0.
            if (position > 3) {
                horizontalScrollView.smoothScrollTo(scroll, 0);
            } else {
                horizontalScrollView.smoothScrollTo(0, 0);
            }
            setBackground(position);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }

    /**
     * The scroll is posted so it runs after work already queued on the view. Only pages above 3
     * need it, because the strip starts at the left edge.
     */
    private void scrollTo(final int position) {
        if (position > 3) {
            horizontalScrollView.post(new Runnable() {
                @Override
                public void run() {
                    horizontalScrollView.smoothScrollTo(scroll, 0);
                }
            });
        }
    }
}
