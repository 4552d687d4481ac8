/*
 * Keeps a static reference to the running application, set in onCreate before initialize and the
 * superclass onCreate run, and replaceable through setForTesting.
 */
package com.lorlezo.android;

public final class PodinnApplication_
    extends PodinnApplication
{

    private static PodinnApplication instance;

    public static PodinnApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        initialize();
        super.onCreate();
    }

    private void initialize() {
    }

    public static void setForTesting(PodinnApplication application) {
        instance = application;
    }
}
