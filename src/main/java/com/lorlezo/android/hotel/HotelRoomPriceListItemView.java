/*
 * Renders one price plan under a room type and starts a booking from it. bind stores the room, the
 * price plan, the caller's OrderSubmitBean and the current MyMember.memberBean, then lays out the
 * row by activity code: "0" shows a bookable price with the amount saved, "1" shows a points price
 * with an exchange button, and any other code shows the price with the prepay control. The order
 * and prepay taps check the login state. When logged in, reservation fills the submit bean and
 * posts a BookOrderEvent on EventBus; otherwise the login flow starts. bind must run before any
 * tap.
 */
package com.lorlezo.android.hotel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hb.views.Toaster;
import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.login.LoginSkippingWay;
import com.lorlezo.android.login.LoginState;
import com.lorlezo.android.member.IntegralRulesDialog;
import com.lorlezo.android.member.MemberBean;
import com.lorlezo.android.submitOrder.OrderSubmitBean;
import com.lorlezo.android.utils.PodinnDefault;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hotel_room_price_list_item)
public class HotelRoomPriceListItemView extends RelativeLayout{

    @ViewById
    TextView activityName, privilegeText, roomPrice, preferentialText, integralText, order;

    @ViewById
    View divider;

    @ViewById
    LinearLayout priceLayout;

    @ViewById
    View fullRoom,prepay;

    private MemberBean memberBean;
    private HotelRoomBean hotelRoomBean;
    private HotelRoomPrice hotelRoomPrice;
    /**
     * Trimmed activity name shown in the row; each bind rewrites it.
     */
    private String activityText = "";

    /**
     * Supplied by the caller and filled in place by reservation, so the caller's own object
     * carries the booking data out.
     */
    private OrderSubmitBean submitBean;
    private Context context;

    @Bean
    LoginSkippingWay loginSkippingWay;

    @Bean
    LoginState loginState;

    public HotelRoomPriceListItemView(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(HotelRoomBean hotelRoomBean,boolean isLastChild, HotelRoomPrice hotelRoomPrice, OrderSubmitBean submitBean) {

        this.hotelRoomBean = hotelRoomBean;
        this.hotelRoomPrice = hotelRoomPrice;
        this.submitBean = submitBean;
        // Snapshot of the member at bind time; reservation reads the card, identity and mobile
        // details from it.
        this.memberBean = MyMember.memberBean;

        // Names of 11 characters or more are cut to their first 10 plus "..."; a 12-character
        // name, for example, shows 10 characters and the ellipsis.
        if(hotelRoomPrice.getActivityName().length()>=11){
            activityText = hotelRoomPrice.getActivityName().substring(0,10) + "...";
        }else{
            activityText = hotelRoomPrice.getActivityName();
        }

        activityName.setText(activityText);

        /**
         * 显示已优惠的价格
         */

        String userPrice = hotelRoomPrice.getUserPrice();
        String rack = hotelRoomPrice.getRack();

        String discount;
        // When neither price has a decimal point, the saving uses integer subtraction (rack "299"
        // minus price "268" gives "31"). Otherwise it uses doubles rounded half up to 2 places:
        // "299" minus "268.5" gives 30.5, shown as "30.50".
        if (!rack.contains(".") && !userPrice.contains(".")){
            int temp = Integer.valueOf(rack) - Integer.valueOf(userPrice);
            String tempStr = String.valueOf(temp);
            discount = tempStr;
        }else {
            double temp = Double.valueOf(rack) - Double.valueOf(userPrice);
            // Building the BigDecimal from String.valueOf rounds the double's short decimal form,
            // such as 30.5, rather than its full binary expansion.
            BigDecimal bd = new BigDecimal(String.valueOf(temp));
            bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
            String tempStr = bd.toString();

            discount = tempStr;
        }

        String ActivityCode = hotelRoomPrice.getActivityCode();

        // Code "0" is a regular price: the price block and saving are shown, and the points text
        // and privilege link are hidden.
        if(ActivityCode.equals("0")){
            ViewUtils.setGone(preferentialText,false);
            ViewUtils.setGone(privilegeText,true);
            ViewUtils.setGone(integralText,true);
            ViewUtils.setGone(priceLayout,false);
            roomPrice.setText("" + hotelRoomPrice.getUserPrice());
            preferentialText.setText("已优惠\u00a5" + discount);

            order.setText("预 订");
        }else if(ActivityCode.equals("1")){
            ViewUtils.setGone(preferentialText,true);
            ViewUtils.setGone(privilegeText,false);
            ViewUtils.setGone(integralText,false);
            ViewUtils.setGone(priceLayout,true);
            integralText.setText(hotelRoomPrice.getUserPrice() + "积分");

            order.setText("兑 换");
        }else{
            ViewUtils.setGone(preferentialText,false);
            ViewUtils.setGone(privilegeText,true);
            ViewUtils.setGone(priceLayout,false);
            ViewUtils.setGone(integralText, true);

            roomPrice.setText("" + hotelRoomPrice.getUserPrice());
            preferentialText.setText("已优惠\u00a5" + discount);
        }

        // Bookable plans show the order button for codes "0" and "1" and the prepay view for any
        // other code; a plan that cannot be booked hides both and shows the full-room view.
        if (hotelRoomPrice.isCanBook()){
            if (ActivityCode.equals("1") || ActivityCode.equals("0")){
                ViewUtils.setGone(order,false);
                ViewUtils.setGone(prepay,true);
            }else{
                ViewUtils.setGone(order,true);
                ViewUtils.setGone(prepay,false);
            }

            ViewUtils.setGone(fullRoom,true);
        }else{
            ViewUtils.setGone(order,true);
            ViewUtils.setGone(prepay,true);
            ViewUtils.setGone(fullRoom,false);
        }

        // Only the last plan in its group hides the divider.
        if (isLastChild){
            ViewUtils.setInvisible(divider,true);
        }else {
            ViewUtils.setInvisible(divider,false);
        }
    }

    @Click
    void privilegeText(){
        new IntegralRulesDialog(context).show();
    }

    @Click
    void prepay(){
        // A logged-out user is sent to the login flow with the activity's push-in transition
        // instead of booking, which requires the context to be a PodinnActivity.
        if (loginState.isLogIn()){
            reservation();
        }else{
            loginSkippingWay.UIWithConfig();
            loginSkippingWay.loginAuth();
            ((PodinnActivity)context).pushInAnimation();
        }
    }

    @Click
    void order(){
        // Same login gate as prepay; both end in reservation.
        if (loginState.isLogIn()){
            reservation();
        }else{
            loginSkippingWay.UIWithConfig();
            loginSkippingWay.loginAuth();
            ((PodinnActivity)context).pushInAnimation();

        }
    }

    /**
     * Copies room, member card, identity and price-plan fields into the shared submit bean; the
     * user price string is parsed to a double for the minimum price.
     */
    private void reservation(){
        submitBean.setRoomType(hotelRoomBean.getRoomType());
        submitBean.setRoomTypeName(hotelRoomBean.getRoomDescript());
        submitBean.setCardName(memberBean.getCardListDto().getCardTypeDescription());
        submitBean.setPmsCardNo(memberBean.getCardListDto().getPmsCardNo());
        submitBean.setCardNo(memberBean.getCardListDto().getCardNo());
        submitBean.setGuestId(memberBean.getCardListDto().getGuestId());
        submitBean.setCardLevel(memberBean.getCardListDto().getCardLevel());
        submitBean.setUserMemv(hotelRoomPrice.getUserMemv());
        submitBean.setIdentityId(memberBean.getIdNo());
        submitBean.setMobile(memberBean.getMobile());
        submitBean.setRack(hotelRoomBean.getRack());

        submitBean.setMinPrice(Double.parseDouble(hotelRoomPrice.getUserPrice()));

        submitBean.setActivityCode(hotelRoomPrice.getActivityCode());
        submitBean.setActivityName(hotelRoomPrice.getActivityName());

        submitBean.setGoodsCode(hotelRoomPrice.getGoodsCode());
        submitBean.setGoodsAmount(hotelRoomPrice.getGoodsAmount());
        submitBean.setDiscount(hotelRoomPrice.getDiscount());

        // Codes "1" and "28" post the booking only when PodinnDefault.betweenDay() returns "1";
        // otherwise a toast explains the one-day limit and nothing is posted. Every other code
        // posts the booking event directly.
        if (hotelRoomPrice.getActivityCode().equals("1") || hotelRoomPrice.getActivityCode().equals("28")){
            if (PodinnDefault.betweenDay().equals("1")){
                EventBus.getDefault().post(new BookOrderEvent(submitBean));
            }else {
                if (hotelRoomPrice.getActivityCode().equals("1"))
                    Toaster.showShort((Activity) context, "积分换房只能订一天");
                else if (hotelRoomPrice.getActivityCode().startsWith("28"))
                    Toaster.showShort((Activity) context, "首次入住只能订一天");
            }
        }else {
            EventBus.getDefault().post(new BookOrderEvent(submitBean));
        }
    }
}
