// Stand-in for UMeng share's service (com.umeng.socialize.controller), not served: keeps the content set, posts nowhere; a post reports 40000 (not shared).
package com.umeng.socialize.controller;

import android.app.Activity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

public class UMSocialService {
    public String shareContent;
    public BaseShareContent shareMedia;

    public void setShareContent(String content) { shareContent = content; }
    public void setShareMedia(BaseShareContent media) { shareMedia = media; }
    public SocializeConfig getConfig() { return SocializeConfig.getSocializeConfig(); }
    /**
     * Opens no share panel, unlike UMeng's service, which shows its platform chooser.
     */
    public void openShare(Activity activity, boolean forceStaySso) {}
    public void postShare(Activity activity, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        listener.onComplete(platform, 40000, new SocializeEntity());
    }
}
