/*
 * Provides the DLNA casting layer's views. onCreateView inflates the layout from getLayoutId,
 * looks up the buttons, texts and background image, then routes quit and switch taps to the
 * VideoDLNAListener. Subclasses can supply another layout and update the device name, status text
 * and status lamp through the protected setters. onClickDLNAPlay forwards to the listener's
 * startPlay, and onRelease drops both the listener and the stored IVideoDLNAFunction.
 */
package dyp.com.library.nico.view.hierachy.impl.dlan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvavan.niangaomama.R;

import dyp.com.library.nico.util.FilterClickListener;
import dyp.com.library.nico.view.IVideoDLNAFunction;
import dyp.com.library.nico.view.hierachy.IVideoDLNAHierarchy;

/**
 * 类功能描述：UI仅分层提供，基本无逻辑。
 */
public class VideoDLNAHierarchy implements IVideoDLNAHierarchy {
    public final static String tag = "VideoDLNAHierarchy";

    private ViewGroup hierarchyView;
    private Button btnSwitchDevice;
    private Button btnQuite;
    private ImageView ivTvBg;
    private TextView tvDevice;
    private TextView tvStatus;
    public VideoDLNAListener uiListener;
    protected IVideoDLNAFunction videoFunction;

    public interface VideoDLNAListener {
        void clickQuite();

        void clickSwitch();

        void startPlay();
    }

    @Override
    public void init() {

    }

    @Override
    public View onCreateView(Context context) {
        // getLayoutId is resolved here. An overriding layout must contain the same view ids,
        // otherwise initView gets nulls and initListener throws when it sets the click listeners.
        hierarchyView = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutId(), null);
        // initView must run before initListener, which sets listeners on the buttons it finds.
        initView();
        initListener();
        return hierarchyView;
    }

    @Override
    public void onRelease() {
        videoFunction = null;
        uiListener = null;
    }

    private void initView() {
        btnSwitchDevice = hierarchyView.findViewById(R.id.btn_switch_device);
        btnQuite = hierarchyView.findViewById(R.id.btn_quite);
        tvDevice = hierarchyView.findViewById(R.id.tv_device);
        tvStatus = hierarchyView.findViewById(R.id.tv_status);
        ivTvBg = hierarchyView.findViewById(R.id.iv_bg);
    }

    private void initListener() {
        btnQuite.setOnClickListener(new FilterClickListener() {
            @Override
            public void onFilterClick(View v) {
                if(uiListener != null){
                    uiListener.clickQuite();
                }
            }
        });

        btnSwitchDevice.setOnClickListener(new FilterClickListener() {
            @Override
            public void onFilterClick(View v) {
                if(uiListener != null){
                    uiListener.clickSwitch();
                }
            }
        });
    }

    /**
     * The protected setters require onCreateView to have run first; before that, their views are
     * null.
     */
    protected void setDeviceName(String deviceName){
        tvDevice.setText(deviceName);
    }

    protected void setStatusDesc(String statusDesc){
        tvStatus.setText(statusDesc);
    }

    /**
     * Toggles only the selected state of the background image; what that looks like depends on its
     * drawable.
     */
    protected void setStatusLamp(boolean selected){
        ivTvBg.setSelected(selected);
    }

    /**
     * 投屏层布局
     */
    protected int getLayoutId(){
        return R.layout.nico_video_hierarchy_dlan;
    }
    @Override
    public void show(boolean show) {
        // The null check lets show run before onCreateView without failing, unlike the setters
        // above.
        if(hierarchyView != null){
            hierarchyView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setVideoDLNAFunction(IVideoDLNAFunction dlnaFunction) {

        videoFunction = dlnaFunction;
    }

    @Override
    public void onClickDLNAPlay() {

        // Does nothing when no listener is set, including after onRelease.
        if(uiListener != null){
            uiListener.startPlay();
        }
    }

    public void setUiListener(VideoDLNAListener uiListener) {
        this.uiListener = uiListener;
    }
}
