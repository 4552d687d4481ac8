// Stand-in for the Qihoo 360 update lib's log switch (com.qihoo.appstore.updatelib), not served: logging off.
package com.qihoo.appstore.updatelib;

import android.content.Context;

class LogConfig {
    static boolean isEnabled() { return false; }
    static boolean isEnabled(Context context) { return false; }
}
