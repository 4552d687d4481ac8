/*
 * Final subclass that adds no members to HotelDeatilOrderRoomPriceListAdapter.
 */
package com.lorlezo.android.adapter;

public final class HotelDeatilOrderRoomPriceListAdapter_
    extends HotelDeatilOrderRoomPriceListAdapter
{


}
