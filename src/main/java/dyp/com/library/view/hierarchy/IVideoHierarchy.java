package dyp.com.library.view.hierarchy;

import android.content.Context;
import android.view.View;

/**
 * 播放器的一个分层（渲染、封面、控制、手势、状态…），由 BaseVideoView 按顺序叠放
 */
public interface IVideoHierarchy {

    /**
     * 创建本层视图
     */
    View onCreateView(Context context);

    /**
     * 视图创建后初始化
     */
    void init();

    /**
     * 释放引用
     */
    void onRelease();
}
