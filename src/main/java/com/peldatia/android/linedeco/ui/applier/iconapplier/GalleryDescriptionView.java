/*
 * Main-thread second half of CacheUpdateCallback. It clears the adapter's displayed list, refills
 * it from the list chosen by mode, and reports the change with filtered set to true.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

class GalleryDescriptionView implements Runnable {

    final CacheUpdateCallback owner;

    GalleryDescriptionView(CacheUpdateCallback runnable) {
        owner = runnable;
    }

    @Override
    public void run() {
        owner.adapter.clearDisplay();

        // Mode 1 copies allAppList and mode 2 copies iconAppList. Any other mode leaves the
        // display empty.
        switch (owner.adapter.mode) {
            case 1:
                owner.adapter.displayList.addAll(owner.adapter.allAppList);
                break;
            case 2:
                owner.adapter.displayList.addAll(owner.adapter.iconAppList);
                break;
        }
        owner.adapter.notifyDataSetChanged();
        owner.adapter.notifyListener(owner.adapter.mode, true);

    }
}
