/*
 * Decides, from a server track config, whether list components get exposure data and whether
 * exposure and click events are reported. setTrackConfig stores the config and derives the
 * exposure and click switches, the dwell-time threshold and the visible-area threshold. Before
 * setViewDataIfAllowed and bindNativeExposure attach a builder to an ExposureStateListener view,
 * they run updatePageFilter, which sets the page switch. reportIfStayedLong sends an exposure once
 * the stay passes the threshold, and reportStayDuration sends the stay length through the click
 * path. For users named in the config, a debug path counts exposures per component key and draws
 * the count on the view, with all state held in one shared instance.
 */
package exposure;

import org.json.JSONObject;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.welvaria.ExposureStateListener;
import app.exposure2.Tracker;

import com.dorrotor.base_lib.exposure.bean.SyneTroExposureBean;
import com.dorrotor.base_lib.exposure.bean.NativeConvertExBean;
import com.dorrotor.base_lib.exposure.view.debug.ExNumFrameLayout;
import com.dorrotor.base_lib.net.res.exposure.ExAndroidTrackBean;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public class ExposureTracker {
    /**
     * Every updatePageFilter call rewrites this, so it reflects only the page checked most
     * recently.
     */
    public boolean   pageSwitch = true;       //页面开关
    public boolean   exposureSwtich = true;   //曝光开关
    public boolean   clickSwitch = true;      //点击开关
    /**
     * Both thresholds keep these defaults unless the config has an exposure event with a positive
     * time or area.
     */
    public long      exposureTime = 2000;  //曝光时长，默认 2s
    public float     exposureArea = 0.5f;   //曝光面积，默认 0.5
    public ExAndroidTrackBean exposureBean;

    /**
     * Exposure counts keyed by buildExposureKey, filled only for users in the config's user list.
     */
    public final ConcurrentHashMap<String, Integer> mNumberCache = new ConcurrentHashMap<>();

    public static final class ExposureTrackerHolder {
        public static final ExposureTracker S_INSTANCE = new ExposureTracker();
    }

    public static ExposureTracker getInstance() {
        return ExposureTrackerHolder.S_INSTANCE;
    }

    /**
     * 更新页面过滤规则
     * 返回结果：改变pageSwitch
     *
     * @param pageId 当前页面id
     * @param isNative 是否原生数据（1 为是）
     */
    public void updatePageFilter(String pageId, final int isNative) {
        // 缺省字段认为是开启
        if (null == exposureBean) {
            // With no config loaded, every switch is reset to on, including the two event switches
            // that setTrackConfig otherwise controls.
            pageSwitch = true;
            exposureSwtich = true;
            clickSwitch = true;
            return;
        }

        // 原生数据一律都显示
        if (isNative == 1) {
            // Native data skips page filtering and leaves the event switches as they are.
            pageSwitch = true;
            return;
        }

        // 缺省字段认为是开启
        if (exposureBean.page == null || exposureBean.page.isEmpty()) {
            pageSwitch = true;
            return;
        }

        // 配置了 * 一律都显示
        if (exposureBean.page.contains("*")) {
            pageSwitch = true;
            return;
        }

        // 存在则显示
        pageSwitch = exposureBean.page.contains(pageId);
    }

    /**
     * 设置数据，需要校验开关等
     */
    public void setViewDataIfAllowed(View view, SyneTroExposureBean.Builder builder) {
        // 更新页面过滤规则
        updatePageFilter(builder.getMicro_page_id(), 0);

        // Non-native data is passed with flag 0, so the page list decides, and a filtered-out page
        // leaves the view's data unchanged.
        if (!pageSwitch) {
            return;
        }

        // Any one of these lets the builder through: no config, no component list, a "*" entry, or
        // a list containing the builder's component type. Views that do not implement
        // ExposureStateListener are skipped.
        if (view instanceof ExposureStateListener) {
            if (null == exposureBean) {
                ((ExposureStateListener) view).setViewData(builder);
            } else if (exposureBean.component == null) {
                ((ExposureStateListener) view).setViewData(builder);
            } else {
                if (exposureBean.component.contains("*")) {
                    ((ExposureStateListener) view).setViewData(builder);
                    return;
                }

                String componentName = builder.getMicro_component_type();
                if (exposureBean.component.contains(componentName)) {
                    ((ExposureStateListener) view).setViewData(builder);
                }
            }
        }
    }

    /**
     * 设置配表信息，并更新事件过滤规则
     * 返回结果：改变exposureSwtich和clickSwitch
     */
    public void setTrackConfig(ExAndroidTrackBean trackConfig) {
        exposureBean = trackConfig;

        // 更新事件过滤规则
        if (exposureBean.event == null || exposureBean.event.isEmpty()) {
            exposureSwtich = true;
            clickSwitch = true;
        } else {
            List<String> eventNames = new ArrayList<>(exposureBean.event.size());
            for (ExAndroidTrackBean.ExEvent event : exposureBean.event) {
                // Null entries are skipped and add no name.
                if (null == event) {
                    continue;
                }

                final String eventName = event.eventName;
                if ("exposure".equals(eventName)) {
                    float time = event.time;
                    if (time > 0) {
                        // Seconds from the config become milliseconds, so a time of 1.5 gives
                        // 1500.
                        exposureTime = (long) (time * 1000);
                    }

                    float area = event.area;
                    if (area > 0) {
                        exposureArea = area;
                    }
                }

                eventNames.add(eventName);
            }

            // A list holding only null entries ends up empty here and turns both switches off,
            // unlike a missing or empty list.
            if (eventNames.isEmpty()) {
                exposureSwtich = false;
                clickSwitch = false;
            } else {
                exposureSwtich = eventNames.contains("exposure");
                clickSwitch = eventNames.contains("click");
            }
        }
    }

    public float getExposureAreaRatio() {
        return exposureArea;
    }

    /**
     * 曝光超过一定时间，上报曝光埋点。
     */
    public void reportIfStayedLong(long comeInTime, SyneTroExposureBean.Builder builder) {
        // Example: with the default 2000 ms threshold, a view entered 2500 ms ago is sent and
        // counted, but one at exactly 2000 ms is not, because the check is strictly greater.
        long stayTime = System.currentTimeMillis() - comeInTime;
        if (stayTime > exposureTime) {
            // Sending and counting have separate gates: sendExposure checks the exposure switch
            // and countExposure checks the user list, so either can happen without the other.
            sendExposure(builder);
            countExposure(builder);
        }
    }

    public void sendExposure(SyneTroExposureBean.Builder builder) {
        // 判断事件过滤规则
        if (!exposureSwtich) {
            return;
        }

        // The flag passed here differs from sendClick, which passes true.
        JSONObject vo = builder.tracker(false);
        Tracker.SyneTroTracker.trackSyneTroExposure(vo);
    }

    public void countExposure(SyneTroExposureBean.Builder builder) {
        if (builder == null) {
            return;
        }
        if (!isUserInList()) {
            return;
        }
        String key = buildExposureKey(builder);
        // The first exposure for a key stores 1, and each later one adds 1 to the stored count.
        if (mNumberCache.containsKey(key)){
            Integer integer = mNumberCache.get(key);
            if (null == integer){
                return;
            }
            mNumberCache.put(key, integer+1);
        }else {
            mNumberCache.put(key,1);
        }

    }

    public void showExposureCount(View view, SyneTroExposureBean.Builder builder) {
        if (builder == null) {
            return;
        }

        try {
            if (!isUserInList()) {
                return;
            }
            // The badge is added as a child view, so only container views can show it.
            if (!(view instanceof ViewGroup)) {
                return;
            }

            String key = buildExposureKey(builder);
            Integer index = mNumberCache.get(key);
            // A key that has never been counted shows as 0.
            if (index == null){
                index = 0;
            }
            ExNumFrameLayout frameLayout = new ExNumFrameLayout(view.getContext());
            frameLayout.setTag("ExNumFrameLayout");
            frameLayout.setId(R.id.ExNumFrameLayoutId);
            TextView textView = new TextView(view.getContext());
            textView.setText(String.format(Locale.CHINA, " · %d ", index));
            textView.setTextColor(Color.RED);
            textView.setId(R.id.ExNumTextId);
            textView.setBackgroundResource(R.drawable.base_lib_shape_expure_number_bg);
            frameLayout.addView(textView);
            ViewGroup vp = (ViewGroup) view;
            // Any badge left by an earlier call is found by its tag and removed first, so repeated
            // binds leave a single badge.
            View child = vp.findViewWithTag("ExNumFrameLayout");
            if (null != child){
                vp.removeView(child);
            }
            vp.addView(frameLayout);
            // These params were assigned to the text view when it was added to the frame, and they
            // are changed here to wrap content with a 5 px margin on each side.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.setMargins(5, 5, 5, 5);
            textView.setLayoutParams(layoutParams);
        } catch (Exception e) {
            // Any failure while building the badge is logged, and the view stays as it was at the
            // point of failure.
            NLog.e(e);
        }
    }

    public String buildExposureKey(SyneTroExposureBean.Builder builder) {
        if (builder == null) {
            return "";
        }

        String syneTroId = builder.getMicro_page_id();
        String exposureContent = builder.getExposure_content();
        int microCIndex = builder.getMicro_cindex();
        int microSIndex = builder.getMicro_component_sindex();

        // The key is a plain concatenation: content "a", component index 2, position index 3 and
        // page "p" give "a23p".
        return exposureContent + microSIndex + microCIndex + syneTroId;
    }

    /**
     * 上报组件停留时长
     */
    public void reportStayDuration(View view) {
        if (view instanceof ExposureStateListener) {
            long comeInTime = ((ExposureStateListener) view).getComeInTime();
            // The stay length is in seconds with a fraction, so 3500 ms gives 3.5, stored as the
            // string "3.5".
            float stayDuration = (System.currentTimeMillis() - comeInTime) / 1000f;
            SyneTroExposureBean.Builder builder = ((ExposureStateListener) view).getViewData();
            if (builder == null) {
                return;
            }

            builder.setTime_length(String.valueOf(stayDuration));
            // The stay length travels as a click event, so it is dropped when the click switch is
            // off.
            getInstance().sendClick(builder);
        }
    }

    public boolean isUserInList() {
        try {
            boolean inList = false;
            // A missing or empty user list means no user is listed, and the user id is matched as
            // its decimal string.
            if (exposureBean != null && exposureBean.userList != null && !exposureBean.userList.isEmpty()) {
                long userId = UserPrefs.getUserId();
                if (exposureBean.userList.contains(String.valueOf(userId))) {
                    inList = true;
                }
            }
            return inList;
        } catch (Exception e) {
            NLog.e(e);
        }
        // Errors while reading the user id are logged and treated as not listed.
        return false;
    }

    public void bindNativeExposure(View view, int position, NativeConvertExBean bean) {
        // 更新页面过滤规则
        updatePageFilter(bean.getPageId(), 1);

        if (!pageSwitch) {
            return;
        }

        if (view instanceof ExposureStateListener) {
            // A fresh builder is made from the native bean, with the list position as the
            // component index, and handed to the view.
            SyneTroExposureBean.Builder builder = new SyneTroExposureBean.Builder();
            builder.setMicro_page_name(bean.getPageName())
                    .setMicro_page_id(bean.getPageId())
                    .setMicro_cindex(position)
                    .convertExposureBean(bean);

            ((ExposureStateListener) view).setViewData(builder);
        }
    }

    public void sendClick(SyneTroExposureBean.Builder builder) {
        // 判断事件过滤规则
        if (!clickSwitch) {
            return;
        }

        JSONObject vo = builder.tracker(true);
        Tracker.SyneTroTracker.trackSyneTroClick(vo);
    }

}
