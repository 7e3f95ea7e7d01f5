/*
 * Decides which views get exposure tracking and reports exposure and click events through
 * Tracker.SyneTro. setExposureConfig reads a remote config of pages, components, events and users
 * into shared flags; checkPageIsCanTracker then sets isExposurePage before either init method
 * binds a builder to a view implementing ExViewContract. The view later calls collectViewExposure
 * with its entry time, and exViewClick reads the bound builder back to report a click with dwell
 * time. All state lives in one shared instance, and until setExposureConfig runs every page,
 * component and event is collected.
 */
package com.dorrotor.base_lib.exposure;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorrotor.base_lib.exposure.bean.SyneTroExposureBean;
import com.dorrotor.base_lib.exposure.bean.NativeConvertExBean;
import com.dorrotor.base_lib.exposure.view.contract.ExViewContract;
import com.dorrotor.base_lib.exposure.view.debug.ExNumFrameLayout;
import com.dorrotor.base_lib.net.res.exposure.ExAndroidTrackBean;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public class ExposureTracker {
    /**
     * Holds the result of the last checkPageIsCanTracker call; the init methods read it right
     * after setting it.
     */
    private boolean isExposurePage = true;
    private boolean isCollectExEvent = true;
    private boolean isCollectClickEvent = true;
    /**
     * Minimum visible time in milliseconds before collectViewExposure reports; replaced from the
     * config's exposure event time, given in seconds.
     */
    private long exposureTime = 2000;
    private float exposureArea = 0.5f;

    public float getExposureArea() {
        return exposureArea;
    }

    /**
     * Null until setExposureConfig runs, which makes every check below allow tracking.
     */
    private ExAndroidTrackBean exposureDic;


    /**
     * Per-item exposure counts keyed by getKey, used only for the debug overlay shown to users in
     * the config's userList.
     */
    private final ConcurrentHashMap<String, Integer> hashMap = new ConcurrentHashMap<>();

    /**
     * Despite the name, returns the single shared instance, created lazily when the holder class
     * is first initialized.
     */
    public static ExposureTracker newInstance() {
        return ExposureTrackerHolder.exposureTracker;
    }

    private static final class ExposureTrackerHolder {
        static final ExposureTracker exposureTracker = new ExposureTracker();
    }



    public void setExposureConfig(ExAndroidTrackBean exposurePageVo) {
        exposureDic = exposurePageVo;
        // A null or empty event list means no event filter, so both exposure and click collection
        // are turned on.
        if (exposureDic.event != null && exposureDic.event.size() > 0) {
            List<String> eventNameList = new ArrayList<>(exposureDic.event.size());
            for (ExAndroidTrackBean.ExEvent event : exposureDic.event) {
                if (event == null) {
                    continue;
                }
                if ("exposure".equals(event.eventName)) {
                    // Time is in seconds: 1.5 becomes 1500 ms. A non-positive time or area leaves
                    // the previous value in place.
                    if (event.time > 0) {
                        exposureTime = (long) (event.time * 1000);
                    }
                    if (event.area > 0) {
                        exposureArea = event.area;
                    }
                }
                eventNameList.add(event.eventName);
            }

            // With only "click" listed, exposure collection goes off and click stays on; if every
            // entry was null the list is empty and both go off.
            if (eventNameList.size() > 0) {
                isCollectExEvent = eventNameList.contains("exposure");
                isCollectClickEvent = eventNameList.contains("click");
            } else {
                isCollectExEvent = false;
                isCollectClickEvent = false;
            }

        } else {
            isCollectExEvent = true;
            isCollectClickEvent = true;
        }
    }

    private void checkPageIsCanTracker(String pageId, int type) {
        // Without config everything is tracked, so the collect flags are reset to true here as
        // well.
        if (exposureDic == null) {
            isExposurePage = true;
            isCollectExEvent = true;
            isCollectClickEvent = true;
            return;
        }


        // initExposureNativeView passes type 1, which skips the page list.
        if (type == 1) {
            isExposurePage = true;
            return;
        }


        // A "*" entry or a null or empty page list allows any page; otherwise pageId must be
        // listed exactly.
        if (exposureDic.page != null && exposureDic.page.size() > 0) {
            if (exposureDic.page.contains("*")) {
                isExposurePage = true;
            } else {
                isExposurePage = exposureDic.page.contains(pageId);
            }
        } else {
            isExposurePage = true;
        }
    }

    public void initExposureMicroView(View rootView, SyneTroExposureBean.Builder builder) {
        checkPageIsCanTracker(builder.getMicro_page_id(), 0);
        // Views not implementing ExViewContract cannot hold the builder and are skipped.
        if (!isExposurePage || !(rootView instanceof ExViewContract)) {
            return;
        }

        // A null component list binds every component; unlike pages, an empty non-null list binds
        // none, since it contains neither "*" nor the type.
        if (exposureDic == null || exposureDic.component == null) {
            ((ExViewContract) rootView).setViewData(builder);
            return;
        }
        if (exposureDic.component.contains("*")) {
            ((ExViewContract) rootView).setViewData(builder);
        } else {
            String micro_component_type = builder.getMicro_component_type();
            if (exposureDic.component.contains(micro_component_type)) {
                ((ExViewContract) rootView).setViewData(builder);
            }
        }

    }

    public void initExposureNativeView(View rootView, int cIndex, NativeConvertExBean node) {
        checkPageIsCanTracker(node.getPageId(), 1);
        if (!isExposurePage || !(rootView instanceof ExViewContract)) {
            return;
        }
        SyneTroExposureBean.Builder builder = new SyneTroExposureBean.Builder();
        builder.setMicro_page_name(node.getPageName())
                .setMicro_page_id(node.getPageId())
                .setMicro_cindex(cIndex)
                .convertExposureBean(node);

        ((ExViewContract) rootView).setViewData(builder);
    }

    public void exViewClick(View exView) {
        if (!(exView instanceof ExViewContract)) {
            return;
        }
        ExViewContract exViewContract = (ExViewContract) exView;
        long comeInTime = exViewContract.getComeInTime();

        // Dwell time since the view recorded entering, in seconds: 2500 ms gives "2.5".
        long surplusTime = System.currentTimeMillis() - comeInTime;

        float f_surplusTime = ((float) surplusTime) / 1000;

        SyneTroExposureBean.Builder viewData = exViewContract.getViewData();

        if (viewData == null) {
            return;
        }
        viewData.setTime_length(String.valueOf(f_surplusTime));

        // Goes through the shared instance, so the click still passes the isCollectClickEvent
        // filter.
        newInstance().trackerSyneTroClickData(viewData);
    }

    // in : 当前View的进入时间 ； 当前View存在的数据
    public void collectViewExposure(long comeInTime, SyneTroExposureBean.Builder builder) {
        // 现在的时间 减去 进入时间
        long surplusTime = System.currentTimeMillis() - comeInTime;
        // Must be strictly longer than exposureTime: with the default 2000 ms, 2000 elapsed is not
        // reported but 2001 is.
        if (surplusTime > exposureTime) {
            // 上报
            trackerExData(builder);
            // The debug count rises here even when isCollectExEvent stops trackerExData from
            // reporting.
            debugShowExposureNum(builder);
        }
    }

    public long getExposureTime() {
        return exposureTime;
    }

    private boolean checkIsShowExNumView() {
        try {
            // The overlay shows only when the logged-in user's id, as a string, appears in
            // userList; any exception counts as not shown.
            if (exposureDic != null && exposureDic.userList != null && exposureDic.userList.size() > 0) {
                long userId = LoginUtils.getUserId();
                return exposureDic.userList.contains(String.valueOf(userId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void debugShowExposureNum(SyneTroExposureBean.Builder builder) {
        if (builder == null) {
            return;
        }

        if (!checkIsShowExNumView()) {
            return;
        }
        String key = getKey(builder);

        // A count starts at 1 on the first report and grows by one for each later report with the
        // same key.
        if (hashMap.containsKey(key)) {
            Integer integer = hashMap.get(key);
            if (integer == null) {
                return;
            }
            hashMap.put(key, integer + 1);
        } else {
            hashMap.put(key, 1);
        }
    }

    public void debugExposureAddNumView(View view, SyneTroExposureBean.Builder builder) {
        if (builder == null) {
            return;
        }

        try {
            if (!checkIsShowExNumView()) {
                return;
            }

            if (!(view instanceof ViewGroup)) {
                return;
            }


            String key = getKey(builder);
            Integer integer = hashMap.get(key);
            if (integer == null) {
                integer = 0;
            }


            ExNumFrameLayout exNumFrameLayout = new ExNumFrameLayout(view.getContext());
            exNumFrameLayout.setTag("ExNumFrameLayout");

            TextView exNumTextView = new TextView(view.getContext());
            exNumTextView.setText(String.format(Locale.CHINA, " · %d ", integer));
            exNumTextView.setTextColor(Color.RED);
            exNumTextView.setBackgroundResource(R.drawable.base_lib_shape_expure_number_bg);


            exNumFrameLayout.addView(exNumTextView);
            ViewGroup viewGroup = (ViewGroup) view;
            // Removes an earlier overlay found by tag, so rebinding the same view does not stack
            // badges.
            View findViewWithTag = viewGroup.findViewWithTag("ExNumFrameLayout");
            if (findViewWithTag != null) {
                viewGroup.removeView(findViewWithTag);
            }


            viewGroup.addView(exNumFrameLayout);

            // The text view already has layout params from being added to exNumFrameLayout; a
            // failed cast here is caught below like any other error.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) exNumTextView.getLayoutParams();
            layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.setMargins(5, 5, 5, 5);
            exNumTextView.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getKey(SyneTroExposureBean.Builder builder) {
        if (builder == null) {
            return "";
        }
        String micro_page_id = builder.getMicro_page_id();
        String exposure_content = builder.getExposure_content();
        int micro_cindex = builder.getMicro_cindex();
        int micro_component_sindex = builder.getMicro_component_sindex();

        // Plain concatenation: content "abc", sindex 2, cindex 3 and page "p1" give "abc23p1";
        // null strings appear as "null".
        return exposure_content + micro_component_sindex + micro_cindex + micro_page_id;
    }

    private void trackerExData(SyneTroExposureBean.Builder builder) {
        if (!isCollectExEvent) {
            return;
        }

        // Exposure reports pass false to tracker, while click reports pass true.
        Tracker.SyneTro.syneTroExposure(builder.tracker(false));
    }

    public void trackerSyneTroClickData(SyneTroExposureBean.Builder builder) {
        if (!isCollectClickEvent) {
            return;
        }
        Tracker.SyneTro.syneTroClick(builder.tracker(true));
    }
}
