package com.peldatia.android.linedeco.ui.common;

/**
 * Holds the current tab tag queue and also exposes the one that leads to it.
 */
public interface TabTagQueueHolder {

    public void setTabTagQueue(TabTagQueue tabTagQueue);

    public TabTagQueue getTabTagQueue();

    public TabTagQueue getParentTabTagQueue();

}
