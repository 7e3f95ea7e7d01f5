/*
 * Copies launch extras from the activity's intent into its routed fields. Each primitive and
 * string read uses the field's current value as the default, so an absent extra leaves that field
 * as it was. The two serializable fields are assigned directly and become null when their extra is
 * missing. The activity calls inject from onCreate before it builds its pages.
 */
package mall.dorrotor.com.content.nico60._2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoListActivity substitute = (VideoListActivity)target;
    substitute.isIndexMode = substitute.getIntent().getBooleanExtra("isIndexMode", substitute.isIndexMode);
    substitute.isFilterMode = substitute.getIntent().getBooleanExtra("isFilterMode", substitute.isFilterMode);
    substitute.index = substitute.getIntent().getIntExtra("index", substitute.index);
    substitute.extraData = (com.dorrotor.base_lib.net.res.nico60.NgmmLoreListRes) substitute.getIntent().getSerializableExtra("extraData");
    substitute.extraDataIndex = substitute.getIntent().getIntExtra("extraDataIndex", substitute.extraDataIndex);
    substitute.extraNextPage = substitute.getIntent().getIntExtra("extraNextPage", substitute.extraNextPage);
    // String extras are read from the extras bundle, which is checked for null first; when the
    // intent has no extras at all, the field keeps its value.
    substitute.assignA_contentId = substitute.getIntent().getExtras() == null ? substitute.assignA_contentId : substitute.getIntent().getExtras().getString("assignA_contentId", substitute.assignA_contentId);
    substitute.singleLoreVO = (com.dorrotor.base_lib.net.res.nico60.HomeLoreRes.LoreVOListItem) substitute.getIntent().getSerializableExtra("singleLoreVO");
    substitute.videoType = substitute.getIntent().getExtras() == null ? substitute.videoType : substitute.getIntent().getExtras().getString("videoType", substitute.videoType);
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
  }
}
