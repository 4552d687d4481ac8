/*
 * Feeds two XML documents straight to the project's parsers and checks the beans they build, with
 * no network involved. The contacts case checks the count element, an empty email element and the
 * order of users. The self-price case checks that each room keeps only its own nightly price
 * details.
 */
package com.lorlezo.android.parsers;

import static org.junit.Assert.assertEquals;

import com.lorlezo.android.beans.FavoretecontactsBean;
import com.lorlezo.android.beans.LoadHotelSelfPriceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** 服务器返回的 XML 文档（常用联系人）经项目自己的解析类读出 */
@RunWith(RobolectricTestRunner.class)
public class ParsersTest {

    @Test
    public void readsContactsDocument() throws Exception {
        // The first user has an empty <MCU_EMAIL/> that must come out as "" rather than null, and
        // the second has a filled one.
        String xml = "<ArrayOfCommonUser>\n <Count>2</Count>\n"
                + " <HotelBookModel.CommonUser><MCU_ID>7</MCU_ID><MCU_USERNAME>张三</MCU_USERNAME>"
                + "<MCU_MOBILE>13800000001</MCU_MOBILE><MCU_EMAIL/></HotelBookModel.CommonUser>\n"
                + " <HotelBookModel.CommonUser><MCU_ID>8</MCU_ID><MCU_USERNAME>李四</MCU_USERNAME>"
                + "<MCU_MOBILE>13800000002</MCU_MOBILE><MCU_EMAIL>l@p.cn</MCU_EMAIL></HotelBookModel.CommonUser>\n"
                + "</ArrayOfCommonUser>";
        // parse returns an object that is cast back to the parser, which then holds the list.
        // count is read through the class, so it is static state shared by all parser instances.
        FavoritecontactsParser parser = (FavoritecontactsParser) new FavoritecontactsParser().parse(xml);
        ArrayList<FavoretecontactsBean> list = parser.getFavoriteContactSavelist();
        assertEquals("2", FavoritecontactsParser.count);
        assertEquals(2, list.size());
        assertEquals("张三", list.get(0).getMCU_USERNAME());
        assertEquals("", list.get(0).getMCU_EMAIL());
        assertEquals("8", list.get(1).getMCU_ID());
        assertEquals("l@p.cn", list.get(1).getMCU_EMAIL());
    }

    @Test
    public void eachRoomKeepsItsOwnSelfPriceNights() throws Exception {
        // Each room has exactly one PDetail. If the details went into one list shared across
        // rooms, room 0 would show two nights and the size checks would fail.
        String xml = "<ArrayOfHotelSelfPrice.P>"
                + "<HotelSelfPrice.P><RoomID>DR</RoomID><RoomName>大床房</RoomName><BookStatus>1</BookStatus><PDetailS>"
                + "<HotelSelfPrice.PDetail><Date>2026-12-12</Date><ListPrice>199</ListPrice><Status>1</Status><VoucherPrice/>"
                + "</HotelSelfPrice.PDetail></PDetailS></HotelSelfPrice.P>"
                + "<HotelSelfPrice.P><RoomID>SR</RoomID><RoomName>双床房</RoomName><BookStatus>1</BookStatus><PDetailS>"
                + "<HotelSelfPrice.PDetail><Date>2026-12-12</Date><ListPrice>239</ListPrice><Status>1</Status><VoucherPrice/>"
                + "</HotelSelfPrice.PDetail></PDetailS></HotelSelfPrice.P>"
                + "</ArrayOfHotelSelfPrice.P>";
        LoadHotelSelfPriceParser parser = (LoadHotelSelfPriceParser) new LoadHotelSelfPriceParser().parse(xml);
        ArrayList<LoadHotelSelfPriceBean> rooms = parser.getSelfPriceList();
        assertEquals(2, rooms.size());
        assertEquals(1, rooms.get(0).getPDetailS().size());
        // The list prices 199 and 239 must stay with their own rooms, in document order.
        assertEquals("199", rooms.get(0).getPDetailS().get(0).getListPrice());
        assertEquals(1, rooms.get(1).getPDetailS().size());
        assertEquals("239", rooms.get(1).getPDetailS().get(0).getListPrice());
    }
}
