/*
 * A mutable, Serializable pair of an arrival time and an id. Both are plain ints that read as 0
 * until they are set.
 */
package com.lorlezo.android.hourRoom;

import java.io.Serializable;

public class ArriveHourBean implements Serializable {
    private int time;
    private int id;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
