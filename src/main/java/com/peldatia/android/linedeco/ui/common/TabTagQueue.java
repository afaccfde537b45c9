/*
 * A first-in, first-out list of tab tags, one per nested tab level, that can be parcelled and
 * copied. Tags are added at the tail and polled from the head, and hasNext treats a null head as
 * the end.
 */
package com.peldatia.android.linedeco.ui.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TabTagQueue implements Parcelable, Cloneable {

    public static final Parcelable.Creator CREATOR = new TabTagQueueCreator();

    private List<String> tags = new ArrayList<String>();

    /**
     * Deep copy.
     */
    @Override
    public Object clone() {
        return this.copy();
    }

    private TabTagQueue() {
    }

    /**
     * Reads the list written by writeToParcel into the empty tags list, keeping its order.
     */
    public TabTagQueue(Parcel baseBrickType) {
        baseBrickType.readStringList(tags);
    }

    public static TabTagQueue obtain() {
        return new TabTagQueue();
    }

    public TabTagQueue addTab(TagProvider tabProvider) {
        tags.add(tabProvider.getTag());
        return this;
    }

    public TabTagQueue addTags(List<String> tags) {
        this.tags.addAll(tags);
        return this;
    }

    public TabTagQueue addTag(String tag) {
        this.tags.add(tag);
        return this;
    }

    public TabTagQueue appendAll(TabTagQueue tabQueue) {
        while (tabQueue.hasNext()) {
            tags.add(tabQueue.poll());
        }
        return this;
    }

    public boolean hasNext() {
        // False for an empty list, and also when the head is null even if non-null tags follow it.
        return tags.size() > 0 && tags.get(0) != null;
    }

    public String poll() {
        String tag;
        // Polling an empty queue returns null instead of throwing.
        if(tags.size() == 0){
            tag = null;
        } else {
            tag = tags.get(0);
            tags.remove(0);
        }
        return tag;
    }

    @Override
    public String toString(){
        // Appends each tag followed by a slash, so tags A and 3 give "A/3/" and an empty queue
        // gives an empty string.
        StringBuilder keyBuilder = new StringBuilder();
        for(int i=0;i<tags.size();i++){
            keyBuilder.append(tags.get(i));
            keyBuilder.append("/");
        }
        return keyBuilder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel tabQueue, int flags) {
        tabQueue.writeStringList(tags);
    }

    /**
     * Deep copy
     */
    public TabTagQueue copy(){
        List<String> newTags = new ArrayList<String>();
        newTags.addAll(tags);
        TabTagQueue copy = TabTagQueue.obtain().addTags(newTags);
        return copy;
    }
}
