/*
 * Single callback that receives a parsed Scheme object to act on.
 */
package com.peldatia.android.linedeco.ui.common;

import com.peldatia.android.linedeco.ui.main.scheme.parser.Scheme;

public interface SchemeListener {
    void handleScheme(Scheme scheme);
}
