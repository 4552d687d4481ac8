/*
 * The reply holds one DataBean, which holds totalRows and the MyNewOrderManagerBean list. Callers
 * reach the orders through getData().getResultInfos() and must allow for a null data object.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;
import java.util.List;

/** 我的订单接口的返回 (fastjson 解析, 需要 setter) */
public class MyOrderInfoBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared static, so the parser can create it without an enclosing MyOrderInfoBean instance.
     */
    public static class DataBean implements Serializable {
        private int totalRows;
        private List<MyNewOrderManagerBean> resultInfos;

        public int getTotalRows() {
            return totalRows;
        }

        public void setTotalRows(int totalRows) {
            this.totalRows = totalRows;
        }

        public List<MyNewOrderManagerBean> getResultInfos() {
            return resultInfos;
        }

        public void setResultInfos(List<MyNewOrderManagerBean> resultInfos) {
            this.resultInfos = resultInfos;
        }
    }
}
