/*
 * Voucher row with two looks, chosen by SelectListItem.isSpec. Special items show the privilege
 * view and a smaller title, while others show the coupon amount on a background picked by that
 * amount. The check mark compares the part of the item value before the first underscore with
 * specId for special items and with id for the rest.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.beans.SelectListItem;

public class ChooseVoucherListItemView extends LinearLayout {

    TextView title;

    TextView endInfo;

    View privilegeView;

    ImageView checkedView;

    TextView couponMoney;

    float largeTextSize;
    float smallTextSize;
    Context context;

    public ChooseVoucherListItemView(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(SelectListItem item, String id, String specId) {
        boolean isSpec = item.isSpec();
        String itemId = item.getValue();
        String[] itemIdArr = null;
        if (isSpec) {
            ViewVisibilityUtil.setGone(privilegeView, false);
            ViewVisibilityUtil.setGone(couponMoney, true);
            // setTextSize with a plain number uses scaled-pixel units, so 13 and 16 follow the
            // user's font scale.
            title.setTextSize(13);
        } else {
            title.setTextSize(16);
            ViewVisibilityUtil.setGone(privilegeView, true);
            ViewVisibilityUtil.setGone(couponMoney, false);
            int moneyCount = item.getMoney();
            couponMoney.setText("" + moneyCount);
            // Amounts 10, 20 and 30 get their own background; any other amount, such as 5 or 50,
            // uses the 40 background.
            switch (moneyCount) {
                case 10:
                    couponMoney.setBackgroundResource(R.drawable.bg_coupon_10);
                    break;
                case 20:
                    couponMoney.setBackgroundResource(R.drawable.bg_coupon_20);
                    break;
                case 30:
                    couponMoney.setBackgroundResource(R.drawable.bg_coupon_30);
                    break;
                default:
                    couponMoney.setBackgroundResource(R.drawable.bg_coupon_40);
                    break;
            }
        }
        title.setText(item.getText());
        endInfo.setText("" + item.getEndInfo());
        // With a null or empty value the check mark is left as an earlier bind set it.
        if (!TextUtils.isEmpty(itemId)) {
            // For example, a value of "12_3" gives "12" as the compared id, and a value without an
            // underscore is compared whole.
            itemIdArr = itemId.split("_");
            if (isSpec) {
                // equals is called on the split part, so a null specId or id just fails to match.
                if (itemIdArr[0].equals(specId)) {
                    ViewVisibilityUtil.setGone(checkedView, false);
                } else {
                    ViewVisibilityUtil.setGone(checkedView, true);
                }
            } else {
                if (itemIdArr[0].equals(id)) {
                    ViewVisibilityUtil.setGone(checkedView, false);
                } else {
                    ViewVisibilityUtil.setGone(checkedView, true);
                }
            }
        }
    }
}
