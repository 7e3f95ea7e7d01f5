/*
 * Offers create, join and close actions in one overlay. Clicks on three child views go through a
 * single onClick, which picks the ActionListener method by view id. The listener is optional; with
 * none set, clicks trigger no action but are still passed to the Sensors analytics tracker.
 * onFinishInflate must run before setTopText or setBottomText, since it looks up the text views.
 */
package mall.dorrotor.com.content.detail.group.strangergroup.leader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class StrangerGroupLoadPrimeView extends FrameLayout implements View.OnClickListener {

    public StrangerGroupLoadPrimeView(@NonNull Context context) {
        this(context, null);
    }

    public StrangerGroupLoadPrimeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public StrangerGroupLoadPrimeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextView topText;
    public TextView bottomText;
    public ImageView closeButton;

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        topText = findViewById(R.id.content_group_buy_loader_prime_create);
        bottomText = findViewById(R.id.content_group_buy_loader_prime_join);
        closeButton = findViewById(R.id.content_group_buy_close);
        // Making this view the listener for all three children is what lets onClick dispatch them
        // by id.
        closeButton.setOnClickListener(this);
        topText.setOnClickListener(this);
        bottomText.setOnClickListener(this);
    }

    public ActionListener itemClickListener;

    public void setOnItemClickListener(ActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setTopText(String text) {
        topText.setText(text);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.content_group_buy_loader_prime_join) {
            if (itemClickListener != null) {
                itemClickListener.onJoinClick();
            }
        } else if (id == R.id.content_group_buy_loader_prime_create) {
            if (itemClickListener != null) {
                itemClickListener.onCreateClick();
            }
        } else if (id == R.id.content_group_buy_close) {
            if (itemClickListener != null) {
                itemClickListener.onCloseClick();
            }
        }
        // Runs after the if-chain on every click, whichever branch matched and whether or not a
        // listener is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setBottomText(String text) {
        bottomText.setText(text);
    }

    /**
     * Implemented by the host to receive the three actions; each method matches one child view's
     * id in onClick.
     */
    public interface ActionListener {
        void onCreateClick();

        void onJoinClick();

        void onCloseClick();
    }
}
