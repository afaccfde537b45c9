/*
 * Counts retries and grows the timeout on each retry call, rethrowing the given error once the
 * count passes the allowed number of retries.
 */
package com.android.volleyextend;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

public class DefaultRetryPolicy implements RetryPolicy {
	private int currentTimeoutMs;
	private int currentRetryCount;
	private final int maxNumRetries;
	private final float backoffMultiplier;

	public DefaultRetryPolicy() {
		this(5000, 3, 1f);
	}

	public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
		this.currentTimeoutMs = initialTimeoutMs;
		this.maxNumRetries = maxNumRetries;
		this.backoffMultiplier = backoffMultiplier;
	}

	@Override
	public int getCurrentTimeout() {
		return currentTimeoutMs;
	}

	@Override
	public int getCurrentRetryCount() {
		return currentRetryCount;
	}

	@Override
	public void retry(VolleyError error) throws VolleyError {
		currentRetryCount++;
		// With the defaults, 5000 becomes 10000, then 20000; the compound assignment narrows the
		// float product back to int.
		currentTimeoutMs += (currentTimeoutMs * backoffMultiplier);
		if (!hasAttemptRemaining()) {
			throw error;
		}
	}

	protected boolean hasAttemptRemaining() {
		// Because this uses <=, maxNumRetries retries pass and the next one throws.
		return currentRetryCount <= maxNumRetries;
	}
}
