/*
 * Reports whether a login step such as token verification succeeded.
 */
package com.peldatia.android.linedeco.feature;

interface LoginResultCallback {

    public void onResult(boolean isSuccess);

}
