/*
 * Holds an icon type code with either a label or an ApplyRequest; each two-argument constructor
 * fills only one of them, and the one-argument form leaves both null.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import com.peldatia.android.linedeco.wallpaper.changeIcon.apply.ApplyRequest;

class IconSpec {
    private int type = 0;
    private String label = null;
    private ApplyRequest transform = null;

    public IconSpec(int type) {
        this.type = type;
    }

    public IconSpec(int type, ApplyRequest transform) {
        this.type = type;
        this.transform = transform;
    }

    public IconSpec(int type, String label) {
        this.type = type;
        this.label = label;
    }

    public int getType() {
        return type;
    }

    /**
     * Null unless the ApplyRequest constructor was used.
     */
    public ApplyRequest getTransform() {
        return transform;
    }
}
