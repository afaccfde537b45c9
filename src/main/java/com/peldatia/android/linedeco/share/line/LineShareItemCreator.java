/*
 * Rebuilds LineShareItem objects from a Parcel for the CREATOR field by setting the item's
 * package-private fields directly.
 */
package com.peldatia.android.linedeco.share.line;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.linedeco.share.ShareType;

final class LineShareItemCreator implements Parcelable.Creator {

    @Override
    public LineShareItem createFromParcel(Parcel in) {
        return readItem(in);
    }

    @Override
    public LineShareItem[] newArray(int size) {
        return createArray(size);
    }

    public LineShareItem[] createArray(int size) {
        return new LineShareItem[size];
    }

    public LineShareItem readItem(Parcel parcel) {
        LineShareItem shareitem = new LineShareItem();
        // Reads must follow writeToParcel's order exactly: type, itemSeq, messageResId, allOsFlag;
        // a mismatch shifts every later value. ShareType's class loader is passed so readValue can
        // resolve the enum class.
        shareitem.type = (ShareType) parcel.readValue(ShareType.class.getClassLoader());
        shareitem.itemSeq = parcel.readLong();
        shareitem.messageResId = parcel.readInt();
        shareitem.allOsFlag = parcel.readInt(); //1:전체, 0:안드로이드 only

        return shareitem;
    }
}
