/*
 * Lets course screens show or hide an attached audio play view.
 */
package mall.dorrotor.com.content.detail.common.framework;

/**
 * 课程和 依附audioPlayView交互
 */
public interface KnowledgeAudioPlayViewInteraction {
    void showPlayView();

    void hidePlayView();
}
