// Stand-in for the remote-config service behind RemoteConfigHelper: a plain store of remote values,
// empty unless a test sets them.
package remoteconfig;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public final class RemoteConfigService {
    private static final RemoteConfigService instance = new RemoteConfigService();
    private final Map<String, Object> values = new HashMap<>();

    public static RemoteConfigService getInstance(Context context) {
        return instance;
    }

    /** The remote value of key, or null when the service has none. */
    public Object getValue(String key) {
        return values.get(key);
    }

    public void setValue(String key, Object value) {
        values.put(key, value);
    }
}
