/*
 * Empty event type with no fields; only its class identifies it.
 */
package com.lorlezo.android.myInfo;

public class DownloadEvent {
    public DownloadEvent() {}
}
