/*
 * Value object for a tag: its tagSeq, a count and a modifiedDatetime long. It is serializable and
 * can be filled either through the three-argument constructor or field by field after the empty
 * constructor.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import java.io.Serializable;

public class BaseTag implements Serializable {
    private int tagSeq;

    private int cnt;

    private long modifiedDatetime;

    /**
     * Leaves all three fields at zero so they can be filled later by the setters.
     */
    public BaseTag() {

    }
    public BaseTag(int tagSeq, int cnt, long modifiedDatetime){
        this.tagSeq = tagSeq;
        this.cnt = cnt;
        this.modifiedDatetime = modifiedDatetime;
    }

    public int getTagSeq() {
        return tagSeq;
    }

    public void setTagSeq(int tagSeq) {
        this.tagSeq = tagSeq;
    }

    public int getCnt() {
        return cnt;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public long getModifiedDatetime() {
        return modifiedDatetime;
    }

    public void setModifiedDatetime(long modifiedDatetime) {
        this.modifiedDatetime = modifiedDatetime;
    }

    private static final long serialVersionUID = 4291384020337189000L;
}
