/*
 * Server response wrapper around a TumblrResponse. The constructor fills in an empty response, so
 * getResponse is non-null unless the field is replaced, and getMessage always returns null.
 */
package com.peldatia.android.linedeco.bean.tumblr;

import com.peldatia.android.linedeco.bean.serverapi.BaseResponse;

public class TumblrObjByServer extends BaseResponse {
	private static final long serialVersionUID = -5070059259711509291L;

	public TumblrObjByServer() {
		this.tumblr = new TumblrResponse();
	}
	
	TumblrResponse tumblr;
	public TumblrResponse getResponse() {
		return tumblr;
	}
	
	@Override
	public String getMessage() {
		return null;
	}
	
}
