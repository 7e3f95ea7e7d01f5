/*
 * Copies the launching Intent's long extra "serverId" into AlbumStoryListActivity.serverId when
 * ARouter injects the activity. If the extra is absent, the field keeps its current value.
 */
package com.dorrotor.parentchild.album;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AlbumStoryListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AlbumStoryListActivity substitute = (AlbumStoryListActivity)target;
    substitute.serverId = substitute.getIntent().getLongExtra("serverId", substitute.serverId);
  }
}
