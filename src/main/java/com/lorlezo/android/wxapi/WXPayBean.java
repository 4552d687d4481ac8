package com.lorlezo.android.wxapi;

import java.io.Serializable;

public class WXPayBean implements Serializable {
}
