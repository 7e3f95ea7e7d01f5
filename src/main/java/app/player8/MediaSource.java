/*
 * A playable source identified by a URL string.
 */
package app.player8;

public interface MediaSource {

    String getUrl();
}
