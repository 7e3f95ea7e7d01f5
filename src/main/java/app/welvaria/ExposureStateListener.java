/*
 * Tracks an exposure's entry time, view data builder, background and first-show flags, and signals
 * when the exposure ends.
 */
package app.welvaria;

import com.dorrotor.base_lib.exposure.bean.SyneTroExposureBean;

public interface ExposureStateListener {
    long getComeInTime();

    void setComeInTime();

    SyneTroExposureBean.Builder getViewData();

    void setViewData(
            SyneTroExposureBean.Builder builder);

    void setInBackground(boolean status);

    void setFirstShow(boolean status);

    void onExposureEnd();
}
