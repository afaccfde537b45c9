package com.peldatia.android.linedeco.ui.memory;

import android.os.Handler;

/**
 * 메모리 사용량을 추적하여 설정된 limit을 초과하면 onMemoryLimitExceeded를 호출한다.
 */
public abstract class MemoryMonitor {
	long lastUsage = 0L;
	/**
	 * The no-argument Handler binds to the constructing thread's Looper, so checks and
	 * onMemoryLimitExceeded run on that thread.
	 */
	Handler handler = new Handler();
	Runnable task;

	/**
	 * @param limitMb 허용할 메모리 증가량 (MB 단위)
	 */
	public MemoryMonitor(int limitMb) {
		task = new MemoryCheckTask(this, limitMb);
	}

	/**
	 * 메모리 사용률을 추적하도록 한다. 한 시점의 메모리 사용량을 lastUsage로 저장하고 이후로 1초마다 해당 값과 현재 사용량을 비교하여 이 값이
	 * 설정된 메모리 limit을 초과하면 onMemoryLimitExceeded를 호출한다.
	 */
	public void start() {
		if (handler != null && task != null) {
			// The baseline is reset on every start, so the limit measures growth since the latest
			// start.
			lastUsage = currentUsage();
			handler.postDelayed(task, 1000);
		}
	}

	/**
	 * 메모리 사용률 추적을 일시 중지시킨다.
	 */
	public void stop() {
		if (handler != null && task != null) {
			handler.removeCallbacks(task);
		}
	}

	/**
	 * 메모리 사용률 추적을 완전히 중지시킨다.
	 */
	public void cancel() {
		if (handler != null && task != null) {
			handler.removeCallbacks(task);
		}
	}

	/**
	 * 현재 프로세스의 메모리 사용량을 리턴
	 * @return 현재 프로세스의 메모리 사용량 (byte 단위)
	 */
	final long currentUsage() {
		Runtime r = Runtime.getRuntime();
		// This is Java heap in use, not native memory.
		return r.totalMemory() - r.freeMemory();
	}

	/**
	 * 주어진 memory limit을 초과했을 때 호출된다. 오버라이딩 되어서 사용되어야 한다.
	 */
	public abstract void onMemoryLimitExceeded();
}
