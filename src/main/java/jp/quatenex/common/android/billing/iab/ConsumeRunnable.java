/*
 * Runs on a worker thread started by IabHelper.consumeAsyncInternal and consumes each request in
 * list order, collecting one BillingResult per request. It then clears the helper's async flag and
 * posts listener callbacks through a handler that was created on the calling thread.
 */
package jp.quatenex.common.android.billing.iab;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

class ConsumeRunnable implements Runnable {
	final IabHelper helper;
	final List purchases;
	final OnConsumeFinishedListener singleListener;
	final Handler handler;
	final OnConsumeMultiFinishedListener multiListener;
	ConsumeRunnable(IabHelper helper, List purchases, final OnConsumeFinishedListener singleListener,
			final Handler handler, final OnConsumeMultiFinishedListener multiListener){
		this.helper = helper;
		this.purchases = purchases;
		this.singleListener = singleListener;
		this.handler = handler;
		this.multiListener = multiListener;
	}
	@Override
	public void run() {
		final List<BillingResult> results = new ArrayList<BillingResult>();
		for (ConsumeRequest purchaseInfo: (List<ConsumeRequest>)purchases) {
			try {
				int response = helper.consume(purchaseInfo);
				String responseDetail = IabHelper.getResponseDescription(response); 
				results.add(new BillingResult(response, responseDetail));
			}
			catch (IabException ex) {
				// A failure for one item, such as a missing token or a remote error, is recorded
				// in its slot, and the loop goes on to the next item.
				results.add(ex.getResult());
			}
		}

		// The flag is cleared before the callbacks are posted, so a listener can start another
		// async operation from inside its callback.
		helper.endAsyncOperation();

		if (singleListener != null) {
			handler.post(new ConsumeSingleCallback(this, results));
		}

		if (multiListener != null) {
			handler.post(new ConsumeMultiCallback(this, results));
		}
	}
	
}
