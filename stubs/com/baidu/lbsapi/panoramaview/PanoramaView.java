// Stand-in for the Baidu street-view widget (com.baidu.lbsapi.panoramaview), not served: an empty frame that shows no panorama.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PanoramaView extends FrameLayout {
    public PanoramaView(Context context) { super(context); }
    public PanoramaView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setPanorama(double longitude, double latitude) {}
    public void setPanoramaZoomLevel(int level) {}
    public void setPanoramaImageLevel(ImageDefinition definition) {}
    public void destroy() {}

    public enum ImageDefinition { ImageDefinitionMiddle }
}
