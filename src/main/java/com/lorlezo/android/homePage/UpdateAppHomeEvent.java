/*
 * Empty marker type; instances carry no data, so only the type conveys anything.
 */
package com.lorlezo.android.homePage;

public class UpdateAppHomeEvent {

}
