/*
 * Checks the Me tab grid for a signed-in member. Each of the eight cells must show a non-empty
 * label, start the activity listed at its position, and that activity must show the same label.
 * Two more tests open the second cell's web page and call its JavaScript bridge by reflection.
 * With LocationClient.testLocation set, the hotel-list intent carries mIsLocationSuccess true;
 * without it, false. A share call from another thread also brings up the share dialog. Each built
 * activity is torn down through its controller.
 */
package com.lorlezo.android.member;

import static com.lorlezo.android.member.MeTabTest.signedInMeTab;
import static com.lorlezo.android.member.MeTabTest.texts;
import static com.lorlezo.android.member.MeTabTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.webkit.WebView;
import android.widget.GridView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.lorlezo.android.R;
import com.lorlezo.android.activity.MyCollectionListActivity_;
import com.lorlezo.android.activity.MyCommentsListActivity_;
import com.lorlezo.android.activity.MyHomeInfoActivity_;
import com.lorlezo.android.activity.MyHourCountActivity_;
import com.lorlezo.android.activity.MyInvoicesActivity_;
import com.lorlezo.android.activity.MyMoreActivity_;
import com.lorlezo.android.activity.MyPassagersListActivity_;
import com.lorlezo.android.activity.PodHotelHttpShowActivity_;
import com.lorlezo.android.beans.MoreListItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/** “我的”页的格子：每格显示名称，点开的是它自己的页面（页面标题就是格子的名称） */
@RunWith(RobolectricTestRunner.class)
public class MeGridTest {

    @Test
    public void eachGridItemOpensItsOwnScreen() throws Exception {
        Activity main = signedInMeTab();
        GridView grid = (GridView) main.findViewById(R.id.myinfoList);
        // The classes are listed in the grid's order, since index i is checked against cell i.
        List<Class<? extends Activity>> screens = Arrays.asList(MyHomeInfoActivity_.class, PodHotelHttpShowActivity_.class,
                MyInvoicesActivity_.class, MyHourCountActivity_.class, MyPassagersListActivity_.class,
                MyCollectionListActivity_.class, MyCommentsListActivity_.class, MyMoreActivity_.class);
        // Equal counts make an extra or a missing cell fail before the loop starts.
        assertEquals(screens.size(), grid.getCount());
        for (int i = 0; i < screens.size(); i++) {
            final String text = ((MoreListItemBean) grid.getItemAtPosition(i)).getText();
            // A label must be non-empty and also visible on the main screen.
            assertTrue(text + texts(main), !text.isEmpty() && texts(main).contains(text));
            // The laid-out child at i is passed as the clicked view.
            grid.performItemClick(grid.getChildAt(i), i, i);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(text, screens.get(i).getName(), intent.getComponent().getClassName());
            // setup() takes the screen through create, start and resume until it is visible, so
            // its content can be read.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screens.get(i), intent).setup();
            final Activity screen = controller.get();
            until(() -> texts(screen).contains(text));
            assertTrue(text + texts(screen), texts(screen).contains(text));
            final boolean[] answered = {false}; // 页面发出的请求都已答复，再返回“我的”页（页面不再收事件）
            AsyncTask.SERIAL_EXECUTOR.execute(() -> answered[0] = true);
            until(() -> answered[0]);
            // Each screen is destroyed before the next cell is tried.
            controller.pause().stop().destroy();
        }
    }

    /** 格子打开的网页，打开后才定到位：网页里去酒店列表时，列表知道定位成功 */
    @Test
    public void aPageLocatedAfterItOpenedOpensTheHotelListLocated() throws Exception {
        Activity main = signedInMeTab();
        BDLocation here = new BDLocation();
        // A network-type location in Hangzhou at 120.16, 30.27.
        here.setLocType(BDLocation.TypeNetWorkLocation);
        here.setCity("杭州市");
        here.setLongitude(120.16);
        here.setLatitude(30.27);
        // testLocation is static, so the finally block resets it to null and later tests start
        // unlocated.
        LocationClient.testLocation = here;
        try {
            ActivityController<PodHotelHttpShowActivity_> controller = openPage(main);
            Activity page = controller.get();
            // Eleven string arguments, in the order the bridge method takes them, with 330100 and
            // 杭州 as the city.
            call(bridge(page), "startToPodHotelListActivity", "", "", "330100", "杭州", "", "", "false", "", "", "false", "false");
            // The default false means that a missing extra fails the test.
            assertTrue(shadowOf(page).getNextStartedActivity().getBooleanExtra("mIsLocationSuccess", false));
            controller.pause().stop().destroy(); // 关掉，别让它还收着后面测试的事件
        } finally {
            LocationClient.testLocation = null;
        }
    }

    /** 格子打开的网页一直没定到位：网页里去酒店列表时，列表知道没定位；网页（在脚本线程上）要分享时弹出分享框 */
    @Test
    public void aPageNotLocatedOpensTheHotelListAndItsShareDialog() throws Exception {
        Activity main = signedInMeTab();
        ActivityController<PodHotelHttpShowActivity_> controller = openPage(main);
        Activity page = controller.get();
        final Object bridge = bridge(page);
        call(bridge, "startToPodHotelListActivity", "", "", "330100", "杭州", "", "", "false", "", "", "false", "false");
        // Here the default is true, so a missing extra also fails.
        assertFalse(shadowOf(page).getNextStartedActivity().getBooleanExtra("mIsLocationSuccess", true));
        // The call runs on its own thread, as a page script would; join waits only for the call,
        // so the dialog is awaited separately below.
        Thread script = new Thread(() -> call(bridge, "shareWebPage2", "布丁酒店", "", "", "https://m.podinn.example/"));
        script.start();
        script.join();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.wxChat) != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        controller.pause().stop().destroy();
    }

    /** 点“我的”页第二格打开的网页 */
    private static ActivityController<PodHotelHttpShowActivity_> openPage(Activity main) {
        GridView grid = (GridView) main.findViewById(R.id.myinfoList);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        // Builds the page from the intent the cell click queued and sets it up so it is running.
        return Robolectric.buildActivity(PodHotelHttpShowActivity_.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    /** 网页加载后挂上的桥接对象 */
    private static Object bridge(Activity page) throws Exception {
        final WebView web = (WebView) page.findViewById(R.id.webView);
        // The bridge is registered under podinnJsObject only after the page loads, so the test
        // waits for it.
        until(() -> shadowOf(web).getJavascriptInterface("podinnJsObject") != null);
        return shadowOf(web).getJavascriptInterface("podinnJsObject");
    }

    /** 像网页的脚本那样调用桥接对象的方法 */
    private static void call(Object bridge, String name, String... args) {
        // Every public method with this name is invoked, using the given strings as its arguments.
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(name)) {
                try {
                    // Casting args to Object[] spreads the strings across the parameters instead
                    // of passing one array.
                    m.invoke(bridge, (Object[]) args);
                } catch (ReflectiveOperationException e) {
                    // The cause of a reflection failure is the bridge method's own exception, and
                    // it is rethrown as a test failure.
                    throw new AssertionError(e.getCause());
                }
            }
        }
    }
}
