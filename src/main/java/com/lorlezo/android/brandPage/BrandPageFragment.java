/*
 * Shows one brand's page from its BrandBean argument. Picasso loads the large image and the round
 * logo, each with a placeholder and an error image. The view also shows the name, the intro and
 * the detail text, and a booking button whose visibility follows showButton. Tapping booking opens
 * HotelListActivity_ with the two location flags and the brand's value, then plays the push-in
 * animation. The root view is inflated only once and is reused whenever the fragment's view is
 * created again.
 */
package com.lorlezo.android.brandPage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.lorlezo.android.foundation.BaseFragment;
import com.lorlezo.android.hotel.HotelListActivity_;
import com.squareup.picasso.Picasso;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment
public class BrandPageFragment extends BaseFragment {
    @FragmentArg
    BrandBean pageBean;
    @FragmentArg
    boolean isEqualCity;//是否定位所获城市与当前所选城市相等
    @FragmentArg
    boolean isLocationSuccess;//是否定位成功
    @ViewById
    ImageView imageRoom;
    @ViewById
    ImageView logoImage;
    @ViewById
    TextView brandText;
    @ViewById
    TextView subheadText;
    @ViewById
    TextView summaryText;
    @ViewById
    TextView booking;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across onCreateView calls, so a page that the pager recreates keeps its
        // inflated view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_brand_page, null);
        }
        // A view can have only one parent. The reused root is detached from its old container
        // first, or adding it again would throw.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

   /**
    * Runs after the annotated views are bound, and pageBean must be non-null.
    */
   @AfterViews
   void initBrandPageFragment(){
       //大图
       Picasso.with(getActivity()).load(pageBean.getAdImage()).placeholder(R.drawable.pho_hotel).error(R.drawable.pho_hotel).fit().into(imageRoom);
       // Unlike the large image, the logo is not fit() to the view's size.
       Picasso.with(getActivity()).load(pageBean.getCircleHeadImage()).placeholder(R.drawable.icon_i_portrait).error(R.drawable.icon_i_portrait).into(logoImage);
      //品牌名称
       brandText.setText(pageBean.getBrandName());
       //简介
       subheadText.setText(pageBean.getIntroduceText());
       //详情
        summaryText.setText(pageBean.getDetailText());
       ViewUtils.setGone(booking, !pageBean.isShowButton());

     }
    @Click
    void booking(){
        // Forwards the flags received from the activity together with the bean's brandValue as the
        // brand extra.
        HotelListActivity_.intent(this)
                .isEqualCity(isEqualCity)//是不是和当前城市相等
                .isLocationSuccess(isLocationSuccess)//是否定位成功
                .brand(pageBean.getBrandValue())
                .start();
        pushInAnimation();
    }


}
