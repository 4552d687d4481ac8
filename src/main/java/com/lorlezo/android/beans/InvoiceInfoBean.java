/*
 * Holds the data of one invoice request: the e-invoice flag, title, recipient name, mobile, post
 * code and address, delivery way, card id and number, amount and order number, all as strings.
 * fromString builds an instance from text by position, whereas the setters fill one field at a
 * time. Unlike the other invoice beans it does not implement Serializable.
 */
package com.lorlezo.android.beans;

public class InvoiceInfoBean {

    /**
     * 是否需要电子发票
     */
    private String IsEInvoice;

    public String getIsEInvoice() {
        return IsEInvoice;
    }

    public void setIsEInvoice(String isEInvoice) {
        IsEInvoice = isEInvoice;
    }

    /**
     * 抬头
     */
    private String Title;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * 收件人姓名
     */
    private String RecipientName;

    public String getRecipientName() {
        return RecipientName;
    }

    public void setRecipientName(String recipientName) {
        RecipientName = recipientName;
    }

    /**
     * 收件人手机号
     */
    private String RecipientMobile;

    public String getRecipientMobile() {
        return RecipientMobile;
    }

    public void setRecipientMobile(String recipientMobile) {
        RecipientMobile = recipientMobile;
    }

    /**
     * 收件人邮编
     */
    private String PostCode;

    public String getPostCode() {
        return PostCode;
    }

    public void setPostCode(String postCode) {
        PostCode = postCode;
    }

    /**
     * 收件人地址
     */
    private String RecipientAddress;

    public String getRecipientAddress() {
        return RecipientAddress;
    }

    public void setRecipientAddress(String recipientAddress) {
        RecipientAddress = recipientAddress;
    }

    /**
     * 发票快递方式
     */
    private String PostWay;

    public String getPostWay() {
        return PostWay;
    }

    public void setPostWay(String postWay) {
        PostWay = postWay;
    }

    /**
     * 绿云卡号ID
     */
    private String LvyunMemberCardId;

    public String getLvyunMemberCardId() {
        return LvyunMemberCardId;
    }

    public void setLvyunMemberCardId(String lvyunMemberCardId) {
        LvyunMemberCardId = lvyunMemberCardId;
    }

    /**
     * 绿云卡号
     */
    private String LvyunMemberCardNo;

    public String getLvyunMemberCardNo() {
        return LvyunMemberCardNo;
    }

    public void setLvyunMemberCardNo(String lvyunMemberCardNo) {
        LvyunMemberCardNo = lvyunMemberCardNo;
    }

    /**
     * 申请的发票金额
     */
    private String InvoiceAmount;

    public String getInvoiceAmount() {
        return InvoiceAmount;
    }

    public void setInvoiceAmount(String invoiceAmount) {
        InvoiceAmount = invoiceAmount;
    }

    /**
     * 申请的发票订单编号
     */
    private String RechargeOrderNo;

    public String getRechargeOrderNo() {
        return RechargeOrderNo;
    }

    public void setRechargeOrderNo(String rechargeOrderNo) {
        RechargeOrderNo = rechargeOrderNo;
    }

    /**
     * Holds the InvoiceInfoBean class object in a static field, reachable without an instance.
     */
    public static Class InvoiceClass=InvoiceInfoBean.class;
    // Parses "key=value;" pairs in fixed field order
    public static InvoiceInfoBean fromString(String InvoiceJson) {
        InvoiceInfoBean info=new InvoiceInfoBean();
        // Splitting on '=' puts each value at the head of the next piece, before ';' and the next
        // key. For example 'IsEInvoice=1;Title=ABC;...' gives ['IsEInvoice', '1;Title',
        // 'ABC;RecipientName', ...], so str[1] yields '1' and str[2] yields 'ABC'. Keys are never
        // read, so the input order decides which field each value fills, and a null argument
        // throws NullPointerException here.
        String[] str=InvoiceJson.split("=");
        String IsEInvoice=str[1].split(";")[0];
        String Title=str[2].split(";")[0];
        String RecipientName=str[3].split(";")[0];
        String RecipientMobile=str[4].split(";")[0];
        String PostCode=str[5].split(";")[0];
        String RecipientAddress=str[6].split(";")[0];
        String PostWay=str[7].split(";")[0];
        String LvyunMemberCardId=str[8].split(";")[0];
        String LvyunMemberCardNo=str[9].split(";")[0];
        String InvoiceAmount=str[10].split(";")[0];
        // Reaching str[11] needs eleven '=' signs. Fewer pieces, or a '=' or ';' inside a value,
        // shift the fields or throw ArrayIndexOutOfBoundsException. String.split drops trailing
        // empty strings, so an empty final value also throws here, whether the text ends in '=' or
        // '=;'.
        String RechargeOrderNo=str[11].split(";")[0];
        // Fields are assigned only after all eleven lookups succeed, so any parse failure throws
        // before a partly filled bean can be returned.
        info.IsEInvoice=IsEInvoice;
        info.Title=Title;
        info.RecipientName=RecipientName;
        info.RecipientMobile=RecipientMobile;
        info.PostCode=PostCode;
        info.RecipientAddress=RecipientAddress;
        info.PostWay=PostWay;
        info.LvyunMemberCardId=LvyunMemberCardId;
        info.LvyunMemberCardNo=LvyunMemberCardNo;
        info.InvoiceAmount=InvoiceAmount;
        info.RechargeOrderNo=RechargeOrderNo;
        return info;
    }
}
