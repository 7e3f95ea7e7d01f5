/*
 * Callback for selecting or removing by long id, and open and close events.
 */
package app.jsbridge2;

// 课程回调接口
public interface LessonCallback {
    void onSelect(long id);
    void onRemove(long id);
    void onOpen();
    void onClose();
}
