/*
 * Volley request whose result is the raw response body, so that GifResponseListener can decode the
 * GIF itself.
 */
package com.android.volleyextend.imageloader.gif.gifWithMovie;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.nio.ByteBuffer;

/**
 * Volley를 이용해 GIF이미지를 받기 위한 custom Request
 */
public class GifRequest extends Request<byte[]> {

	private final String tag = GifRequest.class.getSimpleName();
	Response.Listener<byte[]> listener;

	public GifRequest(int method, String url, Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.listener = listener;
	}

	@Override
	protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
		byte[] bytes = response.data;
		ByteBuffer.allocateDirect(bytes.length).put(bytes);
		// The cache entry is built from the response headers, so Volley's HTTP caching applies to
		// these bytes.
		return Response.success(bytes, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	protected void deliverResponse(byte[] response) {
		// Volley calls this on its delivery thread with the bytes returned by
		// parseNetworkResponse.
		listener.onResponse(response);
	}
}
