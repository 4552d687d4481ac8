/*
 * Value object for a login-state change, holding the login and thirdPartyLogin flags set in the
 * constructor.
 */
package com.lorlezo.android.otto;

/** 登录状态变化 */
public class UpdateLogInEvent {
    private boolean login;
    private boolean thirdPartyLogin;

    public UpdateLogInEvent(boolean login, boolean thirdPartyLogin) {
        this.login = login;
        this.thirdPartyLogin = thirdPartyLogin;
    }

    /**
     * isLogin, isLoggedIn and isLoginSuccess all return the same login flag.
     */
    public boolean isLogin() {
        return login;
    }

    public boolean isLoggedIn() {
        return login;
    }

    public boolean isLoginSuccess() {
        return login;
    }
}
