/*
 * Renders one row of the card-upgrade list and turns the member's choice into a
 * CardUpdateMoneyEvent. bind copies the target card code, level, name, point price and money price
 * from an UpgradeCardBean, styles the row by target type and prepares the confirmation message.
 * bind must run before any click. The two pay buttons each show a confirmation dialog, and on
 * confirm post the event with status 1 and the point cost or status 2 and the money cost. The
 * rights button only shows the target card's description.
 */
package com.lorlezo.android.card;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.custom.PodinnDialog;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.card_detail_list_item)
public class CardDetailListItem extends LinearLayout {
    @ViewById
    ImageView image;
    @ViewById
    TextView type;
    @ViewById
    TextView cardName;
    @ViewById
    TextView price;
    @ViewById
    TextView updateIntegral;
    @ViewById
    TextView updateMoney;
    private Context context;
    private UpgradeCardBean uInfo;
    /**
     * The target type is kept as an int for the style switch and turned into a String when posted.
     */
    private int toCardType;
    private String toCardLeval;
    private String typeName;
    private int needFen;
    private int needMoney;
    private String message;
    private String priceInfo;

    public CardDetailListItem(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(UpgradeCardBean upgradeCardBean, String type) {
        uInfo = upgradeCardBean;
        toCardType = uInfo.getTypeCode();
        toCardLeval = uInfo.getlCardCode();
        typeName = uInfo.getCardName();
        cardName.setText(typeName);
        needFen = upgradeCardBean.getPoint();
        needMoney = upgradeCardBean.getMoney();
        // Example: money 100 and point 2000 give "¥100 (或2000积分)".
        priceInfo = "¥" + needMoney + " (或" + needFen + "积分)";
        price.setText(priceInfo);
        // Only target types 200, 300 and 400 are styled. Any other code leaves the label, icon and
        // button colours as they were.
        switch (toCardType) {
            case 200:
                this.type.setText("享92折房费");
                this.image.setImageResource(R.drawable.icon_enjoy);
                updateIntegral.setBackgroundResource(R.drawable.bg_line_main_corner_5);
                updateMoney.setBackgroundResource(R.drawable.bg_orange_corner_5);
                updateIntegral.setTextColor(ContextCompat.getColor(context, R.color.color_pod));
                break;
            case 300:
                this.type.setText("享88折房费");
                this.image.setImageResource(R.drawable.icon_lohas);
                updateIntegral.setBackgroundResource(R.drawable.bg_line_green_corner_5);
                updateMoney.setBackgroundResource(R.drawable.bg_green_corner_5);
                updateIntegral.setTextColor(ContextCompat.getColor(context, R.color.line_green));
                break;
            case 400:
                this.type.setText("享85折房费");
                this.image.setImageResource(R.drawable.icon_zsmart);
                updateIntegral.setBackgroundResource(R.drawable.bg_line_violet_corner_5);
                updateMoney.setBackgroundResource(R.drawable.bg_violet_corner_5);
                updateIntegral.setTextColor(ContextCompat.getColor(context, R.color.line_violet));
                break;
        }
        // type here is the current card type passed to bind, not the TextView field, which is why
        // the field is written this.type above. If type is null, equals throws
        // NullPointerException. For "600" the generic text is replaced by the fixed benefit
        // comparison.
        message = "您即将升级到“" + typeName + "”，升级后账户中剩余积分和储值余额将会转移至新的会员卡中。";
        if(type.equals("600")){
            message = "1.订房权益：【立减30元】→【85折】\n" +
                    "2.积分有效期：【永久有效】→【2年有效】";
        }
    }

    @Click
    void rights() {
        PodinnDialog dialog = PodinnDialog.getInstance(context);
        dialog.setCancelable(true);
        dialog.setTitle(uInfo.getCardName() + "权益");
        dialog.setMessage(uInfo.getDescript());
        dialog.setGravityLeft();
        dialog.show();
    }

    @Click
    void updateIntegral() {
        String priceInfo2 = "本次升级将支付积分：" + needFen;
        // Declared final so the confirm listener can dismiss this same dialog.
        final PodinnDialog p = PodinnDialog.getInstance(context);
        p.setTitle("升级提示");
        p.setMessage(message);
        p.setSubtitle(priceInfo2, R.color.main_color);
        p.setGravityLeft();
        p.setConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                p.dismiss();
                int status = 1;//1 积分支付
                // The target type goes out as a String together with the level and point cost.
                // CardDetailActivity sends status 1 straight to requestPay("app_point").
                EventBus.getDefault().post(new CardUpdateMoneyEvent("" + toCardType, toCardLeval, needFen, status));
            }
        });
        p.show();
    }

    @Click
    void updateMoney() {
        String priceInfo2 = "本次升级将支付费用：¥" + needMoney;
        final PodinnDialog p = PodinnDialog.getInstance(context);
        p.setTitle("升级提示");
        p.setMessage(message);
        p.setSubtitle(priceInfo2, R.color.main_color);
        p.setGravityLeft();
        p.setConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                p.dismiss();
                int status = 2;//2 金额支付
                // With status 2, CardDetailActivity opens the pay-way dialog using needMoney as
                // the price.
                EventBus.getDefault().post(new CardUpdateMoneyEvent("" + toCardType, toCardLeval, needMoney, status));
            }
        });
        p.show();
    }
}
