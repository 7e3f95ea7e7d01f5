/*
 * Base screen that inflates the save layout and builds a seek bar with a loading indicator inside
 * an IndicatorStayLayout. Subclasses drive it through setProgress and supply the label through
 * getLoadingText. onCreate follows a fixed order: it sets the layout, then looks up views from it,
 * then attaches the seek bar to the looked-up layout, then sets the text.
 */
package mall.dorrotor.com.gendu.save;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;

import java.util.Objects;

import mall.dorrotor.com.gendu.widiget.GenduLoadingIndicatorView;
import mall.dorrotor.com.gendu.widiget.progressbar.IndicatorSeekBar;
import mall.dorrotor.com.gendu.widiget.progressbar.IndicatorStayLayout;

public abstract class GenDuWorkBenchActivity extends AppCompatActivity {

    public IndicatorStayLayout indicatorLayout;
    public GenduLoadingIndicatorView loadingView;
    public IndicatorSeekBar seekBar;
    public TextView descView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_activity_gendu_save);
        descView = findViewById(R.id.tv_indicator_desc);

        initImmersionBar();
        indicatorLayout = findViewById(R.id.indicatorStayLayout);
        initSeekBar();

        // getLoadingText is a subclass override, called here before the subclass's own onCreate
        // body continues.
        setDescText(getLoadingText());
    }

    private void initImmersionBar() {
        ImmersionBar barConfig = ImmersionBar.with(this);
        if (barConfig != null) {
            barConfig.navigationBarEnable(false)
                    .statusBarDarkFont(true)
                    .init();
        }
    }

    public final void initSeekBar() {
        // An exception while building is only printed and can leave seekBar or loadingView null,
        // which is why setProgress checks both.
        try {
            loadingView = new GenduLoadingIndicatorView(this);

            seekBar = IndicatorSeekBar.builder(this)
                    .setMax(100.0F)
                    .setThumbDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.content_gendu_seek_thumb)))
                    .setThumbSize(ScreenUtils.intDpToPx(25))
                    .setProgressColor(Color.parseColor("#FFEBBC"))
                    .setTouchable(true)
                    .setReversed(false)
                    .setThumbColor(Color.parseColor("#FFFFFFFF"))
                    .setTrackHeight(ScreenUtils.intDpToPx(6))
                    .setTrackWidth(ScreenUtils.intDpToPx(6))
                    .setColor(Color.parseColor("#FFFFFFFF"))
                    .setShowIndicator(true)
                    .setTickCount(3)
                    .setColor(Color.parseColor("#00000000"))
                    .setIndicatorView(loadingView)
                    .build();

            // Needs indicatorLayout already found, which onCreate does before calling this.
            indicatorLayout.attachSeekBar(seekBar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setProgress(float progress) {
        // Truncates toward zero for the loading view, so 87.9 shows as 87, while the seek bar gets
        // the exact float.
        int pro = (int) progress;
        if (loadingView != null) {
            loadingView.setProgress(pro);
        }
        if (seekBar != null) {
            // The max is reset to 100 on every call before the progress is applied.
            seekBar.setMax(100.0F);
            seekBar.setProgress(progress);
        }
    }

    public abstract String getLoadingText();

    public void setDescText(String desc) {
        descView.setText(TextViewUtils.nullToEmpty(desc));
    }
}
