/*
 * Certificate card view: onFinishInflate finds the title, image, time text and two clickable
 * layouts, and the setters update the image and the time text. Clicks on the two layouts are
 * forwarded to a CertificateClickListener and then reported to Sensors Analytics.
 */
package com.dorrotor.niangaomama.learn.sign.widget.certificate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SignCertificateView extends LinearLayout implements View.OnClickListener {

    public TextView topText;
    public ImageView image;
    public TextView timeText;
    public LinearLayout timeOneLayout;
    public LinearLayout timeTwoLayout;
    /**
     * Optional; onClick checks it for null before calling back.
     */
    public CertificateClickListener listener;


    public SignCertificateView(Context context) {
        this(context, null);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The time_one layout triggers onTimeOneClick and the item_two layout triggers
        // onTimeTwoClick. Only these two layouts register this view as their listener.
        if (v.getId() == R.id.learn_layout_promotion_certificate_item_time_one) {
            if (null != listener) listener.onTimeOneClick();
        } else if (v.getId() == R.id.learn_layout_promotion_certificate_item_two) {
            if (null != listener) listener.onTimeTwoClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public SignCertificateView(Context context, @Nullable AttributeSet attrs) {
        // XML inflation enters here; a defStyleAttr of 0 applies no default style attribute.
        this(context, attrs, 0);
    }


    public SignCertificateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        topText = findViewById(R.id.learn_layout_promotion_certificate_item_top);
        image = findViewById(R.id.learn_layout_promotion_certificate_item_img);
        timeText = findViewById(R.id.learn_layout_promotion_certificate_item_time);
        timeOneLayout = findViewById(R.id.learn_layout_promotion_certificate_item_time_one);
        timeTwoLayout = findViewById(R.id.learn_layout_promotion_certificate_item_two);

        // Registered in onFinishInflate because layout children exist only once inflation
        // finishes.
        timeOneLayout.setOnClickListener(this);
        timeTwoLayout.setOnClickListener(this);
    }

    /**
     * Shows the string as given; any formatting is left to the caller.
     */
    public void setCertificateGetTime(String timeStr) {
        timeText.setText(timeStr);
    }

    public void setCertificateImg(int imgId) {
        image.setImageResource(imgId);
    }

    /**
     * Replaces any earlier listener. Passing null silences the callbacks, but clicks are still
     * tracked.
     */
    public void setOnItemClickListener(CertificateClickListener listener) {
        this.listener = listener;
    }


    public interface CertificateClickListener {
        void onTimeTwoClick();

        void onTimeOneClick();
    }

}
