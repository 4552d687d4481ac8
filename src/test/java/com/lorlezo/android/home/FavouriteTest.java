/*
 * Toggles one hotel's favourite state twice through the collect button on the detail screen and
 * checks the favourites list after each toggle. The same collect helper both adds and removes,
 * because the button flips the state; the toast text tells which happened. A second hotel that was
 * never collected must not appear in the list.
 */
package com.lorlezo.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorlezo.android.R;
import com.lorlezo.android.activity.MyCollectionListActivity_;
import com.lorlezo.android.activity.PodHotelNewDetailActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** 收藏酒店：在酒店详情点收藏，我的收藏酒店里就有它；再打开详情它是已收藏的，点一下取消，收藏里就没有了 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FavouriteTest {

    @Test
    public void aCollectedHotelStandsInMyFavouritesUntilItIsTakenOut() throws Exception {
        Home.start();
        Home.signIn();
        // The hotel must start out uncollected, or the first toast would not be the success
        // message.
        collect("H0210002");
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        List<String> texts = favourites();
        assertTrue(texts.toString(), texts.contains("智住酒店(上海陆家嘴店)"));
        assertFalse(texts.toString(), texts.contains("布丁酒店(上海人民广场店)"));
        // The detail screen now shows the hotel as collected, so the same click removes it.
        collect("H0210002");
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertFalse(favourites().contains("智住酒店(上海陆家嘴店)"));
    }

    /** 打开酒店详情，点收藏按钮 */
    private static void collect(String hotel) throws Exception {
        // Each call builds a new detail screen for the given hotel number.
        Activity detail = Home.open(PodHotelNewDetailActivity_.class,
                PodHotelNewDetailActivity_.intent(RuntimeEnvironment.getApplication()).hotelNo(hotel).get());
        detail.findViewById(R.id.shoucan).performClick();
        Home.settle();
    }

    /** 我的收藏酒店（“我的”页格子里那一项的文字是空字面量，所以按它的 intent 打开） */
    private static List<String> favourites() throws Exception {
        return Home.texts(Home.open(MyCollectionListActivity_.class, new MyCollectionListActivity_.IntentBuilder_(RuntimeEnvironment.getApplication()).get()));
    }
}
