/*
 * Callback for saving, retrying, following by id with data, and scheduling a record over a time
 * range with a notify flag.
 */
package app.jsbridge2;

public interface RecordCallback {
    void onSave(long id, String data);
    void onRetry();
    void onFollow(long followId, String followData);
    void onSchedule(long startTime, long endTime, long recordId, boolean shouldNotify);
}
