// Stand-in for OneSignal's opened-notification result: the notification and how it was opened.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationOpenResult {
    public final OSNotification notification;
    public final OSNotificationAction action;

    public OSNotificationOpenResult(OSNotificationAction action, JSONObject additionalData) {
        notification = new OSNotification(new OSNotificationPayload(additionalData));
        this.action = action;
    }
}
