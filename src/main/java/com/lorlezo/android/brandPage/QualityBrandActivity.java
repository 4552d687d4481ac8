/*
 * Shows four brand pages in a swipeable pager and keeps a row of radio-button tabs in step with it
 * in both directions. onCreate must run its steps in order: it loads the four brand beans, builds
 * one fragment per bean, attaches them to the pager at the page given by `brand`, then highlights
 * that tab. The bean names must exist before setBackground reads them. Tapping a radio button
 * moves the pager, and each page change calls setBackground. setBackground clears every tab's
 * underline, checks and underlines the matching button, and puts that brand's name in the header.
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

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity
public class QualityBrandActivity extends PodinnActivity {
    @ViewById
    RadioGroup brandRadioGroup;
    /**
     * Index of the page shown first, 0 to 3. A value outside that range matches no case in
     * setBackground, so no tab is checked and the title is left unchanged.
     */
    @Extra
    int brand;
    @ViewById
    HeadView headView;
    @ViewById
    ViewPager brandViewPager;
    @Extra
    boolean mIsEqualCity;
    @Extra
    boolean mIsLocationSuccess;
    /**
     * List position is the pager index, so the order here must match the radio-button ids in
     * initViewPager and the cases in setBackground.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private BrandBean melsatorBrand;
    private BrandBean zprimeBrand;
    private BrandBean podSelectBrand;
    private BrandBean chunqiuBrand;
    @ViewById
    RadioButton zsmart;
    @ViewById
    RadioButton zprime;
    @ViewById
    RadioButton podSelect;
    @ViewById
    RadioButton chunqiu;
    @ViewById
    HorizontalScrollView horizontalScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_quality);
        addBrandPageBean();
        addFragments();
        initViewPager();
        setBackground(brand);
    }

    private void addBrandPageBean() {
        // The first four beans are taken by position. If the list has fewer than four, get throws
        // IndexOutOfBoundsException.
        List<BrandBean> beans = new BrandBeanList(this).getBrandList2();
        melsatorBrand = beans.get(0);
        zprimeBrand = beans.get(1);
        podSelectBrand = beans.get(2);
        chunqiuBrand = beans.get(3);
    }

    private void addFragments() {
        // Every fragment gets the same two flags from the extras. Only the brand bean differs
        // between them.
        BrandPageFragment melsator = BrandPageFragment_.builder().
                pageBean(melsatorBrand).
                isEqualCity(mIsEqualCity).
                isLocationSuccess(mIsLocationSuccess).
                build();
        BrandPageFragment zprime = BrandPageFragment_.builder().
                pageBean(zprimeBrand).
                isEqualCity(mIsEqualCity).
                isLocationSuccess(mIsLocationSuccess).
                build();
        BrandPageFragment podSelect = BrandPageFragment_.builder().
                pageBean(podSelectBrand).
                isEqualCity(mIsEqualCity).
                isLocationSuccess(mIsLocationSuccess).
                build();
        BrandPageFragment chunqiu = BrandPageFragment_.builder().
                pageBean(chunqiuBrand).
                isEqualCity(mIsEqualCity).
                isLocationSuccess(mIsLocationSuccess).
                build();
        mFragments.add(melsator);
        mFragments.add(zprime);
        mFragments.add(podSelect);
        mFragments.add(chunqiu);
    }

    private void initViewPager() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragments);
        brandViewPager.setAdapter(adapter);
        // The start page is set before the page-change listener is added, so onPageSelected does
        // not fire for it. That is why onCreate calls setBackground(brand) itself.
        brandViewPager.setCurrentItem(brand);
        brandViewPager.addOnPageChangeListener(new TabOnPagerChangeListener());
        // setBackground checks buttons in code, which also fires this listener. The listener then
        // asks for the page that is already selected.
        brandRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // The zsmart button maps to index 0, which holds the melsatorBrand fragment.
                    // Each button id maps to the index of its fragment in mFragments.
                    case R.id.zsmart:
                        brandViewPager.setCurrentItem(0);
                        break;
                    case R.id.zprime:
                        brandViewPager.setCurrentItem(1);
                        break;
                    case R.id.podSelect:
                        brandViewPager.setCurrentItem(2);
                        break;
                    case R.id.chunqiu:
                        brandViewPager.setCurrentItem(3);
                        break;
                }
            }
        });
    }

    private class TabOnPagerChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            setBackground(position);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    /**
     * Gives all four buttons the transparent bottom drawable so that only one tab shows the
     * gradient afterwards.
     */
    private void initBackground() {
        Drawable drawable = DrawableUtil.getTransDrawable();
        zsmart.setCompoundDrawables(null, null, null, drawable);
        zprime.setCompoundDrawables(null, null, null, drawable);
        chunqiu.setCompoundDrawables(null, null, null, drawable);
        podSelect.setCompoundDrawables(null, null, null, drawable);
    }

    /**
     * Example: position 2 clears all underlines, checks podSelect, puts the gradient under it and
     * sets the header title to podSelectBrand's name.
     */
    private void setBackground(int position) {
        initBackground();
        Drawable drawable = DrawableUtil.getGradientDrawable();
        switch (position) {
            case 0:
                zsmart.setChecked(true);
                zsmart.setCompoundDrawables(null, null, null, drawable);
                headView.setTitle(melsatorBrand.getBrandName());
                break;
            case 1:
                zprime.setChecked(true);
                zprime.setCompoundDrawables(null, null, null, drawable);
                headView.setTitle(zprimeBrand.getBrandName());
                break;
            case 2:
                podSelect.setChecked(true);
                podSelect.setCompoundDrawables(null, null, null, drawable);
                headView.setTitle(podSelectBrand.getBrandName());
                break;
            case 3:
                chunqiu.setChecked(true);
                chunqiu.setCompoundDrawables(null, null, null, drawable);
                headView.setTitle(chunqiuBrand.getBrandName());
                break;
        }
    }
}
