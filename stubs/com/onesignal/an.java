// Stand-in for OneSignal's opened-notification result: the notification (a, its payload's
// additional data at a.d.f) and the action (b).
package com.onesignal;

import org.json.JSONObject;

public class an {
    public final Notification a;
    public final am b;

    public an(am action, JSONObject additionalData) {
        a = new Notification(new Payload(additionalData));
        b = action;
    }

    public static class Notification {
        public final Payload d;

        Notification(Payload payload) {
            d = payload;
        }
    }

    public static class Payload {
        public final JSONObject f;

        Payload(JSONObject additionalData) {
            f = additionalData;
        }
    }
}
