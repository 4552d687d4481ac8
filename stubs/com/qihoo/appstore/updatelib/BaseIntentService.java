// Stand-in for the Qihoo 360 update lib's service base (com.qihoo.appstore.updatelib), not served: a plain IntentService.
package com.qihoo.appstore.updatelib;

import android.app.IntentService;

public abstract class BaseIntentService extends IntentService {
    public BaseIntentService(String name) { super(name); }
}
