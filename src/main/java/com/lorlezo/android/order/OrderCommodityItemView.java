/*
 * Row view for one ordered commodity: bind shows the item name with its quantity and the line
 * total (unit price times quantity) in two text fields injected from the layout.
 */
package com.lorlezo.android.order;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.R;

import java.math.BigDecimal;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.layout_commodity_order)
public class OrderCommodityItemView extends LinearLayout {

    @ViewById
    TextView title;

    @ViewById
    TextView price;

    public OrderCommodityItemView(Context context) {
        super(context);
    }

    public void bind(OrderCommodityBean orderCommodityBean) {
        String titleStr = orderCommodityBean.getName();
        int number = orderCommodityBean.getGoodsNumber();
        double priceDouble = orderCommodityBean.getPrice()*number;
        // The double goes through String.valueOf, so BigDecimal multiplies its short decimal text;
        // the product is truncated to two places, e.g. 3.335 x 3 = 10.005 gives "10.00元".
        String priceStr = new BigDecimal(String.valueOf(orderCommodityBean.getPrice())).multiply(new BigDecimal(number)).setScale(2,BigDecimal.ROUND_DOWN).toString()+"元";
        // Shows the title as the name, " x" and the count, e.g. "Tea x3".
        title.setText(titleStr + " x" + number);
        price.setText(priceStr);
    }
}
