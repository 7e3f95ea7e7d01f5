/*
 * Reports message loading lifecycle: start, finish, empty result and per-category updates.
 */
package app.messages;

import com.dorrotor.base_lib.net.myBean.MessagesBean;

public interface MessagesCallback {
    void onStart();
    void onFinish();
    void onEmpty();
    void onMessageUpdated(String category, MessagesBean detail);
}
