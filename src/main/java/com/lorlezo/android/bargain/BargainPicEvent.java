/*
 * Carries the bargain group whose picture was tapped from BargainListItemView to the fragment's
 * handler.
 */
package com.lorlezo.android.bargain;

public class BargainPicEvent {
    BargainListBean bargainListBean;

    public BargainPicEvent(BargainListBean bargainListBean) {
        this.bargainListBean = bargainListBean;
    }

    public BargainListBean getBargainListBean() {
        return bargainListBean;
    }
}
