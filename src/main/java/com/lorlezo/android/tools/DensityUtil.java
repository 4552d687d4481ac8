/*
 * Declares an empty utility class with no fields or methods.
 */
package com.lorlezo.android.tools;

public class DensityUtil {  
}
