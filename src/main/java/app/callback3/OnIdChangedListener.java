package app.callback3;

/**
 * Receives the new record id each time it changes.
 */
public interface OnIdChangedListener {
    /**
     * 通知记录 id 的改变
     */
    void onIdChanged(long id);
}
