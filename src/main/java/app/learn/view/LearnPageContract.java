package app.learn.view;

import com.dorrotor.base_lib.net.res.learn.LearnMusicBean;
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnSubjectBean;

import java.util.List;
import java.util.Map;

/**
 * @desc :  播放页契约
 */
public interface LearnPageContract {

    /**
     * 显示空布局
     */
    void showEmpty();

    /**
     * 隐藏空布局
     */
    void hideEmpty();

    /**
     *  展示课程信息
     */
    void showSubject(boolean hasFocus,LearnSubjectBean content,boolean changeHolder);


    /**
     *   显示学习进度
     */
    void showProgress(Map<Long, Integer> videoIds);

    /**
     * 显示音乐
     */
    void showMusic(List<? extends LearnMusicBean> view);

    /**
     * 设置课程点赞状态
     */
    void setLiked(boolean isLiked);
}
