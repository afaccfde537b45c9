/*
 * Builds card objects by reflection from a class and a view-type key, and keeps an int-keyed cache
 * that subclasses read and fill through getCards. newInstance first looks for a public constructor
 * whose parameter types equal getParameterTypes() and passes it the view type. If no constructor
 * matches, it falls back to the public no-argument constructor.
 */
package com.peldatia.android.linedeco.ui.newcard.factory;

import android.util.Log;
import android.util.SparseArray;

import java.lang.reflect.Constructor;
import java.util.Arrays;

public abstract class CardFactory<T, V> {

    private static final String TAG = CardFactory.class.getSimpleName();
    private SparseArray<T> mCards = new SparseArray<T>();

    protected SparseArray<T> getCards() {
        return mCards;
    }

    protected abstract Class<?>[] getParameterTypes();

    /**
     * Returns null when either argument is null or when reflection throws. The exception is
     * logged, not rethrown.
     */
    protected T newInstance(Class<?> cls, V viewType) {
        T obj = null;
        if (cls == null || viewType == null) {
            return obj;
        }
        try {
            Constructor<?>[] msgs = cls.getConstructors();
            for (Constructor<?> msg : msgs) {
                if (Arrays.equals(getParameterTypes(), msg.getParameterTypes())) {
                    obj = (T) cls.getConstructor(getParameterTypes()).newInstance(viewType);
                    break;
                }
            }

            if (obj == null) {
                Log.w(TAG, "empty constructor");
                obj = (T) cls.getConstructor().newInstance();
            }
        } catch (Exception e) {
            Log.e(TAG, "" + e.getLocalizedMessage());
        }

        return obj;
    }

    /**
     * Empties the cache and then drops it, so getCards returns null afterwards and nothing may
     * look up cards through this factory after the call.
     */
    public void clear() {
        mCards.clear();
        mCards = null;
    }

    public static abstract class ViewHolder {
    }
}
