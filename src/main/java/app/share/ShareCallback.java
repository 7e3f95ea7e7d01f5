/*
 * A callback that receives a share request as an id, a title, a description and one further
 * string.
 */
package app.share;

public interface ShareCallback {
    void onShare(String id, String title, String desc, String any);
}
