/*
 * Row view that shows a card's type description and point balance, with the text views filled
 * after inflation.
 */
package com.lorlezo.android.member;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.card.CardListBean;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.integral_form_item_view)
public class IntegralFormItemView extends RelativeLayout {

	private Context context;

    /**
     * Both fields stay null until the layout has been inflated and bound.
     */
    @ViewById
    TextView title, integral;

    public IntegralFormItemView(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(CardListBean bean) {
        title.setText(bean.getCardTypeDescription());
        // The point value is turned into a string and followed by a fixed points label.
        integral.setText(bean.getPoint()+"积分");

    }

}
