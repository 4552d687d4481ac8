/*
 * Holds the shared steps for the home-tab tests, each done the way the app itself does it. They
 * reset app state, store a city in preferences, open activities through Robolectric, sign in,
 * build and submit a room order, click dialog text and read visible texts. Most steps end in
 * settle(), which lets the app's background requests finish before the caller reads the screen.
 * Tests call start() first, then city() before opening screens that use the stored city, and
 * signIn() before anything that needs a member.
 */
package com.lorlezo.android.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlezo.android.PodinnApplication;
import com.lorlezo.android.R;
import com.lorlezo.android.Start;
import com.lorlezo.android.activity.PodHotelLogInActivity_;
import com.lorlezo.android.activity.PodHotelOrderActivity_;
import com.lorlezo.android.beans.ConfirOrderBean;
import com.lorlezo.android.config.ApplicationStarted;
import com.lorlezo.android.tools.PodinnDefault;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** 首页标签测试的步骤：按应用自己的方式打开界面、选城市、登录、下单、看界面上的文字 */
public final class Home {

    /** 应用刚走过启动页到了首页：后台在运行，入住日是今天，SOAP 会话还没有（静态的 cookie 不带到下一个测试） */
    static void start() throws Exception {
        Start.startBackend();
        ApplicationStarted.started = true;
        PodinnApplication.cookieJar = null;
        PodinnDefault.setInTimeAndNextDay(System.currentTimeMillis());
    }

    /** 用调用方构造的 intent 打开界面 */
    static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        // setup() takes the activity through create, start and resume, so its view tree exists
        // before settle() lets its requests finish.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** 像首页选城市后那样存下所选城市（PodinnDefault.saveCityInfo 的 podinn 设置） */
    static void city(String name, String id) {
        // commit() writes synchronously, so a screen opened right after this reads the new city.
        RuntimeEnvironment.getApplication().getSharedPreferences("podinn", Context.MODE_PRIVATE).edit()
                .putString("cityName", name).putString("cityID", id).commit();
    }

    /** 在登录页用手机号和密码登录（种子会员） */
    static void signIn() throws Exception {
        Activity login = open(PodHotelLogInActivity_.class, PodHotelLogInActivity_.intent(RuntimeEnvironment.getApplication()).get());
        ((EditText) login.findViewById(R.id.userNameEditText)).setText(MOBILE);
        ((EditText) login.findViewById(R.id.passWordEditText)).setText("123456");
        // settle() gives the login request time to return before the caller moves on.
        login.findViewById(R.id.loginButton).performClick();
        settle();
    }

    /**
     * The seeded member's mobile used by signIn. Tests also pass it to smsCode and to requests
     * made in that member's name.
     */
    static final String MOBILE = "13800000001";

    /**
     * 发到这个手机的短信验证码，像手机收到那样从运行中的后台读出。后台可能是另一个 Robolectric 沙箱启动的（别的测试先启动了它），
     * 它的 MemberArea 是那个沙箱的类，所以经后台线程的类加载器去找
     */
    public static String smsCode(String mobile) throws Exception {
        // The first thread whose name starts with HTTP-Dispatcher is taken as the backend.
        // lastCode is static, so invoke gets a null target.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("HTTP-Dispatcher")) {
                return (String) t.getContextClassLoader().loadClass("com.lorlezo.backend.MemberArea")
                        .getMethod("lastCode", String.class).invoke(null, mobile);
            }
        }
        // Reached when no live thread carries the dispatcher name.
        throw new AssertionError("the backend is not running");
    }

    /** 酒店详情里某个房型的预订为已登录会员打开的下单页（订今晚一间） */
    static Activity order(String hotelId, String roomType) throws Exception {
        // Only the hotel and the room type are set on the bean here.
        ConfirOrderBean bean = new ConfirOrderBean();
        bean.setHotelID(hotelId);
        bean.setRoomType(roomType);
        return open(PodHotelOrderActivity_.class, PodHotelOrderActivity_.intent(RuntimeEnvironment.getApplication()).order(bean).get());
    }

    /** 下单页上点提交订单，再在对话框上点确定；返回成功页的 intent */
    static Intent submit(Activity order) throws Exception {
        // Submitting brings up a confirmation dialog. settle() runs first so that dialog exists
        // when ShadowDialog.getLatestDialog() is read.
        order.findViewById(R.id.orderSubmit).performClick();
        settle();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        settle();
        // getNextStartedActivity consumes the recorded intent. It returns null when the order page
        // started nothing, as happens when an order is refused.
        return Shadows.shadowOf(order).getNextStartedActivity();
    }

    /** 点一下看得见的、写着这几个字的文字 */
    static void click(View root, String text) {
        // getTouchables() lists only touchable views, and isShown() skips views inside hidden
        // parents. The first view whose text matches exactly is clicked, and only that one.
        for (View v : root.getTouchables()) {
            if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
                v.performClick();
                return;
            }
        }
        // The failure message lists every visible text under root.
        throw new AssertionError("no " + text + " in " + Start.visibleTexts(root, new ArrayList<String>()));
    }

    static void settle() throws Exception {
        Start.settle(1500);
    }

    static List<String> texts(Activity activity) {
        return Start.visibleTexts(activity.getWindow().getDecorView(), new ArrayList<String>());
    }

    /** 列表里 getter 取出的文字是 text 的那一项的位置 */
    static int position(AdapterView<?> list, String text, String getter) throws Exception {
        // Each item is checked by calling the named no-argument getter reflectively and comparing
        // String.valueOf of its result. getMethod finds only public methods, and null items are
        // skipped. For example, getPH_NO on a hotel row is compared with H0210001. The result is
        // -1 when nothing matches.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item != null && text.equals(String.valueOf(item.getClass().getMethod(getter).invoke(item)))) return i;
        }
        return -1;
    }
}
