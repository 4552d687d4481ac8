/*
 * Opens the nearby-merchants list and one merchant's detail directly through intents, passing the
 * city name and city id extras the list reads. After Home.start, the list must show merchants of
 * the chosen city and none from another city. Home.position is given a merchant name and the
 * getter name getName to find that merchant's row. The detail screen is built from the intent the
 * row click started.
 */
package com.lorlezo.android.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.lorlezo.android.R;
import com.lorlezo.android.activity.AroundStoreActivity_;
import com.lorlezo.android.activity.HotelAroundActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

/** 周边商户（没有界面打开它们，按它们自己读的 extra 打开）：列出酒店所在城市的商户，点一家看它的详情 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AroundTest {

    @Test
    public void theMerchantsOfTheHotelsCityAndOneOfThem() throws Exception {
        Home.start();
        Activity around = Home.open(HotelAroundActivity_.class,
                new HotelAroundActivity_.IntentBuilder_(RuntimeEnvironment.getApplication()).get()
                        .putExtra("cityName", "杭州").putExtra("cityId", "330100"));
        List<String> texts = Home.texts(around);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("杭州", "湖畔小馆(孤山路店)", "小笼包子铺(湖滨店)")));
        assertFalse(texts.toString(), texts.contains("老城厢点心(豫园店)"));
        ListView list = (ListView) around.findViewById(R.id.xListView);
        int at = Home.position(list, "小笼包子铺(湖滨店)", "getName");
        // Clicks the row by position with a null view. The click records the intent that is read
        // back on the next line.
        list.performItemClick(null, at, at);
        Activity store = Home.open(AroundStoreActivity_.class, shadowOf(around).getNextStartedActivity());
        texts = Home.texts(store);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("小笼包子铺(湖滨店)", "地址：杭州市上城区仁和路18号",
                "营业时间：07:00-21:00", "电话：0571-88881002", "推荐理由：小笼包、猫耳朵")));
    }
}
