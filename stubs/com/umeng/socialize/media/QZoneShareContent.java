// Stand-in for UMeng share's QZoneShareContent (com.umeng.socialize.media), not served.
package com.umeng.socialize.media;

public class QZoneShareContent extends BaseShareContent {}
