/*
 * Shows a single distribution-center banner whose visibility and artwork come from two flags set
 * by the caller. The link it opens comes from setDistLink. The caller is expected to call setData
 * and setDistLink before binding; until then both flags are false and the link is null, so the
 * banner stays hidden.
 */
package com.ralvavan.niangaomama.synetro.component.distcenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.dorrotor.base_lib.synetro.MicroConvertExBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.lansanor.node_build.YNBannerResult;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;

public class MicroDistCenterAdapter extends BaseMicroAdapter<MicroDistCenterBean, MicroDistCenterVH> {

    private boolean isShowDist;
    private boolean isShowDistFiss;

    private String distLink = null;

    public MicroDistCenterAdapter(Context context, MicroDistCenterBean data) {
        super(context, data);
    }

    @Override
    public MicroDistCenterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.library_micro_layout_distcenter, null);
        return new MicroDistCenterVH(view);
    }

    /**
     * Only stores the flags; the caller must trigger a rebind for the change to appear.
     */
    public void setData(boolean isShowDist, boolean isShowDistFiss) {
        this.isShowDist = isShowDist;
        this.isShowDistFiss = isShowDistFiss;
    }

    public boolean isShowDist() {
        return isShowDist;
    }

    public boolean isShowDistFiss() {
        return isShowDistFiss;
    }

    public void setDistLink(String distLink) {
        this.distLink = distLink;
    }

    @Override
    public void onBindViewHolder(MicroDistCenterVH holder, int position) {
        // The container is collapsed only when both flags are false; either flag alone makes it
        // visible.
        if (!isShowDist && !isShowDistFiss) {
            holder.rlContainer.setVisibility(View.GONE);
            return;
        } else {
            holder.rlContainer.setVisibility(View.VISIBLE);
        }

        // When both flags are true, the fission artwork wins.
        holder.ivDist.setImageDrawable(ContextCompat.getDrawable(context, isShowDistFiss ? R.drawable.library_micro_bg_distuser_fiss : R.drawable.library_micro_bg_distuser));

        // Each click opens the current distLink in a web page, then logs the element click, the
        // banner node and the component click.
        RxHelper.viewClick(holder.itemView, clicks -> {
            ARouterEx.Base.skipToNormalWebPage(distLink).navigation();

            Tracker.App.appElementClick(new CommonAppElementClickBean.Builder().pageName("我的页面").pageTitle("我的页面").elementName("分销合伙人banner"));
            YNBannerResult.INSTANCE.recordMineTabBannerNode("我的页面","分销");
            recordExViewClick(0, holder.itemView);
        });

        // Exposure is reported with a bean built here from a fixed title and the current link, not
        // with the adapter's data.
        MicroConvertExBean bean = new MicroConvertExBean();
        bean.setTitle("分销组件");
        bean.setBuildUrl(distLink);
        initExposure(0, bean, holder.itemView);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

}
