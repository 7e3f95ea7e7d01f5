/*
 * Injects the routed WeChat service into a TaskShareDialog. inject resolves route path
 * "/library/wx" through ARouter and assigns the result to the dialog's public wxService field.
 */
package com.dorrotor.parentchild.index.dialog;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.service.wx.IWXService;

public class TaskShareDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast means any target that is not a TaskShareDialog throws ClassCastException.
    TaskShareDialog substitute = (TaskShareDialog)target;
    substitute.wxService = (IWXService) ARouter.getInstance().build("/library/wx").navigation();
  }
}
