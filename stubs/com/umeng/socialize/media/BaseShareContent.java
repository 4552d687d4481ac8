// Stand-in for UMeng share's content base (com.umeng.socialize.media), not served: holds what the code sets.
package com.umeng.socialize.media;

public class BaseShareContent {
    public String title, content, targetUrl;
    public UMImage image;

    public void setTitle(String title) { this.title = title; }
    public void setShareContent(String content) { this.content = content; }
    public void setTargetUrl(String targetUrl) { this.targetUrl = targetUrl; }
    public void setShareMedia(UMImage image) { this.image = image; }
    public void setShareImage(UMImage image) { this.image = image; }
}
