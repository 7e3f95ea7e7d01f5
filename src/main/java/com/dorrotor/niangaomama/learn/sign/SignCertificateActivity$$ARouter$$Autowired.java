/*
 * Fills SignCertificateActivity's fields from its launch intent, using each field's own name as
 * the extra key. When an extra is missing, the field keeps its current value. wxService is looked
 * up as an ARouter service instead of being read from the intent. SignCertificateActivity runs
 * this through ARouter.inject in its onCreate.
 */
package com.dorrotor.niangaomama.learn.sign;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.service.wx.IWXService;

public class SignCertificateActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SignCertificateActivity substitute = (SignCertificateActivity)target;
        // Int and boolean extras are read with getIntExtra and getBooleanExtra, which fall back to
        // the field's value when the key is absent.
        substitute.bgresId = substitute.getIntent().getIntExtra("bgresId", substitute.bgresId);
        // String extras are read from the extras Bundle, so a null Bundle is checked first. In
        // that case the field keeps its current value, which is the same fallback getString uses
        // when the key is missing.
        substitute.iconUrl = substitute.getIntent().getExtras() == null ? substitute.iconUrl : substitute.getIntent().getExtras().getString("iconUrl", substitute.iconUrl);
        substitute.name = substitute.getIntent().getExtras() == null ? substitute.name : substitute.getIntent().getExtras().getString("name", substitute.name);
        substitute.desc = substitute.getIntent().getExtras() == null ? substitute.desc : substitute.getIntent().getExtras().getString("desc", substitute.desc);
        // Comes from ARouter's service lookup by interface, not from the intent.
        substitute.wxService = (IWXService) ARouter.getInstance().navigation(IWXService.class);
        substitute.fromType = substitute.getIntent().getIntExtra("fromType", substitute.fromType);
        substitute.isSuccess = substitute.getIntent().getBooleanExtra("isSuccess", substitute.isSuccess);

    }
}
