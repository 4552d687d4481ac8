/*
 * Holds the favorite-status response as raw text; toString returns it, null before parse.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.webservice.Parser;

public class LoadHotelDetailIsFavoriteParser extends Parser {

	private String isFavorite;

	@Override
	public Object parse(String value) {
		this.isFavorite = value;
		return this;
	}

	@Override
	public String toString()
	{
		return isFavorite;	
	}
}
