/*
 * Checks hotel reviews. On a Hangzhou hotel's detail screen, the score row shows the reviewer
 * count, and clicking it opens the web-page activity on the hotel's review-list URL. The HTML at
 * that URL is then fetched directly to check its heading, the order of the reviews and the owner's
 * reply. The second test opens the page with only a link and waits for the page's own title to
 * reach the title bar. It then hands an alipays: URL to the page's WebViewClient while no activity
 * can handle it.
 */
package com.lorlezo.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.activity.PodHotelNewDetailActivity_;
import com.lorlezo.android.config.NetworkInterface;
import com.lorlezo.android.foundation.HttpShowActivity_;
import com.lorlezo.android.wapservice.MethodName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/** 酒店点评：详情页的评分行显示点评人数，点它打开该酒店的点评网页 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HotelReviewsTest {

    @Test
    public void theScoreRowOpensTheHotelsReviewPage() throws Exception {
        Home.start();
        Activity detail = Home.open(PodHotelNewDetailActivity_.class,
                PodHotelNewDetailActivity_.intent(RuntimeEnvironment.getApplication()).hotelNo("H0571001").get());
        assertTrue(Home.texts(detail).toString(), Home.texts(detail).contains("2人已评"));
        detail.findViewById(R.id.rlHotelGood).performClick();
        Activity page = Home.open(HttpShowActivity_.class, shadowOf(detail).getNextStartedActivity());
        // The WebView shadow records only the URL it was told to load, so the HTML itself is read
        // through a plain URL stream below.
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("hotel-service/hotelComment/list?&hotelCode=H0571001"));
        String html; // 网页视图取到的页面
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter matches only at the start of input, so Scanner returns the whole
            // stream as a single token.
            html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        // Comparing the two indexOf results checks that the first review comes before the second
        // on the page.
        assertTrue(html, html.contains("<h1>布丁酒店(杭州西湖店)</h1><p>2条点评 好评率50%</p>")
                && html.indexOf("离西湖很近，房间干净，前台很热情。") < html.indexOf("隔音一般，早上有点吵。")
                && html.contains("[店长回复]感谢您的好评，期待再次光临！"));
    }

    /** 不带标题打开的点评网页，标题栏显示网页自己的标题；网页去支付宝付款而手机上没装支付宝时，提示后留在本页 */
    @Test
    public void aPageWithoutATitleShowsItsOwnAndStaysWhenThePayAppIsMissing() throws Exception {
        Home.start();
        // Only a link and isShare(false) are given, with no title, so the title bar has to come
        // from the page itself.
        Activity page = Home.open(HttpShowActivity_.class, HttpShowActivity_.intent(RuntimeEnvironment.getApplication())
                .link(NetworkInterface.base + MethodName.COMMENTHOTELLIST + "&hotelCode=H0571001").isShare(false).get());
        TextView title = (TextView) page.findViewById(R.id.titleText);
        // Settles up to 20 times until the title is no longer empty; if it never fills, the
        // assertEquals below fails.
        for (int i = 0; i < 20 && title.getText().length() == 0; i++) {
            Home.settle();
        }
        assertEquals("布丁酒店(杭州西湖店) 点评", title.getText().toString());
        // With checkActivities(true), Robolectric throws ActivityNotFoundException when no
        // activity resolves a started intent, which is how the missing app is simulated.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // 手机上没有能打开 alipays: 的应用
        WebView web = (WebView) page.findViewById(R.id.webView);
        // The client is called directly, as the WebView would call it when the page navigates to
        // that URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "alipays://platformapi/startapp?appId=20000067");
        assertEquals("未安装该支付应用", ShadowToast.getTextOfLatestToast());
        // A page that is not finishing shows the screen stayed open after the toast.
        assertFalse(page.isFinishing());
    }
}
