/*
 * Reuses the course detail page for picture-and-text content under its own route, logging on
 * create and supplying neither a footer view nor a floating tips view.
 */
package mall.dorrotor.com.content.detail.photo;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.bean.ColumnGoodsRelationBean;
import com.dorrotor.base_lib.bean.KnowledgeBean;
import com.dorrotor.base_lib.utils.nlog.NLog;

import mall.dorrotor.com.content.detail.course.KnowledgeCourseDetailActivity;

/**
 * 图文详情
 */
@Route(path = "/content/photo")
public class KnowledgePhotoDetailActivity extends KnowledgeCourseDetailActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NLog.info("jiaozi_college", "KnowledgePhotoDetailActivity.onCreate()");
    }

    @Override
    public View createFooterView() {
        return null;
    }

    @Override
    public View createFloatingTipsView(RelativeLayout layout) {
        return null;
    }

    /**
     * Both binding hooks are left empty, so the column or knowledge data delivered here builds no
     * presenter, player or purchase state, unlike on the video detail page.
     */
    @Override
    public void bindColumnDetail(ColumnGoodsRelationBean relationBean, long goodsId, long relationId) {
    }

    @Override
    public void bindKnowledgeDetail(KnowledgeBean knowledgeBean, long goodsId, long relationId) {
    }
}
