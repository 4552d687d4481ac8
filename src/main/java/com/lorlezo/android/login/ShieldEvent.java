/*
 * Immutable event carrying a boolean flag and a string, both set in the constructor and read
 * through getters.
 */
package com.lorlezo.android.login;

public class ShieldEvent {

    private boolean made;
    private String validate;

    public ShieldEvent(boolean made, String validate) {
        this.made = made;
        this.validate = validate;
    }

    public boolean isMade() {
        return made;
    }

    public String getValidate() {
        return validate;
    }

}
