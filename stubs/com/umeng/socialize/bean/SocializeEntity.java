// Stand-in for UMeng share's share record (com.umeng.socialize.bean), not served: carries nothing.
package com.umeng.socialize.bean;

public class SocializeEntity {}
