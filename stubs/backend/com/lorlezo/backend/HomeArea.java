// Stand-in for Podinn's backend: the operations of the home tab: cities, hotel search and detail, booking, paying.
package com.lorlezo.backend;

class HomeArea extends Area {

	HomeArea(StandInServer server) {
		super(server);
	}
}
