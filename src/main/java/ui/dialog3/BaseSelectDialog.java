/*
 * Base for a confirmation dialog with two buttons. onCreate sets the shared frame layout, makes
 * this dialog the click listener of both buttons, then inflates the subclass body from getLayoutId
 * into the content frame. The setters only store the button texts, and show pushes them to the
 * buttons once super.show has created the views. Clicks are routed by view id to the optional
 * SelectClickListener and then passed to the analytics click tracker.
 */
package ui.dialog3;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class BaseSelectDialog extends Dialog implements View.OnClickListener {
    public FrameLayout contentFrame;
    public TextView leftButton;
    public TextView rightButton;
    public String leftText;
    public String rightText;

    public Context context;
    public SelectClickListener selectListener;

    public interface SelectClickListener {

        void onLeftClick();

        void onRightClick();

    }

    /**
     * Returning -1 skips the body; any other id is inflated into contentFrame.
     */
    public abstract int getLayoutId();

    public BaseSelectDialog(@NonNull Context context) {
        super(context, R.style.BaseSelectDialog);
        this.context = context;
    }

    public void setLeftText(String  leftText) {
        this.leftText = leftText;
    }

    /**
     * The resource is resolved right away through the constructor's context.
     */
    public void setLeftTextRes(int leftTextRes) {
        this.leftText = context.getString(leftTextRes);
    }

    public void setRightText(String  rightText) {
        this.rightText = rightText;
    }

    public final void bindTexts() {
        leftButton.setText(leftText);
        rightButton.setText(rightText);
    }

    public final void inflateContent() {
        int id = getLayoutId();
        if (id != -1) {
            // Passing contentFrame as parent with attachToRoot false resolves the body's layout
            // params without attaching it. addView then gives it full width and content height.
            View contentView = LayoutInflater.from(context).inflate(id, contentFrame, false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentFrame.addView(contentView, params);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.base_select_dialog_select_item_left) {
            // With no listener set, a tap does nothing beyond the analytics call.
            if (null != selectListener) {
                selectListener.onLeftClick();
            }
        } else if (id == R.id.base_select_dialog_select_item_right) {
            if (null != selectListener) {
                selectListener.onRightClick();
            }
        }
        // Runs for every click, whichever button was tapped.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_select_dialog);
        contentFrame = findViewById(R.id.base_select_dialog_content);
        leftButton = findViewById(R.id.base_select_dialog_select_item_left);
        rightButton = findViewById(R.id.base_select_dialog_select_item_right);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        // Runs last, so subclasses that call super.onCreate first can find their body views.
        inflateContent();
    }

    public void setSelectClickListener(SelectClickListener listener) {
        this.selectListener = listener;
    }

    @Override
    public void show() {
        // Dialog.show runs onCreate on the first show, which assigns leftButton and rightButton.
        // bindTexts must therefore come after it, and it reapplies the stored texts on every show.
        super.show();

        bindTexts();
    }
}
