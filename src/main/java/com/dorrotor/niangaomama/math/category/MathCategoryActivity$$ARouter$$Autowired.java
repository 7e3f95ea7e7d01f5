/*
 * ARouter injector that copies the courseId, categoryId, position and topicId extras from the
 * activity's launching intent into its @Autowired fields. Each lookup passes the field's current
 * value as the default, so a missing extra leaves the field unchanged. It must run before those
 * fields are read.
 */
package com.dorrotor.niangaomama.math.category;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MathCategoryActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object obj) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MathCategoryActivity mathCategoryActivity = (MathCategoryActivity) obj;
        mathCategoryActivity.courseId = mathCategoryActivity.getIntent().getLongExtra("courseId", mathCategoryActivity.courseId);
        mathCategoryActivity.categoryId = mathCategoryActivity.getIntent().getLongExtra("categoryId", mathCategoryActivity.categoryId);
        mathCategoryActivity.position = mathCategoryActivity.getIntent().getIntExtra("position", mathCategoryActivity.position);
        mathCategoryActivity.topicId = mathCategoryActivity.getIntent().getLongExtra("topicId", mathCategoryActivity.topicId);
    }
}
