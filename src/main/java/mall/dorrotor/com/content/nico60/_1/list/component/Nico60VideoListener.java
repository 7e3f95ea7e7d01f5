/*
 * Callbacks from list items for opening, sharing, liking, and moving on from the video at a given
 * index.
 */
package mall.dorrotor.com.content.nico60._1.list.component;

public interface Nico60VideoListener {
    void openItem(Nico60VideoVO video);

    void openShareDialog(Nico60VideoVO video);

    void like(Nico60VideoVO video);
    void share(Nico60VideoVO video);

    void switchNext(int currentPlayVideoIndex);
}
