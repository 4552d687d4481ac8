/*
 * Fills a stored-value record row: card number, creation time, account type, hotel name and
 * amount.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.beans.MemberCardDetailBean;
import com.lorlezo.android.constants.CardEvent;

/**
 * Row of the member card's stored-value records.
 */
public class ExpensesListItemView extends RelativeLayout {

    TextView cardId;
    TextView description;
    TextView amount;
    TextView time;
    TextView hotelName;
    Context context;
    public ExpensesListItemView(Context context) {
        super(context);
        this.context = context;
    }

    public void showRecord(MemberCardDetailBean.ResultBean.StoreValueRecordsBean bean) {
        // The card number comes from the static CardEvent.cardNo rather than from the bean, so
        // every row shows the same value.
        cardId.setText("卡号：" + CardEvent.cardNo);
        // Swaps each "T" in the creation time for a space; getCreateDate must be non-null.
        time.setText(bean.getCreateDate().replace("T", " "));
        String DescriptionText = bean.getAccount_type();
        // A null value is written as an empty string so the row clears any earlier text rather
        // than keeping it.
        if (DescriptionText != null) {
            description.setText(DescriptionText);
        } else {
            description.setText("");
        }
        String hotelNameText = bean.getHotelName();
        if (hotelNameText != null) {
            hotelName.setText(hotelNameText);
        } else {
            hotelName.setText("");
        }
        String amountText = bean.getAmount();
        // The amount string is shown as given, with no sign or formatting added.
        amount.setText(amountText);
    }

}
