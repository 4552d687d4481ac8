/*
 * Empty marker event that carries no data; its type alone is the message.
 */
package com.lorlezo.android.hourRoom;

public class UpdateHourTimeEvent{
}
