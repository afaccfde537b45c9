package com.peldatia.android.linedeco;

import android.content.Intent;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.ui.push.LocalPushReceiver;

/**
 * Started by LocalPushReceiver when a retention alarm goes off: fetches the retention push of the
 * alarm's retentionPushSeq and hands it to LocalPushCallback.
 */
public class LocalPushIntentService extends BasePushIntentService {

    /** The retention push sequence used when the alarm carries none; also the push's "use" flag. */
    static final int retentionPushSeqDefault = 1;

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            int seq = intent.getIntExtra("retentionPushSeq", retentionPushSeqDefault);
            ApiManager.fetchPush(seq, new LocalPushCallback(this, seq));
            LocalPushReceiver.completeWakefulIntent(intent);
        }
    }
}
