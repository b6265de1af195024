// Stand-in for the OneSignal push-notification SDK's entry point (com.onesignal.bc): the builder
// chain the Application registers its handler through, and open(), the stand-in's own call that
// delivers an opened notification to that handler as the SDK does when the user opens one.
package com.onesignal;

import android.content.Context;
import org.json.JSONObject;

public final class bc {
    private static l openedHandler;

    /** Receives opened notifications. */
    public interface l {
        void a(an result);
    }

    /** Starts the setup for context. */
    public static Builder b(Context context) {
        return new Builder();
    }

    /** An opened notification with its additional data; buttonPressed when one of its buttons was tapped. */
    public static void open(JSONObject additionalData, boolean buttonPressed) {
        if (openedHandler != null) {
            openedHandler.a(new an(new am(buttonPressed ? am.a_2.ActionTaken : am.a_2.Opened), additionalData));
        }
    }

    public static class Builder {
        private l handler;

        /** The handler of opened notifications. */
        public Builder a(l handler) {
            this.handler = handler;
            return this;
        }

        /** Whether to unsubscribe when notifications are disabled. */
        public Builder a(boolean unsubscribe) {
            return this;
        }

        /** Ends the setup. */
        public void a() {
            openedHandler = handler;
        }
    }
}
