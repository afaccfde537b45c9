package com.android.volleyextend.imageloader.gif.gifWithMovie;

import com.android.b.a.j;
import com.android.b.n;
import com.android.b.r;
import com.android.b.w;
import com.android.b.x;
import com.android.b.y;

import java.nio.ByteBuffer;

/**
 * Volley를 이용해 GIF이미지를 받기 위한 custom Request
 */
public class GifRequest extends r<byte[]> {

	private final String tag = GifRequest.class.getSimpleName();
	y<byte[]> listener;

	public GifRequest(int method, String url, y<byte[]> listener, x errorListener) {
		super(method, url, errorListener);
		this.listener = listener;
	}

	@Override
	protected w<byte[]> a(n response) {
		byte[] bytes = response.b;
		ByteBuffer.allocateDirect(bytes.length).put(bytes);
		return w.a(bytes, j.a(response));
	}

	@Override
	protected void a(byte[] response) {
		// Delivers the bytes to the listener given in the constructor. A null listener would throw
		// here.
		listener.a(response);
	}
}
