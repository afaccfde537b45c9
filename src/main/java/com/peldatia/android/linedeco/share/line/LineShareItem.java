/*
 * Carries what a share needs: the share type, the item sequence, a message resource id or ready
 * message text, the deco type and an OS flag. It can be sent in a Parcel. Only type, itemSeq,
 * messageResId and allOsFlag are written, in that order, and LineShareItemCreator reads them back
 * in the same order into the package-private fields.
 */
package com.peldatia.android.linedeco.share.line;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.share.ShareType;

public class LineShareItem implements Parcelable {
    public static final Creator<LineShareItem> CREATOR = new LineShareItemCreator();
    ShareType type;
    long itemSeq;
    int messageResId;
    private DecoType decoType;
    /**
     * Defaults to the empty string, which buildMessageContent treats as no stored text, falling
     * back to messageResId.
     */
    private String message = "";
    //1:전체 OS, 0:안드로이드 only
    int allOsFlag;

    public int getAllOsFlag() {
        return allOsFlag;
    }

    public void setAllOsFlag(int allOsFlag) {
        this.allOsFlag = allOsFlag;
    }

    public LineShareItem() {
    }

    public DecoType getDecoType() {
        return decoType;
    }

    public void setDecoType(DecoType decoType) {
        this.decoType = decoType;
    }

    public void setType(ShareType type) {
        this.type = type;
    }

    public long getItemSeq() {
        return itemSeq;
    }

    public void setItemSeq(long itemSeq) {
        this.itemSeq = itemSeq;
    }

    public int getMessageResId() {
        return messageResId;
    }

    public void setMessageResId(int messageResId) {
        this.messageResId = messageResId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeValue accepts the enum and a null type. decoType and message are not written, so a
        // rebuilt item has a null decoType and an empty message.
        parcel.writeValue(type);
        parcel.writeLong(itemSeq);
        parcel.writeInt(messageResId);
        parcel.writeInt(allOsFlag);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {

        this.message = message;
    }
}
