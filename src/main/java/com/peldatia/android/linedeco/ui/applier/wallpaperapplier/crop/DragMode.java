/*
 * Drag state of the crop window; None and Grow choose the handle image, and Move hides the
 * handles.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop;

enum DragMode {
    None, Move, Grow
}
