/*
 * Value object for a chosen frequent guest, holding id, name and mobile as strings set in the
 * constructor.
 */
package com.lorlezo.android.otto;

/** 选中了常用入住人 */
public class UpdateChoosePeopleEvent {
    private String id;
    private String name;
    private String mobile;

    /**
     * All three parameters are Strings, so a swapped order still compiles; the order is id, name,
     * mobile.
     */
    public UpdateChoosePeopleEvent(String id, String name, String mobile) {
        this.id = id;
        this.name = name;
        this.mobile = mobile;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }
}
