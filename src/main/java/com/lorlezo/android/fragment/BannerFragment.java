/*
 * Shows one banner image and routes a tap by the banner's link. A link starting with "http" opens
 * PodHotelHttpShowActivity with the banner title. Otherwise the first letter of a
 * letter-colon-value link picks the target screen. For "z" the value is stored in pendingLink; a
 * user who is not logged in is sent to login, and a later UpdateLogInEvent opens the stored link
 * if the fragment is visible. The fragment is on EventBus from onCreate to onDestroy.
 */
package com.lorlezo.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.lorlezo.android.activity.PodHotelDetailActivity_;
import com.lorlezo.android.activity.PodHotelHttpShowActivity_;
import com.lorlezo.android.activity.PodHotelListActivity_;
import com.lorlezo.android.activity.PodHotelLogInActivity_;
import com.lorlezo.android.beans.BannerBean;
import com.lorlezo.android.otto.UpdateLogInEvent;
import com.lorlezo.android.tools.LoginStateNew;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BannerFragment extends BaseFragment {

    ImageView bannerImage;

    BannerBean banner;

    LoginStateNew loginState;
    private String pendingLink;

    /**
     * Runs after binding; an empty picture path leaves the image view as it is. fit() scales the
     * picture to the view's measured size.
     */
    void loadBannerImage() {
        if (!TextUtils.isEmpty(banner.getPicPath())) {
            Picasso.with(getActivity()).load(banner.getPicPath())
                    .fit()
                    .into(bannerImage);
        }
    }

    /**
     * Any exception while routing is printed and ignored, so a malformed link does nothing instead
     * of crashing.
     */
    void onBannerClick() {
        try {

            String link = banner.getLink();
            if (!TextUtils.isEmpty(link)) {
                // The first character, compared without regard to case below. substring(0,1) is
                // reached only after the empty check, so the link has at least one character.
                String lowerFirstChar = link.substring(0,1);
                Intent intent = new Intent();
                // The prefix test also matches links starting with "https".
                if (link.startsWith("http")) {
                    PodHotelHttpShowActivity_.intentBuilder(this)
                            .linkHttp(link)
                            .title(banner.getTitle()).start();
                    transitionForward();
                } else {
                    // Matches one letter, a colon and at least one more character, which are
                    // captured as group 1. For "h:123", group(1) is "123" and hotel detail opens
                    // with hotelId "123".
                    Pattern pn = Pattern.compile("[a-zA-Z]:(.+)");
                    Matcher mt = pn.matcher(link);
                    // The first character of the link selects the target screen
                    if (mt.find() && !"f".equalsIgnoreCase(lowerFirstChar)) {
                        if ("h".equalsIgnoreCase(lowerFirstChar)) {
                            PodHotelDetailActivity_.intentBuilder(this).hotelId(mt.group(1)).start();
                            transitionForward();
                        } else if ("s" .equalsIgnoreCase(lowerFirstChar)) {
                            PodHotelListActivity_.intentBuilder(this).start();
                            transitionForward();
                        } else if ("y".equalsIgnoreCase(lowerFirstChar)) {
                            PodHotelListActivity_.intentBuilder(this).start();
                            transitionForward();
                        } else if ("z".equalsIgnoreCase(lowerFirstChar)) {
                            // Stored before the login check, so the UpdateLogInEvent handler can
                            // open the link once login succeeds.
                            pendingLink = mt.group(1);
                            if (loginState.isLoggedIn()) {
                                PodHotelHttpShowActivity_.intentBuilder(this)
                                        .linkHttp(mt.group(1))
                                        .title(banner.getTitle())
                                        .type(lowerFirstChar).start();
                                transitionForward();
                            }else{
                                PodHotelLogInActivity_.intentBuilder(this).start();
                                transitionForward();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the stored link only if one exists, the fragment is visible and the event reports a
     * login. Type "z" matches what the direct path passes.
     */
    public void onEventMainThread(UpdateLogInEvent event) {
        Log.e("dev","UpdateLogInEvent");
        if(pendingLink != null && isVisible() && event.isLoggedIn()){
            PodHotelHttpShowActivity_.intentBuilder(this)
                    .linkHttp(pendingLink)
                    .title(banner.getTitle())
                    .type("z").start();
            transitionForward();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so UpdateLogInEvent reaches onEventMainThread; it is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("BannerFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BannerFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any error from unregister is caught and ignored, so onDestroy still finishes.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable th) {
        }
    }


}
