/*
 * Copies the selectionTabKey string extra from the target activity's launching intent into its
 * field during ARouter injection. With no extras bundle or no such key, the field keeps its
 * existing value. The target must be a MainHomeChildActivity, or the cast fails.
 */
package com.ralvavan.niangaomama;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainHomeChildActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MainHomeChildActivity substitute = (MainHomeChildActivity)target;
        substitute.selectionTabKey = substitute.getIntent().getExtras() == null ? substitute.selectionTabKey : substitute.getIntent().getExtras().getString("selectionTabKey", substitute.selectionTabKey);
    }
}
