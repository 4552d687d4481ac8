/*
 * Wraps LoginPref_ with login accessors. Mobile and token are encrypted with AESUtil under a fixed
 * key string on write and decrypted on read. Any exception from reading or decrypting is printed
 * and turns into an empty result. setLoginStatus() only sets the flag, so callers store mobile and
 * token themselves; clearLoginStatus() resets the flag and blanks both values.
 */
package com.lorlezo.android.login;

import com.lorlezo.android.wapservice.AESUtil;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EBean
public class LoginState {
    @Pref
    LoginPref_ loginPrefs;

    public String getGuestId() {
        String guestId = "";
        try {
            guestId = loginPrefs.guestId().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return guestId;
    }

    public void setGuestId(String guestId) {
        loginPrefs.guestId().put(guestId);
    }

    public String getMobile() {
        String mobile = "";
        try {
            // The key string must equal the one used in setMobile, or the stored value cannot be
            // read back.
            mobile = AESUtil.decrypt(loginPrefs.mobile().get(), "AES_KEY_PLACEHOLDER");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mobile;
    }

    public void setMobile(String mobile) {
        loginPrefs.mobile().put(AESUtil.encrypt(mobile, "AES_KEY_PLACEHOLDER"));
    }

    public String getToken() {
        String token = "";
        try {
            token = AESUtil.decrypt(loginPrefs.token().get(), "AES_KEY_PLACEHOLDER");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }

    public void setToken(String token) {
        loginPrefs.token().put(AESUtil.encrypt(token, "AES_KEY_PLACEHOLDER"));
    }

    /** 链接带来的数盟分享ID */
    public String getUriShuID() {
        return loginPrefs.uriShuID().get();
    }

    public boolean isFirst() {
        return loginPrefs.isFirst().get();
    }

    public void clearLoginStatus() {
        loginPrefs.isLogin().put(false);
        loginPrefs.mobile().put("");
        loginPrefs.token().put("");
    }

    public void setLoginStatus() {
        loginPrefs.isLogin().put(true);
    }

    public boolean isLogIn() {return loginPrefs.isLogin().get();}
}
