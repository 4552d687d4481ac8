/*
 * Base activity that ties each screen to the PodControl application object and a ControllerHelper.
 * onCreate builds and initialises the helper, onResume registers this activity as current, takes
 * the wake lock and sensors when enabled and schedules a refresh, and onPause releases them.
 */
package com.melsator.activty;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

/**
 * 
 * The base activity with common controlling actions: locking the back, menu
 * and search keys, handling the volume keys and refreshing the controller.
 * 
 * 
 */
public class ControllerActivity extends Activity
{
    protected PodControl podControl = null;
    protected boolean resumed = false;
    protected ControllerHelper controller = null;


    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Returning true consumes the event. Back is always consumed and finishes only when not
        // locked; volume keys go to the helper instead of the default handling.
        boolean intercepted = true;
        switch (event.getKeyCode())
        {

        case KeyEvent.KEYCODE_SEARCH:
            if (podControl.lockSearchEnabled)
                return intercepted;
            break;
        case KeyEvent.KEYCODE_MENU:
            if (podControl.lockMenuEnabled)
                return intercepted;
            break;
        case KeyEvent.KEYCODE_BACK:
            if (!podControl.lockBackEnabled)
                finish();
            return intercepted;
        case KeyEvent.KEYCODE_VOLUME_UP:
        case KeyEvent.KEYCODE_VOLUME_DOWN:
            controller.handleKeyEvent(event, false);
            return intercepted;
        }
        intercepted = super.dispatchKeyEvent(event);
        return intercepted;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The cast requires the application class to be PodControl.
        podControl = (PodControl) getApplication();
        controller = new ControllerHelper(this);
        controller.setHost(podControl.host);
        controller.vibrateEnabled = podControl.vibrateEnabled;
        if (!controller.init())
        {
            podControl
                    .closeController("Failed to initialize Controller!!!");
            finish();
        }

        controller.setHandler(new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                switch (msg.what)
                {
                // Message 1002 from the helper schedules a refresh 300 ms later.
                case 1002:
                    refreshDelayed(300);
                    break;
                }
            }
        });
    }

    protected void refreshDelayed(int msec)
    {
        // The new Handler binds to the calling thread's looper, so this must run on a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                controller.refresh();
            }
        }, msec);
    }

    protected void startTimer(int interval)
    {
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The shared reference is cleared only if no newer activity has taken it over in onResume.
        if (this == podControl.controllerActivity)
            podControl.controllerActivity = null;
        controller.release();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // The resumed flag ensures sensors and the wake lock are released only after onResume has
        // taken them.
        if (resumed)
        {
            podControl.unregisterSensors();
            if (podControl.screenLockEnabled)
                podControl.releaseWakeLock();
            resumed = false;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        podControl.controllerActivity = this;
        if (podControl.screenLockEnabled)
            podControl.acquireWakeLock();
        if (podControl.sensorEnabled)
            podControl.registerSensors();
        startTimer(3000);
        refreshDelayed(0);
        resumed = true;
    }
}
