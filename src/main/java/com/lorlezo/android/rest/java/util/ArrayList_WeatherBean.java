/*
 * Non-generic list type that gives Gson the WeatherBean element type at runtime.
 */
package com.lorlezo.android.rest.java.util;

import com.lorlezo.android.beans.WeatherBean;

import java.util.ArrayList;

public class ArrayList_WeatherBean
extends ArrayList<WeatherBean>{
	
}
