package com.android.volleyextend;

import com.android.volley.TimeoutError;
import com.android.volley.Request;

/**
 * Adds a Request reference; it stays null until setRequest is called.
 */
@SuppressWarnings("serial")
public class RequestError extends TimeoutError {
	Request request;

	public Request getRequest() {
		return request;
	}

	public void setRequest(Request request) {
		this.request = request;
	}
}
