/*
 * Child row showing one hour-room price package and its check-in time, with either an order button
 * or a full marker depending on canBook. An order tap sends a logged-out user to login. For a
 * logged-in user, timeJudge checks whether today's check-in hour has passed: if so, a dialog
 * offers to return to the list by posting HourUpdateEvent. Otherwise reservation copies room and
 * member data into the shared OrderSubmitBean and opens the hour-order submit screen.
 */
package com.lorlezo.android.hourRoom;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.custom.PodinnDialog;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.login.LoginSkippingWay;
import com.lorlezo.android.login.LoginState;
import com.lorlezo.android.member.MemberBean;
import com.lorlezo.android.submitOrder.HotelHourOrderSubmitActivity_;
import com.lorlezo.android.submitOrder.OrderSubmitBean;
import com.lorlezo.android.utils.PodinnDefault;
import com.lorlezo.android.utils.TimeUtil;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.layout_hour_price_item_view)
public class HourRoomPriceListItemView extends RelativeLayout {
    @ViewById
    TextView roomPrice, activityName, allTime, checkTime;
    @ViewById
    View order, divider, full;
    @Bean
    LoginSkippingWay loginSkippingWay;
    @Bean
    LoginState loginState;
    private HourRoomBean hourRoomBean;
    private Context context;
    private MemberBean memberBean;
    private OrderSubmitBean submitBean;

    public HourRoomPriceListItemView(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(HourRoomBean hourRoomBean, boolean isLastChild, OrderSubmitBean submitBean) {
        this.hourRoomBean = hourRoomBean;
        this.submitBean = submitBean;
        // Read from the static MyMember at bind time, so reservation uses the value current at the
        // last bind, not at the tap.
        memberBean = MyMember.memberBean;
        activityName.setText("钟点房" + hourRoomBean.getHour() + "小时");
        roomPrice.setText(hourRoomBean.getPrice());
        allTime.setText("/" + hourRoomBean.getHour() + "小时");
        checkTime.setText("办理入住：" + hourRoomBean.getCheckInTime());
        // Bookable rooms hide the full marker and show the order button; others do the reverse.
        if (hourRoomBean.isCanBook()) {
            ViewUtils.setGone(full, true);
            ViewUtils.setGone(order, false);
        } else {
            ViewUtils.setGone(full, false);
            ViewUtils.setGone(order, true);
        }
        // The last child hides its divider.
        if (isLastChild) {
            ViewUtils.setGone(divider, true);
        } else {
            ViewUtils.setGone(divider, false);
        }
    }

    @Click
    void order() {
        // In both branches the context is cast to PodinnActivity, so this view must live in one.
        if (loginState.isLogIn()) {
            timeJudge();
        } else {
            loginSkippingWay.UIWithConfig();
            loginSkippingWay.loginAuth();
            ((PodinnActivity) context).pushInAnimation();

        }
    }

    private void timeJudge() {
        // The check-in string is split on "-", and the first two characters of the second piece
        // are parsed as an hour. For example, "x-21y" gives 21.
        int checkInTime = Integer.valueOf(submitBean.getCheckInTime().split("-")[1].substring(0, 2));
        int hour = TimeUtil.getDayHour();
        // The cutoff is checked only when the current day compares at or after the stored
        // hour-room day; for a later day the flow goes straight to reservation.
        if (TimeUtil.getCurrentDay().compareTo(PodinnDefault.getHourTime()) >= 0) {
            // For example, with a check-in hour of 21, a current hour of 21 or later shows the
            // dialog.
            if (hour >= checkInTime) {
                final PodinnDialog podinnDialog = PodinnDialog.getInstance(context);
                podinnDialog.setMessage("当前酒店今日已不可入住，是否看看其他酒店？");
                podinnDialog.setCancel("否，更换时间");
                podinnDialog.setConfirm("是，返回列表", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Subscribers on the default EventBus react to this event; the cancel
                        // button only closes the dialog.
                        EventBus.getDefault().post(new HourUpdateEvent());
                        podinnDialog.dismiss();
                    }
                });
                podinnDialog.show();
            } else {
                reservation();
            }
        } else {
            reservation();
        }
    }

    /**
     * Writes into the one submitBean the adapter passes to every child, so the most recent tap's
     * values win. memberBean and its card list must be non-null, and the price string must parse
     * as a double.
     */
    private void reservation() {
        submitBean.setRoomType(hourRoomBean.getRoomType());
        submitBean.setRoomTypeName(hourRoomBean.getRoomDescription());
        submitBean.setCardName(memberBean.getCardListDto().getCardTypeDescription());
        submitBean.setPmsCardNo(memberBean.getCardListDto().getPmsCardNo());
        submitBean.setCardNo(memberBean.getCardListDto().getCardNo());
        submitBean.setGuestId(memberBean.getCardListDto().getGuestId());
        submitBean.setCardLevel(memberBean.getCardListDto().getCardLevel());
        submitBean.setIdentityId(memberBean.getIdNo());
        submitBean.setMobile(memberBean.getMobile());
        submitBean.setMinPrice(Double.parseDouble(hourRoomBean.getPrice()));
        submitBean.setHour(hourRoomBean.getHour());
        HotelHourOrderSubmitActivity_.intent(context).submitBean(submitBean).start();
        ((PodinnActivity) context).pushInAnimation();
    }
}
