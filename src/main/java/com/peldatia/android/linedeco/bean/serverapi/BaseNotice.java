package com.peldatia.android.linedeco.bean.serverapi;

import java.io.Serializable;

/**
 * A notice: its HTML contents and whether it is to be shown.
 */
public class BaseNotice implements Serializable {
    private static final long serialVersionUID = -1099564962683404375L;

    String contents;
    boolean show;

    public String getContents() {
        return contents;
    }

    public boolean isShow() {
        return show;
    }
}
