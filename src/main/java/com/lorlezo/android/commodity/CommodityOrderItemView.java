/*
 * Shows one cart entry as an order line with name, unit price and quantity.
 */
package com.lorlezo.android.commodity;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.R;

import java.util.Map;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.layout_order_commodity)
public class CommodityOrderItemView extends LinearLayout {
    @ViewById
    TextView name;
    @ViewById
    TextView rate;
    @ViewById
    TextView count;

    public CommodityOrderItemView(Context context) {
        super(context);
    }

    public void bind(Map<String, String> map) {
        // goodsNumber and price must be parseable, or bind throws; the price is printed as a
        // double, so 5 shows as 5.0.
        int amount = Integer.parseInt(map.get("goodsNumber"));
        double price = Double.parseDouble(map.get("price"));
        String names = map.get("name");
        name.setText(names);
        rate.setText("单价：¥" + price);
        count.setText("数量：x" + amount);
    }
}
