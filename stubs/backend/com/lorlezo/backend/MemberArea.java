// Stand-in for Podinn's backend: the operations of the me tab: account, member cards, wallet, points, orders, settings.
package com.lorlezo.backend;

class MemberArea extends Area {

	MemberArea(StandInServer server) {
		super(server);
	}
}
