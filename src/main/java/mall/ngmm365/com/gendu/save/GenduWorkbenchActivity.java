/*
 * Abstract base page that shows a progress bar the user cannot drag, a loading indicator above its
 * thumb and a tip text; GenduSaveActivity extends it. onCreate sets the layout, status bar and
 * seek bar, then shows the tip returned by the subclass's getDefaulWorkbenchTips. Subclasses move
 * the bar through setWorkProgress.
 */
package mall.ngmm365.com.gendu.save;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.lifecycle.RxLifecycleAppCompatActivity;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.StringUtils;

import mall.ngmm365.com.content.R;
import mall.dorrotor.com.gendu.widiget.GenduLoadingIndicatorView;
import mall.dorrotor.com.gendu.widiget.progressbar.IndicatorSeekBar;
import mall.dorrotor.com.gendu.widiget.progressbar.IndicatorStayLayout;

public abstract class GenduWorkbenchActivity extends RxLifecycleAppCompatActivity {
    private ImmersionBar immersionBar;
    private GenduLoadingIndicatorView loadingIndicatorView;
    private IndicatorSeekBar indicatorSeekBar;
    private IndicatorStayLayout indicatorStayLayout;
    private TextView tvDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call, because tvDesc and
        // indicatorStayLayout come from it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_activity_gendu_save);
        tvDesc = findViewById(R.id.tv_indicator_desc);
        initStatusBar();
        indicatorStayLayout = findViewById(R.id.indicatorStayLayout);
        initSeekBar();

        // Calls the subclass method during super.onCreate, before the subclass's own onCreate body
        // runs, so the tip must not depend on fields that body sets.
        setWorkbenchTips(getDefaulWorkbenchTips());
    }

    private void initStatusBar(){
        immersionBar = ImmersionBar.with(this);
        if(immersionBar != null){
            boolean darkFont = true;
            immersionBar.navigationBarEnable(false)
                    .statusBarDarkFont(darkFont).init();
        }
    }

    private void initSeekBar(){
        loadingIndicatorView = new GenduLoadingIndicatorView(this);
        // The bar has a max of 100 and userSeekable(false), so only setWorkProgress moves it; the
        // loading view is placed as the indicator above the thumb.
        indicatorSeekBar = IndicatorSeekBar.with(this)
                .max(100)
                .thumbDrawable(getResources().getDrawable(R.drawable.content_gendu_seek_thumb))
                .thumbSize(ScreenUtils.dp2px(25))
                .trackProgressColor(Color.parseColor("#FFEBBC"))
                .seekSmoothly(true)
                .userSeekable(false)
                .trackBackgroundColor(Color.parseColor("#FFFFFFFF"))
                .trackProgressSize(ScreenUtils.dp2px(6))
                .trackBackgroundSize(ScreenUtils.dp2px(6))
                .indicatorColor(Color.parseColor("#FFFFFFFF"))
                .trackRoundedCorners(true)
                .showIndicatorType(3)
                .indicatorColor(Color.parseColor("#00000000"))
                // 设置指示器的布局，适配动画
                .indicatorTopContentView(loadingIndicatorView).build();

        indicatorStayLayout.attachTo(indicatorSeekBar);
    }

    /**
     * The indicator gets an integer percentage while the seek bar gets the raw value and max; 45.7
     * of 100 shows 45 on the indicator.
     */
    protected void setWorkProgress(float value,float max){
        // The cast truncates. A max of 0 gives NaN or infinity, which the cast turns into 0 or
        // Integer.MAX_VALUE.
        int realValue = (int) (((float)value/(float)max)*100);
        if(loadingIndicatorView != null){
            loadingIndicatorView.setProgress(realValue);
        }
        if(indicatorSeekBar != null){
            indicatorSeekBar.setMax(max);
            indicatorSeekBar.setProgress(value);
        }
    }

    /**
     * 更换作品保存中tips
     * @param tips
     */
    public void setWorkbenchTips(String tips) {
        // Needs tvDesc, which onCreate finds before its first call here.
        tvDesc.setText(StringUtils.notNullToString(tips));
    }

    /**
     * Supplies the tip shown when the page opens; it is called from onCreate.
     */
    public abstract String getDefaulWorkbenchTips();
}
