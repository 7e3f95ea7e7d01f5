/*
 * Shows the daily-new products page: a banner row above a goods list inside a pull-to-refresh
 * container, with a share action in the title bar. onCreate injects the route parameters, builds
 * the views, presenter, listeners and adapters, and then starts the first load. The presenter
 * answers through the DailyNewView callbacks (showDailyNewList, showBanner, hideLoading,
 * finishLoadMore), which fill the adapters and stop the refresh indicators. Pull-to-refresh
 * reloads the first page for the same dailyNewItemId, and load-more asks the presenter for the
 * next page.
 */
package mall.dorrotor.com.mall.dailynew;

import android.annotation.SuppressLint;

import org.json.JSONObject;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.education_micro_page_track.EducationSyneTroTracker;
import com.dorrotor.base_lib.net.res.DailyNewListBean;
import com.dorrotor.base_lib.net.res.banner.BannerBean;
import com.dorrotor.base_lib.net.res.banner.DailyNewBannerBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonShareCommodityBean;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.share.ShareDialog;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.config.ApiUrls;

import share.ShareContent;

import java.util.ArrayList;

import app.exposure2.Tracker;

@Route(path = "/mall/dailyNew")
public class DailyNewActivity extends BaseStatusActivity implements DailyNewView, OnRefreshLoadMoreListener {
    @Autowired
    public long dailyNewItemId;
    @Autowired
    public String channelCodeMall;

    public DailyNewPresenter presenter;
    public DailyNewRecyclerAdapter recyclerAdapter;
    public DailyNewBannerAdapter bannerAdapter;

    public SmartRefreshLayout refreshLayout;
    public TitleBar titleBar;
    public RecyclerView recyclerView;
    public ImmersionBar immersionBar;
    public Bitmap shareBitmap = null;

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Must run before initRecyclerView and loadData, because they read channelCodeMall and
      // dailyNewItemId; otherwise those reads would see null and 0.
      ARouter.getInstance().inject(this);
      setContentView(R.layout.mall_daily_new_activity);
      initImmersionBar();
      initView();
      // Created before loadData runs, because loadData dereferences the presenter without a null
      // check.
      this.presenter = new DailyNewPresenter(this);
      createStatusController(false);
      initListener();

      initRecyclerView();
      loadData();
   }

   /**
    * Used by the retry action. It shows the loading state first, then runs the same first-page
    * load as onCreate.
    */
   private void refreshData() {
      showLoading();
      loadData();
   }

   public final void loadData() {
      this.presenter.loadFirstPage(this.dailyNewItemId);
   }


   public final void initListener() {
      titleBar.setLeftImg(R.drawable.base_back);
      titleBar.setCenterStr("每日新品");
      titleBar.setRightImg(R.drawable.base_nico_share); // 设置右侧icon
      titleBar.setItemClickListener(new TitleBar.TitleBarClickListener() {
         @Override
         public void onRightClick() {
            DailyNewActivity.this.showShareDialog();
         }

         @Override
         public void onBackClick() {
            if (!isFinishing()) {
               finish();
            }
         }
      });
      // The combined listener below also covers refresh, so this activity ends up handling both
      // pull-down and load-more.
      refreshLayout.setOnRefreshListener(this);
      refreshLayout.setOnRefreshLoadMoreListener(this);
   }

   public final void initView() {
      titleBar = findViewById(R.id.tb_title);
      recyclerView = findViewById(R.id.rv_recyclerview);
      refreshLayout = findViewById(R.id.srl_refresh);

   }

   public final void initRecyclerView() {
      refreshLayout.setEnableLoadMore(true);
      refreshLayout.setEnableRefresh(true);
      // Blocks touches on the list while a refresh is running.
      refreshLayout.setDisableContentWhenRefresh(true);

      // The DelegateAdapter stacks its child adapters in the order they are added, so the banner
      // row always sits above the goods list.
      final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
      final DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
      recyclerView.setLayoutManager(virtualLayoutManager);
      recyclerView.setAdapter(delegateAdapter);

      bannerAdapter = new DailyNewBannerAdapter(this);
      // Both adapters receive the same channel code, which they append to the links they open.
      bannerAdapter.setChannelCode(channelCodeMall);
      recyclerAdapter = new DailyNewRecyclerAdapter(this);
      recyclerAdapter.setSource(channelCodeMall);

      delegateAdapter.addAdapter(bannerAdapter);
      delegateAdapter.addAdapter(recyclerAdapter);
   }

   @Override
   public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
      presenter.loadMore();
   }

   /**
    * Guards against a refresh gesture arriving before onCreate has created the presenter.
    */
   @Override
   public void onRefresh(@NonNull RefreshLayout refreshLayout) {
      if (null != this.presenter) {
         loadData();
      }
   }

   @SuppressLint("NotifyDataSetChanged")
   @Override
   public void showDailyNewList(ArrayList<DailyNewListBean> dailyNewDataBeans) {
      // The whole list is replaced on every call. Any binding error is logged instead of crashing
      // the page.
      try {
         if (null != recyclerAdapter) {
            recyclerAdapter.setDailyList(dailyNewDataBeans);
            recyclerAdapter.notifyDataSetChanged();
         }
      }catch (Exception e){
         NLog.e(e);
      }

   }

   @Override
   public void showBanner(BannerBean bannerBean) {
      if (null != bannerAdapter) {
         // Takes the first valid image from the response. When there is none, the bean may be
         // null, and the banner adapter then reports zero rows.
         DailyNewBannerBean.ImageBean imageValidBean = DailyNewBannerBean.getFirstValidImageBean(bannerBean);
         bannerAdapter.setImageBean(imageValidBean);
         bannerAdapter.notifyItemChanged(0);
      }
   }

   @Override
   public void hideLoading() {
      refreshLayout.finishRefresh();
   }

   @Override
   public void finishLoadMore() {
      // Passing 0 ends the load-more indicator with no delay.
      refreshLayout.finishLoadMore(0);
   }


   public final void initImmersionBar() {
      // Reuses the existing instance if one is already there, so repeated calls only reapply the
      // transparent status bar with dark font.
      if (null == immersionBar) {
         immersionBar = ImmersionBar.with(this);
      }
      immersionBar.transparentStatusBar().statusBarDarkFont(true).init();
   }

   @Override
   public Runnable getRetryAction() {
      // Deferred through a lambda so the retry reloads with the state at the moment of the tap.
      return () -> refreshData();
   }

   @Override
   public View getStatusView() {
      // The status controller swaps loading and error states over this container.
      return findViewById(R.id.ll_mall_detail_container);
   }

   public final void showShareDialog() {
      // The share icon is decoded once and then cached in shareBitmap for later shares.
      if (shareBitmap == null) {
         shareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.base_share_to_wx_icon);
      }

      String shareUrl = ApiUrls.baseUrl() + "dailyNew-list";
      // Adds the current item id as clickItemId; for example, id 42 gives base +
      // "dailyNew-list?clickItemId=42" before the next step rewrites it.
      shareUrl = Uri.parse(shareUrl).buildUpon()
              .appendQueryParameter("clickItemId", String.valueOf(dailyNewItemId))
              .build()
              .toString();
      // The returned value replaces the URL outright, so the shared link is whatever this tracker
      // call produces.
      shareUrl = EducationSyneTroTracker.INSTANCE.getChannelCodeFromUrl(shareUrl);

      ShareDialog.Builder builder = new ShareDialog.Builder(this)
              .withItemNames("wxSession", "wxTimeline")
              .setShareContent(new ShareContent("每日十点上新", "科学育儿 快乐启蒙", shareUrl, shareBitmap, false))
              .setShareCallback(new ShareDialog.DefaultShareCallback() {
                 // After the default handling runs, the channel and the shared content are
                 // reported as a commodity-share event under a fixed column and position.
                 @Override
                 public void onShare(String channel, String shareContent) {
                    super.onShare(channel, shareContent);
                    JSONObject shareCommodityBean = new CommonShareCommodityBean.Builder()
                            .shareUrl(shareContent)
                            .shareMethod(channel)
                            .businessLine("电商")
                            .columnName(TextViewUtils.nullToEmpty("每日十点上新"))
                            .position("每日十点上新")
                            .build();
                    Tracker.ShareCommodityTracker.trackShareCommodityJson(shareCommodityBean);
                 }
              });
      ShareDialog shareDialog = builder.build();
      shareDialog.show();
   }
}
