/*
 * One tick of MemoryMonitor polling: checks heap growth against the limit, then reschedules
 * itself.
 */
package com.peldatia.android.linedeco.ui.memory;

import com.peldatia.android.linedeco.util.logging.AppLog;

class MemoryCheckTask implements Runnable {
	final MemoryMonitor monitor;
	final int limitMb;

	MemoryCheckTask(MemoryMonitor monitor, int limitMb) {
		this.monitor = monitor;
		this.limitMb = limitMb;
	}

	@Override
	public void run() {
		long currentUsage = monitor.currentUsage();
		long usedMemory = currentUsage - monitor.lastUsage;
		// The baseline stays fixed, so limitMb 20 means more than 20,971,520 bytes above it; the
		// callback repeats each tick while above.
		if (usedMemory > (1024 * 1024 * limitMb)) {
			// 메모리 사용량이 설정된 limit을 초과하면 onMemoryLimitExceeded를 호출한다
			AppLog.debug("Memory Management", "Call onExceedMemoryLimit");
			monitor.onMemoryLimitExceeded();
		}

		// 1초 후에 다시 체크한다.
		monitor.handler.postDelayed(monitor.task, 1000);
	}
}
