// Stand-in for UMeng feedback's sync callback (com.umeng.fb), not served.
package com.umeng.fb;

import com.umeng.fb.model.Reply;
import java.util.List;

public interface SyncListener {
    void onReceiveDevReply(List<Reply> replyList);
    void onSendUserReply(List<Reply> replyList);
}
