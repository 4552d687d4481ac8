// Stand-in for UMeng feedback's conversation (com.umeng.fb.model), not served: keeps the user's replies in memory; sync sends nowhere and gets no developer reply.
package com.umeng.fb.model;

import com.umeng.fb.SyncListener;
import java.util.ArrayList;
import java.util.List;

public class Conversation {
    private final List<Reply> replies = new ArrayList<Reply>();

    public List<Reply> getReplyList() { return replies; }
    public void addUserReply(String content) { replies.add(new Reply(content, Reply.TYPE_USER_REPLY, System.currentTimeMillis())); }
    public void sync(SyncListener listener) {
        listener.onSendUserReply(new ArrayList<Reply>());
        listener.onReceiveDevReply(new ArrayList<Reply>());
    }
}
