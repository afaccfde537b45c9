package com.peldatia.android.linedeco.ui.common;

/**
 * Holds the current tab tag queue and also exposes a separate pending one.
 */
public interface TabTagQueueHolder {

    public void setTagQueue(TabTagQueue tabTagQueue);

    public TabTagQueue getTagQueue();

    public TabTagQueue getPendingTagQueue();

}
