// Stand-in for UMeng feedback (com.umeng.fb), not served: one conversation kept in memory, no developer ever answers.
package com.umeng.fb;

import android.content.Context;
import com.umeng.fb.model.Conversation;

public class FeedbackAgent {
    private static final Conversation DEFAULT = new Conversation();

    public FeedbackAgent(Context context) {}
    public Conversation getDefaultConversation() { return DEFAULT; }
}
