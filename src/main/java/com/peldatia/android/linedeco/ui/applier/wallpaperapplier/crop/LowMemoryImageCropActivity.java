/*
 * Inherits the whole crop-and-apply flow of ImageCropActivity unchanged.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop;

public class LowMemoryImageCropActivity extends ImageCropActivity {
}
