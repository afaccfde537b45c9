/*
 * Routes push messages to the app and to the library's response views. A subclass supplies the
 * context. dispatch reports the open to the listener and, if push is switched on in PushPrefs,
 * passes the message to showResponse. The PushListener and CustomHandler are static and shared
 * across the process, each guarded by its own lock, and other library classes report failures
 * through notifyError. Conversion saving and loading go through short-lived ConversionStore
 * instances.
 */
package com.peldatia.android.mplatformpushlib.core;

import android.content.Context;
import android.util.Log;

import com.peldatia.android.mplatformpushlib.PushPrefs;
import com.peldatia.android.mplatformpushlib.message.PushMessage;
import com.peldatia.android.mplatformpushlib.message.PushMessageParser;
import com.peldatia.android.mplatformpushlib.response.PushResponse;
import com.peldatia.android.mplatformpushlib.response.ResponseFactory;
import com.peldatia.android.mplatformpushlib.util.StringUtil;

/**
 * push 메세지 최종 처리  
 */
public abstract class PushDispatcher {


    public static final String TAG = PushDispatcher.class.getSimpleName();



    private static final Object LISTENER_LOCK = new Object();
    private static final Object HANDLER_LOCK = new Object();

    private static PushListener listener;
    private static CustomHandler customHandler;

    private Context context;

    public PushDispatcher(Context context) {
        this.context = context;
    }

    /**
     * The open is reported even when push is turned off; only the display is skipped. Any
     * exception, including one thrown by the listener, goes to notifyError.
     */
    public void dispatch(PushMessage message) {
        if (getContext() != null && message != null) {
            try {
                notifyOpened(message);
                if (PushPrefs.isPushOn(getContext())) {
                    showResponse(getContext(), message);
                }
            } catch (Throwable t) {
                notifyError(t, null);
            }
        }
    }
    
    /**
     * Three outcomes. A payload that fails PushMessageParser.isPushMessage goes raw to the custom
     * handler. Otherwise, a custom handler returning true from handleMessage takes over. Failing
     * both, ResponseFactory builds the response, and a null result shows nothing.
     */
    public static void showResponse(Context context, PushMessage message) {
        if (context != null && message != null) {
            Log.d(TAG, "!!! === showResponse : " + message.getJson());
            try {
                if (isInvalid(message)) {
                    dispatchCustomString(message.getJson());
                } else if (!isHandledByCustom(message)) {
                    PushResponse pushResponse = ResponseFactory.create(context, message);
                    if (pushResponse != null) {
                        pushResponse.perform();
                    }
                }
            } catch (Throwable e) {
                notifyError(e, null);
            }
        }
    }

    private static boolean isInvalid(PushMessage message) {
        return message == null || ! PushMessageParser.isPushMessage(message.getJson());
    }

    protected Context getContext() {
        return context;
    }




    public static void setPushListener(PushListener pushListener) {
        synchronized (LISTENER_LOCK) {
            listener = pushListener;
        }
    }

    /**
     * Listener calls run while LISTENER_LOCK is held, so a slow callback delays every other notify
     * call and setPushListener. A listener may call back in on the same thread because the lock is
     * reentrant.
     */
    public static void notifyEvent(String eventKey, String eventType, boolean isPush) {
        synchronized (LISTENER_LOCK) {
            if (listener != null) {
                listener.onEvent(eventKey, eventType, isPush);
            }
        }
    }

    public static void notifyReceived(PushMessage pushMessage) {
        synchronized (LISTENER_LOCK) {
            if (listener != null && pushMessage != null) {
                listener.onPushReceived(pushMessage);
            }
        }
    }

    public static void notifyOpened(PushMessage pushMessage) {
        synchronized (LISTENER_LOCK) {
            if (listener != null && pushMessage != null) {
                listener.onPushOpened(pushMessage);
            }
        }
    }

    /**
     * Errors are dropped silently while no listener is set, or when e is null.
     */
    public static void notifyError(Throwable e, String optionalErrorMessage) {
        synchronized (LISTENER_LOCK) {
            if (listener != null && e != null) {
                listener.onError(e, optionalErrorMessage);
            }
        }
    }

    /**
     * A null handler is ignored, so once a handler is set it can be replaced but never removed.
     */
    public static void setCustomHandler(CustomHandler handler) {
        synchronized (HANDLER_LOCK) {
            if (handler != null) {
                customHandler = handler;
            }
        }
    }

    /**
     * handleMessage runs under HANDLER_LOCK; a true result means the handler consumed the message
     * and the default response is skipped.
     */
    public static boolean isHandledByCustom(PushMessage pushMessage) {
        synchronized (HANDLER_LOCK) {
            if (customHandler != null && pushMessage != null) {
                return customHandler.handleMessage(pushMessage);
            } else {
                return false;
            }
        }
    }

    public static void dispatchCustomString(String pushMessage) {
        synchronized (HANDLER_LOCK) {
            if (customHandler != null && !StringUtil.isNullOrEmpty(pushMessage)) {
                customHandler.onStringReceived(pushMessage);
            }
        }
    }

    public static void saveConversion(Context context, PushMessage pushMessage) {
        try {
            ConversionStore conversionStore = new ConversionStore(context);
            conversionStore.save(pushMessage);
            conversionStore.release();
        } catch (Throwable e) {
            notifyError(e, null);
        }
    }

    /**
     * Returns null, not the initial empty string, when nothing valid is stored, since
     * loadConversions gives null then; the empty string remains only if loadConversions throws.
     */
    public static String getConversionString(Context context) {
        String conversionString = "";
        try {
            ConversionStore conversionStore = new ConversionStore(context);
            conversionString = conversionStore.loadConversions();
            Log.d(TAG, "=== getConversionString :: Conversion String => " + conversionString);
            conversionStore.release();
        } catch (Throwable e) {
            notifyError(e, null);
        }
        return conversionString;
    }
}
