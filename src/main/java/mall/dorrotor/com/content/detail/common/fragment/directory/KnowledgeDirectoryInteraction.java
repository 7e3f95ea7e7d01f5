package mall.dorrotor.com.content.detail.common.fragment.directory;

/**
 * 目录与activity/fragment 之间交互接口
 */
public interface KnowledgeDirectoryInteraction {

    /**
     * 打开课程播放页面
     *
     * @param goodsId    商品id
     * @param courseId   课程id
     * @param courseType 课程type
     * @param position   课程播放位置
     */
    void openCoursePage(long goodsId, long courseId, int courseType, int position);
}
