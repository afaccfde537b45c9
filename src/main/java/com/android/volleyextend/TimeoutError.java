package com.android.volleyextend;

import com.android.volley.VolleyError;

/**
 * Adds no members; it only gives VolleyError a distinct named subtype.
 */
@SuppressWarnings("serial")
public class TimeoutError extends VolleyError {

}
