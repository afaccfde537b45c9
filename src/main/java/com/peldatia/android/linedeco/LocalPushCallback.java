/*
 * Handles the server reply for a scheduled retention push. A valid reply is turned into a
 * PushMessage and shown through the owning LocalPushIntentService. It is then logged under an
 * analytics event chosen by the retention sequence, and a launcher badge update follows.
 */
package com.peldatia.android.linedeco;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BasePush;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.push.PushMessage;

class LocalPushCallback implements ResultCallback<BasePush> {
    final LocalPushIntentService service;

    final int retentionSeq; // 리텐션 푸시 차수

    LocalPushCallback(LocalPushIntentService service, int retentionPushSeq) {
        this.service = service;
        this.retentionSeq = retentionPushSeq;
    }

    @Override
    public void onResult(BasePush basePush) {
        // The reply is used only when it is non-null, its use field equals
        // LocalPushIntentService.retentionPushSeqDefault and it reports proper data; otherwise
        // nothing happens.
        if (basePush != null && basePush.getUse() == LocalPushIntentService.retentionPushSeqDefault
                && basePush.isProperData()) {
            // The user's notification setting gates only the display and the analytics event.
            if (PreferenceHelper.isReceiveNoti()) {
                PushMessage pushMessage = PushMessage.fromBasePush(basePush);
                service.dispatchPush(pushMessage);
                FlurryTracker.logTypedEvent(retentionType(retentionSeq));
            }
            // The badge is set to 1 for every valid reply, even when notifications are switched
            // off.
            LineDecoApplication.updateLauncherBadge(1);// 아이콘 뱃지 갱신
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        // NOP
    }

    /**
     * Sequence 1 and 2 map to their own event codes; any other sequence returns null, which is
     * handed to logTypedEvent unchanged.
     */
    private EventCode retentionType(int retentionSeq) {
        EventCode retentionEventType = null;
        switch (retentionSeq) {
            case 1:
                retentionEventType = EventCode.RETENTION_PUSH_1;
                break;
            case 2:
                retentionEventType = EventCode.RETENTION_PUSH_2;
                break;
        }
        return retentionEventType;
    }
}
