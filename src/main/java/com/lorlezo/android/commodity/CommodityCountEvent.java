/*
 * Keeps the shared cart as a static list of string maps; building an event folds every entry for
 * one item into a single appended entry whose goodsNumber is the last matching entry's quantity.
 */
package com.lorlezo.android.commodity;

import java.util.ArrayList;
import java.util.Map;

public class CommodityCountEvent {
    private int count;
    private Map<String, String> map;
    public static ArrayList<Map<String, String>> list;

    public CommodityCountEvent(RecommendBean recommendBean) {
        int maps = list.size();
        for (int i = 0; i < maps; i++) {
            map = list.get(i);
            int key = Integer.parseInt(map.get("goodsId"));
            if (key == recommendBean.getId()) {
                count = Integer.parseInt(map.get("goodsNumber"));
                list.remove(i);
                // Shrinking the bound and stepping i back stops the element shifted into slot i
                // from being skipped.
                maps--;
                i--;
            }
        }

        map.put("goodsId", recommendBean.getId() + "");
        map.put("source", "1");
        map.put("price", recommendBean.getPrice() + "");
        map.put("name", recommendBean.getName());
        map.put("goodsNumber", count + "");
        list.add(map);
    }
}
