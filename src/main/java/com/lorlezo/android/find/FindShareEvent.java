/*
 * Event that carries the link bean from a row's share tap to the fragment's share handler.
 */
package com.lorlezo.android.find;

import com.lorlezo.android.homePage.AppHomeLinkBean;

public class FindShareEvent {

    private AppHomeLinkBean bean;

    public FindShareEvent(AppHomeLinkBean bean) {
        this.bean = bean;
    }

    public AppHomeLinkBean getBean() {
        return bean;
    }
}
