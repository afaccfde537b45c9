/*
 * Shows CancelableToast overlays one at a time by adding each view through the toast's
 * WindowManager, on the Looper of the thread that first calls getInstance(). enqueue() adds to the
 * queue; ENQUEUE_TOAST shows the head, HIDE_TOAST removes it duration + 500 ms later, and
 * SHOW_NEXT_TOAST, sent 500 ms after removal, schedules the next head. The head stays queued while
 * it is shown and is polled only when hidden.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class OverlayQueueHandler extends Handler {

	// Messages available to the ToastHandler
	private static final int ENQUEUE_TOAST = 4281172; // arbitrary integer
	private static final int SHOW_NEXT_TOAST = 4477780; // arbitrary integer
	private static final int HIDE_TOAST = 5395284; // arbitrary integer

	private static final String TAG = OverlayQueueHandler.class.getSimpleName();

	private final Queue<CancelableToast> queue = new LinkedBlockingQueue<CancelableToast>();

	private static OverlayQueueHandler	instance;

	private OverlayQueueHandler() {
		super();
	}

	/**
	 * Synchronized so that concurrent first calls still create just one handler.
	 */
	protected static synchronized OverlayQueueHandler getInstance() {
		if (instance != null) {
			return instance;
		} else {
			instance = new OverlayQueueHandler();
			return instance;
		}
	}

	// Put a toast request into the queue
	protected void enqueue(CancelableToast toast) {
		queue.add(toast);
		scheduleNext();
	}

	private void scheduleNext() {
		// A head that is not showing is posted for display at once; a showing head is checked
		// again after its duration plus 1000 ms, e.g. 3500 ms for a 2500 ms toast.
		if (!queue.isEmpty()) {
			CancelableToast toast = queue.peek();
			if (!toast.isShowing()) {
				Message msg = obtainMessage(ENQUEUE_TOAST);
				msg.obj = toast;
				sendMessage(msg);
			} else {
				sendDelayed(toast, SHOW_NEXT_TOAST, getDisplayDuration(toast));
			}
		}
	}

	private void sendDelayed(CancelableToast toast, int what, long delay) {
		Message msg = obtainMessage(what);
		msg.obj = toast;
		sendMessageDelayed(msg, delay);
	}

	private long getDisplayDuration(CancelableToast toast) {
		return toast.getDuration() + 1000L; // milliseconds
	}

	@Override
	public void handleMessage(Message msg) {
		CancelableToast toast = (CancelableToast) msg.obj;
		switch (msg.what) {
			case ENQUEUE_TOAST:
				showOverlay(toast);
				break;
			case HIDE_TOAST:
				hideOverlay(toast);
				break;
			case SHOW_NEXT_TOAST:
				scheduleNext();
				break;
			default:
				super.handleMessage(msg);
		}
	}

	private void showOverlay(CancelableToast toast) {
		// Skips a second ENQUEUE_TOAST for a toast whose view is already added.
		if (toast.isShowing()) {
			return;
		}
		WindowManager 		mWM	= toast.getWindowManager();
		View 				mView	= toast.getView();
		WindowManager.LayoutParams	mWMParams	= toast.getLayoutParams();

		if (mWM != null) {
			mWM.addView(mView, mWMParams);
		}

		// Send delayed message to remove view after showing it for desired interval
		sendDelayed(toast, HIDE_TOAST, toast.getDuration() + 500); // milliseconds
	}

	protected void hideOverlay(CancelableToast toast) {
		WindowManager 		mWM	= toast.getWindowManager();
		View 				mView	= toast.getView();

		if (mWM != null) {
			// The head is polled only when a window manager exists; the next head is scheduled 500
			// ms after removal, and the callback then receives the removed view.
			queue.poll();
			mWM.removeView(mView);
			sendDelayed(toast, SHOW_NEXT_TOAST, 500); // milliseconds
			if (toast.getCallback() != null) {
				toast.getCallback().onView(toast.getView());
			}
		}
	}

	/**
	 * 丢弃所有队列中的所有消息，并隐藏当前显示着的所有窗口
	 */
	protected void clearAll() {
		// Remove all messages from queue
		removeMessages(ENQUEUE_TOAST);
		// Pending show, hide and next messages are dropped first so that none fires after the
		// queue is emptied.
		removeMessages(SHOW_NEXT_TOAST);
		removeMessages(HIDE_TOAST);

		// Only toasts reporting isShowing() have their view removed; the others are discarded with
		// the queue.
		for(CancelableToast toast : queue) {
			if(toast.isShowing()) {
				toast.getWindowManager().removeView(toast.getView());
			}
		}

		queue.clear();
	}

}
