/*
 * Server response that pairs a collection sequence with an item type number. Both are plain ints,
 * stored and returned unchanged with no validation.
 */
package com.peldatia.android.linedeco.bean.serverapi;

public class BaseGetItemType  extends BaseResponse {
    private static final long serialVersionUID = -2176741680708524273L;

    int collectionSeq;
    int itemType;

    public int getCollectionSeq() {
        return collectionSeq;
    }

    public void setCollectionSeq(int collectionSeq) {
        this.collectionSeq = collectionSeq;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
