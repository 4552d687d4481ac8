/*
 * Declares the ZipUtil class, which has no members.
 */
package com.lorlezo.android.webservice;

public class ZipUtil {

}
