package com.android.volleyextend.cache;

import com.android.b.x;

/**
 * Because it extends x, implementers must also supply whatever x declares, alongside onResponse.
 */
public interface ImageListener extends x  {

	/**
     * Listens for non-error changes to the loading of the image request.
     * @param response Holds all information pertaining to the request, as well
     * as the bitmap (if it is loaded).
     * @param isImmediate True if the response was delivered immediately.
     */
    public void onResponse(ImageContainer response, boolean isImmediate);
    
}
