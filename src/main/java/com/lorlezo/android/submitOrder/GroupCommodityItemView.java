/*
 * Binds one commodity row, showing its name, its unit price and its total quantity across all
 * rooms.
 */
package com.lorlezo.android.submitOrder;

import android.content.ContentValues;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.commodity.RecommendBean;

import java.util.ArrayList;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.layout_order_commodity)
public class GroupCommodityItemView extends LinearLayout {

    @ViewById TextView name;
    @ViewById TextView rate;
    @ViewById TextView count;

    public GroupCommodityItemView(Context context) {
        super(context);
    }

    public void bind(RecommendBean bean,ArrayList<ContentValues> contentValues,int userRooms){
        int number = 0;
        // No break, so the last entry with a matching code wins, and no match leaves 0. A null
        // "code" value in any entry throws.
        for (ContentValues contentValue : contentValues) {
            if (contentValue.getAsString("code").equals(bean.getCode())) {
                number = contentValue.getAsInteger("count");
            }
        }
        double price = bean.getPrice();
        String name = bean.getName();
        this.name.setText(name);
        rate.setText("单价：¥"+price);
        // For example, a count of 2 with 3 rooms shows "数量：x6" ("quantity: x6").
        count.setText("数量：x"+number*userRooms);

    }
}
