/*
 * Stateless event whose empty constructor stores nothing at all.
 */
package com.lorlezo.android.otto;

public class ThirdLogInSuccessEvent {

    public ThirdLogInSuccessEvent(){

    }

}
