/*
 * Shares a title, text, link and image to WeChat friends and WeChat Moments through the Umeng
 * social SDK. A ShareUtils instance holds fixed content. share registers two WeChat handlers,
 * builds the image and fills one share-content object per platform through fill. It then orders
 * the two platforms and opens the share panel.
 */
package com.lorlezo.android.umeng;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.lorlezo.android.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 友盟分享：微信好友、朋友圈，打开分享面板
 */
public class ShareUtils {
    private final UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
    private final Activity activity;
    private final String title;
    private final String content;
    private final String targetUrl;
    private final String imageUrl;

    public ShareUtils(Activity activity, String title, String content, String targetUrl, String imageUrl) {
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.targetUrl = targetUrl;
        this.imageUrl = imageUrl;
    }

    public ShareUtils(Activity activity, String title, String content, String targetUrl) {
        this(activity, title, content, targetUrl, null);
    }

    /**
     * This three-argument form reuses the title as the text. Both it and the four-argument form
     * pass a null imageUrl, which share turns into the launcher icon.
     */
    public ShareUtils(Activity activity, String title, String targetUrl) {
        this(activity, title, title, targetUrl, null);
    }

    public void share() {
        UMWXHandler wxHandler = new UMWXHandler(activity, "YOUR_WX_APP_ID", "");
        wxHandler.addToSocialSDK();
        wxHandler.showCompressToast(false);
        // The second handler differs only by setToCircle(true), which targets Moments instead of a
        // friend chat.
        UMWXHandler wxCircleHandler = new UMWXHandler(activity, "YOUR_WX_APP_ID", "");
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
        wxCircleHandler.showCompressToast(false);

        // TextUtils.isEmpty treats null and empty alike, so both fall back to the bundled launcher
        // icon; any other value is used as an image URL.
        UMImage image = TextUtils.isEmpty(imageUrl)
                ? new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher))
                : new UMImage(activity, imageUrl);
        socialService.setShareContent(content);
        socialService.setShareMedia(fill(new WeiXinShareContent(), image));
        socialService.setShareMedia(fill(new CircleShareContent(), image));
        socialService.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
        socialService.openShare(activity, false);
    }

    /**
     * Sets the same title, text, link and image on the given object and returns it, so both
     * platforms share one UMImage.
     */
    private BaseShareContent fill(BaseShareContent shareContent, UMImage image) {
        shareContent.setTitle(title);
        shareContent.setShareContent(content);
        shareContent.setTargetUrl(targetUrl);
        shareContent.setShareImage(image);
        return shareContent;
    }
}
