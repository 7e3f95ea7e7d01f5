package com.dorrotor.base_lib.net.res.exposure;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * @desc: 名称(网关返回格式)
 */
@Keep
public class ExValueData {
    public ExData data;

    @Override
    @NonNull public String toString() {
        // Calls data.toString() directly, so data must be set before this is called.
        return "ExValueData{" + "data=" + data.toString() + '}';
    }

    @Keep
    public static class ExData {
        public ExAndroidTrackBean androidTrack;

        @Override
        @NonNull public String toString() {
            // Same rule one level down: androidTrack must be non-null here.
            return "ExData{" + "androidTrack=" + androidTrack.toString() + '}';
        }
    }
}
