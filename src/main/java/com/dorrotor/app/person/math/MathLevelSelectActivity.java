/*
 * Shows a vertical list of math course cards built from the MathLevelSelectBean passed in the
 * intent. onCreate sets the layout and injects the bean, then sets up the status bar and the title
 * bar before the adapter is attached. At bind time each card's data is copied into its view
 * holder, and the holder handles the click. When a holder reports an action, the adapter finishes
 * this activity.
 */
package com.dorrotor.app.person.math;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.bean.MathLevelSelectBean;
import com.dorrotor.base_lib.bean.MathSelectItemBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

@Route(path = "/person/mathSelect")
public class MathLevelSelectActivity extends BaseActivity {

    @Autowired
    public MathLevelSelectBean mathSelectBean;

    public ImmersionBar immersionBar7;

    public LayoutInflater inflater;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_math_level_select);

        // Injection fills mathSelectBean before initView attaches the adapter that reads it.
        ARouter.getInstance().inject(this);

        // Kept in a field so the adapter can inflate rows with it.
        inflater = LayoutInflater.from(this);

        initStatusBar();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        immersionBar7 = null;
    }

    public final void initStatusBar() {
        // A failure during status bar setup is logged instead of crashing the screen; the bar is
        // made transparent with dark icons.
        try {
            if (immersionBar7 == null) {
                immersionBar7 = ImmersionBar.with(this);
            }
            immersionBar7.transparentStatusBar().statusBarDarkFont(true).init();
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public final void initView() {
        TitleBar titleBar = findViewById(R.id.person_activity_math_level_select_title);
        RecyclerView recyclerView = findViewById(R.id.person_activity_math_level_select_recycler);

        titleBar.setLeftImg(R.drawable.base_back);
        titleBar.setCenterStr(R.string.person_self_item_name);
        titleBar.setItemClickListener(new TitleBar.TitleBarClickListener() {
            @Override
            public void onBackClick() {
                // Back finishes the screen unless it is already finishing; the right button does
                // nothing.
                if (!isFinishing()) {
                    finish();
                }
            }

            @Override
            public void onRightClick() {
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ItemAdapter());
    }

    public class ItemAdapter extends RecyclerView.Adapter<MathLevelSelectViewHolder> {

        /**
         * Passed to every holder as its ClickListener. Whatever flag the holder sends, it finishes
         * the activity unless it is already finishing.
         */
        private void finishActivity(final boolean finish) {
            if (!isFinishing()) {
                finish();
            }
        }

        @NonNull
        @Override
        public MathLevelSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View mathView = inflater.inflate(R.layout.person_math_select_item, parent, false);
            return new MathLevelSelectViewHolder(mathView);
        }

        @Override
        public void onBindViewHolder(@NonNull MathLevelSelectViewHolder holder, int position) {
            // Holders are recycled, so on each bind every field that the click handler reads is
            // overwritten from the item at this position.
            holder.setCourseId(mathSelectBean.getItemBeanList().get(position).getCourseId());
            holder.setCourseNodeId(mathSelectBean.getItemBeanList().get(position).getCourseNodeId());
            holder.setTopicId(mathSelectBean.getItemBeanList().get(position).getTopicId());
            holder.setShowAddress(mathSelectBean.getItemBeanList().get(position).isShowAddress());
            holder.setShowGiftPackage(mathSelectBean.getItemBeanList().get(position).isShowGiftPackage());
            holder.setOrderNo(mathSelectBean.getItemBeanList().get(position).getOrderNo());
            holder.setBizType(mathSelectBean.getItemBeanList().get(position).getBizType());
            holder.setClickListener(this::finishActivity);
            // Image loading is skipped once the activity is destroyed, which leaves the holder's
            // data bound but its background unset.
            if (ActivityStackUtils.isActivityDestroyed(MathLevelSelectActivity.this)) {
                return;
            }
            // The background url is resized to the screen width and then loaded with the default
            // options.
            ImageLoader.with(MathLevelSelectActivity.this).
                    load(ImageUrlUtils.resizeImageWidth(mathSelectBean.getItemBeanList().get(position).getBgUrl(), ScreenUtils.getScreenWidth()))
                    .apply(ImageOptions.defaultOptions(MathLevelSelectActivity.this.getApplicationContext()))
                    .into(holder.getBgImage());
        }

        @Override
        public int getItemCount() {
            // A missing bean or item list counts as zero rows, so onBindViewHolder is never
            // reached with null data.
            if (mathSelectBean == null) {
                return 0;
            }
            ArrayList<MathSelectItemBean> list = mathSelectBean.getItemBeanList();
            if (list == null) {
                return 0;
            }
            return list.size();
        }
    }
}
