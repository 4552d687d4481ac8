/*
 * Writes a review for a past stay and follows it through three lists. The member's pending list
 * empties, the written list shows the review with its total score, and the hotel's review list
 * shows it first. The shown helper reads the adapter and formats pending items as order number and
 * hotel, and written ones as hotel, total score and text. That lets one helper serve both tabs and
 * the hotel screen.
 */
package com.lorlezo.android.member;

import static com.lorlezo.android.member.MeTabTest.open;
import static com.lorlezo.android.member.MeTabTest.set;
import static com.lorlezo.android.member.MeTabTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.activity.MyCommentsListActivity_;
import com.lorlezo.android.activity.PodHotelNewDetailCommentActivity_;
import com.lorlezo.android.beans.HotelCommentBean;
import com.lorlezo.android.beans.HotelCommentList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** 我的点评：给住过的一次入住写点评，它就从“待点评”到“已点评”，也在酒店的点评里 */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTest {

    @Test
    public void reviewAStayAndFindItAmongTheHotelsReviews() throws Exception {
        Activity main = MeTabTest.signedInMeTab();
        // Opened with a plain intent instead of a click on the Me tab grid, so the test does not
        // depend on the grid's position.
        final Activity mine = open(new Intent(main, MyCommentsListActivity_.class)); // “我的”页格子“我的点评”
        final ListView list = (ListView) mine.findViewById(R.id.myCommentsList);
        until(() -> shown(list).contains("PD24050007"));
        assertEquals("[PD24050007 布丁酒店(上海人民广场店)]", shown(list)); // 已离店、还没点评的
        list.performItemClick(null, 0, 0);
        final Activity write = open(shadowOf(mine).getNextStartedActivity());
        // The purpose text loads asynchronously; waiting until it is non-empty ensures the form is
        // filled before submitting.
        until(() -> ((TextView) write.findViewById(R.id.ourPurposeText)).getText().length() > 0);
        assertEquals("商务出差", ((TextView) write.findViewById(R.id.ourPurposeText)).getText().toString());
        // Submitting without text only shows a toast and keeps the screen open; the next lines
        // then fill the form.
        write.findViewById(R.id.sureButton).performClick();
        assertTrue(ShadowToast.showedToast("请添加评论内容!"));
        ((RatingBar) write.findViewById(R.id.sleepRatingBar)).setRating(3);
        set(write, R.id.commentEditText, "床很舒服，隔音可以再好些");
        write.findViewById(R.id.sureButton).performClick();
        until(() -> write.isFinishing());
        assertTrue(ShadowToast.showedToast("点评成功!"));
        // The pending list refreshes after the review is saved, and an empty list shows the stay
        // has left it.
        until(() -> shown(list).equals("[]"));

        // Switching to the written tab reloads the list with HotelCommentList items, which shown
        // formats differently.
        mine.findViewById(R.id.alreadyCommentsCheckBox).performClick();
        until(() -> shown(list).contains("床很舒服"));
        assertEquals("[布丁酒店(上海人民广场店) 4.5 床很舒服，隔音可以再好些]", shown(list));

        // The hotel id is passed straight to the generated builder to open that hotel's reviews.
        Activity hotel = open(PodHotelNewDetailCommentActivity_.createIntent(main).withHotelId("H0210001").get());
        final ListView reviews = (ListView) hotel.findViewById(R.id.hotleCommentList);
        until(() -> shown(reviews).contains("床很舒服"));
        // startsWith checks that the new review is listed first, ahead of the existing review of
        // the same hotel.
        assertTrue(shown(reviews), shown(reviews).startsWith("[布丁酒店(上海人民广场店) 4.5 床很舒服，隔音可以再好些, 布丁酒店(上海人民广场店) 4.5 地铁出来就到"));
    }

    /** 列表里的点评：待点评的为订单号和酒店，写过的为酒店、总分和内容 */
    static String shown(ListView list) {
        List<String> items = new ArrayList<String>();
        // A null adapter or an empty adapter gives "[]".
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Pending stays and written reviews are different bean types; items of any other type
            // are left out.
            if (item instanceof HotelCommentBean) {
                items.add(((HotelCommentBean) item).getMIH_ORDER_ID() + " " + ((HotelCommentBean) item).getMIH_HOTEL_NAME());
            } else if (item instanceof HotelCommentList) {
                HotelCommentList c = (HotelCommentList) item;
                items.add(c.getPHC_PH_NO() + " " + c.getPHC_TOTAL_FEN() + " " + c.getPHC_COMMENT());
            }
        }
        return items.toString();
    }
}
