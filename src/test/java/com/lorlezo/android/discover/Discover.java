/*
 * Shared steps for the Discover tests, driven through Robolectric rather than real navigation. A
 * started intent is read back from the shadow of the activity that launched it, and the target
 * class is built from that intent by reflection. Steps that trigger background work end with
 * Start.settle, so callers read the screen only after that pause. Tests usually call tab, then
 * signIn, then tapItem followed by next.
 */
package com.lorlezo.android.discover;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;

import com.lorlezo.android.R;
import com.lorlezo.android.Start;
import com.lorlezo.android.activity.PodHotelLogInActivity_;
import com.lorlezo.android.beans.FindBean;

import org.robolectric.Robolectric;

/** 发现标签的测试步骤：登录、打开标签、点列表项、打开下一个界面 */
public class Discover {

    /** 在登录界面用种子会员登录（主界面随之收到登录事件） */
    public static void signIn(Activity from) throws Exception {
        // Builds the login screen directly from its generated intent, without waiting for the app
        // to start one, so it can be called at any point.
        Activity login = Robolectric.buildActivity(PodHotelLogInActivity_.class,
                PodHotelLogInActivity_.intent(from).get()).setup().get();
        ((EditText) login.findViewById(R.id.userNameEditText)).setText("13800000001");
        ((EditText) login.findViewById(R.id.passWordEditText)).setText("123456");
        login.findViewById(R.id.loginButton).performClick();
        Start.settle(3000);
    }

    public static Activity tab(Activity main, String tag) throws Exception {
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
        Start.settle(2000);
        return main;
    }

    /** 点发现列表里名为 name 的一项 */
    public static void tapItem(Activity main, String name) {
        ListView list = (ListView) main.findViewById(R.id.moreList);
        // Matches on the adapter's FindBean names, not on view text. The first match wins, and an
        // unknown name fails the test with an AssertionError.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((FindBean) list.getAdapter().getItem(i)).getName())) {
                // Passes the laid-out child at the same index as the clicked view, with both
                // position and id set to i.
                list.performItemClick(list.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError("no item " + name);
    }

    /** 打开 from 刚启动的界面 */
    @SuppressWarnings("unchecked")
    public static Activity next(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // opened by next only once. A null intent means the previous click started nothing.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("nothing started from " + from);
        // The class is loaded by the component's class name. That unchecked cast is why the method
        // suppresses the warning.
        Activity a = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()),
                intent).setup().get();
        Start.settle(2000);
        return a;
    }
}
