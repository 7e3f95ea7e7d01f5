/*
 * Callback for loading by id, empty, stop, and a six-argument submit.
 */
package app.jsbridge2;

// 课程回调接口
public interface CourseCallback {
    void onLoad(long id);
    void onEmpty();
    void onSubmit(long id, long id2, int count, int progress, String text, int type);

    void onStop();
}
