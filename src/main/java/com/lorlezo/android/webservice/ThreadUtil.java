/*
 * Runs tasks on one shared cached pool that reuses idle threads and grows without limit.
 */
package com.lorlezo.android.webservice;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 使用线程池控制线程数量和线程复用
 */
public class ThreadUtil {
	private static ExecutorService executor;
	static {
		executor = Executors.newCachedThreadPool();// 创建数量不受限制的的线程池
	}

	public static void execute(Runnable r) {
		executor.execute(r);
	}
}
