/*
 * Warns when mobile download traffic stays high. Every 60 seconds a Handler runs showTraffic,
 * which takes the received-bytes change since the last poll, caps it and stores it in a three-slot
 * ring; when the ring's average reaches 1 MiB a toast is shown. Call init with an app context and
 * start on a Looper thread; stop removes the pending callback. The counters are static, so all
 * instances share them.
 */
package com.nhn.android.system;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

public class DataTrafficMonitor {
	static final String TAG = "TRAFFIC";
	static final int mPollingInterval = 60000;
	/**
	 * 1 MiB per polling interval; it is also the average that triggers the warning.
	 */
	static final long mTrafficThreshold = 1048576;
	static long mRxBytesAtTS = 0;
	/**
	 * Holds the last three capped changes. The slots start at 0, so the warning needs several
	 * heavy polls after start.
	 */
	static long[] mRxWatermark = new long[3];
	static int mWatermarkIndex = 0;
	static Context mAppContext = null;
	static long mTimeStamp = 0;

	@SuppressLint("NewApi")
	@TargetApi(8)
	public DataTrafficMonitor() {
		mRxBytesAtTS = TrafficStats.getMobileRxBytes();
	}

	public void init(Context appContext) {
		mAppContext = appContext;
	}
	
	public void start() {
		mHandler = new Handler();
		mTimeStamp = System.currentTimeMillis();
		post();
	}

	public void resume() {
		// resume 되는경우 시스템모니터링 비활성 타입의 기준인 2분을 넘기는경우에 대해 재시작
		if (System.currentTimeMillis() - mTimeStamp >= 2 * 60 * 1000) {
			this.post();		
		}
	}

	public void pause() {
		
	}
	
	public void stop() {
		if (mHandler != null) {
			mHandler.removeCallbacks(mRunnable);
			mHandler = null;
		}
	}

	Handler mHandler = null;

	/**
	 * Reschedules itself after each run, giving one poll per interval for as long as mHandler is
	 * set.
	 */
	Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			showTraffic();
			post();
		}
	};	
	
	@SuppressLint("NewApi")
	@TargetApi(8)
	public static void showTraffic() {
		long currRx = -1;

		currRx = TrafficStats.getMobileRxBytes();
		mTimeStamp = System.currentTimeMillis();
		
		if (currRx != -1) {
			long diff = 0;
			
			diff = currRx - mRxBytesAtTS;
			// Changes above the threshold are stored as threshold + 10, so a 5 MiB burst counts as
			// 1048586. One spike averages to about 349528, below the threshold; only three heavy
			// polls in a row reach it.
			mRxWatermark[mWatermarkIndex] = (diff > mTrafficThreshold) ? mTrafficThreshold + 10 : diff; 
			mWatermarkIndex = (mWatermarkIndex + 1) % mRxWatermark.length;
			
			mRxBytesAtTS = currRx;

			long avg = 0;

			for (long l : mRxWatermark) {
				avg += l;
			}
			
			avg = avg / mRxWatermark.length;
			
			Log.d(TAG, String.format("Rx-%d avg-%d diff-%d", currRx, avg, diff));

			if (avg >= mTrafficThreshold && mAppContext != null) {
				Toast.makeText(mAppContext,
						"\uacbd\uace0: \uacfc\ub3c4\ud55c \ubb34\uc120 \ub370\uc774\ud130(3G/LTE)\ub97c \uc0ac\uc6a9\ud558\uace0 \uacc4\uc2ed\ub2c8\ub2e4. \ubb34\ud55c \uc694\uae08\uc81c\uac00 \uc544\ub2c8\uba74 \uacfc\ub3c4\ud55c \uc694\uae08\uc774 \ub098\uc62c \uc218 \uc788\uc73c\ubbc0\ub85c \ub879\uc778 \ubd80\ud0c1\ub4dc\ub9bd\ub2c8\ub2e4.",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Does nothing before start or after stop, because mHandler is null then.
	 */
	public void post() {
		if (mHandler != null)
			mHandler.postDelayed(mRunnable, mPollingInterval);
	}
}
