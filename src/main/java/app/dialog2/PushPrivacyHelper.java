/*
 * Push counts as enabled only when the stored in-app push switch and the system notification
 * setting are both on; the switch is read from and written to CacheStore under a single key.
 */
package app.dialog2;

import app.cache.CacheStore;

import com.dorrotor.base_lib.utils.AppUtils;

public final class PushPrivacyHelper {

    public static final PushPrivacyHelper instance = new PushPrivacyHelper();

    public final boolean isPushEnabled() {
        return isPushSwitchOpen() && AppUtils.isNotificationEnabled();
    }

    public final boolean isPushSwitchOpen() {
        return CacheStore.getInstance().getBoolean("special_privacy_inform_for_open_push");
    }

    public final boolean setPushSwitchOpen(boolean state) {
        return CacheStore.getInstance().putObjectByKey("special_privacy_inform_for_open_push", state);
    }
}
