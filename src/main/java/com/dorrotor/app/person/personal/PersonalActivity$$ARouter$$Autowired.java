/*
 * Copies the "followId" long extra from the launching Intent into a PersonalActivity when ARouter
 * injection runs, keeping the field's current value when the extra is absent.
 */
package com.dorrotor.app.person.personal;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * ARouter-Autowired辅助注入类，实现 ISyringe 接口
 * 从 Intent 中读取 followId 注入到 PersonalActivity
 */
public class PersonalActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
	public void inject(Object target) {

        serializationService = ARouter.getInstance().navigation(SerializationService.class);

        PersonalActivity substitute = (PersonalActivity)target;

        substitute.followId = substitute.getIntent().getLongExtra("followId", substitute.followId);
    }
}
