/*
 * Reads the asset BrandGroupList.json as UTF-8 and parses it with Gson as an array of arrays of
 * BrandBean. Each inner array is one group of brands. getBrandList1, getBrandList2 and
 * getBrandList3 return groups 0, 1 and 2.
 */
package com.lorlezo.android.brandPage;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BrandBeanList {

    private String result = "";
    private List<List<BrandBean>> list = new ArrayList<List<BrandBean>>();


    public BrandBeanList(Context context) {
        try {
            InputStream in = context.getAssets().open("BrandGroupList.json");//打开资源文件
            // available() sizes the buffer, and the whole file is read in one call.
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer);
            result = new String(buffer, "utf8");
        } catch (Exception e) {
            // A read failure is only printed, and parsing still goes ahead with whatever result
            // holds.
            e.printStackTrace();
        }
        Gson gson = new Gson();
        list = gson.fromJson(result, new TypeToken<List<List<BrandBean>>>(){}.getType());
    }
   public List<BrandBean> getBrandList1(){
       List<BrandBean> list1 = new ArrayList<BrandBean>();
     // Returns a new empty list when there are no groups.
     if(list.size()>0){
       list1 = list.get(0);
   }
       return list1;
    }

    /**
     * The size check guards only the empty case. When groups exist, this needs at least two of
     * them, or get throws.
     */
    public List<BrandBean> getBrandList2(){
        List<BrandBean> list1 = new ArrayList<BrandBean>();
        if(list.size()>0){
        list1 = list.get(1);
        }
        return list1;
    }
    /**
     * Needs at least three groups when any exist. ApartmentBrandActivity reads three entries from
     * this group.
     */
    public List<BrandBean> getBrandList3(){
        List<BrandBean> list1 = new ArrayList<BrandBean>();
        if(list.size()>0){
            list1 = list.get(2);
        }
        return list1;
    }

}
