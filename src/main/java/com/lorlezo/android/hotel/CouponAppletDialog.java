/*
 * Shows a full-screen banner with one coupon image and a claim button. Tapping the button sends a
 * GET request carrying the logged-in guest's id. On success it opens TimerMsgDialog with a
 * three-second countdown and page mark 1. On failure it shows the server message as a toast. Both
 * outcomes, the close icon and the back key all go through close(), which stores today's date and
 * a coupon flag in BasicInfo before finishing.
 */
package com.lorlezo.android.hotel;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.TextView;

import com.hb.views.Toaster;
import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.lorlezo.android.banner.BannerCircularCreator;
import com.lorlezo.android.banner.IndicatorView;
import com.lorlezo.android.config.BasicInfo;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.foundation.TimerMsgDialog_;
import com.lorlezo.android.utils.TimeUtil;
import com.lorlezo.android.wapservice.HttpsGetThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_bill_banner_dialog)
public class CouponAppletDialog extends PodinnActivity {
    @ViewById
    IndicatorView indicatorView;
    @ViewById
    Banner banner;
    @ViewById
    TextView button;
    @Bean
    BasicInfo basicInfo;

    private Activity activity = this;
    private List<String> images = new ArrayList<>();

    @AfterViews
    void initCouponAppletDialog() {
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        // A relative image path; the banner's image loader receives this string as the item to
        // load.
        images.add("/app/mobileImage/img_coupon_applet.png");

        ViewUtils.setGone(indicatorView, true);
        ViewUtils.setGone(button, false);
        // The button stays visible and labelled for claiming, while the indicator is set gone
        // because only one image is shown.
        button.setText("立即领取");

        banner.setImages(images);
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        banner.setImageLoader(new BannerCircularCreator());
        // start() is called after images, style and loader are set, so the banner renders with
        // that configuration.
        banner.start();
    }

    @Click
    void button() {
        requestHotelIsOrder();
    }

    @Click
    void close() {
        // close() records the current day date and sets the coupon flag in BasicInfo before
        // finishing.
        basicInfo.setDayDate(TimeUtil.getDayDate());
        basicInfo.setCouponBill(true);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes the activity, and close() then still records the date and
        // flag.
        super.onBackPressed();

        close();
    }

    private void requestHotelIsOrder() {
        showLoadingDialog();

        // Concatenating with an empty string turns the guest id into text; MyMember.memberBean
        // must already be set, or this line throws.
        String guestId = "" + MyMember.memberBean.getGuestId();
        String url = MethodName.WXRECEIVE;
        url = new StringBuffer(url).append("guestId=")
                .append(guestId)
                .toString();
        HttpsGetThread httpsGetThread = HttpsGetThread.getInstance();
        httpsGetThread.run(url);
        httpsGetThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String result) {
                dismissLoadingDialog();
                // The countdown number is placed between these two fragments, and "<br>" breaks
                // the line when TimerMsgDialog renders them as HTML.
                String msg[] = {"礼包领取成功，<br>", "s秒后自动跳转至微信小程序"};

                TimerMsgDialog_.intent(activity)
                        .msg(msg)
                        .countdown(3)
                        .pageMark(1)
                        .start();
                // Closing right after starting the countdown dialog means this dialog's flags are
                // stored before the user sees the countdown.
                close();
            }

            @Override
            public void fail(int code, String msg) {
                dismissLoadingDialog();
                Toaster.showShort(activity, msg);
                // A failed claim still calls close(), so the date and flag are recorded whether or
                // not the request succeeded.
                close();
            }
        });

    }

}
