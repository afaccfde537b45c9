package com.peldatia.android.mplatform.event;

/**
 * Push events: the device token, a message delivered, a message checked (opened) and push on/off.
 */
public class PushEventFactory {

    public static Event2 createPushDeviceTokenEvent(String token, String reqId, boolean success) {
        return new Event2("pushDeviceToken").put("token", token).put("reqId", reqId).put("success", success);
    }

    public static Event2 createSuccessMsgDeliveryEvent(int pushNo) {
        return new Event2("successMsgDelivery").put("pushNo", pushNo);
    }

    public static Event2 createMsgCheckedEvent(int pushNo) {
        return new Event2("msgChecked").put("pushNo", pushNo);
    }

    public static Event2 createPushOnOffEvent(boolean on) {
        return new Event2("pushOnOff").put("on", on);
    }
}
