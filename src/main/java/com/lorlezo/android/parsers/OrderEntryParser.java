/*
 * Reads one booking-entry response into a single OrderEntryBean and reads two yes/no flags from a
 * prefix before the XML. parse first calls parseFlags, which sets matched, firstFlag and
 * secondFlag from an "ok" plus two digits marker and trims everything before the first '<'. The
 * trimmed text then goes to GetOrderParser, which writes top-level tags straight into one bean and
 * gathers HotelBookModel.WeekInfo elements into a list. That list is attached to the bean when a
 * BookInfo end tag closes. Callers read the bean and the flags through the getters once parse has
 * returned; before that the flags are false and the bean is null.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.beans.OrderEntryBean;
import com.lorlezo.android.beans.WeekInfo;
import com.lorlezo.android.webservice.Parser;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OrderEntryParser extends Parser {

    /**
     * Set only by the constructor and returned by getOrderType; parse does not read it.
     */
    private int orderType = 0;

    public OrderEntryParser(int type) {
        orderType = type;
    }

    public int getOrderType() {
        return orderType;
    }

    static class GetOrderParser extends XmlParser {

        /**
         * One bean for the whole document, not a list: if a tag repeats, its later value
         * overwrites the earlier one.
         */
        OrderEntryBean entryBean = new OrderEntryBean();
        /**
         * The WeekInfo being filled; it is null outside a HotelBookModel.WeekInfo element, so the
         * Date, Price and Week tags are only valid inside one.
         */
        WeekInfo currBean = null;
        /**
         * Grows by one entry at each WeekInfo end tag and is handed to entryBean when the BookInfo
         * element closes.
         */
        ArrayList<WeekInfo> weeks = new ArrayList<WeekInfo>();

        @Override
        public void onStartTag() throws Exception {

            // One else-if chain over every known tag name; a tag not listed, or the Weeks
            // container, leaves all fields unchanged.
            if (tagName.equals("CardTypeName")) {
                entryBean.setCardTypeName(getText());
            } else if (tagName.equals("CardNo")) {
                entryBean.setCardNo(getText());
            } else if (tagName.equals("CardTypeID")) {
                entryBean.setCardTypeID(getText());
            } else if (tagName.equals("VoucherMoney")) {
                entryBean.setVoucherMoney(getText());
            } else if (tagName.equals("FirstNightFee")) {
                entryBean.setFirstNightFee(getText());
            } else if (tagName.equals("FullFee")) {
                entryBean.setFullFee(getText());
            } else if (tagName.equals("HotelName")) {
                entryBean.setHotelName(getText());
            } else if (tagName.equals("InDate")) {
                entryBean.setInDate(getText());
            } else if (tagName.equals("InDate2")) {
                entryBean.setInDate2(getText());
            } else if (tagName.equals("InName")) {
                entryBean.setInName(getText());
            } else if (tagName.equals("LinkEmail")) {
                entryBean.setLinkEmail(getText());
            } else if (tagName.equals("LinkMobile")) {
                entryBean.setLinkMobile(getText());
            } else if (tagName.equals("PayMode")) {
                entryBean.setPayMode(getText());
            } else if (tagName.equals("RoomCount")) {
                entryBean.setRoomCount(getText());
            }else if (tagName.equals("RoomType")) {
                entryBean.setRoomType(getText());
            }else if (tagName.equals("CardTypeIsMoney")) {
                entryBean.setCardTypeIsMoney(getText());
            } else if (tagName.equals("RoomTypeName")) {
                entryBean.setRoomTypeName(getText());
            } else if (tagName.equals("TotalFee")) {
                entryBean.setTotalFee(getText());
            } else if (tagName.equals("UserCount")) {
                entryBean.setUserCount(getText());
            }else if (tagName.equals("id")) {
                entryBean.setId(getText());
            }

            else if (tagName.equals("NC_CODE")) {
                entryBean.setNC_CODE(getText());
            }

            else if (tagName.equals("NotUseVoucher")) {
                entryBean.setNotUseVoucher(getText());
            } else if (tagName.equals("HVNo")) {
                entryBean.setHVNo(getText());
            }

            else if (tagName.equals("OrderMustPay")) {
                entryBean.setOrderMustPay(getText());
            }

            else if (tagName.equals("MustPayTip")) {
                entryBean.setMustPayTip(getText());
            } else if (tagName.equals("IsFenPay")) {
                entryBean.setIsFenPay(getText());
            } else if (tagName.equals("Brand")) {
                entryBean.setBrand(getText());
            } else if (tagName.equals("SelfPriceNo")) {
                entryBean.setSelfPriceNo(getText());
            } else if (tagName.equals("VoucherNo")) {
                entryBean.setVoucherNo(getText());
            } else if (tagName.equals("FenPayNeed")) {
                entryBean.setFenPayNeed(getText());
            } else if (tagName.equals("flmID")) {
                entryBean.setFlmID(getText());
            } else if (tagName.equals("MustPayTip2")) {
                entryBean.setMustPayTip2(getText());
            } else if (tagName.equals("HolidayPay")) {
                entryBean.setHolidayPay(getText());
            } else if (tagName.equals("NotCount")) {
                entryBean.setNotCount(getText());
            } else if (tagName.equals("Bsfz")) {
                entryBean.setBsfz(getText());
            }

            else if (tagName.equals("Weeks")) {
                // container tag, nothing to read
            } else if (tagName.equals("HotelBookModel.WeekInfo")) {
                currBean = new WeekInfo();
            } else if (tagName.equals("Date")) {
                currBean.setDate(getText());
            } else if (tagName.equals("FullPrice")) {
                currBean.setFullPrice(getText());
            } else if (tagName.equals("Price")) {
                currBean.setPrice(getText());
            } else if (tagName.equals("Week")) {
                currBean.setWeek(getText());
            } else if (tagName.equals("WeekOfYear")) {
                currBean.setWeekOfYear(getText());
            }
        }

        @Override
        public void onEndTag() throws Exception {

            if (tagName.equals("HotelBookModel.WeekInfo")) {
                weeks.add(currBean);
                currBean = null;
            }

            // The startsWith test also matches the exact name, so any end tag whose name begins
            // with this prefix attaches the weeks gathered so far.
            if (tagName.equals("HotelModel.SearchAndEntryOfHotelBookModel.BookInfo")
                    || tagName.startsWith("HotelModel.SearchAndEntryOfHotelBookModel.BookInfo")) {
                entryBean.setWeeks(weeks);
            }
        }

        @Override
        public void onStartDocument() throws Exception {

        }

        @Override
        public void onEndDocument() throws Exception {

        }

        public OrderEntryBean getOrderEntryBean() {
            return entryBean;
        }
    }

    @Override
    public Object parse(String input) throws Exception {
        // Runs before XML parsing because it sets the flag fields and removes the non-XML prefix
        // that the XML parser would otherwise receive.
        String parsedString = parseFlags(input);
        GetOrderParser orderParser = new GetOrderParser();
        orderParser.setInput(parsedString);
        orderParser.parseDocument();
        // Replaces any bean from an earlier parse call on this instance.
        entryBean = orderParser.getOrderEntryBean();
        return this;
    }

    /**
     * Null until parse has run.
     */
    private OrderEntryBean entryBean;

    public OrderEntryBean getEntryBean() {
        return entryBean;
    }

    // Reads the two flag digits after "ok" and cuts everything before the first '<'
    private String parseFlags(String input) {
        String result = input;
        // Either letter may be upper or lower case; for example "OK01<" matches with group "01",
        // giving firstFlag false and secondFlag true.
        String regex = "[oO][kK]([0-9][0-9])<";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(result);
        // find searches anywhere in the input, so the marker need not sit at the very start.
        matched = matcher.find();
        // With no match the flags are not written, so they keep their earlier values: false on a
        // new instance, or those from a previous parse.
        if (matched) {
            String text = matcher.group(1);
            // Only the digit 1 counts as true; "10" gives firstFlag true and secondFlag false, and
            // any other digit gives false.
            firstFlag = "1".equals(text.substring(0, 1));
            secondFlag = "1".equals(text.substring(1, 2));
        }
        // Trimming does not depend on the match, so any text before the first '<' is dropped; for
        // "ok11<Root/>" the result is "<Root/>", and input with no '<' is returned whole.
        int index = result.indexOf("<");
        if (index != -1) {
            result = result.substring(index, result.length());
        }
        return result;
    }

    private boolean firstFlag = false;
    private boolean secondFlag = false;

    public boolean getFirstFlag() {
        return firstFlag;
    }

    public boolean getSecondFlag() {
        return secondFlag;
    }

    /**
     * Whether the last parseFlags call found the "ok" marker; the flag getters carry meaning only
     * when this is true.
     */
    private boolean matched = false;

    public boolean getMatched() {
        return matched;
    }
}
