/*
 * Holds the full record of one invoice application: the invoice id, apply date, title, amount,
 * type and linked order number, its processing status, and the recipient and courier details for
 * posting it. It carries every field of InvoiceListBean plus the recipient, delivery and card
 * number fields. Neither type extends the other, so moving data between them means copying field
 * by field. All fields are strings behind plain accessors with no validation.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

/**
 * Implements Serializable with only String fields, so a whole instance can be written by Java
 * object serialization. No serialVersionUID is declared, so the runtime computes one from the
 * class shape, and adding or removing a field changes it.
 */
public class InvoiceDetailBean implements Serializable {

    /**
     * 收件人姓名
     收件人手机号
     收件人地址
     */
    private String RecipientName;
    private String RecipientMobile;
    private String RecipientAddress;

    public String getRecipientName() {
        return RecipientName;
    }

    public void setRecipientName(String recipientName) {
        RecipientName = recipientName;
    }

    public String getRecipientMobile() {
        return RecipientMobile;
    }

    public void setRecipientMobile(String recipientMobile) {
        RecipientMobile = recipientMobile;
    }

    public String getRecipientAddress() {
        return RecipientAddress;
    }

    public void setRecipientAddress(String recipientAddress) {
        RecipientAddress = recipientAddress;
    }

    /**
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
     * 发票快递方式
     */
    private String PostWay;

    public String getPostWay() {
        return PostWay;
    }

    public void setPostWay(String postWay) {
        PostWay = postWay;
    }

    /***
     * 快递单号
     */
    private String ExpressNumber;

    public String getExpressNumber() {
        return ExpressNumber;
    }

    public void setExpressNumber(String expressNumber) {
        ExpressNumber = expressNumber;
    }

    /***
     * 绿云卡号
     */
    private String LvyunMemberCardNo;

    public String getLvyunMemberCardNo() {
        return LvyunMemberCardNo;
    }

    public void setLvyunMemberCardNo(String lvyunMemberCardNo) {
        LvyunMemberCardNo = lvyunMemberCardNo;
    }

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

    /**
     * The amount is kept as text, so any arithmetic needs parsing by the caller, which must also
     * handle null when the value was never set.
     */
    public String getInvoiceAmount() {
        return InvoiceAmount;
    }

    public void setInvoiceAmount(String invoiceAmount) {
        InvoiceAmount = invoiceAmount;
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
