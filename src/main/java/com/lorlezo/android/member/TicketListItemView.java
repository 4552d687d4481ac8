/*
 * Shows one coupon group as a list row. The first coupon's type picks a discount block or a money
 * block and the value shown in it, and the row also shows the first coupon's name and the group's
 * size. Views are found by the TicketListItemView_ subclass before bind can use them.
 */
package com.lorlezo.android.member;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hb.views.ViewUtils;
import com.lorlezo.android.R;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.ticket_list_item)
public class TicketListItemView extends RelativeLayout {

    private Context context;
    @ViewById
    RelativeLayout moneyLayout,discountLayout;
    @ViewById TextView moneyText,discountText,tipText,worth,count;

    public TicketListItemView(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(ArrayList<MemberCouponBean> myvouchList){
        // The list must be non-empty, or get(0) throws; the first coupon stands for the whole
        // group, and a null type throws at equals.
        MemberCouponBean memberCouponBean = myvouchList.get(0);
        String couponType = memberCouponBean.getCouponType();
        // Both blocks are hidden first, so a type other than RF, DF or FR shows neither.
        ViewUtils.setGone(moneyLayout,true);
        ViewUtils.setGone(discountLayout,true);

        if(couponType.equals("RF")){
            double presentValue = memberCouponBean.getPresentValue();
            ViewUtils.setGone(discountLayout,false);
            // The RF value is scaled by ten and cut to one decimal place, for example 0.8 becomes
            // "8.0".
            discountText.setText(""+getString(presentValue*10));
        }else if(couponType.equals("DF")){
            // DF and FR values are truncated to whole numbers, so 50.9 shows as "50".
            int presentValue = (int) memberCouponBean.getPresentValue();
            ViewUtils.setGone(moneyLayout,false);
            moneyText.setText(""+presentValue);

        }else if(couponType.equals("FR")){
            int presentValue = (int) memberCouponBean.getPresentValue();
            ViewUtils.setGone(moneyLayout,false);
            moneyText.setText(""+presentValue);
        }
        worth.setText(memberCouponBean.getCouponName());
        count.setText("（"+myvouchList.size()+"）张");
    }

    private String getString(double num) {
        // String.valueOf hands BigDecimal the short decimal text, and ROUND_DOWN then truncates
        // it: 8.59999 gives "8.5", and 7.000000000000001 gives "7.0".
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(num));
        return bigDecimal.setScale(1, BigDecimal.ROUND_DOWN).toString();
    }
}
