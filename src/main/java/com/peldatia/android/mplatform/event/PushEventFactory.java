/*
 * Builds the PlatformEvent for each push event, adding its own values to the device snapshot that
 * the constructor sets.
 */
package com.peldatia.android.mplatform.event;

/**
 * Push events: the device token, a message delivered, a message checked (opened) and push on/off.
 */
public class PushEventFactory {

    public static PlatformEvent createPushDeviceTokenEvent(String token, String reqId, boolean success) {
        // The token, request id and success flag are recorded exactly as the caller passes them.
        return new PlatformEvent("pushDeviceToken").put("token", token).put("reqId", reqId).put("success", success);
    }

    public static PlatformEvent createSuccessMsgDeliveryEvent(int pushNo) {
        // The delivery and checked events share the pushNo key, so the two can be matched to one
        // message.
        return new PlatformEvent("successMsgDelivery").put("pushNo", pushNo);
    }

    public static PlatformEvent createMsgCheckedEvent(int pushNo) {
        return new PlatformEvent("msgChecked").put("pushNo", pushNo);
    }

    public static PlatformEvent createPushOnOffEvent(boolean on) {
        return new PlatformEvent("pushOnOff").put("on", on);
    }
}
