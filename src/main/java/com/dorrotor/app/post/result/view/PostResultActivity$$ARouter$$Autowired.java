/*
 * Fills the annotated fields of a PostResultActivity when ARouter.inject is called on it. The two
 * service fields are looked up by route path, and the post fields are read from the launching
 * intent. Primitive and string fields keep their current value when the extra is missing.
 * learnSignResponse is always overwritten with whatever getSerializableExtra returns.
 */
package com.dorrotor.app.post.result.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.net.res.learn.LearnSignResponse;
import com.dorrotor.base_lib.service.IGlobalService;
import com.dorrotor.base_lib.service.wx.IWXService;

public class PostResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PostResultActivity substitute = (PostResultActivity)target;
    substitute.wxService = (IWXService) ARouter.getInstance().build("/library/wx").navigation();

    substitute.globalService = (IGlobalService) ARouter.getInstance().build("/base/globalservice").navigation();

    substitute.postId = substitute.getIntent().getLongExtra("postId", substitute.postId);

    substitute.authorId = substitute.getIntent().getLongExtra("authorId", substitute.authorId);

    // String extras are read from the Bundle. When getExtras() is null, the field keeps its prior
    // value instead of getString being called on null.
    substitute.postTitle = substitute.getIntent().getExtras() == null ? substitute.postTitle : substitute.getIntent().getExtras().getString("postTitle", substitute.postTitle);

    substitute.postContent = substitute.getIntent().getExtras() == null ? substitute.postContent : substitute.getIntent().getExtras().getString("postContent", substitute.postContent);

    substitute.sharePic = substitute.getIntent().getExtras() == null ? substitute.sharePic : substitute.getIntent().getExtras().getString("sharePic", substitute.sharePic);

    substitute.fromType = substitute.getIntent().getIntExtra("fromType", substitute.fromType);

    // There is no fallback here, so a missing extra leaves learnSignResponse null, which the
    // activity treats as having no check-in record.
    substitute.learnSignResponse = (LearnSignResponse) substitute.getIntent().getSerializableExtra("learnSignResponse");

  }
}
