/*
 * Shows three brand pages, taken from the third group in BrandGroupList.json, in a ViewPager with
 * a matching row of three radio tabs. onCreate must run in a set order: first load the beans, then
 * build one BrandPageFragment per bean, then wire the pager and the tabs, and last highlight the
 * tab for the brand extra. setBackground reads the beans for the title, so the beans must be
 * loaded before it is called. A swipe calls setBackground, which checks the tab, underlines it and
 * sets the header title. Checking a tab moves the pager, so the two listeners keep each other in
 * step.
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

/**
 * 公寓品牌页
 */
@EActivity
public class ApartmentBrandActivity  extends PodinnActivity {

    @ViewById
    HeadView headView;
    @ViewById
    RadioButton mangirl;
    @ViewById
    RadioButton oxygen;
    @ViewById
    RadioButton zkroom;
    @ViewById
    ViewPager brandViewPager;
    /**
     * Pager index from 0 to 2. ViewPager clamps values outside that range, but setBackground
     * matches none of its cases, so no tab is underlined and the title is not set.
     */
    @Extra
    int brand;//切换到第几个fragment页
    /**
     * This flag and mIsLocationSuccess are passed unchanged to every fragment, which forwards them
     * to the hotel list.
     */
    @Extra
    boolean mIsEqualCity;
    @Extra
    boolean mIsLocationSuccess;
    @ViewById
    HorizontalScrollView horizontalScrollView;
    @ViewById
    RadioGroup brandRadioGroup;

    /**
     * Index i in this list is page i of the pager and must agree with the tab switch and with
     * setBackground's cases.
     */
    private List<Fragment> mFragments = new ArrayList<Fragment>();

    private BrandBean mangirlBrand, oxygenBrand, zkroomBrand;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_brand_apartment);
        addBrandPageBean();
        addFragments();
        initViewPager();
        setBackground(brand);
    }

    /**
     * Reads entries 0, 1 and 2 of the third JSON group. If the group has fewer than three entries,
     * get throws here and onCreate fails.
     */
    private void addBrandPageBean() {
        BrandBeanList    brandBeanList = new BrandBeanList(this);
        List<BrandBean> list = brandBeanList.getBrandList3();
        mangirlBrand = list.get(0);
        oxygenBrand = list.get(1);
        zkroomBrand = list.get(2);
    }

    /**
     * Each bean and both flags become fragment arguments. The add order sets the page index:
     * mangirl 0, oxygen 1, zkroom 2.
     */
    private  void addFragments() {

        BrandPageFragment mangirlFragment = BrandPageFragment_.builder().pageBean(mangirlBrand).isEqualCity(mIsEqualCity).isLocationSuccess(mIsLocationSuccess).build();
        BrandPageFragment oxygenFragment = BrandPageFragment_.builder().pageBean(oxygenBrand).isEqualCity(mIsEqualCity).isLocationSuccess(mIsLocationSuccess).build();
        BrandPageFragment zkroomFragment = BrandPageFragment_.builder().pageBean(zkroomBrand).isEqualCity(mIsEqualCity).isLocationSuccess(mIsLocationSuccess).build();

        mFragments.add(mangirlFragment);
        mFragments.add(oxygenFragment);
        mFragments.add(zkroomFragment);
    }

    private void initViewPager() {
       ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragments);
        brandViewPager.setAdapter(adapter);
        // The initial page is set before the page listener is attached, so onPageSelected does not
        // fire for it. That is why onCreate calls setBackground(brand) itself.
        brandViewPager.setCurrentItem(brand);
        brandViewPager.addOnPageChangeListener(new TabOnPagerChangeListener());
        // Maps each tab id to its page. setChecked inside setBackground also triggers this, and
        // then it requests the page that is already showing.
        brandRadioGroup.setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.mangirl:
                        brandViewPager.setCurrentItem(0);
                        break;
                    case R.id.oxygen:
                        brandViewPager.setCurrentItem(1);
                        break;
                    case R.id.zkroom:
                        brandViewPager.setCurrentItem(2);
                        break;
                }
            }
        });
    }

    /**
     * Gives every tab the transparent bottom drawable so that only the selected tab keeps the
     * underline.
     */
    private void initBackground() {
        Drawable drawable = DrawableUtil.getTransDrawable();
        mangirl.setCompoundDrawables(null,null,null,drawable);
        oxygen.setCompoundDrawables(null,null,null,drawable);

        zkroom.setCompoundDrawables(null,null,null,drawable);
    }

    /**
     * Example: position 1 clears all three tabs, checks oxygen, puts the gradient drawable under
     * it and sets the title to oxygenBrand's name.
     */
    private void setBackground(int position) {
        initBackground();
        Drawable drawable = DrawableUtil.getGradientDrawable();
        switch (position) {
            case 0:
                mangirl.setChecked(true);
                mangirl.setCompoundDrawables(null,null,null,drawable);
                headView.setTitle(mangirlBrand.getBrandName());
                break;
            case 1:
                oxygen.setChecked(true);
                oxygen.setCompoundDrawables(null,null,null,drawable);
                headView.setTitle(oxygenBrand.getBrandName());
                break;
            case 2:
                zkroom.setChecked(true);
                zkroom.setCompoundDrawables(null,null,null,drawable);
                headView.setTitle(zkroomBrand.getBrandName());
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
            // Keeps the checked tab, the underline and the header title in step with swipes.
            setBackground(position);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }
}
