// Stand-in for Podinn's backend: the operations of the discover tab: community, promotions, help, messages.
package com.lorlezo.backend;

class DiscoverArea extends Area {

	DiscoverArea(StandInServer server) {
		super(server);
	}
}
