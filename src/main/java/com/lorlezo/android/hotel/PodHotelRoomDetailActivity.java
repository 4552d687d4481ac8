/*
 * Detail screen for one room type, opened with a HotelRoomBean extra. After the views are ready it
 * titles the header with the room description and fills a ListView with five icon-and-text rows
 * built from the bean. It then shows a picture banner without auto-play when the bean has detail
 * pictures and a non-empty room picture.
 */
package com.lorlezo.android.hotel;

import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.lorlezo.android.banner.BannerImageLoader1;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.foundation.PodinnActivity;
import com.youth.banner.Banner;
import com.youth.banner.transformer.DefaultTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_hotel_room_detail)
public class PodHotelRoomDetailActivity extends PodinnActivity {


    @ViewById
    HeadView headView;

    @ViewById
    ListView listView;

    @ViewById
    Banner banner;

    /**
     * Every setup step reads this bean, so the activity has to be started with this extra.
     */
    @Extra
    HotelRoomBean hotelRoomBean;

    @ViewById
    RelativeLayout imageLayout;

    /**
     * updateAds replaces this with the bean's detail picture list.
     */
    private List<String> roomPictures = new ArrayList<>();

    @AfterViews
    void initPodHotelRoomDetailActivity() {

        headView.setTitle(hotelRoomBean.getRoomDescript());

        roomInfo();

        updateAds();
    }

    private void roomInfo(){
        // images and items are paired by index, and the loop runs over images.length, so both
        // arrays must keep the same length.
        int[] images = {
                R.drawable.bed_type, R.drawable.bed_wide, R.drawable.internet,
                R.drawable.acreage, R.drawable.invalid_name
        };
        String[] items = {
                "房间:" + hotelRoomBean.getRoomDescript(),
                "床宽:" + hotelRoomBean.getBedWidth() + "m",
                 "房间面积:" + hotelRoomBean.getMinArea() + "㎡",
                "上网方式:" + hotelRoomBean.getWifi(),
                "其他:" + hotelRoomBean.getSettings()
        };

        // Each row is a map whose "image" and "text" keys the SimpleAdapter binds to R.id.image
        // and R.id.text in layout_hotel_room_info.
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i=0; i<images.length; i++){
            Map<String, Object> map = new HashMap<>();
            map.put("image", images[i]);
            map.put("text", items[i]);
            list.add(map);
        }

        SimpleAdapter adapter = new SimpleAdapter(this, list,R.layout.layout_hotel_room_info,
                new String[]{"image", "text"}, new int[]{R.id.image, R.id.text});

        listView.setAdapter(adapter);
    }

    /**
     * 更新静态房间图片
     */
    private void updateAds() {

        roomPictures = hotelRoomBean.getDetailPicture();

        // Unless both conditions hold, the image area keeps its layout state and no banner starts;
        // when they do, the area is made visible and the banner runs over the detail pictures.
        if (roomPictures.size()>0 && !hotelRoomBean.getRoomPic().equals("")){
            ViewUtils.setGone(imageLayout,false);

            try {
                    banner.setImages(roomPictures)
                            .setBannerAnimation(DefaultTransformer.class)
                            .setImageLoader(new BannerImageLoader1())
                            .isAutoPlay(false)
                            .start();
            } catch (Exception e) {
                // Any exception from the banner setup is printed and the rest of the screen stays
                // usable.
                e.printStackTrace();
            }
        }
    }
}
