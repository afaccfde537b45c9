/*
 * Response type that adds no fields beyond its BaseResponse base.
 */
package com.peldatia.android.linedeco.bean.serverapi;

public class Dummy extends BaseResponse {

    private static final long serialVersionUID = 6780607475126976499L;
}
