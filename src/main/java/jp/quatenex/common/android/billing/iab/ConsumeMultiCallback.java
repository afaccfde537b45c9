/*
 * Posted to the handler by ConsumeRunnable, it passes every request and its index-matched result
 * to the multi-item listener.
 */
package jp.quatenex.common.android.billing.iab;

import java.util.List;

class ConsumeMultiCallback implements Runnable {
	final ConsumeRunnable task;
	final List results;
	ConsumeMultiCallback(ConsumeRunnable task, List results){
		this.task = task;
		this.results = results;
	}
	@Override
	public void run() {
		task.multiListener.onConsumeMultiFinished(task.purchases, results); 
	}
}
