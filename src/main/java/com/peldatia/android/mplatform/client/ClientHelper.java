/*
 * Holds a context and a handler bound to the main looper; the protected constructor is the only
 * way to create one.
 */
package com.peldatia.android.mplatform.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ClientHelper {

public static final String logTag = ClientHelper.class.getSimpleName();

	private Context context;
	private Handler mainHandler;

	protected ClientHelper(final Context ctx) {
		this.context = ctx;
		this.mainHandler = new Handler(Looper.getMainLooper());
	}
}
