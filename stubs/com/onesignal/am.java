// Stand-in for OneSignal's notification action: how the notification was opened (a).
package com.onesignal;

public class am {
    public enum a_2 { Opened, ActionTaken }

    public final a_2 a;

    public am(a_2 type) {
        a = type;
    }
}
