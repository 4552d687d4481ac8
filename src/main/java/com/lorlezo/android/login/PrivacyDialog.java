/*
 * Blocks the app behind a privacy-terms screen. Back is ignored. Cancel sends the user to the home
 * screen without finishing, so the screen is still there on return. Confirm works only when the
 * checkbox is ticked. It then records acceptance through basicInfo.setPrivacy(1), runs
 * PodinnApplication.setup(), and opens the guide on the first run (tracked in SharedPreferences)
 * or the main screen otherwise. Both text views carry spans that open the privacy page.
 */
package com.lorlezo.android.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hb.views.Toaster;
import com.lorlezo.android.PodinnApplication;
import com.lorlezo.android.R;
import com.lorlezo.android.activity.GuideActivity_;
import com.lorlezo.android.activity.MainActivity_;
import com.lorlezo.android.activity.PodHotelHttpShowActivity_;
import com.lorlezo.android.config.BasicInfo;
import com.lorlezo.android.config.NetworkInterface;
import com.lorlezo.android.foundation.PodinnActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_privacy_dialog)
public class PrivacyDialog extends PodinnActivity {
    @Bean
    BasicInfo basicInfo;

    /**
     * Read in onCreate, before any click can reach isFirst.
     */
    private SharedPreferences logShared;

    @ViewById
    TextView privacyText;
    @ViewById
    TextView agreePrivacyText;
    @ViewById
    ImageView agreePrivacyBtn;
    boolean isAgreePrivacy = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logShared = getLogShared();
    }

    /**
     * Left empty so Back does nothing; only the confirm or cancel buttons leave this screen.
     */
    @Override
    public void onBackPressed() {
        //拦截back
    }

    @AfterViews
    void initPrivacyDialog() {
        privacyText.setText(getPrivacyText());
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        agreePrivacyText.setText(getAgreePrivacyText());
        agreePrivacyText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Click
    void agreePrivacyBtn() {
        isAgreePrivacy = !isAgreePrivacy;
        reloadData();
    }

    @Click
    void confirmButton() {
        if (!isAgreePrivacy) {
            Toaster.showShort(PrivacyDialog.this, "请先勾选《住友隐私条款》");
            return;
        }
        // Acceptance is stored and setup runs before the next activity starts, so that activity
        // sees both.
        basicInfo.setPrivacy(1);
        PodinnApplication.setup();
        if (isFirst()) {
            GuideActivity_.intent(PrivacyDialog.this).start();
            finish();
            pushInAnimation();
        } else {
            MainActivity_.intent(PrivacyDialog.this).start();
            finish();
            pushInAnimation();
        }
    }

    @Click
    void cancelButton() {
        // Launches the launcher with a home intent rather than calling finish, so this activity
        // stays in the task.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startActivity(startMain);
    }

    /**
     * Returns true only once: the first call reads the default true and writes false with commit,
     * which saves before returning. Every later call returns false. Calling it therefore consumes
     * the first-run state.
     */
    private boolean isFirst() {
        if (logShared.getBoolean("first700", true)) {
            logShared.edit().putBoolean("first700", false).commit();
            return true;
        }
        return false;
    }

    void reloadData() {
        if (isAgreePrivacy) {
            agreePrivacyBtn.setImageResource(R.drawable.icon_login_agree_h);
        } else {
            agreePrivacyBtn.setImageResource(R.drawable.icon_login_agree);
        }
    }

    void gotoPrivacyPage() {
        PodHotelHttpShowActivity_.intent(PrivacyDialog.this).link(NetworkInterface.privacyAgreement).title("隐私条款").start();
        pushInAnimation();
    }

    /**
     * Builds the explanatory paragraph with one clickable privacy-terms span placed mid-text,
     * styled without underline and in a fixed colour.
     */
    SpannableStringBuilder getPrivacyText() {
        ClickableSpan clickableSpan_privacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                gotoPrivacyPage();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(0xFFBEA573);
            }
        };
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append("欢迎使用住友生活。\n为了加强对您个人信息的保护，根据最新法律法规要求，我们更新了隐私政策，" +
                "以向您说明我们在收集和使用您相关个人信息时的处理规则。\n请您仔细阅读并确认");
        sb.append("《住友隐私条款》", clickableSpan_privacy, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.append("，我们将严格按照政策内容使用和保护您的个人信息，为您提供更好的服务。");
        return sb;
    }

    /**
     * Same span styling as getPrivacyText, for the short line next to the checkbox.
     */
    SpannableStringBuilder getAgreePrivacyText() {
        ClickableSpan clickableSpan_privacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                gotoPrivacyPage();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(0xFFBEA573);
            }
        };
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append("我已阅读并同意");
        sb.append("《住友隐私条款》", clickableSpan_privacy, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return sb;
    }
}
