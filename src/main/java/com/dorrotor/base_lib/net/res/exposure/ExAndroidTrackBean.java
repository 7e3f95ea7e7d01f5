/*
 * Describes which pages, components and users exposure tracking applies to and which events count,
 * each event carrying a time and an area value. Every list field is public and null until
 * assigned.
 */
package com.dorrotor.base_lib.net.res.exposure;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.List;

/**
 * @desc: 名称(网关返回格式)
 */
@Keep
public class ExAndroidTrackBean {
    /**
     * Labels the output ExposurePageVo and prints page, component and event but leaves out
     * userList; each list prints through its own toString, or as null when unset.
     */
    @Override
    public String toString() {
        return "ExposurePageVo{"
                + "page='"
                + page
                + '\''
                + ", component="
                + component
                + ", event="
                + event
                + '}';
    }

    @Keep
    public static class ExEvent {
        public float time;
        public float area;
        public String eventName;

        @Override
        @NonNull public String toString() {
            return "ExEvent{"
                    + "eventName='"
                    + eventName
                    + '\''
                    + ", time="
                    + time
                    + ", area="
                    + area
                    + '}';
        }
    }

    public List<String> page;
    public List<String> component;
    public List<String> userList;
    public List<ExEvent> event;
}
