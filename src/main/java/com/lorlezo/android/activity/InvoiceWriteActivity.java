/*
 * Invoice-details form. The user types a title, recipient, phone, postcode and address, and picks
 * invoice type, delivery method and area. Invoice type and delivery are chosen in bottom popups
 * that write the chosen label into a TextView and show or hide a related row; the city picker
 * reports back through a Handler. On submit, collectFormData reads every field into member strings
 * and a parameter map, and submit checks them in order. On success the map is posted as an
 * InvoiceWriteEvent on the default EventBus and the activity finishes. The view fields must be
 * bound before setupViews or any handler runs.
 */
package com.lorlezo.android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.android.util.ToastUtil;
import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.custom.CityPickerPopWindow;
import com.lorlezo.android.otto.InvoiceWriteEvent;
import com.lorlezo.android.views.HeadView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class InvoiceWriteActivity extends PodinnActivity {

    /**
     * View fields are package-private so InvoiceWriteActivity_ can assign them in onViewChanged;
     * they are null until then.
     */
    HeadView headView;
    EditText mobileInput;
    EditText recipientNameInput;
    EditText titleInput;
    TextView postWayView;
    TextView expressView;
    TextView invoiceTypeView;
    EditText postCodeInput;
    EditText addressInput;
    TextView areaView;
    LinearLayout addressLayout;


    /**
     * Shared by both option popups, so only the latest one is tracked. Only dismissPopup resets it
     * to null.
     */
    private PopupWindow popupWindow;
    private String invoiceType;
    private String mobile;
    private String recipientName;
    private String title;
    private String area;
    private String address;
    private String postCode;
    private String city;
    /**
     * Kept across submits: it starts empty and is overwritten only when the delivery label matches
     * one of the two known labels.
     */
    private String postWay = "";
    /**
     * Rebuilt by each collectFormData call and posted by submit.
     */
    private HashMap<String, String> params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and is paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("InvoiceWritePage"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("InvoiceWritePage");
    }

    /**
     * Needs headView, mobileInput and postCodeInput to be bound already; the phone input class
     * gives both the phone and postcode fields a phone keypad.
     */
    void setupViews() {
        headView.setTitle("发票信息填写");
        headView.showTel();
        mobileInput.setInputType(InputType.TYPE_CLASS_PHONE);
        postCodeInput.setInputType(InputType.TYPE_CLASS_PHONE);
    }


    void openInvoiceTypePicker() {
        // Skips opening a second popup while one is showing. A popup closed by its own buttons
        // stays in the field but fails isShowing, so it is replaced by a new one.
        if (popupWindow == null || !popupWindow.isShowing()) {
            showInvoiceTypePopup();
        }
    }

    void showCityPicker(){
        new CityPickerPopWindow(this);

        // The handler is stored in a static field of CityPickerPopWindow after the picker is
        // created, so the handler assigned most recently receives the result.
        CityPickerPopWindow.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Message code 1 carries the chosen city in its data bundle under the key
                    // cityString.
                    case 1:
                        Bundle cityData = msg.getData();
                        city = cityData.getString("cityString");
                        // Names over 10 characters are cut to their first 9 plus an ellipsis, so a
                        // 12-character name shows 9 characters and "..."; a name of exactly 10 is
                        // shown whole.
                        if (city.length() > 10) {
                            String str = city.substring(0, 9) + "...";
                            areaView.setText(str);
                        } else {
                            areaView.setText(city);
                        }

                        break;
                    default:
                        break;
                }
            }
        };
    }

    void openExpressPicker() {
        if (popupWindow == null || !popupWindow.isShowing()) {
            showExpressPopup();
        }

    }

    void submit() {

        // The event is tracked and the form collected before any check, so both happen even when
        // validation fails.
        trackEvent("EventId_InvoiceWrite");
        collectFormData();

        // Checks run in order and only the first failing field's toast is shown: title, recipient,
        // phone, then area and address. The last two are required unless the type is the
        // electronic-invoice label, so an empty type still requires them.
        if (TextUtils.isEmpty(title)) {
            ToastUtil.show(this, "请填写发票抬头");
        } else if (TextUtils.isEmpty(recipientName)) {
            ToastUtil.show(this, "请填写收件人");
        } else if (TextUtils.isEmpty(mobile)) {
            ToastUtil.show(this, "请填写手机号");
        } else if (TextUtils.isEmpty(area)&&!invoiceType.equals("电子发票")) {
            ToastUtil.show(this, "请选择地区");
        } else if (TextUtils.isEmpty(address)&&!invoiceType.equals("电子发票")) {
            ToastUtil.show(this, "请填写详细地址");
        } else {
            EventBus.getDefault().post(new InvoiceWriteEvent(params, true));
            this.finish();
        }
    }

    private void collectFormData() {
        // A fresh map each time, so keys from an earlier submit do not linger.
        params = new HashMap<String, String>();
        invoiceType = invoiceTypeView.getText().toString().trim();
        // IsEInvoice is 0 for the paper label, 1 for the electronic one, and left out otherwise.
        if (!TextUtils.isEmpty(invoiceType)) {
            if (invoiceType.equals("纸质发票")) {
                params.put("IsEInvoice", "0");
            } else if (invoiceType.equals("电子发票")) {
                params.put("IsEInvoice", "1");
            }
        }
        title = titleInput.getText().toString().trim();
        titleInput.setSingleLine();
        // Title, recipient name and mobile are added only when non-empty. PostCode,
        // RecipientAddress and PostWay are always present, as empty strings when unset.
        if(!TextUtils.isEmpty(title)) {
            params.put("Title", title);
        }

        recipientName = recipientNameInput.getText().toString().trim();
        if (!TextUtils.isEmpty(recipientName)) {
            params.put("RecipientName", recipientName);
        }
        mobile = mobileInput.getText().toString().trim();
        if(!TextUtils.isEmpty(mobile)) {
            params.put("RecipientMobile", mobile);
        }
        postCode = postCodeInput.getText().toString().trim();
        if (!TextUtils.isEmpty(postCode)){
            params.put("PostCode",postCode);
        }else{
            params.put("PostCode","");
        }

        area = areaView.getText().toString().trim();
        address = addressInput.getText().toString().trim();
        addressInput.setLines(3);
        // The address is the area text followed directly by the detail text with no separator, and
        // only when both are filled. For example, area "A" and address "B" give "AB"; if either is
        // empty the value is "".
        if (!TextUtils.isEmpty(area)&&!TextUtils.isEmpty(address)){
            params.put("RecipientAddress",area+address);
        }else{
            params.put("RecipientAddress","");
        }
        String express = expressView.getText().toString().trim();
        if (!TextUtils.isEmpty(express)) {
            // Surface mail maps to 1 and courier to 2. Any other non-empty text reuses the
            // previous postWay value.
            if (express.equals("平邮")) {
                postWay = "1";
            } else if (express.equals("快递")) {
                postWay = "2";
            }
            params.put("PostWay", postWay);
        }else{
            params.put("PostWay", "");
        }

    }

    private void showInvoiceTypePopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_invoicetype, null, false);
        TextView paper = (TextView) view.findViewById(R.id.paper);
        TextView electron = (TextView) view.findViewById(R.id.electron);
        TextView dismiss = (TextView) view.findViewById(R.id.dismiss);
        // Full-screen and focusable, then shown anchored to the bottom of the screen.
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);// 创建一个PopuWidow对象
        popupWindow.setAnimationStyle(R.style.popWindow_animation);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        // Fires for touches on the popup's backdrop that no option view consumes. Returning false
        // lets the event go on to the view's own handling.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissPopup();
                return false;
            }

        });

        paper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invoiceTypeView.setText("纸质发票");
                // The address block is shown for paper invoices. The electronic choice hides it,
                // and submit then skips the area and address checks.
                ViewVisibilityUtil.setHidden(addressLayout, false);
                popupWindow.dismiss();
            }
        });

        electron.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invoiceTypeView.setText("电子发票");
                ViewVisibilityUtil.setHidden(addressLayout, true);
                popupWindow.dismiss();
            }
        });

        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }

    private void showExpressPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_express, null, false);
        TextView mail = (TextView) view.findViewById(R.id.mail);
        TextView courier = (TextView) view.findViewById(R.id.courier);
        TextView dismiss = (TextView) view.findViewById(R.id.dismiss);
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);// 创建一个PopuWidow对象
        popupWindow.setAnimationStyle(R.style.popWindow_animation);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissPopup();
                return false;
            }
        });

        mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expressView.setText("平邮");
                // Surface mail hides postWayView; courier shows it again.
                ViewVisibilityUtil.setHidden(postWayView, true);
                popupWindow.dismiss();
            }
        });

        courier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expressView.setText("快递");
                ViewVisibilityUtil.setHidden(postWayView, false);
                popupWindow.dismiss();
            }
        });

        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }

    private void dismissPopup() {
        // This is the only path that clears the field, so the next open builds a fresh popup.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * 触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press, the keyboard is hidden if an EditText has focus and the touch falls outside
        // it; the press is then dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                if (v != null) {
                    InputMethodManager manager = (InputMethodManager) this
                            .getSystemService(INPUT_METHOD_SERVICE);
                    if (manager != null)
                        manager.hideSoftInputFromWindow(
                                v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        // Other actions go to the window and then to onTouchEvent, the same steps the base
        // dispatch takes for them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        } else {
            return onTouchEvent(ev);
        }
    }

    /**
     * 触摸位置是否在EditText之外
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        // Returns false when nothing is focused or the focused view isn't an EditText. Bounds are
        // in window coordinates and the comparisons are strict, so a touch on the edge counts as
        // outside. For an EditText at (20,100) sized 300x50, only 20<x<320 and 100<y<150 is
        // inside.
        boolean ret = false;
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // get the left and top of the current widget
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if ((ev.getX() > left) && (ev.getX() < right)
                    && (ev.getY() > top) && (ev.getY() < bottom)) {
                ret = false;
            } else {
                ret = true;
            }
        }
        return ret;
    }
}
