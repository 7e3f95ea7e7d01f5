/*
 * Process-wide static slots for two notification markers, their arrival times, a pending id and a
 * pending payload. Each set method fills one slot, and the matching take method returns that
 * slot's value and clears it to null, so a value is handed out once per set. The string slots
 * start as empty strings and pendingId starts as null, so a take before any set returns "" for a
 * string slot, while a repeated take returns null.
 */
package notify;

import com.dorrotor.base_lib.utils.JsonUtils;

public class NotifyCache {

    public static String zeroToFiveNotify = "";
    public static String zeroToFiveTimeJson = "";
    public static String babyCareNotify = "";
    public static String babyCareTimeJson = "";
    public static Long pendingId;
    public static String pendingPayload = "";

    /**
     * Read-then-clear: a second call with no setZeroToFiveNotify in between returns null, not the
     * initial empty string.
     */
    public static String takeZeroToFiveNotify() {
        String notify = zeroToFiveNotify;
        zeroToFiveNotify = null;
        return notify;
    }

    public static String takeBabyCareNotify() {
        String notify = babyCareNotify;
        babyCareNotify = null;
        return notify;
    }

    public static String takeZeroToFiveTimeJson() {
        String notify = zeroToFiveTimeJson;
        zeroToFiveTimeJson = null;
        return notify;
    }

    public static String takeBabyCareTimeJson() {
        String notify = babyCareTimeJson;
        babyCareTimeJson = null;
        return notify;
    }

    public static Long takePendingId() {
        Long id = pendingId;
        pendingId = null;
        return id;
    }

    public static String takePendingPayload() {
        String payload = pendingPayload;
        pendingPayload = null;
        return payload;
    }

    /**
     * Stores a fixed marker string rather than caller data, so a non-empty take result only means
     * this setter ran since the last take.
     */
    public static void setZeroToFiveNotify() {
        NotifyCache.zeroToFiveNotify = "zeroToFiveNotify";
    }

    public static void setBabyCareNotify() {
        NotifyCache.babyCareNotify = "babyCareNotify";
    }

    /**
     * Wraps the time in ZeroToFiveTime and keeps the string JsonUtils.toJson2 returns for it,
     * overwriting any value not yet taken.
     */
    public static void setZeroToFiveTime(long arrivedAt) {
        ZeroToFiveTime time = new ZeroToFiveTime(arrivedAt);
        NotifyCache.zeroToFiveTimeJson = JsonUtils.toJson2(time);
    }

    public static void setBabyCareTime(long arrivedAt) {
        BabyCareTime time = new BabyCareTime(arrivedAt);
        NotifyCache.babyCareTimeJson = JsonUtils.toJson2(time);
    }

    public static void setPendingId(long id) {
        NotifyCache.pendingId = id;
    }

    public static void setPendingPayload(String payload) {
        NotifyCache.pendingPayload = payload;
    }

    public static class ZeroToFiveTime {
        public ZeroToFiveTime(long timestamp) {
            this.timestamp = timestamp;
        }

        public long timestamp;
    }

    public static class BabyCareTime {
        public BabyCareTime(long timestamp) {
            this.timestamp = timestamp;
        }

        public long timestamp;
    }
}
