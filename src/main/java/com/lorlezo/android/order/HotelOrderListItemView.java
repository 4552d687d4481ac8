/*
 * Fills one order row: hotel and room names, room count, summed price, check-in and check-out
 * times, stay length, a status label and a summary of attached goods. bind reads a
 * HotelOrderListBean and writes straight into the TextViews, which are bound from the inflated
 * layout before bind can run. grouping splits the goods by source, so bind can describe the first
 * group and an optional second one on separate lines. orderStatus, payStatus and goodsTitle are
 * fields, so they carry over between binds of the same view unless the new order overwrites them.
 */
package com.lorlezo.android.order;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.lorlezo.android.utils.PodinnDefault;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.my_orders_list_item)
public class HotelOrderListItemView extends LinearLayout {

    /**
     * Used to resolve colour resources for the status label.
     */
    Context context;

    @ViewById
    TextView hotelNameTextView, roomNameTextView, roomCountTextView,
            totalNightTextView, checkInOutTimeTextView, signText, priceTextView, roomInfoText;
    @ViewById
    TextView goodsText;
    private String goodsTitle = "";

    private String orderStatus = "";
    private String payStatus = "";

    private ArrayList<OrderCommodityBean> list;
    private OrderCommodityBean orderCommodity;

    private List<OrderCommodityBean> goods;
    private List<OrderCommodityBean> goodlist;
    private String name;

    public HotelOrderListItemView(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(HotelOrderListBean order) {

        if (!TextUtils.isEmpty(order.getHotelName())) {
            hotelNameTextView.setText(order.getHotelName());
        } else {
            hotelNameTextView.setText("");
        }

        if (!TextUtils.isEmpty(order.getRoomTypeName())) {
            roomNameTextView.setText(order.getRoomTypeName());
        } else {
            roomNameTextView.setText("");
        }
        roomCountTextView.setText(order.getRoomCount() + "间");
        // Each cost goes through String.valueOf before BigDecimal, so the sum uses exact decimal
        // arithmetic: costs of 199.9 and 20.1 show as 220.0.
        BigDecimal price = new BigDecimal(String.valueOf(order.getHotelCost()))
                .add(new BigDecimal(String.valueOf(order.getGoodsCost())));
        priceTextView.setText(price.toPlainString());

        String inDate = order.getInDate();
        String outDate = order.getOutDate();
        // Stay length in nights, computed by PodinnDefault from the two date strings.
        String betweenDay = PodinnDefault.betweenDay(inDate, outDate);

        String date1 = "";
        String date2 = "";
        // Activity code 99 is an hourly order: the times keep characters 5 to 15 and the length is
        // shown in hours. Other codes keep only characters 5 to 9 and show nights. Code 1 hides
        // signText; every other case shows it. The date strings must be at least 16 or 10
        // characters long, or substring throws.
        if (!TextUtils.isEmpty(order.getActivityCode())) {
            if (order.getActivityCode().equals("99")) {
                date1 = inDate.substring(5, 16);
                date2 = outDate.substring(5, 16);
                totalNightTextView.setText(order.getHour() + "小时");
                ViewUtils.setGone(signText, false);
            } else if (order.getActivityCode().equals("1")) {
                date1 = inDate.substring(5, 10);
                date2 = outDate.substring(5, 10);
                totalNightTextView.setText(betweenDay + "晚");
                ViewUtils.setGone(signText, true);
            } else {
                date1 = inDate.substring(5, 10);
                date2 = outDate.substring(5, 10);
                totalNightTextView.setText(betweenDay + "晚");
                ViewUtils.setGone(signText, false);
            }
        } else {
            date1 = inDate.substring(5, 10);
            date2 = outDate.substring(5, 10);
            totalNightTextView.setText(betweenDay + "晚");
            ViewUtils.setGone(signText, false);
        }

        checkInOutTimeTextView.setText("入住时间：" + date1 + "   离店时间：" + date2);
        // The status fields change only for a non-empty value; otherwise the previous bind's value
        // stays.
        if (!TextUtils.isEmpty(order.getStatus())) {
            orderStatus = order.getStatus();
        }
        if (!TextUtils.isEmpty(order.getPayStatus())) {
            payStatus = order.getPayStatus();
        }

        // R splits on payStatus into unpaid or awaiting check-in; I, O, X and N map to fixed
        // labels; any other status leaves the label as it was.
        if ("R".equals(orderStatus)) {
            if (payStatus.equals("未支付"))

            {
                roomInfoText.setText("未支付");
                roomInfoText.setTextColor(ContextCompat.getColor(context, R.color.main_color));
            } else {
                roomInfoText.setText("待入住");
                roomInfoText.setTextColor(ContextCompat.getColor(context, R.color.main_color));
            }
        } else if ("I".equals(orderStatus)) {
            //入住
            roomInfoText.setText("入住中");
            roomInfoText.setTextColor(ContextCompat.getColor(context, R.color.main_color));
        } else if ("O".equals(orderStatus)) {
            roomInfoText.setText("已完成");
            roomInfoText.setTextColor(ContextCompat.getColor(context, R.color.main_color));
        } else if ("X".equals(orderStatus) || "N".equals(orderStatus)) {
            //已取消
            roomInfoText.setText("已取消");
            roomInfoText.setTextColor(ContextCompat.getColor(context, R.color.gray_999999));
        }

        // grouping drops goods with source 0, so mlist holds one list per non-zero source.
        List<ArrayList<OrderCommodityBean>> mlist = new ArrayList<>();
        if (order.getGoods() != null && order.getGoods().size() > 0) {
            mlist = grouping(order.getGoods());
        }
        // goodsText is shown first and hidden again only when no group remains.
        ViewUtils.setGone(goodsText, false);
        // One group gives a single line naming its first item, plus the count when there are
        // several. Two groups add a CRLF-joined second line for the second group. With sources 1,
        // 1 and 2, the first line names the first item with count 2 and the second names the lone
        // item.
        if (mlist.size() == 0) {
            ViewUtils.setGone(goodsText, true);
        } else if (mlist.size() == 1) {
            goods = mlist.get(0);
            orderCommodity = goods.get(0);
            name = orderCommodity.getName();
            if (goods.size() > 1) {
                goodsTitle = "特惠精选：" + name + "等" + goods.size() + "类商品";
            } else {
                goodsTitle = "特惠精选：" + name;
            }
        } else if (mlist.size() == 2) {
            goods = mlist.get(0);
            if (goods.size() > 1) {
                goodsTitle = "特惠精选：" + goods.get(0).getName() + "等" + goods.size() + "类商品";
            } else if (goods.size() == 1) {
                goodsTitle = "特惠精选：" + goods.get(0).getName();
            }

            goodlist = mlist.get(1);
            if (goodlist.size() > 1) {
                goodsTitle += "\r\n组合特惠：" + goodlist.get(0).getName() + "等" + +goodlist.size() + "件";
            } else if (goodlist.size() == 1) {
                goodsTitle += "\r\n组合特惠：" + goodlist.get(0).getName();
            }
        }

        goodsText.setText(goodsTitle);
    }

    /**
     * Buckets the goods by getSource() in a HashMap, keeping input order within each bucket, then
     * returns every bucket except source 0. Bucket order follows HashMap iteration, not input
     * order.
     */
    private List<ArrayList<OrderCommodityBean>> grouping(List<OrderCommodityBean> vouchList) {

        Map<Integer, ArrayList<OrderCommodityBean>> map = new HashMap<Integer, ArrayList<OrderCommodityBean>>();
        for (int i = 0; i < vouchList.size(); i++) {
            if (map.get(vouchList.get(i).getSource()) == null) {
                ArrayList<OrderCommodityBean> strArrayList = new ArrayList<>();
                strArrayList.add(vouchList.get(i));
                map.put(vouchList.get(i).getSource(), strArrayList);
            } else {
                ArrayList<OrderCommodityBean> strArrayList = map.get(vouchList.get(i).getSource());
                strArrayList.add(vouchList.get(i));
                map.put(vouchList.get(i).getSource(), strArrayList);
            }
        }

        Iterator iter = map.keySet().iterator();
        ArrayList<OrderCommodityBean> strArrList = null;
        List<ArrayList<OrderCommodityBean>> strArrayList = new ArrayList<>();
        while (iter.hasNext()) {
            Object key = iter.next();
            if (((Integer) key) != 0) {
                strArrList = map.get(key);
                strArrayList.add(strArrList);
            }
        }
        return strArrayList;
    }

}
