/*
 * Serializable holder for a member's account, card and points figures. Gson fills it from the
 * "list" field of the card-info reply in MyIntegralListActivity, and all amounts stay strings as
 * received. vouchCount is then overwritten with that reply's totalRows.
 */
package com.lorlezo.android.member;

import java.io.Serializable;

/**
 * 会员 账户信息
 */

public class MemberBalanceBean implements Serializable{

    //账户信息
    private String accountCharge; //充值
    private String accountPay; //支出
    private String accountBalance; //余额
    private String accountBalanceUse; //使用

    //卡券信息
    private String cardCharge;
    /**
     * Card figures, kept as strings like every other amount here.
     */
    private String cardBalance;
    private String cardPay;

    //积分信息
    private String pointPay; //支出
    private String pointCharge; //充值
    private String pointBalance; //积分余额

    //代金券数量
    private int vouchCount;


    public String getAccountCharge() {
        return accountCharge;
    }

    public void setAccountCharge(String accountCharge) {
        this.accountCharge = accountCharge;
    }

    public String getAccountPay() {
        return accountPay;
    }

    public void setAccountPay(String accountPay) {
        this.accountPay = accountPay;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public String getAccountBalanceUse() {
        return accountBalanceUse;
    }

    public void setAccountBalanceUse(String accountBalanceUse) {
        this.accountBalanceUse = accountBalanceUse;
    }

    public String getCardCharge() {
        return cardCharge;
    }

    public void setCardCharge(String cardCharge) {
        this.cardCharge = cardCharge;
    }

    public String getCardBalance() {
        return cardBalance;
    }

    public void setCardBalance(String cardBalance) {
        this.cardBalance = cardBalance;
    }

    public String getCardPay() {
        return cardPay;
    }

    public void setCardPay(String cardPay) {
        this.cardPay = cardPay;
    }

    /**
     * MyIntegralListActivity shows this value in its amount text view.
     */
    public String getPointPay() {
        return pointPay;
    }

    public void setPointPay(String pointPay) {
        this.pointPay = pointPay;
    }

    /**
     * MyIntegralListActivity shows this value in its consume text view.
     */
    public String getPointCharge() {
        return pointCharge;
    }

    public void setPointCharge(String pointCharge) {
        this.pointCharge = pointCharge;
    }

    public String getPointBalance() {
        return pointBalance;
    }

    public void setPointBalance(String pointBalance) {
        this.pointBalance = pointBalance;
    }

    /**
     * Returns 0 until set.
     */
    public int getVouchCount() {
        return vouchCount;
    }

    public void setVouchCount(int vouchCount) {
        this.vouchCount = vouchCount;
    }
}
