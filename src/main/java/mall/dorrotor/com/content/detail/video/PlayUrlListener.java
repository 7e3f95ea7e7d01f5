/*
 * Receives the play address returned by the presenter's auth request.
 */
package mall.dorrotor.com.content.detail.video;

public interface PlayUrlListener {
    void onPlayUrl(String url);
}
