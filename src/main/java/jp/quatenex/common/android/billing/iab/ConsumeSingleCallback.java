/*
 * Posted by ConsumeRunnable, it reports only the first request and the first result to the
 * single-item listener, which fits the one-element list built by consumeAsync.
 */
package jp.quatenex.common.android.billing.iab;

import java.util.List;

class ConsumeSingleCallback implements Runnable {
	final ConsumeRunnable task;
	final List results;
	ConsumeSingleCallback(ConsumeRunnable task, List results){
		this.task = task;
		this.results = results;
	}
	@Override
	public void run() {
		task.singleListener.onConsumeFinished((ConsumeRequest)task.purchases.get(0),
				(BillingResult)results.get(0));
	}
}
