// Stand-in for JVerification's login-page look (cn.jiguang.verifysdk), not served: the page is never shown, so the settings are dropped.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

/**
 * Each Builder setter ignores its arguments and returns the same builder, and build() yields an
 * empty config, whereas JVerification's builder keeps these settings for its login page.
 */
public class JVerifyUIConfig {
    public static class Builder {
        public Builder setAuthBGImgPath(String s) { return this; }
        public Builder setNavColor(int c) { return this; }
        public Builder setNavReturnImgPath(String s) { return this; }
        public Builder setLogoImgPath(String s) { return this; }
        public Builder setLogoWidth(int w) { return this; }
        public Builder setLogoHeight(int h) { return this; }
        public Builder setLogoHidden(boolean b) { return this; }
        public Builder setLogoOffsetY(int y) { return this; }
        public Builder setNumberColor(int c) { return this; }
        public Builder setNumberSize(int size) { return this; }
        public Builder setNumFieldOffsetY(int y) { return this; }
        public Builder setSloganTextSize(int size) { return this; }
        public Builder setSloganOffsetY(int y) { return this; }
        public Builder setLogBtnText(String s) { return this; }
        public Builder setLogBtnTextColor(int c) { return this; }
        public Builder setLogBtnImgPath(String s) { return this; }
        public Builder setLogBtnOffsetY(int y) { return this; }
        public Builder setAppPrivacyOne(String name, String url) { return this; }
        public Builder setAppPrivacyTwo(String name, String url) { return this; }
        public Builder setAppPrivacyColor(int base, int link) { return this; }
        public Builder setCheckedImgPath(String s) { return this; }
        public Builder setUncheckedImgPath(String s) { return this; }
        public Builder setPrivacyState(boolean b) { return this; }
        public Builder setPrivacyCheckboxInCenter(boolean b) { return this; }
        public Builder setPrivacyCheckboxSize(int size) { return this; }
        public Builder enableHintToast(boolean enable, Toast toast) { return this; }
        public Builder addCustomView(View view, boolean finish, JVerifyUIClickCallback callback) { return this; }
        public JVerifyUIConfig build() { return new JVerifyUIConfig(); }
    }
}
