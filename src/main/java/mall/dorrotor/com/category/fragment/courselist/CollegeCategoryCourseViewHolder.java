/*
 * Binds one group row: a title, a nested vertical list of courses and an optional banner inflated
 * from a ViewStub. The constructor finds the views and then builds the nested list, which needs
 * recyclerView already found. bindCourses forwards the group and its tracking info to the row's
 * own CollegeCategoryCourseItemAdapter. bindBanner parses the banner value into app data and shows
 * or hides the banner view. On a click, onBannerClick opens a WeChat mini program or an H5 link
 * and reports the click.
 */
package mall.dorrotor.com.category.fragment.courselist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.knowledge.entrance.KnowEntranceBean;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.res.CollegeCategoryCourseListRes;
import com.dorrotor.base_lib.net.res.banner.BannerBean;
import com.dorrotor.base_lib.service.wx.IWXService;
import com.dorrotor.base_lib.utils.JsonUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.trace.BannerTracker;

import java.util.ArrayList;

import media.glide.ImageLoader;

import mall.dorrotor.com.category.fragment.courselist.item.CollegeCategoryCourseItemAdapter;

public class CollegeCategoryCourseViewHolder extends RecyclerView.ViewHolder {
    public final Context context;

    public ViewStub bannerStub;
    public View bannerView;
    public ImageView bannerImage;
    public RecyclerView recyclerView;
    public TextView typeText;
    public CollegeCategoryCourseItemAdapter itemAdapter;

    public CollegeCategoryCourseViewHolder(View itemView,Context context) {
        super(itemView);
        this.context = context;
        findViews();
        // Order matters: initRecyclerView uses recyclerView, which findViews sets.
        initRecyclerView();
    }

    public final void initRecyclerView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Each holder owns its nested adapter, created once and reused across binds.
        itemAdapter = new CollegeCategoryCourseItemAdapter(context);
        recyclerView.setAdapter(itemAdapter);
    }

    public final void findViews(){
        // The stub stays uninflated until a banner first qualifies, so rows without a banner never
        // inflate it.
        bannerStub = itemView.findViewById(R.id.ll_category_course_banner);
        typeText = itemView.findViewById(R.id.tv_category_course_type);
        recyclerView = itemView.findViewById(R.id.rv_category_course_recycler);
    }

    public void bindCourses(ArrayList<CollegeCategoryCourseListRes> courses,String typeName,boolean recommended){
        if(itemAdapter!=null){
            itemAdapter.setCourses(courses);
            // Track info is stored on the nested adapter and read when its items are bound.
            itemAdapter.setTrackInfo(typeName,recommended);
        }
        // An empty title clears the text, so a recycled row does not show the previous title.
        if(!TextUtils.isEmpty(typeName)){
            typeText.setText(typeName);
        }else{
            typeText.setText("");
        }
    }

    /**
     * The banner shows only when the status is non-zero, the value parses into app data with a
     * non-empty image, and the current time lies strictly between the start and end times. In
     * every other case a banner inflated earlier is hidden.
     */
    public void bindBanner(BannerBean banner,String trackName){
        boolean shown = false;
        if(banner!=null){
            if(banner.getStatus()!=0){
                String bannerJson = banner.getValue();
                // A value that does not parse, or lacks data or app, leaves shown false and hides
                // the banner.
                KnowEntranceBean entranceBean = JsonUtils.fromJson2(bannerJson, KnowEntranceBean.class);
                if(entranceBean!=null && entranceBean.getData()!=null && entranceBean.getData().getApp()!=null){
                    KnowEntranceBean.DataBean.AppBean appBean = entranceBean.getData().getApp();
                    String imgUrl = appBean.getImage();
                    if(!TextUtils.isEmpty(imgUrl)){
                        long now = System.currentTimeMillis();
                        // Both bounds are exclusive: with start 1000 and end 2000, now 1500 shows
                        // the banner, while now 2000 hides it.
                        if(appBean.getStartTime()<now && now<appBean.getEndTime()){
                            // A ViewStub can be inflated only once, so the inflated view is
                            // cached. The click listener is set on every bind so it uses the
                            // current appBean and trackName.
                            if(bannerView == null){
                                bannerView = bannerStub.inflate();
                                bannerImage = bannerView.findViewById(R.id.content_item_college_category_course_list_banner_img);
                            }
                            bannerView.setOnClickListener(v -> onBannerClick(appBean,trackName,v));
                            bannerView.setVisibility(View.VISIBLE);
                            shown = true;
                            ImageLoader.with(context).load(imgUrl).into(bannerImage);
                        }
                    }
                }
            }
        }
        // Covers every failed check above, including a recycled row whose earlier banner would
        // otherwise remain.
        if(!shown && bannerView!=null){
            bannerView.setVisibility(View.GONE);
        }
    }

    @SensorsDataInstrumented
    public static void onBannerClick(KnowEntranceBean.DataBean.AppBean appBean,String trackName,View view){
        // Both liteUrl and wxappId must be non-empty for the mini program path; otherwise the
        // app's link goes to the H5 dispatcher.
        if(!TextUtils.isEmpty(appBean.getLiteUrl()) && !TextUtils.isEmpty(appBean.getWxappId())){
            // Looked up by ARouter path; when no service comes back, nothing opens but tracking
            // still runs.
            IWXService iwxService = (IWXService) ARouter.getInstance().build("/library/wx").navigation();
            if(null!=iwxService){
                iwxService.openMiniProgram(appBean.getWxappId(),appBean.getLiteUrl());
            }
        }else{
            H5LinkSkipper.getInstance().dispatchUrl(appBean.getLink());
        }
        // Banner tracking needs a track name, which the adapter sets separately.
        if(!TextUtils.isEmpty(trackName)){
            BannerTracker.INSTANCE.trackBanner(trackName);
        }
        // Reports the click to Sensors Data auto-tracking, matching the @SensorsDataInstrumented
        // annotation.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
