/*
 * Order form for a night stay. It shows the hotel, dates and prices held in orderBean, pre-fills
 * the contact from stored preferences, and lets the user change the contact through the passenger
 * list, the system contacts picker or booking on someone else's behalf. submitOrder validates the
 * form and asks for confirmation, then sends a SaveOrder5Request through WebServiceUtil. In
 * onDataLoaded, a reply starting with "ok" carries the new order id and opens the success screen;
 * any other reply is shown as a message. The subclass assigns the view fields and the extras and
 * then calls init, which also registers for EventBus events until onDestroy.
 */
package com.lorlezo.android.activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.common.android.util.WelcomeRedirector;
import com.common.android.util.ViewUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.beans.ConfirOrderBean;
import com.lorlezo.android.custom.PodinnDialog;
import com.lorlezo.android.otto.UpdateChoosePeopleEvent;
import com.lorlezo.android.parsers.SaveOrder5Parser;
import com.lorlezo.android.request.SaveOrder5Request;
import com.lorlezo.android.tools.PodinnDefault;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 填写订单页
 */

public class PodHotelNightOrderActivity extends PodinnActivity {
    /**
     * Package-visible so the subclass can assign them when the layout is bound; they are null
     * until then.
     */
    HeadView headView;
    EditText userNameEdit;
    EditText userPhoneEdit;
    TextView hotelTitleText;
    TextView checkInHourText;
    TextView checkOutHourText;
    TextView inWeekText;
    TextView outWeekText;
    TextView oldPriceText;
    TextView totalPriceText;
    TextView memberCardCouponText;
    ImageView bookForOtherImage;
    TextView roomTypeText;
    /**
     * Comes from the "orderBean" extra; init and bindOrderInfo use it directly, so it must be
     * supplied when the screen is started.
     */
    ConfirOrderBean orderBean;
    String hotelPhone;

    /**
     * true after toggleLinkman has cleared the contact fields for booking on behalf of someone
     * else; false while the stored user's details are shown.
     */
    private boolean replacingLinkman; //是否正在替换联系人
    /**
     * Once true, BACK goes to the main screen instead of only closing this form.
     */
    private boolean orderDone = false; //是否生成订单
    /**
     * Set by the passenger-list event and passed back to that list the next time it is opened.
     */
    private String passengerId = ""; //乘客ID


    /**
     * 绑定订单信息
     */
    private void bindOrderInfo() {
        hotelTitleText.setText(orderBean.getHotelName());
        checkInHourText.setText(PodinnDefault.getInDayAndMonth2());
        checkOutHourText.setText(PodinnDefault.getLeaveDayAndMonth2());
        // The total is written as text, and validateOrder later parses this same text back into a
        // float.
        totalPriceText.setText(orderBean.getTotalPrice() + "");
        inWeekText.setText(PodinnDefault.getInWeek());
        outWeekText.setText(PodinnDefault.getLeaveWeek());
        roomTypeText.setText(orderBean.getRoomTypeName());
        oldPriceText.setText(orderBean.getOldPrice() + "");
        // 优惠价格

        float couponPrice = orderBean.getOldPrice() - orderBean.getTotalPrice();

        memberCardCouponText.setText("-" + couponPrice);
    }


    /**
     * 读取联系人信息
     */
    void readContactInfo() {
        // Copies what is typed into orderBean; it is called before validation so edits made after
        // pre-filling are included.
        orderBean.setInName(userNameEdit.getText().toString());
        orderBean.setMobile(userPhoneEdit.getText().toString());
    }

    /**
     * 填充用户信息
     */
    private void fillUserInfoFromPrefs() {
        // The stored name and phone are Base64 text; they are decoded and turned into Strings
        // using the platform's default charset.
        SharedPreferences sp = getPodShared();
        String userName = new String(Base64.decode(
                sp.getString("userName", "").getBytes(), Base64.DEFAULT));
        String userPhone = new String(Base64.decode(sp.getString("userPhone",
                "").getBytes(), Base64.DEFAULT));

        userNameEdit.setText(userName);
        userPhoneEdit.setText(userPhone);
        // Syncs orderBean with the pre-filled fields, even if the user never edits them.
        readContactInfo();
    }

    // 从我的出行人选择后回调
    public void onEventMainThread(UpdateChoosePeopleEvent event) {
        Log.e("devtag", "UpdateChoosePeopleEvent");
        userPhoneEdit.setText(event.getMobile());
        userNameEdit.setText(event.getName());
        passengerId = event.getId();
    }


    /**
     * 页面初始化
     */
    void init() {
        // Runs after the views and extras are assigned, so every field used below is already set.
        headView.setTitle("");

        //预加载填写
        fillUserInfoFromPrefs();

        // A pay way is preset so the payment-method check in validateOrder passes.
        orderBean.setPayWay("0");
        orderBean.setPayWayName("");

        bindOrderInfo();

        //事件总线注册
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any Throwable from unregistering is swallowed, so onDestroy always completes.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable t) {
        }
    }


    /**
     * 提交保存订单请求
     */
    private void getSave5Order() {
        // The progress dialog shown here is dismissed in onDataLoaded, whatever the reply is.
        showProgressDialog();
        SaveOrder5Request request = new SaveOrder5Request(this, orderBean);
        WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
        webServiceUtil.setRequest(request);
        webServiceUtil.execute((Void) null);

    }


    /**
     * 显示确认对话框
     */
    void showConfirmDialog() {
        final PodinnDialog dialog = new PodinnDialog(this);
        dialog.setTitle("");
        dialog.setMessage("", 0);
        dialog.setCancel("");
        dialog.setConfirm("", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The order is sent only from this confirm button, after submitOrder has validated
                // the form.
                getSave5Order();
                dialog.dismissDialog();
            }
        });
        dialog.showDialog();
    }


    private void goToMainActivity() {
        WelcomeRedirector.redirect(this, MainActivity_.class);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After a successful order BACK opens the main screen; before that it closes the form with
        // the back transition. super.onKeyDown is still called in both cases.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (orderDone) {
                goToMainActivity();
            } else {
                finish();
                transitionBack();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean isOrderResult(String result) {
        // With the "^ok" anchor, find is true only when the text begins with "ok": "ok12345"
        // matches, while "error ok" does not.
        Pattern pattern = Pattern.compile("^ok");

        Matcher matcher = pattern.matcher(result);

        return matcher.find();
    }


    private void goToOrderSuccess() {
        // This form is finished after starting the success screen, so BACK from that screen does
        // not return to an order that was already placed.
        PodHotelOrderSuccessActivity_.intent(this).
                putOrderBean(orderBean)
                .night(true)
                .putHotelPhone(hotelPhone).start();
        finish();
        transitionForward();
    }


    private void handleOrderResult(String result) {

        dismissProgressDialog();
        if (isOrderResult(result)) {
            // isOrderResult guarantees that the first "ok" is the prefix, so for example "ok12345"
            // becomes the order id "12345".
            String orderId = result.replaceFirst("ok", "");
            orderDone = true;
            // 存入订单Id
            orderBean.setOrderId(orderId);
            //跳至下单成功页面
            goToOrderSuccess();
        } else {
            showMessageDialog(result);
        }
    }


    @Override
    public void onDataLoaded(Object result) {
        // Only SaveOrder5Parser results count as order replies, and their toString gives the
        // server text; any other result only closes the progress dialog.
        if (result instanceof SaveOrder5Parser) {
            handleOrderResult(result.toString());
        } else {
            dismissProgressDialog();
        }

    }


    //从联系人读取手机
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles requestCode 1 with RESULT_OK by reading the "data1" column of the first row
        // behind the returned contact URI.
        if (requestCode == 1 && resultCode == RESULT_OK) {// 从系统联系人选择结束
            Uri contactData = data.getData();
            String[] projection = {"data1"};
            ContentResolver resolver = getContentResolver();
            Cursor cursor = resolver.query(contactData, projection, null, null, null);
            cursor.moveToFirst();
            String phoneStr = cursor.getString(cursor.getColumnIndex("data1"));
            if (!TextUtils.isEmpty(phoneStr)) {
                // Spaces and dashes are removed first, then a leading "+86" or "86"; for example
                // "+86 138-0000-0000" becomes "13800000000".
                String phoneSub = phoneStr.replaceAll(" ", "").replaceAll("-", "");
                if (phoneSub.startsWith("+86")) {
                    phoneSub = phoneSub.substring(3);// 去掉电话前86
                } else if (phoneSub.startsWith("86")) {
                    phoneSub = phoneSub.substring(2);
                }
                phoneStr = phoneSub;
            }
            userPhoneEdit.setText(phoneStr);
        }
    }

    /**
     * 校验订单信息
     *
     * @param orderBean 订单
     * @return 是否通过校验
     */
    boolean validateOrder(ConfirOrderBean orderBean) {
        // The checks run in order, and only the first failure shows a toast; the result is true
        // only if all of them pass. readContactInfo writes into the field orderBean, which is the
        // object submitOrder passes in.
        boolean result = false;

        readContactInfo();

        if (TextUtils.isEmpty(orderBean.getInName())) {

            Toast.makeText(this, "请添加联系人!", Toast.LENGTH_SHORT).show();

        } else if (TextUtils.isEmpty(orderBean.getMobile())) {

            Toast.makeText(this, "请添加联系方式!", Toast.LENGTH_SHORT).show();

        } else if ((!orderBean.getMobile().startsWith("1")) || (!(orderBean.getMobile().length() == 11))) {
            Toast.makeText(this, "请填写正确的手机号码!", Toast.LENGTH_SHORT).show();

        } else if (TextUtils.isEmpty(orderBean.getPayWay())) {

            Toast.makeText(this, "请选择支付方式!", Toast.LENGTH_SHORT).show();

        } else if (Float.parseFloat(totalPriceText.getText().toString()) < 0) {

            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();

        } else
            result = true;

        return result;

    }

    /**
     * 从常用旅客中选择旅客
     */
    void goToPassengerList() {
        trackEvent("EventId_CommonPassenger");
        // The current passengerId is passed along; the choice comes back as an
        // UpdateChoosePeopleEvent.
        MyPassagersListActivity_.newIntentBuilder(this).isFromChoose(true).id(passengerId).start();
        transitionForward();
    }

    /**
     * 选择是否为其他人预订
     */
    void toggleLinkman() {
        trackEvent("EventId_ForReservation");

        // The first press clears both fields and disables the passenger-list entry; the next press
        // restores the stored user and enables it again, alternating on every press.
        if (replacingLinkman == false) {
            userNameEdit.setText("");
            userPhoneEdit.setText("");
            ViewUtil.setEnabled(findViewById(R.id.goLinkman), false);
            bookForOtherImage.setImageResource(R.drawable.btn_booking_person_replace_h);
            replacingLinkman = true;
        } else {
            fillUserInfoFromPrefs();
            ViewUtil.setEnabled(findViewById(R.id.goLinkman), true);
            bookForOtherImage.setImageResource(R.drawable.btn_booking_person_replace);
            replacingLinkman = false;
        }
    }

    /**
     * 提交订单
     */
    void submitOrder() {
        trackEvent("EventId_CommitOrder");
        // The confirmation dialog appears only when validation passes; otherwise the toast from
        // validateOrder is all the user sees.
        if (validateOrder(orderBean)) {
            showConfirmDialog();
        }
    }

    /**
     * 显示外部拨号界面
     */
    void showCallDialog() {
        // Item 0 dials the number from R.string.tel; item 1 dials hotelPhone with a "tel:" prefix.
        String[] items = new String[]{"", "" + hotelPhone};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed before dialling, for either item.
                dialog.dismiss();
                if (which == 0) {
                    // 友盟
                    MobclickAgent.onEvent(PodHotelNightOrderActivity.this, "EventId_Call");
                    Intent intent = new Intent("android.intent.action.DIAL",
                            Uri.parse("" + getString(R.string.tel)));
                    startActivity(intent);
                } else {
                    // 友盟
                    MobclickAgent.onEvent(PodHotelNightOrderActivity.this, "EventId_Call");
                    Intent intent = new Intent("android.intent.action.DIAL",
                            Uri.parse("tel:" + hotelPhone));
                    startActivity(intent);
                }
            }
        });
        builder.show();

    }
}
