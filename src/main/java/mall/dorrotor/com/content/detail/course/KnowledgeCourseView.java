/*
 * Combines the baby info, commodity and relation view contracts with three calls the course
 * presenter uses to toggle the purchased footer, prepare a free share and show or hide the goods
 * card.
 */
package mall.dorrotor.com.content.detail.course;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.bean.ColumnGoodsRelationBean;

import mall.dorrotor.com.content.detail.common.business.commodity.KnowledgeCommodityView;
import mall.dorrotor.com.content.detail.common.business.relation.KnowledgeRelationView;

public interface KnowledgeCourseView extends BabyInfoView, KnowledgeCommodityView, KnowledgeRelationView {

  /** 展示已购提示 */
  void setFooterVisibility(boolean bought);

  void prepareFreeShare(ColumnGoodsRelationBean model);

  void setCardVisibility(boolean isShow);
}
