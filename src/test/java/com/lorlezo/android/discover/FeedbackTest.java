/*
 * Opens the feedback conversation from the Discover list after sign-in. It first tries to send
 * only spaces, then sends a real message. Together the final checks show that the blank attempt
 * added nothing: the reply list holds exactly one entry, the sent text is visible and the input
 * box was cleared.
 */
package com.lorlezo.android.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.lorlezo.android.R;
import com.lorlezo.android.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** 留言反馈：从发现列表打开，写一句发送，留言出现在对话里，输入框清空；空白不发送 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void sentMessageShowsInConversation() throws Exception {
        Activity main = Discover.tab(Start.toMainScreen(), "faxian");
        Discover.signIn(main);
        Discover.tapItem(main, "留言反馈");
        Activity feedback = Discover.next(main);
        EditText input = (EditText) feedback.findViewById(R.id.inputEdit);
        // Input made only of whitespace must not be sent; the count of 1 at the end is what proves
        // it.
        input.setText("   ");
        feedback.findViewById(R.id.sendButton).performClick();
        input.setText("空调有点吵，希望换个安静的房间");
        feedback.findViewById(R.id.sendButton).performClick();
        Start.settle(500);
        List<String> texts = Start.visibleTexts(feedback.getWindow().getDecorView(), new ArrayList<String>());
        assertTrue(texts.toString(), texts.contains("空调有点吵，希望换个安静的房间"));
        assertEquals("", input.getText().toString());
        // Exactly one adapter entry means only the real message reached the conversation.
        assertEquals(1, ((ListView) feedback.findViewById(R.id.fb_reply_list)).getAdapter().getCount());
    }
}
