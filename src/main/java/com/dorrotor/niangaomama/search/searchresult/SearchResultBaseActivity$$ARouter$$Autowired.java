/*
 * Copies route extras into a SearchResultBaseActivity when ARouter injects it. search_source and
 * searchKey come from the extras bundle and keep their current values when there is no bundle or
 * no such key. fromType keeps its current value when the int extra is absent. relatedData is
 * assigned from the serializable extra even when that extra is absent.
 */
package com.dorrotor.niangaomama.search.searchresult;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.net.bean.RelatedBean;

public class SearchResultBaseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchResultBaseActivity substitute = (SearchResultBaseActivity)target;
    substitute.search_source = substitute.getIntent().getExtras() == null ? substitute.search_source : substitute.getIntent().getExtras().getString("search_source", substitute.search_source);
    substitute.searchKey = substitute.getIntent().getExtras() == null ? substitute.searchKey : substitute.getIntent().getExtras().getString("searchKey", substitute.searchKey);
    substitute.fromType = substitute.getIntent().getIntExtra("fromType", substitute.fromType);
    substitute.relatedData = (RelatedBean) substitute.getIntent().getSerializableExtra("relatedData");
  }
}
