/*
 * Base for the page components laid out by a vlayout DelegateAdapter, each holding one component
 * bean and the page context that owning code sets through the setters. Exposure data is attached
 * with exposeComponent; displayed views and clicks are reported through reportComponentEvent to
 * SyneTroTracker. Both decode a packed item index into a component index and an optional second
 * index. onScrollStopped cancels and drops the pending subscription. getOffsetInLayout sums the
 * range lengths held by the VirtualLayoutManager before this adapter's range.
 */
package com.ralvavan.niangaomama.synetro.component.base;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.Range;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.exposure.bean.SyneTroExposureBean;
import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;
import com.dorrotor.base_lib.synetro.MicroGoodsBean;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.synetro.core.IMicroAsyncDataExecutor;

import app.synetro.MicroGoodsClickListener;

import app.trace.SyneTroInfo;
import app.trace.SyneTroTracker;

import app.url.UrlProvider;

import app.welvaria.ExposureStateListener;

import exposure.ExposureTracker;

import app.dialog2.LoadingDialog;

import app.garrorex.ItemClickListener;
import app.garrorex.ScrollListener;


import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseMicroAdapter<Data extends BaseMicroComponentBean, VH extends RecyclerView.ViewHolder>
        extends DelegateAdapter.Adapter<VH> implements ScrollListener, ItemClickListener {

    public Context context;
    private LayoutInflater layoutInflater;
    public int startPosition;
    /**
     * Cancelled and set to null by onScrollStopped, so a new executor must be set again through
     * setSubscription after each stop; asyncDataExecutor is a separate field that is never
     * cancelled here.
     */
    public IMicroAsyncDataExecutor subscription;
    public String pageSource;
    public LayoutHelper layoutHelper;
    public boolean isACTEnabled;
    public RecyclerView mRecyclerView;
    /**
     * Stays null until the first backUpOnScrollListener call, so callers of getScrollListeners
     * must handle null.
     */
    public List<RecyclerView.OnScrollListener> scrollListeners;
    public long syneTroId;
    public String pageName;
    //楼层的下标
    public int mFloor;
    /**
     * 组件下标
     */
    public int mComponentIndex;

    //组件数据
    public Data componentData;
    /**
     * The same component data, under the name the older components read.
     */
    public Data data;

    /**
     * Only stored through setAsyncDataExecutor; nothing in this class reads or cancels it.
     */
    public IMicroAsyncDataExecutor asyncDataExecutor;

    public MicroGoodsClickListener mEventListener;
    /**
     * Filled on the first getOffsetInLayout call that finds a VirtualLayoutManager on
     * mRecyclerView and then kept, even if the RecyclerView's layout manager is replaced later.
     */
    public VirtualLayoutManager mLayoutManager;

    /**
     * Created on the first showLoading(true) and then reused for every later show and dismiss.
     */
    public LoadingDialog mProgressDialog;

    public BaseMicroAdapter(Context context, Data data) {
        this.context = context;
        this.componentData = data;
        this.data = data;
    }

    /**
     * Created lazily from context and then reused, so context must be set before the first call.
     */
    public LayoutInflater getLayoutInflater() {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(context);
        }
        return layoutInflater;
    }

    public List<RecyclerView.OnScrollListener> getScrollListeners() {
        return scrollListeners;
    }

    public String getPageName() {
        return pageName;
    }

    public int getFloorIndex() {
        return mFloor;
    }

    /**
     * Returns -1 when no component data is set, so a floor index is never read from a null bean.
     */
    public int getComponentTrackFloorIndex() {
        if (componentData != null) {
            return componentData.getTrackFloorIndex();
        }
        return -1;
    }

    public int getComponentIndex() {
        return mComponentIndex;
    }

    /**
     * 为组件视图设置曝光埋点数据
     */
    public void exposeComponent(int index, UrlProvider contentUrlBean, View componentView) {
        if (componentData == null) {
            return;
        }
        if (null == componentView) {
            return;
        }
        SyneTroExposureBean.Builder builder = new SyneTroExposureBean.Builder();
        // Page name and id come from fields set by the owning code, so calling this before
        // setPageName or setSyneTroId sends null and "0".
        builder.setMicro_page_name(pageName)
                .setMicro_page_id(String.valueOf(syneTroId))
                .setMicro_cindex(mComponentIndex)
                .convertExposureBean(contentUrlBean);
        int currentComponentSindex = getComponentSindex(index);
        int currentComponentSecondSindex = getSecondSindex(index);
        // Both indexes are sent one-based: for index 1002003 the sindex is 2+1=3 and the second
        // sindex 3+1=4. For a plain index 5, only sindex 6 is set.
        builder.setMicro_component_sindex(currentComponentSindex + 1);
        if (currentComponentSecondSindex >= 0) {
            builder.setMicro_component_secondSindex(currentComponentSecondSindex + 1);
        }
        builder.setComponent_name(componentData.getTrackerAlias())
                .setMicro_cindex_background(componentData.getTrackFloorIndex())
                .setMicro_component_type(componentData.getType());
        ExposureTracker.getInstance().setViewDataIfAllowed(componentView, builder);
    }

    /**
     * Worked example: 1002003 / 1000 = 1002, and 1002 - 1000 = 2. Decoding only round-trips when
     * the second index is below 1000. Indexes below 1000000 are returned unchanged.
     */
    public final int getComponentSindex(int index) {
        int currentComponentSindex;
        //不小于1000000的下标按 (组件下标 + 1000) * 1000 + 二级下标 编码
        if (index >= 1000000) {
            currentComponentSindex = index / 1000 - 1000;
        } else {
            currentComponentSindex = index;
        }
        return currentComponentSindex;
    }

    /**
     * Worked example: 1002003 % 1000 = 3. Exactly 1000000 decodes to component 0 and second index
     * 0.
     */
    public final int getSecondSindex(int index) {
        int currentComponentSecondSindex;
        //编码方式见getComponentSindex()，无二级下标时为-1
        if (index >= 1000000) {
            currentComponentSecondSindex = index % 1000;
        } else {
            currentComponentSecondSindex = -1;
        }
        return currentComponentSecondSindex;
    }

    public void onReset() {
        //继承子类可重写
    }

    /**
     * Both checks must pass before anything is reported. Only views that implement
     * ExposureStateListener and carry view data trigger reportComponentEvent. The stay-duration
     * report runs for any non-null view either way.
     */
    public void onViewDisplayed(int index, View view) {
        if (componentData == null) {
            return;
        }
        if (null == view) {
            return;
        }
        if (view instanceof ExposureStateListener) {
            ExposureStateListener exposureStateListener = (ExposureStateListener) view;
            //上报组件曝光
            if (exposureStateListener.getViewData() != null) {
                reportComponentEvent(index, exposureStateListener.getViewData().getMicroNodeBean());
            }
        }
        ExposureTracker.getInstance().reportStayDuration(view);
    }

    /**
     * Empty hook, not called by this class.
     */
    public void onRecyclerAttached(RecyclerView view) {

    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView view) {
        super.onAttachedToRecyclerView(view);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView view) {
        super.onDetachedFromRecyclerView(view);
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public void setSubscription(IMicroAsyncDataExecutor subscription) {
        this.subscription = subscription;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    public void setEnabled(boolean enable) {
        this.isACTEnabled = enable;
    }

    public void setEventListener(MicroGoodsClickListener eventListener) {
        this.mEventListener = eventListener;
    }

    public void setSyneTroId(long syneTroId) {
        this.syneTroId = syneTroId;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setFloorIndex(int mFloor) {
        this.mFloor = mFloor;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    public void setComponentIndex(int mComponentIndex) {
        this.mComponentIndex = mComponentIndex;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        if (layoutHelper == null) {
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            layoutHelper = linearLayoutHelper;
        }
        return layoutHelper;
    }

    /**
     * Any exception from creating, showing or dismissing the dialog is logged and swallowed, so a
     * failing dialog never breaks the caller. Showing twice does not stack dialogs, because show
     * is skipped while the dialog is already showing.
     */
    public void showLoading(boolean isShow) {
        try {
            if (isShow) {
                if (null == mProgressDialog) {
                    mProgressDialog = new LoadingDialog(context);
                    mProgressDialog.setCancelable(true);
                }
                if (!mProgressDialog.isShowing()) {
                    mProgressDialog.show();
                }
            } else {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }


    /**
     * 上报组件事件
     */
    public final void reportComponentEvent(int index, UrlProvider contentUrlBean) {
        // Uses componentData as it is when called, so test id and status copied in onItemClick are
        // included.
        Data itemData = componentData;

        SyneTroInfo microParam = new SyneTroInfo();
        microParam.setLabel(getPageName());
        microParam.setSIndex(getFloorIndex());
        // goodsId gets the component index and testId the summed offset from getOffsetInLayout,
        // not values from a goods bean.
        microParam.setGoodsId(mComponentIndex);
        microParam.setTestId(getOffsetInLayout());
        microParam.setMicroComponent(itemData);
        microParam.setExtra(contentUrlBean);

        int currentComponentSindex = getComponentSindex(index);
        int currentComponentSecondSindex = getSecondSindex(index);

        // Unlike exposeComponent, the second index is passed zero-based: index 1002003 gives
        // CIndex 3 and PageIndex 3.
        microParam.setCIndex(currentComponentSindex + 1);
        if (currentComponentSecondSindex >= 0) {
            microParam.setPageIndex(currentComponentSecondSindex);
        }
        SyneTroTracker.INSTANCE.trackMicroComponent(microParam);
    }

    @Override
    public void onItemClick(int index, UrlProvider contentUrlBean) {
        if (componentData == null) {
            return;
        }

        if (contentUrlBean instanceof MicroGoodsBean) {
            MicroGoodsBean targetComponentData = (MicroGoodsBean) contentUrlBean;
            componentData.setTestId(String.valueOf(targetComponentData.getTestId()));
            componentData.setTestStatus(String.valueOf(targetComponentData.getTestStatus()));
        }
        reportComponentEvent(index, contentUrlBean);
    }

    /**
     * Null is ignored, but the same listener can be added more than once.
     */
    public void backUpOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        if (onScrollListener == null) {
            return;
        }
        if (scrollListeners == null) {
            scrollListeners = new ArrayList<>();
        }
        scrollListeners.add(onScrollListener);
    }


    @Override
    public void onScrollStopped() {
        if (null != subscription) {
            subscription.cancel();
            subscription = null;
        }
    }

    @Override
    public void onScrolled2(int i, int i1) {

    }

    public int getStartPosition() {
        return startPosition;
    }

    public LayoutHelper getLayoutHelper() {
        return layoutHelper;
    }

    /**
     * Reads VirtualLayoutManager's private mRangeLengths through reflection and adds up each
     * pair's length until it reaches the first pair whose range upper bound is not below this
     * helper's lower bound. Example: pairs [0,2]→100, [3,5]→200, [6,9]→50 and this range starting
     * at 6 give 100+200=300. It returns 0 without a RecyclerView, a VirtualLayoutManager or a
     * layoutHelper. On an exception, for example when the field does not exist, it logs and
     * returns the sum reached before the failure.
     */
    public int getOffsetInLayout() {
        int result = 0;
        try {
            if (null == mRecyclerView) {
                return 0;
            }
            if (null == mLayoutManager && (mRecyclerView.getLayoutManager() instanceof VirtualLayoutManager)) {
                mLayoutManager = (VirtualLayoutManager) mRecyclerView.getLayoutManager();
            }
            if (null == mLayoutManager) {
                return 0;
            }
            Field field = VirtualLayoutManager.class.getDeclaredField("mRangeLengths");
            field.setAccessible(true);
            List<Pair<Range<Integer>, Integer>> rangeLengths = (List<Pair<Range<Integer>, Integer>>) field.get(mLayoutManager);
            if (null == layoutHelper) {
                return 0;
            }
            Range<Integer> range = layoutHelper.getRange();

            for (Pair<Range<Integer>, Integer> pair : rangeLengths) {
                if (range.getLower() <= pair.first.getUpper()) {
                    break;
                }
                result += pair.second;
            }
        } catch (Exception e) {
            NLog.e(e);
        }
        return result;
    }


    public IMicroAsyncDataExecutor getSubscription() {
        return subscription;
    }

    public String getPageSource() {
        return pageSource;
    }

    public Context getContext() {
        return context;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /** The page's channel code, passed on to the pages a component opens. */
    public String channelCodeMall;

    public void setDeepLink(String deepLink) {
        this.channelCodeMall = deepLink;
    }

    public Data getComponentData() {
        return componentData;
    }

    public Data getData() {
        return componentData;
    }

    /**
     * Keeps componentData and data pointing to the same bean; assigning either field directly
     * leaves the other stale, and getData returns componentData.
     */
    public void setData(Data data) {
        this.componentData = data;
        this.data = data;
    }

    public void setAsyncDataExecutor(IMicroAsyncDataExecutor asyncDataExecutor) {
        this.asyncDataExecutor = asyncDataExecutor;
    }

    /**
     * Same as exposeComponent: sets the exposure data of one item view of this component.
     */
    public void initExposure(int index, UrlProvider contentUrlBean, View view) {
        exposeComponent(index, contentUrlBean, view);
    }

    /**
     * Reports a click on an item view whose exposure data was set by initExposure.
     */
    public void recordExViewClick(int index, View view) {
        // Goes through onViewDisplayed, so it reports the view's own exposure data through
        // reportComponentEvent, also reports stay duration, and does nothing when componentData or
        // view is null.
        onViewDisplayed(index, view);
    }


}
