package com.peldatia.towel.location.google;

import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.peldatia.towel.location.TowelLocator;
import com.peldatia.towel.location.log.TowelLog;
import com.peldatia.towel.location.model.TowelPlaceInfo;

/**
 * Results run on the thread whose Looper backs the Handler given here. startAddressService creates
 * that Handler on its calling thread.
 */
public class GoogleGeoCoder$AddressResultReceiver extends ResultReceiver {
    final GoogleGeoCoder coder;

    public GoogleGeoCoder$AddressResultReceiver(GoogleGeoCoder geocoder, Handler handler) {
        super(handler);
        coder = geocoder;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        TowelLog.debug(GoogleGeoCoder.TAG, (new StringBuilder()).append("onReceiveResult:resultCode:").append(resultCode).
                append(",onLocationResult:").append(String.valueOf(coder.callback)).toString());
        // Results that arrive after disconnect or cancel find no callback and are dropped. Code 0
        // carries an Address; any other code is reported as STATUS_NO_RESULT with the message.
        if (coder.callback != null)
            if (resultCode == 0) {
                Address address = (Address) resultData.getParcelable("com.peldatia.android.linedeco.RESULT_DATA_KEY");
                TowelPlaceInfo towelPlaceInfo = new TowelPlaceInfo(address, 0);
                TowelLog.debug(GoogleGeoCoder.TAG, (new StringBuilder()).append("towelPlaceInfo:").
                        append(towelPlaceInfo.getLocationName()).toString());
                coder.callback.onResult(towelPlaceInfo);
            } else {
                String address = resultData.getString("com.peldatia.android.linedeco.RESULT_DATA_KEY");
                coder.callback.onError(TowelLocator.STATUS_NO_RESULT, address);
            }
    }
}
