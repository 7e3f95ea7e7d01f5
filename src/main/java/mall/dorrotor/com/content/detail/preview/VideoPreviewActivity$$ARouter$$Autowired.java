/*
 * Copies the router's intent extras into the preview page's public string fields when that page
 * asks the router to inject it.
 */
package mall.dorrotor.com.content.detail.preview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoPreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looked up on every inject, though none of the fields set below uses it.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoPreviewActivity substitute = (VideoPreviewActivity)target;
    // With no extras bundle, or with an absent key, each field keeps its current value, which is
    // null for these uninitialised fields.
    substitute.contentId = substitute.getIntent().getExtras() == null ? substitute.contentId : substitute.getIntent().getExtras().getString("contentId", substitute.contentId);
    substitute.coverUrl = substitute.getIntent().getExtras() == null ? substitute.coverUrl : substitute.getIntent().getExtras().getString("coverUrl", substitute.coverUrl);
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
  }
}
