/*
 * Holds a member card statement response in three levels. The outer bean wraps a result code and
 * message around a ResultBean. ResultBean holds the month's point, account and card totals and
 * balances, a row count and a list of StoreValueRecordsBean entries, one per stored-value record.
 * Nothing is computed here and every amount stays a string as received, so sums or comparisons
 * need parsing by the caller.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Every level implements Serializable, and the chain matters. Writing the outer bean writes
 * Result, and Result's list writes each record. If ResultBean or StoreValueRecordsBean dropped
 * Serializable, writing a tree that holds one would throw NotSerializableException.
 */
public class MemberCardDetailBean implements Serializable{

    /**
     PointPay : 当月积分消费额
     AccountCharge : 本月账户余额充值
     AccountBalanceUse : 当月账户余额消费额
     AccountBalance : 当前账户余额
     CardCharge : 本月实体卡充值
     AccountPay : 当月账户余额支付
     CardPay : 当月实体卡消费额
     PointCharge : 当月积分充值
     PointBalance : 当前积分余额
     CardBalance : 当前实体卡余额
     */

    private int resultCode;
    private String resultMsg;
    private ResultBean Result;

    /**
     * resultCode is a primitive int, so it reads 0 when never set and cannot tell an absent code
     * from a zero one.
     */
    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    /**
     * Declared static, so it holds no hidden reference to an outer MemberCardDetailBean. It can be
     * created without an outer instance and serialized on its own.
     */
    public static class ResultBean implements Serializable{
        private String PointPay;
        private String AccountCharge;
        private String AccountBalanceUse;
        private String AccountBalance;
        private String CardCharge;
        private String AccountPay;
        private String CardPay;
        private String PointCharge;
        private String PointBalance;
        private String CardBalance;
        /**
         * TotalRows is an int that defaults to 0. Nothing here ties it to the size of
         * StoreValueRecords, so the two can differ.
         */
        private int TotalRows;
        /**
         * The record list is null until set, and the getter and setter pass the same list
         * reference with no copy.
         */
        private ArrayList<StoreValueRecordsBean> StoreValueRecords;

        public int getTotalRows() {
            return TotalRows;
        }

        public void setTotalRows(int TotalRows) {
            this.TotalRows = TotalRows;
        }

        public String getPointPay() {
            return PointPay;
        }

        public void setPointPay(String PointPay) {
            this.PointPay = PointPay;
        }

        public String getAccountCharge() {
            return AccountCharge;
        }

        public void setAccountCharge(String AccountCharge) {
            this.AccountCharge = AccountCharge;
        }

        public String getAccountBalanceUse() {
            return AccountBalanceUse;
        }

        public void setAccountBalanceUse(String AccountBalanceUse) {
            this.AccountBalanceUse = AccountBalanceUse;
        }

        public String getAccountBalance() {
            return AccountBalance;
        }

        public void setAccountBalance(String AccountBalance) {
            this.AccountBalance = AccountBalance;
        }

        public String getCardCharge() {
            return CardCharge;
        }

        public void setCardCharge(String CardCharge) {
            this.CardCharge = CardCharge;
        }

        public String getAccountPay() {
            return AccountPay;
        }

        public void setAccountPay(String AccountPay) {
            this.AccountPay = AccountPay;
        }

        public String getCardPay() {
            return CardPay;
        }

        public void setCardPay(String CardPay) {
            this.CardPay = CardPay;
        }

        public String getPointCharge() {
            return PointCharge;
        }

        public void setPointCharge(String PointCharge) {
            this.PointCharge = PointCharge;
        }

        public String getPointBalance() {
            return PointBalance;
        }

        public void setPointBalance(String PointBalance) {
            this.PointBalance = PointBalance;
        }

        public String getCardBalance() {
            return CardBalance;
        }

        public void setCardBalance(String CardBalance) {
            this.CardBalance = CardBalance;
        }

        public ArrayList<StoreValueRecordsBean> getStoreValueRecords() {
            return StoreValueRecords;
        }

        public void setStoreValueRecords(ArrayList<StoreValueRecordsBean> StoreValueRecords) {
            this.StoreValueRecords = StoreValueRecords;
        }

        /**
         * Static for the same reason as ResultBean. Each instance is one stored-value record with
         * cardId, taDescript, account_type, amount, hotel, hotelName, remark and createDate, all
         * strings.
         */
        public static class StoreValueRecordsBean implements Serializable{
            private String cardId;

            public String getCardId() {
                return cardId;
            }

            public void setCardId(String cardId) {
                this.cardId = cardId;
            }

            /**
             * Unlike the capitalised names in the outer levels, these fields use lower camel case
             * and one underscore. Renaming one changes the name seen by any mapping that reads
             * field names.
             */
            private String taDescript;
            private String account_type;
            private String amount;
            private String hotel;
            private String hotelName;
            private String remark;
            private String createDate;

            public String getTaDescript() {
                return taDescript;
            }

            public void setTaDescript(String taDescript) {
                this.taDescript = taDescript;
            }

            public String getAccount_type() {
                return account_type;
            }

            public void setAccount_type(String account_type) {
                this.account_type = account_type;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getHotel() {
                return hotel;
            }

            public void setHotel(String hotel) {
                this.hotel = hotel;
            }

            public String getHotelName() {
                return hotelName;
            }

            public void setHotelName(String hotelName) {
                this.hotelName = hotelName;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }
        }
    }
}
