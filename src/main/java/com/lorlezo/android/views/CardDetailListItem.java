/*
 * Card upgrade row. bind copies the target card type, level, required points and money out of an
 * UpdateCardBean into fields, sets name, price and colours, and prepares the notice text. The
 * three dialog methods, wired to clicks in CardDetailListItem_, read those fields, so bind must
 * run before any click. Confirming a cash or points upgrade posts an event on the default EventBus
 * and dismisses the dialog; no service is called here.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.beans.ToCardInfoBean;
import com.lorlezo.android.beans.UpdateCardBean;
import com.lorlezo.android.beans.UpdateInfoBean;
import com.lorlezo.android.custom.PodinnDialog;
import com.lorlezo.android.otto.CardUpdateIntegralEvent;
import com.lorlezo.android.otto.CardUpdateMoneyEvent;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class CardDetailListItem
        extends LinearLayout {
    TextView updateMoney;
    TextView updateIntegral;

    TextView cardName;

    TextView type;

    TextView price;

    ImageView image;


    private Context context;
    /**
     * These fields hold the state from the last bind call and are read later by the dialogs.
     */
    private UpdateInfoBean updateInfo;
    private ToCardInfoBean toCardInfo;
    private int toCardType;
    private int toCardLevel;

    private String cardTypeName;
    private String needFen;
    private String needMoney;
    private String priceText;
    private String rightsText;

    public CardDetailListItem(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(UpdateCardBean updateCard, String cardTypeId) {
        updateInfo = updateCard.getUInfo();
        toCardInfo = updateCard.getToCardInfo();
        boolean isCanUpdateMoney = updateCard.isCanUpdateBuy();
        boolean isCanUpdateIntegral = updateCard.isCanUpdateFen();

        toCardType = updateInfo.getToCardType();
        toCardLevel = updateInfo.getToCardLeval();
        cardTypeName = toCardInfo.getCARD_TYPE_NAME();
        // Drops the first five characters of the price description; a description shorter than
        // five characters throws StringIndexOutOfBoundsException.
        String priceDesc = toCardInfo.getCARD_PRICE_DESC().substring(5) + "";

        cardName.setText(cardTypeName);
        type.setText(priceDesc);
        needFen = updateInfo.getNeedFen();
        needMoney = updateInfo.getNeedMoney();

        // The price text is needMoney followed directly by needFen; a null value becomes the text
        // "null" through string concatenation.
        priceText = "" + needMoney + "" + needFen + "";
        price.setText(priceText);

        // Any type other than 200, 300 or 400 leaves the icon, button backgrounds and text colour
        // as the layout or an earlier bind set them.
        switch (toCardType) {
            case 200://会员等级 200橙 300绿 400紫
                image.setImageResource(R.drawable.icon_enjoy);
                updateIntegral.setBackgroundResource(R.drawable.bg_line_orange_corner_5);
                updateMoney.setBackgroundResource(R.drawable.bg_orange_corner_5);
                updateIntegral.setTextColor(getResources().getColor(R.color.color_ff6100));
                break;
            case 300:
                image.setImageResource(R.drawable.icon_lohas);
                updateIntegral.setBackgroundResource(R.drawable.bg_line_green_corner_5);
                updateMoney.setBackgroundResource(R.drawable.bg_green_corner_5);
                updateIntegral.setTextColor(getResources().getColor(R.color.line_green));
                break;
            case 400:
                image.setImageResource(R.drawable.icon_zsmart);
                updateIntegral.setBackgroundResource(R.drawable.bg_line_violet_corner_5);
                updateMoney.setBackgroundResource(R.drawable.bg_violet_corner_5);
                updateIntegral.setTextColor(getResources().getColor(R.color.line_violet));
                break;
        }

        rightsText = "" + cardTypeName + "”，" +
                "升级后账户中剩余积分和储值余额将会转移至新的会员卡中。";
        // For card type id "600" the notice is blanked, so both upgrade dialogs show an empty
        // message.
        if (cardTypeId.equals("600")) {
            rightsText = "";
        }
    }

    /**
     * Logs an analytics event, then shows a dialog with the notice and the amount to pay.
     * Confirming posts CardUpdateMoneyEvent with the type, level and money from the last bind.
     */
    void showCashUpgradeDialog() {
        MobclickAgent.onEvent(context, "EventId_CashUpgrade");
        String first = "本次升级将支付费用：¥" + needMoney;
        final PodinnDialog dialog = new PodinnDialog(context);
        dialog.setTitle("");
        dialog.setMessage(rightsText, 0);
        dialog.setSubMessage(first, R.color.color_ff6100);
        dialog.setupContent();
        dialog.setCancel("");
        dialog.setConfirm("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the fields at click time, not when the dialog was built.
                EventBus.getDefault().post(new CardUpdateMoneyEvent(toCardType, toCardLevel, needMoney));
                dialog.dismissDialog();
            }
        });
        dialog.showDialog();
    }

    /**
     * Follows the same flow as the cash dialog, but the sub-message is the required points and the
     * posted CardUpdateIntegralEvent carries only type and level.
     */
    void showIntegralUpgradeDialog() {
        MobclickAgent.onEvent(context, "EventId_IntegralUpgrade");
        String rights = rightsText;
        String first = "" + needFen;
        final PodinnDialog dialog = new PodinnDialog(context);
        dialog.setTitle("");
        dialog.setMessage(rights, 0);
        dialog.setSubMessage(first, R.color.color_ff6100);
        dialog.setupContent();
        dialog.setCancel("");
        dialog.setConfirm("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CardUpdateIntegralEvent(toCardType, toCardLevel));
                dialog.dismissDialog();
            }
        });
        dialog.showDialog();
    }

    /**
     * Shows the target card's name and description in a cancelable dialog whose confirm button has
     * no listener; toCardInfo must already be set by bind.
     */
    void showRightsDialog() {
        PodinnDialog dialog = new PodinnDialog(context);
        dialog.setCancelable(true);
        dialog.setTitle(toCardInfo.getCARD_TYPE_NAME() + "");
        dialog.setMessage(toCardInfo.getCARD_DESC(), 0);
        dialog.setupContent();
        dialog.setConfirm("", null);
        dialog.showDialog();
    }

}
