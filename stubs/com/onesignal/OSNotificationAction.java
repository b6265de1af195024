// Stand-in for OneSignal's notification action: how the notification was opened.
package com.onesignal;

public class OSNotificationAction {
    public enum ActionType { Opened, ActionTaken }

    public final ActionType type;

    public OSNotificationAction(ActionType type) {
        this.type = type;
    }
}
