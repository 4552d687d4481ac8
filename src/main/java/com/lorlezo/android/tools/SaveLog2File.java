/*
 * Declares an empty class with no fields or methods.
 */
package com.lorlezo.android.tools;

public class SaveLog2File {

}
