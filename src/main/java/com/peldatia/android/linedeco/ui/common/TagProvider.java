/*
 * Single method returning a String tag identifying its implementer.
 */
package com.peldatia.android.linedeco.ui.common;

public interface TagProvider {
    String getTag();
}
