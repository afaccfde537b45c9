/*
 * Parcelable factory used as TabTagQueue.CREATOR; it rebuilds queues through the Parcel
 * constructor.
 */
package com.peldatia.android.linedeco.ui.common;

import android.os.Parcel;
import android.os.Parcelable;

final class TabTagQueueCreator implements Parcelable.Creator {
    @Override
    public TabTagQueue createFromParcel(Parcel in) {
        return new TabTagQueue(in);
    }

    @Override
    public TabTagQueue[] newArray(int size) {
        return new TabTagQueue[size];
    }
}
