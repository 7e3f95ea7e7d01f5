/*
 * Shows a limited-time-sale component as at most one row containing a session indicator strip, a
 * status or countdown line, and a two-column goods grid for the chosen session.
 * currentSessionIndex is shared by all the bind methods and indexes the bean's session list.
 * onBindViewHolder runs bindContent and then startCountdown. Each countdown tick rebinds only the
 * status line, while a change in sessions cancels the countdown and rebinds everything through
 * notifyDataSetChanged. The adapter registers itself as a lifecycle observer when constructed and
 * cancels the countdown on destroy.
 */
package com.ralvavan.niangaomama.synetro.component.limittimetobuy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.base.lifecycle.NicoLifecycleObserver;
import com.dorrotor.base_lib.exposure.bean.SyneTroExposureBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.MyGridLayoutManager;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.TimeUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroRecyclerAdapter;
import com.ralvavan.niangaomama.synetro.component.limittimetobuy.widget.LTBIndicatorNavigator;

import app.config.ApiUrls;

import app.config.TabNames;

import java.util.ArrayList;
import java.util.List;

import alnovik.AlnoVikCountdown;

import com.ralvavan.niangaomama.synetro.component.limittimetobuy.widget.LTBIndicatorTitleAdapter;

import com.ralvavan.niangaomama.synetro.component.limittimetobuy.widget.LTBIndicatorTitleInfo;

import app.lifecycle2.LifecycleBinder;

import app.welvaria.ExposureStateListener;

import app.url.UrlProvider;

public class MicroLTBAdapter extends BaseMicroAdapter<MicroLTBBean, MicroLTBViewHolder> implements NicoLifecycleObserver {

    /**
     * 默认跳转url
     */
    public final String sourceUrl;

    /**
     * 点击跳转url
     */
    public String jumpUrl = "";

    /**
     * 限时抢购组件倒计时器
     */
    public AlnoVikCountdown countdown;

    /**
     * 当前展示会话的索引,注意索引是基于{@link MicroLTBBean#getList()}集合
     */
    public int currentSessionIndex;

    /**
     * Created on the first list bind and reused afterwards. Only its session is replaced, so the
     * same object can be removed and added again.
     */
    public MicroLTBSessionDecoration sessionDecoration;

    public MicroLTBAdapter(Context context, MicroLTBBean data, String sourceUrl) {
        super(context, data);
        // Starts at the last session that has started and not ended. This can be -1 when no
        // session qualifies, and bindContent replaces such a value.
        currentSessionIndex = data.getIndexOfLastStartSession();
        this.sourceUrl = sourceUrl;
        initLifecycle(context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        BaseLayoutHelper helper = new LinearLayoutHelper();
        // The helper is also kept in the inherited layoutHelper field. Its background comes from
        // the bean's countdown colour, with a fixed fallback when that colour cannot be parsed.
        layoutHelper = helper;
        helper.setBgColor(componentData.getCountdownColorInt());
        return layoutHelper;
    }

    @NonNull
    @Override
    public MicroLTBViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.library_micro_layout_alnovik, parent, false);
        return new MicroLTBViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // There is one row while any session is still open, and none when the data is null or
        // every session has ended.
        return null==componentData || componentData.isAllEnd() ? 0 : 1;
    }

    public final void bindContent(@NonNull final MicroLTBViewHolder holder) {
        if (null == componentData
            || CollectionUtils.isCollectionEmpty(componentData.getList())
            || componentData.isAllEnd()) {
            holder.itemView.setVisibility(View.GONE);
            return;
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }
        // 当前会话不可用时切换到默认会话
        MicroLTBSessionBean selectedSession = componentData.getSession(currentSessionIndex);
        // A stale index, for example one pointing at a session that has since ended, is replaced
        // by the default session: the latest running one, otherwise the first one not ended,
        // otherwise 0.
        if (null == selectedSession || selectedSession.isEnd()) {
            currentSessionIndex = componentData.getIndexOfDefaultSession();
            if (currentSessionIndex < 0) {
                currentSessionIndex = 0;
            }
        }
        // The indicator is bound first; it uses the corrected index to choose its selected tab.
        // The status line and grid then read the same index.
        bindIndicator(holder);
        bindStatus(holder);
        bindSessionList(holder);
        //曝光
        exposeComponent(-1,componentData,holder.itemView);
    }

    public final void bindIndicator(final MicroLTBViewHolder holder) {
        if (null == componentData) {
            return;
        }
        // 绑定适配器
        int count = CollectionUtils.sizeOf(componentData.getList());
        List<LTBIndicatorTitleInfo> indicatorList = new ArrayList<>();
        // Example with sessions [ended, running, running, upcoming]: the strip gets entries for
        // indexes 1, 2 and 3. Index 2 is the latest started session, so it reads 抢购中, index 1
        // reads 已开抢, and index 3 reads 即将开抢 in grey.
        int indexDefaultSession = componentData.getIndexOfLastStartSession();
        for (int i = 0; i < count; i++) {
            MicroLTBSessionBean sessionBean = componentData.getSession(i);
            if (null == sessionBean || sessionBean.isEnd()) {
                continue;
            }
            LTBIndicatorTitleInfo indicatorItem = new LTBIndicatorTitleInfo();
            indicatorItem.color = componentData.getSelectionColorInt();
            indicatorItem.title = TimeUtils.formatRelativeDayTime(sessionBean.getStartDate());
            // Ended sessions are skipped, so strip positions can differ from session indexes.
            // sessionIndex keeps the session index for each strip entry.
            indicatorItem.sessionIndex = i;
            boolean isStart = sessionBean.isStart();
            boolean isDefault = indexDefaultSession == i;
            if (!isStart) {
                indicatorItem.textColor = 0xFF999999;
            }
            indicatorItem.statusText = isStart ? (isDefault ? "抢购中" : "已开抢") : "即将开抢";
            indicatorList.add(indicatorItem);
        }
        // 绑定滚动栏
        LTBIndicatorNavigator ltbIndicatorNavigator = new LTBIndicatorNavigator(context);
        LTBIndicatorTitleAdapter indicatorAdapter = new LTBIndicatorTitleAdapter(indicatorList) {
            @Override
            public void onTitleClick(int index, int position, String indicatorText) {
                super.onTitleClick(index, position, indicatorText);
                // index moves the strip, while position is stored as the session index. Only the
                // status line and grid are rebound; the strip itself is kept.
                holder.magicIndicator.onPageScrolled(index, 0, 0);
                holder.magicIndicator.onPageSelected(index);
                // 绑定会话
                currentSessionIndex = position;
                bindStatus(holder);
                bindSessionList(holder);
                reportSessionExposure(holder, indicatorText);
            }
        };
        ltbIndicatorNavigator.setAdapter(indicatorAdapter);
        holder.magicIndicator.setNavigator(ltbIndicatorNavigator);
        // 激活默认项
        holder.magicIndicator.onPageSelected(indicatorAdapter.findPosition(currentSessionIndex));
    }

    /**
     * 会话商品列表
     */
    public final void bindSessionList(final MicroLTBViewHolder holder) {
        if (null == componentData) {
            return;
        }
        MicroLTBSessionBean selectedSession = componentData.getSession(currentSessionIndex);
        if (null == selectedSession) {
            return;
        }
        BaseMicroRecyclerAdapter<MicroLTBSessionRecyclerViewHolder> adapter =
            new MicroLTBSessionRecyclerAdapter(context, selectedSession, this);
        adapter.setParentListener(this);
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(context, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                MicroLTBSessionBean sessionBean = componentData.getSession(currentSessionIndex);
                // The lookup reads currentSessionIndex when layout runs. Items for which
                // isOneColumn is true take both spans, which is the full width; all others take
                // half.
                return null != sessionBean && sessionBean.isOneColumn(position) ? 2 : 1;
            }
        });
        // Scrolling is turned off so the grid does not scroll inside the component row.
        gridLayoutManager.setScrollEnabled(false);
        holder.recyclerView.setLayoutManager(gridLayoutManager);
        if (null == sessionDecoration) {
            sessionDecoration = new MicroLTBSessionDecoration(selectedSession);
        } else {
            sessionDecoration.setSession(selectedSession);
        }
        // Removing before adding keeps the grid to a single copy of the decoration across repeated
        // binds.
        holder.recyclerView.removeItemDecoration(sessionDecoration);
        holder.recyclerView.addItemDecoration(sessionDecoration);
        holder.recyclerView.setAdapter(adapter);
    }

    /**
     * 绑状态
     */
    public final void bindStatus(final MicroLTBViewHolder holder) {
        if (null == componentData) {
            return;
        }
        // 更新UI
        MicroLTBSessionBean selectedSessionBean = componentData.getSession(currentSessionIndex);
        if (null == selectedSessionBean) {
            return;
        }
        // A session that has not started shows fixed text with no time. A started session shows
        // the time left until its end date.
        if (!selectedSessionBean.isStart()) {
            holder.countDownView.bind("提前了解更多好物",null, 0xFF6B3A3A);
        } else {
            bindCountdown(holder, selectedSessionBean.getEndDate());
        }
    }

    /**
     * 启动倒数
     */
    public final void startCountdown(MicroLTBViewHolder holder) {
        // Any earlier countdown is cancelled first, so there is at most one ticker at a time. No
        // new one is started when the data is null or every session has ended.
        if (countdown != null) {
            countdown.cancelSubscription();
            countdown = null;
        }
        if (null == componentData || componentData.isAllEnd()) {
            return;
        }
        countdown = new AlnoVikCountdown(componentData, holder) {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSessionsChanged(MicroLTBBean microLTBBean) {
                // 会话数据有变，重绘所有
                if (countdown != null) {
                    // The countdown is cancelled before the full redraw. The redraw calls
                    // onBindViewHolder, which starts a fresh countdown from the updated data.
                    countdown.cancelSubscription();
                    countdown = null;
                }
                notifyDataSetChanged();
            }

            @Override
            public void onTick(MicroLTBViewHolder holder) {
                // Each tick refreshes only the status line; the strip and grid are left alone.
                bindStatus(holder);
            }
        };
        countdown.startCountdown();
    }

    /**
     * 构造跳转Url
     */
    public String buildJumpUrl() {
        // The URL is built once and cached in jumpUrl, so later changes to floorIndex or
        // syneTroId are not reflected. A positive floorIndex replaces sourceUrl with the micro
        // page URL, with the tab parameter added only when a tab name exists. Both fixed query
        // parameters are always appended.
        if (jumpUrl.isEmpty()) {
            jumpUrl = sourceUrl;
            if (getFloorIndex() > 0) {
                jumpUrl = ApiUrls.pageUrl(String.valueOf(syneTroId));
                String tabName = TabNames.tabNameById(getFloorIndex());
                if (!tabName.isEmpty()) {
                    jumpUrl = Uri.parse(jumpUrl).buildUpon()
                        .appendQueryParameter("tab", tabName)
                        .toString();
                }
            }
            jumpUrl = Uri.parse(jumpUrl).buildUpon()
                .appendQueryParameter("showOpenAppBar", "1")
                .appendQueryParameter("channelCodeMall", "msrltx")
                .toString();
        }
        return jumpUrl;
    }

    public final void bindCountdown(MicroLTBViewHolder viewHolder, long endDate) {
        // Builds the remaining time until endDate and shows it under a fixed caption in dark text.
        DateTimeUtils.CountdownTime countdownTime = DateTimeUtils.buildCountdown(endDate, false);
        viewHolder.countDownView.bind("距结束仅剩", countdownTime, 0xFF222222);
    }

    @Override
    public void onBindViewHolder(@NonNull final MicroLTBViewHolder holder, int position) {
        bindContent(holder);
        startCountdown(holder);
    }

    @Override
    public void onItemClick(int position, UrlProvider urlProvider) {
        // 需要转化原点击位置
        position = (currentSessionIndex + 1) * 100 + position;
        // By this line the child position has been encoded with its session: session 0, item 3
        // gives 103, and session 2, item 5 gives 305. The codes stay distinct per session only
        // while a session has fewer than 100 items.
        super.onItemClick(position, urlProvider);
    }


    public final void reportSessionExposure(MicroLTBViewHolder holder, String text) {
        View itemView = holder.itemView;
        if (itemView instanceof ExposureStateListener){
            // The title text replaces the view's exposure content just for this report, and the
            // previous value is put back afterwards. Nothing happens unless the row view
            // implements ExposureStateListener.
            SyneTroExposureBean.Builder viewBuild = ((ExposureStateListener) itemView).getViewData();
            String  exposureContent = viewBuild.getExposure_content();
            viewBuild.setExposure_content(text);
            onViewDisplayed(-1,holder.itemView);
            viewBuild.setExposure_content(exposureContent);
        }
    }
    //lifecycle
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // The observer is unbound, then any running countdown is cancelled and cleared. An error
        // during cancelling is logged and does not propagate.
        LifecycleBinder.unbindObserver(this, owner);
        try {
            if (countdown != null) {
                countdown.cancelSubscription();
                countdown = null;
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @Override
    public void attachContext(Context context) {
        LifecycleBinder.unbindObserverFromContext(this, context);
    }

    public LifecycleOwner initLifecycle(Context context) {
        // Called from the constructor, so every adapter instance is bound to the lifecycle of its
        // context.
        return LifecycleBinder.bindObserver(this, context);
    }


}
