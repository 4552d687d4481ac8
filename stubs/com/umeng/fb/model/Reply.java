// Stand-in for UMeng feedback's reply (com.umeng.fb.model), not served: one message of the conversation.
package com.umeng.fb.model;

public class Reply {
    public static final String TYPE_USER_REPLY = "user_reply";
    public static final String TYPE_DEV_REPLY = "dev_reply";
    public String content;
    public String type;
    public long created_at;

    public Reply(String content, String type, long createdAt) { this.content = content; this.type = type; this.created_at = createdAt; }
}
