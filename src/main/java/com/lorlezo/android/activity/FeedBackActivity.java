/*
 * Collects a feedback message with the sender's name and phone and posts it to the server.
 * fillUserInfo titles the screen and, when a user is logged in, fills name and phone from Base64
 * values in the shared preferences. submit calls validateAndConfirm, which checks the fields and
 * asks for confirmation. On confirm it hides the keyboard, copies the fields through toJson, and
 * sends FeelbackRequest. The name, phone, email and content fields are shared state, written by
 * toJson and read by sendFeedback. onDataLoaded shows the server's message and closes the screen.
 */
package com.lorlezo.android.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.lorlezo.android.custom.PodinnDialog;
import com.lorlezo.android.parsers.FeelbackParser;
import com.lorlezo.android.request.FeelbackRequest;
import com.lorlezo.android.tools.LoginStateNew;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.webservice.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends PodinnActivity {

    private static final String TAG = FeedBackActivity.class.getName();

    EditText nameEdit;

    EditText phoneEdit;

    EditText contentEdit;

    HeadView headView;

    LoginStateNew loginState;

    private String name;
    private String phone;
    private String email;
    /**
     * Never set from input, so every request carries the empty title.
     */
    private String title = "";
    private String content;

    void fillUserInfo() {
        headView.setTitle("留言反馈");
        if (loginState.isLoggedIn()) {
            SharedPreferences podsSharedPreferences = getPodShared();
            // Preferences hold these values Base64-encoded, so they are decoded before being
            // shown; a missing key falls back to the default given here.
            String userName = new String(Base64.decode(podsSharedPreferences.getString("userName", "").getBytes(), Base64.DEFAULT));
            String userPhone = new String(Base64.decode(podsSharedPreferences.getString("userPhone", "").getBytes(), Base64.DEFAULT));
            nameEdit.setText(userName);
            phoneEdit.setText(userPhone);
        }
    }

    void submit() {
        validateAndConfirm();
    }

    public void validateAndConfirm() {
        String errorMessage = "";
        name = nameEdit.getText().toString();
        content = contentEdit.getText().toString();
        // Only the first failing rule is reported: content is checked first, for example "hello"
        // has 5 characters and fails the 8-character minimum. The name is checked only once
        // content passes. The phone is not checked here.
        if ("".equals(content)) {
            errorMessage += "留言信息不能为空";
        } else if (!"".equals(content) && content.length() < 8) {
            errorMessage += "留言内容不能少于8个字符";
        } else if ("".equals(name)) {
            errorMessage += "姓名不能为空";
        }
        if ("".equals(errorMessage)) {
            final PodinnDialog dialog = new PodinnDialog(this);
            dialog.setTitle("温馨提示");
            dialog.setMessage("确定要提交信息?", 0);
            dialog.setCancel("取消");
            dialog.setConfirm("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The keyboard is hidden only when a focused view with a window token exists,
                    // since getCurrentFocus may return null.
                    if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    // Must run before sendFeedback: it is what fills phone and email, and it
                    // re-reads name and content from the edits.
                    toJson();
                    sendFeedback();
                    dialog.dismissDialog();
                }
            });
            dialog.showDialog();
        } else {
            showMessage(errorMessage);
        }
    }

    @Override
    public void onDataLoaded(Object object) {
        super.onDataLoaded(object);
        if (object instanceof FeelbackParser) {
            FeelbackParser feelbackParser = (FeelbackParser) object;
            String result = feelbackParser.getFeelbackBean().getResult();
            // Whatever the result code, the server's message is shown and the activity finishes
            // with the back transition.
            dismissProgressDialog();
            if ("1".equals(result)) {
                Toast.makeText(this, feelbackParser.getFeelbackBean().getMessage(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, feelbackParser.getFeelbackBean().getMessage(), Toast.LENGTH_LONG).show();
            }
            finish();
            transitionBack();
        }
    }

    private void sendFeedback() {
        showProgressDialog();
        // Sends the field values set by toJson; the activity is passed in, and the response
        // arrives in onDataLoaded.
        FeelbackRequest request = new FeelbackRequest(name,phone,email,title,content,this);
        new HttpRequest(request).execute((Void) null);
    }

    private void showMessage(String errorMessage) {
        PodinnDialog dialog = new PodinnDialog(this);
        dialog.setTitle("温馨提示");
        dialog.setMessage(errorMessage, 0);
        // A validation message can be dismissed; its confirm button has no listener of its own.
        dialog.setCancelable(true);
        dialog.setConfirm("确定", null);
        dialog.showDialog();
    }

    /**
     * Builds a JSON object from the current field values under the keys name, tel, email, title
     * and description; a JSONException is only printed.
     */
    private String toJson() {
        JSONObject jsonObject = new JSONObject();
        name = nameEdit.getText().toString();//姓名
        phone = phoneEdit.getText().toString();//电话号码
        email = "";
        content = contentEdit.getText().toString();//留言内容
        try {
            jsonObject.put("name", name);
            jsonObject.put("tel", phone);
            jsonObject.put("email",email);
            jsonObject.put("title",title);
            jsonObject.put("description", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
