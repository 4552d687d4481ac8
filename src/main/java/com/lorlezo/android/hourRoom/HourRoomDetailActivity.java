/*
 * Shows the detail screen for one hour room passed in as the hourRoomBean extra: a header title, a
 * five-row info list and a picture banner. Once the views are injected, the init method sets the
 * title, builds the list, then fills the banner. All three steps read the same extra, so it must
 * be set when the activity starts.
 */
package com.lorlezo.android.hourRoom;

import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.lorlezo.android.banner.BannerImageLoader;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.foundation.PodinnActivity;
import com.youth.banner.Banner;
import com.youth.banner.transformer.DefaultTransformer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_hotel_room_detail)
public class HourRoomDetailActivity extends PodinnActivity {
    @ViewById
    HeadView headView;
    @ViewById
    RelativeLayout imageLayout;
    @ViewById
    ListView listView;
    @ViewById
    Banner banner;
    @Extra
    HourRoomBean hourRoomBean;
    /**
     * Starts as a growable list so the single-picture branch can add to it; the multi-picture
     * branch replaces it with a fixed-size list.
     */
    private List<String> roomPictures = new ArrayList<>();

    @AfterViews
    void initHourRoomDetailActivity() {
        headView.setTitle(hourRoomBean.getRoomDescription());
        roomInfo();
        updateAds();
    }

    /**
     * Pairs icon i with label i into one map row keyed "image" and "text", which SimpleAdapter
     * maps to R.id.image and R.id.text. The loop runs to strings.length, so both arrays must keep
     * the same length, five here.
     */
    private void roomInfo() {
        int images[] = {
                R.drawable.bed_type,
                R.drawable.bed_wide,
                R.drawable.internet,
                R.drawable.acreage,
                R.drawable.invalid_name};
        String[] strings = {"\u623F\u95F4:" + hourRoomBean.getRoomDescription(),
                "\u5E8A\u5BBD:" + hourRoomBean.getBedWidth() + "m",
                "\u623F\u95F4\u9762\u79EF:" + hourRoomBean.getMinArea() + "㎡",
                "\u4E0A\u7F51\u65B9\u5F0F:" + hourRoomBean.getWifi(),
                "\u5176\u4ED6:" + hourRoomBean.getSettings()};

        List<Map<String, Object>> listItems = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("image", images[i]);
            map.put("text", strings[i]);
            listItems.add(map);
        }
        SimpleAdapter simpleAdapter=new SimpleAdapter(this,listItems,R.layout.layout_hotel_room_info,new String[]{"image","text"},new int[]{R.id.image,R.id.text});
        listView.setAdapter(simpleAdapter);
    }

    private void updateAds() {
        // split takes a regex, so the pipe is escaped. For example, "a.jpg|b.jpg" gives two
        // entries, while a value without a pipe becomes a one-element list.
        if (hourRoomBean.getRoomPic().indexOf("|") != -1) {
            roomPictures = Arrays.asList(hourRoomBean.getRoomPic().split("\\|"));
        } else {
            roomPictures.add(hourRoomBean.getRoomPic());
        }
        // When roomPic is empty, the else branch above still adds that one empty entry, so size is
        // 1. Only the equals check keeps the banner area untouched in that case.
        if (roomPictures.size() > 0 && !hourRoomBean.getRoomPic().equals("")) {
            ViewUtils.setGone(imageLayout, false);
            try {
                // The banner gets the picture list, the default page transformer,
                // BannerImageLoader and no auto play. Any exception is printed and swallowed, so a
                // banner failure leaves the rest of the screen working.
                banner.setImages(roomPictures)
                        .setBannerAnimation(DefaultTransformer.class)
                        .setImageLoader(new BannerImageLoader())
                        .isAutoPlay(false)
                        .start();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
