/*
 * Signs in first, then switches to the Discover tab, opens the points-mall entry and reads the URL
 * last loaded into its web view. The regex fixes the mall path, the entrance value, a ticket of 32
 * hex digits, the member number appearing twice, a non-empty key and the auth type, while allowing
 * any local port.
 */
package com.lorlezo.android.discover;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.lorlezo.android.R;
import com.lorlezo.android.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 积分商城：登录后打开，网页地址是给这位会员的免登录地址（带票据），再加上后台给的会员号 */
@RunWith(RobolectricTestRunner.class)
public class PointsMallTest {

    @Test
    public void opensMallForTheMember() throws Exception {
        Activity main = Start.toMainScreen();
        Discover.signIn(main);
        Discover.tab(main, "faxian");
        Discover.tapItem(main, "积分商城");
        Activity mall = Discover.next(main);
        String url = shadowOf((WebView) mall.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:\\d+/mall/login\\?entrance=1002&memberId=100001&ticket=[0-9a-f]{32}"
                + "&memberId=100001&key=.+&AuthType=AUTH2"));
    }
}
