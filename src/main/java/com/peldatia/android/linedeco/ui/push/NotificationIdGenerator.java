/*
 * Atomic counter that gives each caller a distinct id from 10001 upward and restarts with each
 * process.
 */
package com.peldatia.android.linedeco.ui.push;

import java.util.concurrent.atomic.AtomicInteger;

public class NotificationIdGenerator {

	private static final AtomicInteger counter = new AtomicInteger(10000);

	public static int nextId() {
		int id = counter.incrementAndGet();
		return id;
	}
}
