/*
 * Fetches pop-up ads for one page type and the shared cityId, and shows them in a dialog.
 * requestBillBanner sends the request; on success it parses popUpList into AppHomeLinkBean items
 * and hands them to showBillBanner if there are any. The dialog runs a banner with its own dot
 * indicator. Tapping an image closes the dialog and opens that item's link through WebSkippingWay,
 * using the current login state.
 */
package com.lorlezo.android.banner;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.lorlezo.android.foundation.WebSkippingWay;
import com.lorlezo.android.foundation.WebSkippingWay_;
import com.lorlezo.android.homePage.AppHomeLinkBean;
import com.lorlezo.android.login.LoginState_;
import com.lorlezo.android.wapservice.HttpsGetThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 弹窗广告：按页面类型 (8首页 9特价 10发现 11我的 12酒店列表) 和城市取弹窗图片，有就弹出，点图片按链接跳转
 */
public class BillBannerUtils {
    /**
     * Static, so every instance reads the same value when it builds a request URL.
     */
    public static String cityId = "";

    private Activity activity;
    private int type;

    public BillBannerUtils(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    public void requestBillBanner() {
        // For example, type 8 and cityId "12" produce BILLBANNER + "city=12&pageType=8".
        String url = MethodName.BILLBANNER + "city=" + cityId + "&pageType=" + type;
        HttpsGetThread httpsGetThread = HttpsGetThread.getInstance();
        httpsGetThread.run(url);
        httpsGetThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String value) {
                try {
                    String popUpList = new JSONObject(value).optString("popUpList");
                    List<AppHomeLinkBean> list = new Gson().fromJson(popUpList, new TypeToken<List<AppHomeLinkBean>>() {
                    }.getType());
                    // Skipped when the list is null or empty, or when the activity is finishing,
                    // since the dialog needs a live activity window.
                    if (list != null && list.size() > 0 && !activity.isFinishing()) {
                        showBillBanner(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(int code, String msg) {
                //弹窗广告取不到时不打扰用户
            }
        });
    }

    private void showBillBanner(final List<AppHomeLinkBean> list) {
        // A translucent theme without a title bar, so only the dialog layout's own content shows
        // over the page.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.activity_bill_banner_dialog);
        final IndicatorView indicatorView = dialog.findViewById(R.id.indicatorView);
        Banner banner = dialog.findViewById(R.id.banner);
        // The layout's extra button is hidden; only the close control and image taps act on the
        // dialog.
        ViewUtils.setGone(dialog.findViewById(R.id.button), true);
        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        List<String> images = new ArrayList<>();
        for (AppHomeLinkBean bean : list) {
            images.add(bean.getImage());
        }
        indicatorView.setIndicatorsSize(images.size());
        // The indicator is hidden when there is only one image, since a single dot carries no
        // information.
        ViewUtils.setGone(indicatorView, images.size() < 2);
        // The banner's built-in indicator is turned off so that only indicatorView shows the
        // position, driven by onPageSelected.
        banner.setImages(images)
                .setBannerStyle(BannerConfig.NOT_INDICATOR)
                .setImageLoader(new BannerCircularCreator())
                .setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // The modulo keeps the index inside 0 to size-1; with 3 images, position 4
                        // selects dot 1.
                        indicatorView.setSelectIndex(position % list.size());
                    }
                })
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The dialog is dismissed before navigating, and the tapped position
                        // indexes list, which has the same order as images.
                        dialog.dismiss();
                        AppHomeLinkBean bean = list.get(position);
                        WebSkippingWay webSkippingWay = WebSkippingWay_.getInstance_(activity);
                        // The login state and the item's authorize type, view type, URL, page name
                        // and tips are all set before outUrlStart reads them.
                        webSkippingWay.set(LoginState_.getInstance_(activity).isLogIn(), bean.getAuthorizeType(), bean.getViewType(),
                                bean.getUrl(), bean.getPageDetailName(), bean.getTips());
                        webSkippingWay.outUrlStart();
                    }
                })
                .start();
        dialog.show();
    }
}
