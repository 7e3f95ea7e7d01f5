/*
 * Status overlay contract with loading, error and flow-rate tips, a reset, and retry or
 * play-by-flow-rate actions sent through VideoFunction.
 */
package dyp.com.library.nico.douyin;

public interface IDouYinStatusView {

    void showLoading();

    void showError();

    void showFlowRateTips();

    void reset();

    interface VideoFunction {

        void retryPlay();

        void playByFlowRate();


    }


    void setVideoFunction(VideoFunction function);


}
