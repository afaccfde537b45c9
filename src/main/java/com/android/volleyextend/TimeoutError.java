package com.android.volleyextend;

import com.android.b.ad;

/**
 * Adds no members; it only gives ad a distinct named subtype.
 */
@SuppressWarnings("serial")
public class TimeoutError extends ad {

}
