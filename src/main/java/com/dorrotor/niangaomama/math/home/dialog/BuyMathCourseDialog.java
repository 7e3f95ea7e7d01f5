/*
 * A popup dialog in the EvaPopDialog style that shows the course purchase layout and passes the
 * caller's zone listener to the MathUnlockFailView inside it. The constructor keeps the listener,
 * and onCreate attaches it, because the view only exists after setContentView has inflated the
 * layout.
 */
package com.dorrotor.niangaomama.math.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.dorrotor.niangaomama.math.widget.MathUnlockFailView;
import com.ralvavan.niangaomama.R;

public class BuyMathCourseDialog extends Dialog {

    private MathUnlockFailView mMathUnlockFailView;
    private MathUnlockFailView.UnlockFailZoneListener mOnZoneClickListener;


    public BuyMathCourseDialog(Context context
            , MathUnlockFailView.UnlockFailZoneListener onZoneClickListener) {
        super(context, R.style.EvaPopDialog);
        mOnZoneClickListener = onZoneClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.math_buy_course);
        mMathUnlockFailView = (MathUnlockFailView) findViewById(R.id.math_to_unlock);
        mMathUnlockFailView.setOnZoneClickListener(mOnZoneClickListener);
    }

}
