// Stand-in for the Qihoo 360 update dialog (com.qihoo.appstore.updatelib), not served: there is never an update to show, so it closes.
package com.qihoo.appstore.updatelib;

import android.app.Activity;
import android.os.Bundle;

public class CheckUpdateAcitivty extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
