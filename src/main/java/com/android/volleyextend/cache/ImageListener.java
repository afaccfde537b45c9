package com.android.volleyextend.cache;

import com.android.volley.Response;

/**
 * Because it extends Response.ErrorListener, implementers must also supply whatever Response.ErrorListener declares, alongside onResponse.
 */
public interface ImageListener extends Response.ErrorListener  {

	/**
     * Listens for non-error changes to the loading of the image request.
     * @param response Holds all information pertaining to the request, as well
     * as the bitmap (if it is loaded).
     * @param isImmediate True if the response was delivered immediately.
     */
    public void onResponse(ImageContainer response, boolean isImmediate);
    
}
