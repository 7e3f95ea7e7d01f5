/*
 * Hosts the group-buy detail page as a web view activity. A presenter loads the group by id and
 * channel code, then calls back through the page view methods to set the title, run the share link
 * as JavaScript and build the bottom bar. Event bus messages delivered on the main thread turn
 * button taps into presenter calls, and several of them close the page after opening the goods. A
 * share helper is created lazily and follows the resume, pause and destroy lifecycle.
 */
package mall.dorrotor.com.content.detail.group.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.jsbridge.BaseSimpleWebViewActivity;
import com.dorrotor.base_lib.utils.ShareHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.bottombar.BottomBarLayouts;
import app.eventbus.EventBusHelper;
import app.exposure2.Tracker;
import app.groupbuy.GroupBuyModelListener;
import app.groupbuy.GroupBuyPageView;
import app.groupbuy.GroupBuyPresenter;

import events.CreateGroupWithMoneyEvent;
import events.FinishSingleBuyEvent;
import events.GenerateImageEvent;
import events.InviteItemEvent;
import events.JoinWithMoneyEvent;
import events.SelfCreateEvent;
import mall.dorrotor.com.content.detail.group.eventbus.ToPayEvent;
import events.ViewBuyEvent;

@Route(path = "/content/GroupBuyInfoActivity")
public class GroupBuyInfoActivity extends BaseSimpleWebViewActivity implements ShareHelper.ShareCallback, GroupBuyPageView {

  // 拼团id
  @Autowired
  public long groupBuyId;
  // 渠道码
  @Autowired
  public String channelCode;

  public GroupBuyModelListener presenter;
  public ShareHelper shareHelper;

  public final ShareHelper getShareHelper() {
    // The helper is created on first use, so a call after onDestroy has nulled it builds a new
    // one.
    if (shareHelper == null) {
      shareHelper = new ShareHelper();
    }
    return shareHelper;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 1 refreshes, and only for result codes 1, 402 or 403; other results leave
    // the page as it is.
    if (requestCode == 1 && (resultCode == 1 || resultCode == 402 || resultCode == 403)) {
      presenter.onRefresh();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBusHelper.registerIfAbsent(this);
    copyLink();
    // The presenter takes the application context rather than the activity, and startShare reads
    // whatever groupBuyId and channelCode hold at this point.
    presenter = new GroupBuyPresenter(getApplicationContext(), this);
    presenter.startShare(groupBuyId, channelCode);
  }

  @CallSuper
  @Override
  public void onResume() {
    super.onResume();
    // Attaches the helper to this activity and starts it on every resume; onPause pauses it again.
    getShareHelper()
        .attach(this)
        .start();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBusHelper.unregisterIfPresent(this);
    // Pause precedes release, and the field is cleared so later callers do not reach the released
    // helper.
    if (shareHelper != null) {
      shareHelper.pause();
      shareHelper.release();
      shareHelper = null;
    }
  }

  @CallSuper
  @Override
  public void onPause() {
    super.onPause();
    getShareHelper().pause();
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onToPayClick(ToPayEvent event) {
    presenter.payGroup(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCreateGroupWithMoneyClick(CreateGroupWithMoneyEvent event) {
    presenter.openGoods();
    // Skips finish() when the page is already closing.
    if (!isFinishing()) {
      finish();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onViewBuyClick(ViewBuyEvent event) {
    presenter.openGoods();
    if (!isFinishing()) {
      finish();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onFinishSingleBuyClick(FinishSingleBuyEvent event) {
    presenter.openGoods();
    if (!isFinishing()) {
      finish();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onInviteItemClick(InviteItemEvent event) {
    // Unlike the image event below, this one is tracked before inviting.
    presenter.trackOpen();
    presenter.inviteFriends();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onGenerateImageClick(GenerateImageEvent event) {
    presenter.inviteFriends();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onJoinWithMoneyClick(JoinWithMoneyEvent event) {
    // Only tracks the tap; nothing else happens here.
    presenter.trackGroupClick();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSelfCreateClick(SelfCreateEvent event) {
    presenter.openGoods();
    if (!isFinishing()) {
      finish();
    }
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    presenter.onRefresh();
  }

  @Override
  public Runnable getRetryAction() {
    return null;
  }

  @Override
  public View getStatusView() {
    return null;
  }

  @Override
  public void onShareImage(String s) {
    // The share is tracked under a fixed page label, and the path argument is not used.
    Tracker.CourseTracker.trackKnowledgeScreenshot("课程团详情页");
  }

  @Override
  public void showShareChannel(String shareChannel) {
    // Ignores the channel and resets the title to the group info string resource.
    onTitleChanged(getResources().getString(com.ralvavan.niangaomama.R.string.content_group_info_title));
  }

  @Override
  public void showShareLink(String shareLink) {
    evaluateJs(shareLink);
  }

  @Override
  public void showGroupInfo(int status, long alertTime, long currentTime, long endTime, int auto) {
    // Status and times are passed through unchanged to build the bottom bar layout.
    setBottomView(BottomBarLayouts.buildLayout(getApplicationContext(), status, alertTime, currentTime, endTime, auto));
  }

  @Override
  public void onGroupBuyShare(String shareChannel) {
    presenter.shareToChannel(shareChannel);
  }

  @Override
  public void onRefreshEnabled() {
    presenter.onRefresh();
  }
}
