// Stand-in for UMeng share's SinaShareContent (com.umeng.socialize.media), not served.
package com.umeng.socialize.media;

public class SinaShareContent extends BaseShareContent {}
