/*
 * Callbacks a view implements so exposure tracking can collect its data in a builder, record its
 * entry time, and control how focus changes are reported.
 */
package com.dorrotor.base_lib.exposure.view.contract;

import com.dorrotor.base_lib.exposure.bean.SyneTroExposureBean;

public interface ExViewContract {
    void collectViewData(boolean isFront);

    SyneTroExposureBean.Builder getViewData();

    void setViewData(SyneTroExposureBean.Builder b);

    long getComeInTime();

    void setComeInTime();

    void changeFocusManual(boolean show);

    void disableWindowsFocusChangeListener();
}
