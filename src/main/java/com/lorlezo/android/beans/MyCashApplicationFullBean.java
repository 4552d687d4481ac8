/*
 * Pairs a list of MyCashApplicationBean records with an int Count; the two are set independently
 * and nothing keeps Count equal to the list size.
 */
package com.lorlezo.android.beans;

import java.util.ArrayList;

public class MyCashApplicationFullBean
{
    private ArrayList<MyCashApplicationBean> Datas;

    /**
     * Returns the stored list itself, so changes made through the result show in this bean; the
     * value is null until setDatas runs.
     */
    public ArrayList<MyCashApplicationBean> getDatas()
    {
        return Datas;
    }

    public void setDatas(ArrayList<MyCashApplicationBean> datas)
    {
        Datas = datas;
    }

    private int Count;

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }
}
