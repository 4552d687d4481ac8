/*
 * Runs background tasks on one shared cached thread pool created at class load.
 */
package com.lorlezo.android.wapservice;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtil {

    private static ExecutorService moreExecutorService = Executors.newCachedThreadPool();

    public static void executeMore(Runnable runnable){
        moreExecutorService.execute(runnable);
    }

    /**
     * After shutdown the pool is never recreated, so any later executeMore call is rejected by the
     * executor.
     */
    public static void showDownExecutorService(){
        if (!moreExecutorService.isShutdown()){
            moreExecutorService.shutdown();
        }
    }
}
