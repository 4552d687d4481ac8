/*
 * Holds the summary of one applied invoice for a list: id, apply date, title, linked order number,
 * amount, processing status and type, all as strings. Each field also exists in InvoiceDetailBean
 * under the same name, with no shared supertype, so mapping a list row to its detail is a
 * field-by-field copy.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

/**
 * Implements Serializable with only String fields, so instances or lists of them can be written by
 * Java serialization. With no declared serialVersionUID, changing the fields changes the computed
 * one.
 */
public class InvoiceListBean implements Serializable {

    /***
     *申请的发票编号
     */
    private String InvoiceId;

    public String getInvoiceId() {
        return InvoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        InvoiceId = invoiceId;
    }

    /***
     * 申请的发票时间
     */
    private String ApplyDate;

    public String getApplyDate() {
        return ApplyDate;
    }

    public void setApplyDate(String applyDate) {
        ApplyDate = applyDate;
    }

    /***
     *申请的发票名称
     */
    private String InvoiceTitle;

    public String getInvoiceTitle() {
        return InvoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        InvoiceTitle = invoiceTitle;
    }

    /***
     * 申请的发票订单编号
     */
    private String RechargeOrderNo;

    public String getRechargeOrderNo() {
        return RechargeOrderNo;
    }

    public void setRechargeOrderNo(String rechargeOrderNo) {
        RechargeOrderNo = rechargeOrderNo;
    }

    /***
     * 申请的发票金额
     */
    private String InvoiceAmount;

    public String getInvoiceAmount() {
        return InvoiceAmount;
    }

    public void setInvoiceAmount(String invoiceAmount) {
        InvoiceAmount = invoiceAmount;
    }

    /***
     * 处理状态
     */
    private String ProcessStatus;

    public String getProcessStatus() {
        return ProcessStatus;
    }

    public void setProcessStatus(String processStatus) {
        ProcessStatus = processStatus;
    }

    /***
     *申请的发票类型
     */
    private String InvoiceType;

    public String getInvoiceType() {
        return InvoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        InvoiceType = invoiceType;
    }
}
