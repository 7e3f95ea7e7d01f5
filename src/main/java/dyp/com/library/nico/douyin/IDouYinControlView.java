/*
 * Contract for a player control overlay: it reports start taps and seek-bar drag start, moves and
 * end to one listener, and takes playback times and pause-icon visibility.
 */
package dyp.com.library.nico.douyin;

public interface IDouYinControlView {

    void hide();

    interface DouYinControlListener {

        void clickStart();

        void onProgressChangedStart();

        void onProgressChanged(int progress);

        void onProgressChangedEnd(int progress);


    }


    void setDouYinControlListener(DouYinControlListener controlListener);
    /**
     *
     * @param position 当前播放位置
     * @param duration 总时长
     * @param bufferedPosition 当前已缓冲的位置
     */
    void updateVideoTime(long position, long duration, long bufferedPosition);

    void showPauseView(boolean show);


}
