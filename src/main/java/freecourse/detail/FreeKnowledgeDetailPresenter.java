/*
 * Lets the detail screen load a free course node, read its detail and audio, open its parent
 * course, and play it.
 */
package freecourse.detail;

import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;

import mall.dorrotor.com.freecourse.detail.FreeKnowledgeDetailBean;

/**
 * <ClassName>FreeKnowledgeDetailPresenter</ClassName>
 */
public interface FreeKnowledgeDetailPresenter {
    AudioBean getAudio();

    FreeKnowledgeDetailBean getDetail();

    void navigateToCourse();

    void initData();

    void play();
}
