/*
 * Covers the detail screen of a single post and the message-wall view of the community feed. Both
 * are reached through the circle helper, which signs in and opens the hot list. The detail test
 * finds the seeded post by its SnsContentBean content, opens it, posts a comment and toggles a
 * like, reading comment rows through replies. The wall test checks that the web view's URL carries
 * the member and the session, then fetches that URL and checks the page content.
 */
package com.lorlezo.android.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.Start;
import com.lorlezo.android.beans.SnsContentBean;
import com.lorlezo.android.webservice.MessageWallHttpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** 布丁圈：打开一条动态看评论，发评论、点赞；留言墙标签登录留言墙后打开动态圈页面 */
@RunWith(RobolectricTestRunner.class)
public class PostDetailTest {

    /**
     * The seeded post content, matched against the adapter beans, the rendered texts and the
     * fetched wall page.
     */
    static final String POST = "西湖边的布丁，推开窗就是绿树，早上跑步很方便。";

    @Test
    public void repliesReplyAndLike() throws Exception {
        Activity circle = circle();
        ListView list = (ListView) circle.findViewById(R.id.hotXListView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof SnsContentBean && POST.equals(((SnsContentBean) item).getSC_CONTENT())) {
                // Every matching row is clicked with a null view, because the click is by
                // position. Discover.next then opens the first detail that was started.
                list.performItemClick(null, i, i);
            }
        }
        Activity detail = Discover.next(circle);
        ListView comments = (ListView) detail.findViewById(R.id.snsCommentList);
        assertTrue(texts(detail).toString(), texts(detail).contains(POST));
        assertTrue(replies(comments).toString(), replies(comments).containsAll(java.util.Arrays.asList("小丁", "看着就想去，下次也住这家！")));

        ((EditText) detail.findViewById(R.id.inputEdit)).setText("早上去跑了一圈，空气真好");
        detail.findViewById(R.id.sendButton).performClick();
        Start.settle(2000);
        assertTrue(ShadowToast.showedToast("评论成功"));
        List<String> texts = replies(comments);
        // The new comment must appear before the older seeded one and be followed directly by the
        // commenter's name.
        assertTrue(texts.toString(), texts.indexOf("早上去跑了一圈，空气真好") < texts.indexOf("看着就想去，下次也住这家！")
                && texts.get(texts.indexOf("早上去跑了一圈，空气真好") + 1).equals("小布"));

        // Row 0 is the post header, which holds the comment counter and the like control. The
        // counter must read 2: the seeded comment plus the new one.
        comments.setSelection(0);
        Start.settle(500);
        assertEquals("2", ((TextView) comments.findViewById(R.id.commentText)).getText().toString());
        TextView good = (TextView) comments.findViewById(R.id.goodText);
        // The like count is read before clicking, so the check does not depend on the seeded
        // number. The second click on the same control must undo the like.
        int likes = Integer.parseInt(good.getText().toString());
        good.performClick();
        Start.settle(2000);
        assertTrue(ShadowToast.showedToast("点赞成功"));
        assertEquals(String.valueOf(likes + 1), good.getText().toString());
        good.performClick();
        Start.settle(2000);
        assertEquals("取消赞成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messageWallOpensForTheMember() throws Exception {
        Activity circle = circle();
        circle.findViewById(R.id.wall).performClick();
        Start.settle(3000);
        String url = shadowOf((WebView) circle.findViewById(R.id.webView)).getLastLoadedUrl();
        // The URL must start with the wall base and member path and end with the session id. Both
        // values come from MessageWallHttpUtil after the wall login triggered by the click.
        assertTrue(url, url != null && url.startsWith(MessageWallHttpUtil.baseUrl + "member/paster/index?memberId=100001&")
                && url.endsWith("&" + MessageWallHttpUtil.sessionId));
        // Opens a real connection to the loaded URL. The \\A delimiter makes Scanner return the
        // whole body as one token.
        try (InputStream in = new URL(url).openStream()) {
            String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            assertTrue(page, page.contains("<title>动态圈</title>") && page.contains("小布") && page.contains(POST));
        }
    }

    private static Activity circle() throws Exception {
        Activity main = Discover.tab(Start.toMainScreen(), "faxian");
        Discover.signIn(main);
        Discover.tapItem(main, "布丁圈");
        Activity circle = Discover.next(main);
        circle.findViewById(R.id.hot).performClick();
        Start.settle(2000);
        return circle;
    }

    /** 评论在动态下面：把列表翻到第一条评论再看 */
    private static List<String> replies(ListView comments) throws Exception {
        // Row 0 is the post itself, so the list is moved to row 1 and settled. Texts are then
        // collected from the comment list only, not from the whole window.
        comments.setSelection(1);
        Start.settle(500);
        return Start.visibleTexts(comments, new ArrayList<String>());
    }

    private static List<String> texts(Activity a) {
        return Start.visibleTexts(a.getWindow().getDecorView(), new ArrayList<String>());
    }
}
