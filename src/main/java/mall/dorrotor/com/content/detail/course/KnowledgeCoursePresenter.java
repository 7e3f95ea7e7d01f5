/*
 * Drives the course detail screen through one of two sub-presenters chosen by the type code. Type
 * 1 builds a commodity presenter from a goods holder tagged with the extra. Type 2 builds a
 * relation presenter from the id and relation id. The other methods branch the same way, forward
 * to whichever presenter exists and push results to the shared view. A countdown timer reports the
 * remaining time and reloads status when it ends. release() drops params, presenters and the
 * timer, after which most methods return early or give defaults.
 */
package mall.dorrotor.com.content.detail.course;

import android.os.CountDownTimer;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.service.online.OnlineGoodsCardVO;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.UserPrefs;

import api.CreditApi;
import api.GoodsInfoHolder;

import mall.dorrotor.com.content.detail.common.business.commodity.KnowledgeCommodityPresenter;
import mall.dorrotor.com.content.detail.common.business.relation.KnowledgeRelationModel;
import mall.dorrotor.com.content.detail.common.business.relation.KnowledgeRelationPresenter;

public class KnowledgeCoursePresenter {
  public final KnowledgeCourseView view;

  public KnowledgeCommodityPresenter commodityPresenter;
  public KnowledgeRelationPresenter relationPresenter;
  public CourseParams params;

  public CountDownTimer countdownTimer;

  public class CountdownTimer extends CountDownTimer {

    private CountdownTimer(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long ms) {
      if (view == null) {
        return;
      }
      view.showCountdown(DateTimeUtils.formatDurationDhms(ms));
    }

    @Override
    public void onFinish() {
      // The params check guards a finish that arrives after release() cleared it; otherwise the
      // end of the countdown triggers a status reload.
      if (view == null || params == null) {
        return;
      }
      refreshStatus();
    }
  }

  public KnowledgeCoursePresenter(
      KnowledgeCourseView view, long id, long relationId, int type, String extra) {
    this.view = view;
    params = new CourseParams(id, relationId, type);
    params.setExtra(extra);
    // Any type other than 1 or 2 leaves both sub-presenters null, so later calls fall through to
    // their defaults.
    initPresenter(view, params);
  }

  public final void initPresenter(KnowledgeCourseView view, CourseParams p) {
    int type = p.getType();
    long id = p.getId();
    long relationId = p.getRelationId();
    if (type == 1) { // 普通商品
      GoodsInfoHolder holder = new GoodsInfoHolder(id);
      holder.setTag(p.getExtra());
      commodityPresenter = new KnowledgeCommodityPresenter(view, holder);
    } else if (type == 2) { // 关系型等商品
      relationPresenter = new KnowledgeRelationPresenter(view, new KnowledgeRelationModel(id, relationId));
    }
  }

  public void startCountdown(Long countdown) {
    countdownTimer = new CountdownTimer(countdown, 1000);
    countdownTimer.start();
  }

  /**
   * Forwards to share() on the sub-presenter matching the type; does nothing after release() or
   * when that presenter is absent.
   */
  public void reload() {
    if (params == null) {
      return;
    }
    int type = params.getType();
    if (type == 1) { // 普通商品
      if (commodityPresenter != null) {
        commodityPresenter.share();
      }
    } else if (type == 2) { // 关系型等商品
      if (relationPresenter != null) {
        relationPresenter.share();
      }
    }
  }

  public void checkFirstOrder(long goodsId, boolean isShowInfo) {
    // Users with id 0 or below skip the query entirely, so showFirstOrderInfo is never called for
    // them.
    if (UserPrefs.getUserId() <= 0) return;
    CreditApi.queryFirstOrderUser(2, UserPrefs.getUserId())
        .subscribe(
            new HttpRxObserver<Boolean>(
                view.getContext2(), (KnowledgeCoursePresenter.this + "isFirstOrderUser")) {
              @Override
              public void onValue(Boolean isFirstOrderUser) {
                view.showFirstOrderInfo(goodsId, isFirstOrderUser, isShowInfo);
              }
            });
  }

  public OnlineGoodsCardVO getGoodsCard() {
    if (params == null) {
      return null;
    }
    int type = params.getType();
    if (type == 1) { // 普通商品
      if (commodityPresenter != null) {
        return commodityPresenter.buildGoodsCard();
      }
    } else if (type == 2) { // 关系型等商品
      if (relationPresenter != null) {
        return relationPresenter.buildGoodsCardVO();
      }
    }
    // Reached when params exist but the presenter for the type is missing, or the type is neither
    // 1 nor 2.
    return null;
  }

  public void refreshView() {
    if (params == null || view == null) {
      return;
    }
    int type = params.getType();
    if (type == 1) { // 普通商品
      if (commodityPresenter != null) {
        view.setFooterVisibility(commodityPresenter.isPurchased());
        return;
      }
    } else if (type == 2) { // 关系型等商品
      if (relationPresenter != null) {
        view.setFooterVisibility(relationPresenter.isBuy());
        return;
      }
    }
    // Without a usable sub-presenter the footer is left untouched and the card is hidden instead.
    view.setCardVisibility(false);
  }

  public void refreshStatus() {
    // There are no null checks here, so callers must hold params and the matching presenter; it
    // must not run after release().
    int type = params.getType();
    if (type == 1) { // 普通商品
      commodityPresenter.loadKnowledgeBean();
    } else if (type == 2) { // 关系型等商品
      relationPresenter.loadData();
    }
  }

  public boolean isBought() {
    // Checks which presenter exists rather than the type; only one is created per instance, so the
    // result matches the type branch.
    if (commodityPresenter != null) {
      return commodityPresenter.isPurchased();
    } else if (relationPresenter != null) {
      return relationPresenter.isBuy();
    }

    return false;
  }

  public boolean isAvailable() {
    if (commodityPresenter != null) {
      return commodityPresenter.isFissionInactive();
    } else if (relationPresenter != null) {
      return relationPresenter.hasNoActivity();
    }

    return true;
  }

  public void showRelationGoods() {
    if (relationPresenter != null) {
      view.prepareFreeShare(relationPresenter.getGoods());
    }
  }

  public void release() {
    params = null;
    commodityPresenter = null;
    relationPresenter = null;
    if (countdownTimer != null) {
      countdownTimer.cancel();
      countdownTimer = null;
    }
  }
}
