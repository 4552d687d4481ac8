package com.lorlezo.android.center;

import java.io.Serializable;

public class MobileOrderBean implements Serializable {
}
