/*
 * Empty marker event type; it carries no data, so only its class identifies it when posted.
 */
package com.lorlezo.android.member;

public class ShowVouchListEvent {
}
