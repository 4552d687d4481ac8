package com.lorlezo.android.member;

import static com.lorlezo.android.member.MeTabTest.open;
import static com.lorlezo.android.member.MeTabTest.signedInMeTab;
import static com.lorlezo.android.member.MeTabTest.texts;
import static com.lorlezo.android.member.MeTabTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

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
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** “我的”页的格子：每格显示名称，点开的是它自己的页面（页面标题就是格子的名称） */
@RunWith(RobolectricTestRunner.class)
public class MeGridTest {

    @Test
    public void eachGridItemOpensItsOwnScreen() throws Exception {
        Activity main = signedInMeTab();
        GridView grid = (GridView) main.findViewById(R.id.myinfoList);
        List<Class<?>> screens = Arrays.<Class<?>>asList(MyHomeInfoActivity_.class, PodHotelHttpShowActivity_.class,
                MyInvoicesActivity_.class, MyHourCountActivity_.class, MyPassagersListActivity_.class,
                MyCollectionListActivity_.class, MyCommentsListActivity_.class, MyMoreActivity_.class);
        assertEquals(screens.size(), grid.getCount());
        for (int i = 0; i < screens.size(); i++) {
            final String text = ((MoreListItemBean) grid.getItemAtPosition(i)).getText();
            assertTrue(text + texts(main), !text.isEmpty() && texts(main).contains(text));
            grid.performItemClick(grid.getChildAt(i), i, i);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(text, screens.get(i).getName(), intent.getComponent().getClassName());
            final Activity screen = open(intent);
            until(() -> texts(screen).contains(text));
            assertTrue(text + texts(screen), texts(screen).contains(text));
        }
    }
}
