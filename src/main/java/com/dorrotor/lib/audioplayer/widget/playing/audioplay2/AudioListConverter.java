/*
 * Wraps one audio item in a single-entry playlist bean and copies course id, cover, name and type
 * across.
 */
package com.dorrotor.lib.audioplayer.widget.playing.audioplay2;

import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean;

import java.util.ArrayList;
import java.util.List;

public class AudioListConverter {

    public static AudioListBean toAudioList(AudioBean audio, boolean needBreakCourseSplit) {
        AudioListBean listBean = new AudioListBean();
        List<AudioBean> data = new ArrayList<>();

        listBean.setCourseId(audio.getCourseId());
        listBean.setFrontCover(audio.getFrontCover());

        // When the audio's bizTypeExpand1 is 2, the list takes the parent's name instead of the
        // item's own name.
        if (audio.getBizTypeExpand1() == 2) {
            listBean.setName(audio.getParentName());
        } else {
            listBean.setName(audio.getName());
        }

        listBean.setBizType(1);
        // The audio's type becomes the list's bizTypeExpand1, while the list's bizType is fixed at
        // 1.
        listBean.setBizTypeExpand1(audio.getType());
        data.add(audio);
        listBean.setData(data);
        listBean.setFromHomeFeed(needBreakCourseSplit);

        return listBean;
    }
}
