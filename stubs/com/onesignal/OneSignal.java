// Stand-in for the OneSignal push-notification SDK's entry point (com.onesignal.OneSignal): the
// builder chain the Application registers its handler through, and open(), the stand-in's own
// call that delivers an opened notification to that handler as the SDK does when the user opens
// one. Names as in OneSignal 3.16.1, the version Maven Central serves.
package com.onesignal;

import android.content.Context;
import org.json.JSONObject;

public final class OneSignal {
    private static NotificationOpenedHandler openedHandler;

    /** Receives opened notifications. */
    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    /** Starts the setup for context. */
    public static Builder startInit(Context context) {
        return new Builder();
    }

    /** An opened notification with its additional data; buttonPressed when one of its buttons was tapped. */
    public static void open(JSONObject additionalData, boolean buttonPressed) {
        if (openedHandler != null) {
            OSNotificationAction.ActionType type =
                    buttonPressed ? OSNotificationAction.ActionType.ActionTaken : OSNotificationAction.ActionType.Opened;
            openedHandler.notificationOpened(new OSNotificationOpenResult(new OSNotificationAction(type), additionalData));
        }
    }

    public static class Builder {
        private NotificationOpenedHandler handler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        /** Ends the setup. */
        public void init() {
            openedHandler = handler;
        }
    }
}
