/*
 * Deserializes a JSON array into an ArrayList of CardsBean with Gson, read back through getCards
 * once parse returns.
 */
package com.lorlezo.android.parsers;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.lorlezo.android.beans.CardsBean;
import com.lorlezo.android.webservice.Parser;

import java.util.ArrayList;

public class CardsParser extends Parser {

	private ArrayList<CardsBean> cards;

	@Override
	public Object parse(String response) {
		cards = new Gson().fromJson(response, new TypeToken<ArrayList<CardsBean>>() {
		}.getType());
		return this;
	}

	public ArrayList<CardsBean> getCards() {
		return cards;
	}

}
