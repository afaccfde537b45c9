/*
 * Process-wide static list of DecoListener objects; notifyListeners calls each one with the
 * changed deco, in order of registration.
 */
package com.peldatia.android.linedeco.ui.deco;

import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;

import java.util.ArrayList;
import java.util.List;

public class DecoListenerRegistry {
    /**
     * Duplicates are allowed, so a listener added twice is notified twice, and removeListener
     * drops only its first occurrence.
     */
    private static List<DecoListener> listeners = new ArrayList<DecoListener>();

    public static void notifyListeners(BaseDeco deco) {
        for (DecoListener listener : listeners) {
            listener.onDecoChanged(deco);
        }
    }

    public static void addListener(DecoListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(DecoListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }
}
