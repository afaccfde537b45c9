package com.android.volleyextend;

import com.android.b.ac;
import com.android.b.r;

/**
 * Adds an r reference; it stays null until setRequest is called.
 */
@SuppressWarnings("serial")
public class RequestError extends ac {
	r request;

	public r getRequest() {
		return request;
	}

	public void setRequest(r request) {
		this.request = request;
	}
}
