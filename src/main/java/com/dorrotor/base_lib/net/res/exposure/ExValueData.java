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
        // Concatenates data directly, so an unset data prints as "null".
        return "ExValueData{" + "data=" + data + '}';
    }

    @Keep
    public static class ExData {
        public ExAndroidTrackBean androidTrack;

        @Override
        @NonNull public String toString() {
            // Same rule one level down: an unset androidTrack prints as "null".
            return "ExData{" + "androidTrack=" + androidTrack + '}';
        }
    }
}
