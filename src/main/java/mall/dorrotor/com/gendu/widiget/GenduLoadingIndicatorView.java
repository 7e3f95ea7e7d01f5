/*
 * A loading indicator that loops a Lottie animation from the gendu_load assets folder, using its
 * data.json and images subfolder, at 1.2 times speed from construction onward, above a percentage
 * label. setProgress writes the value followed by a percent sign with no range check, so 45 shows
 * as 45% and the label starts at 0%.
 */
package mall.dorrotor.com.gendu.widiget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.airbnb.lottie.LottieAnimationView;
import com.ralvavan.niangaomama.R;

public class GenduLoadingIndicatorView extends RelativeLayout {
    public TextView progressText;

    public GenduLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public GenduLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public GenduLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.content_widget_gendu_loading, this);
        LottieAnimationView loadingAnimationView = findViewById(R.id.iv_anim);

        progressText = findViewById(R.id.tv_progress);

        String filePath = "gendu_load";
        loadingAnimationView.setImageAssetsFolder(filePath + "/images");
        loadingAnimationView.setAnimation(filePath + "/" + "data.json");
        loadingAnimationView.setSpeed(1.2f);
        loadingAnimationView.setRepeatCount(ValueAnimator.INFINITE);
        loadingAnimationView.playAnimation();

        setProgress(0);
    }


    public void setProgress(int progress) {
        String progressStr = progress + "%";
        progressText.setText(progressStr);
    }

    public void setTextViewColor(@ColorInt int color) {
        // Changes only the percentage text; the animation keeps the colours from its own data.
        progressText.setTextColor(color);
    }
}
