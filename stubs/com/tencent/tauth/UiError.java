// Stand-in for the QQ connect SDK's error (com.tencent.tauth), not served.
package com.tencent.tauth;

public class UiError {}
