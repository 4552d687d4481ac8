/*
 * Has no fields and an empty constructor, so an instance carries no information.
 */
package com.lorlezo.android.otto;

public class SignSuccessEvent {

    public SignSuccessEvent(){

    }

}
