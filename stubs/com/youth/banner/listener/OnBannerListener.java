// Stand-in for youth5201314 banner 1.4.x OnBannerListener, not served: click on a banner page (0-based).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
