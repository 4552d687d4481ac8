/*
 * Draws one product row and edits its quantity in the shared cart. bind looks the item up in the
 * cart to show its stored quantity and picks the entry this row will write to. The minus and add
 * buttons move the quantity within 0 to 9, append the entry and post a CommodityCountEvent, whose
 * constructor collapses that item's entries into one. Tapping the image or title opens the detail
 * screen with the item id and current quantity.
 */
package com.lorlezo.android.commodity;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.foundation.PodinnActivity;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.layout_commodity_list_item)
public class CommodityListItemView extends RelativeLayout {
    /**
     * Cast to PodinnActivity on clicks, so the row must be created from one.
     */
    private Context context;
    private RecommendBean bean;
    private int number;
    private Map<String, String> map = new HashMap<String, String>();

    @ViewById
    ImageView image;
    @ViewById
    TextView title;
    @ViewById
    TextView price;
    @ViewById
    TextView amount;

    public CommodityListItemView(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(RecommendBean bean) {
        this.bean = bean;
        // recycled views must not keep the previous item's quantity
        number = 0;
        map = new HashMap<String, String>();

        // A matching entry becomes this row's map itself, so later changes write into that shared
        // entry.
        if (CommodityCountEvent.list.size() > 0) {
            for (int i = 0; i < CommodityCountEvent.list.size(); i++) {
                Map<String, String> map = CommodityCountEvent.list.get(i);
                int key = Integer.parseInt(map.get("goodsId"));
                if (key == bean.getId()) {
                    number = Integer.parseInt(map.get("goodsNumber"));
                    this.map = map;
                } else {
                    this.map.put("goodsId", bean.getId() + "");
                    this.map.put("source", "1");
                    this.map.put("price", bean.getPrice() + "");
                    this.map.put("name", bean.getName());
                }
            }
        }
        // These keys are written whatever the loop found, so the entry always describes this item.
        map.put("goodsId", bean.getId() + "");
        map.put("source", "1");
        map.put("price", bean.getPrice() + "");
        map.put("name", bean.getName());

        String picUrl = getResources().getString(R.string.Picture_url) + bean.getPicture();

        if (!TextUtils.isEmpty(bean.getPicture()))
            Picasso.with(context).load(picUrl).placeholder(R.drawable.banner_oto_default).error(R.drawable.banner_oto_default).into(image);
        else
            Picasso.with(context).load(R.drawable.banner_oto_default).into(image);
        title.setText(bean.getName());
        price.setText("¥" + bean.getPrice());
        amount.setText(number + "");
    }

    @Click
    void image() {
        int commodityID = bean.getId();
        CommodityDetailActivity_.intent(context).commodityID(commodityID).count(number).start();
        ((PodinnActivity) context).pushInAnimation();
    }

    @Click
    void title() {
        int commodityID = bean.getId();
        CommodityDetailActivity_.intent(context).commodityID(commodityID).count(number).start();
        ((PodinnActivity) context).pushInAnimation();
    }

    @Click
    void minus() {
        // At 0 the quantity stays 0, yet an entry with goodsNumber 0 is still appended and posted.
        if (number > 0)
            number--;
        map.put("goodsNumber", number + "");
        // Appending before the event lets its constructor read this quantity from the list and
        // keep one entry for the item.
        CommodityCountEvent.list.add(map);
        EventBus.getDefault().post(new CommodityCountEvent(bean));
    }

    @Click
    void add() {
        // Capped at 9: at 9 a tap re-posts 9.
        if (number < 9)
            number++;
        map.put("goodsNumber", number + "");
        CommodityCountEvent.list.add(map);
        EventBus.getDefault().post(new CommodityCountEvent(bean));
    }
}
