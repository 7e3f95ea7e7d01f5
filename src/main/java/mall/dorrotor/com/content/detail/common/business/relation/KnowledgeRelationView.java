/*
 * Receives the loaded bean, share data and toasts from the relation presenter; its other calls,
 * such as getContext2 and dismissDialog, come through BabyInfoView.
 */
package mall.dorrotor.com.content.detail.common.business.relation;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.bean.ColumnGoodsRelationBean;

/**
 * 知识详情-图文单品 View
 */
public interface KnowledgeRelationView  extends BabyInfoView {

    void showGoods(ColumnGoodsRelationBean columnGoodsRelationBean);

    void shareContent(String title,String msg,String url,String picUrl, String price);

    void showToast25(String msg);

}
