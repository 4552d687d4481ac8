// Stand-in for Podinn's backend: one part of the app's operations (see StandInServer).
package com.lorlezo.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** A part of the backend's operations; each answer is null for what is not its own. */
abstract class Area {
	final StandInServer server;

	Area(StandInServer server) {
		this.server = server;
	}

	/** A SOAP method: one string (ok…, ex_<message>, a value, XML or JSON), s.member is the member signed in. */
	String soap(String method, Map<String, Object> p, StandInServer.Session s) {
		return null;
	}

	/** A REST path (normalised): the envelope's data; throw StandInServer.Fail for a business error. */
	JsonElement rest(String path, Map<String, String> p) {
		return null;
	}

	/** A web page at a REST path (normalised): its HTML, or null when it is not this part's. */
	String page(String path, Map<String, String> p) {
		return null;
	}

	/** A gateway method: the answer's data. */
	JsonElement gateway(String method, JsonObject in) {
		return null;
	}
}
