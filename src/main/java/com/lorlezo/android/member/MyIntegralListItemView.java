/*
 * Row view for one points record, inflated from my_integral_list_item; its four TextViews are
 * filled in by the subclass after inflation, so bind only works on instances made through that
 * subclass's build.
 */
package com.lorlezo.android.member;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.my_integral_list_item)
public class MyIntegralListItemView extends RelativeLayout {
    Context context;

    public MyIntegralListItemView(Context context) {
        super(context);
        this.context = context;
    }

    @ViewById
    TextView timeText, descText, pointText, cardIdText;


    public void bind(PointListBean bean) {
        cardIdText.setText(bean.getCardNo());
        descText.setText(bean.getSrc());
        String point = bean.getPoint();
        pointText.setText(point);
        String pointGenDate = bean.getPointGenDate();
        String invalidDate = bean.getInvalidDate();
        // replace swaps every T, so a timestamp shaped like yyyy-MM-ddTHH:mm is shown as
        // yyyy-MM-dd HH:mm; a null date throws here.
        pointGenDate = pointGenDate.replace("T", " ");
        invalidDate = invalidDate.replace("T", " ");
        timeText.setText("有效期：" + pointGenDate + "至" + invalidDate);
    }
}
