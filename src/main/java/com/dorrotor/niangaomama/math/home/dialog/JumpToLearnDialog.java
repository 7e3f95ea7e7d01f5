/*
 * A popup dialog in the EvaPopDialog style that shows the unlock-success layout and passes the
 * caller's zone listener to the MathUnlockSuccessView inside it. The constructor stores the
 * listener, and onCreate attaches it once setContentView has inflated the layout, because
 * findViewById finds the view only after that.
 */
package com.dorrotor.niangaomama.math.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.dorrotor.niangaomama.math.widget.MathUnlockSuccessView;
import com.ralvavan.niangaomama.R;

public class JumpToLearnDialog extends Dialog {

    private MathUnlockSuccessView mMathUnlockSuccessView;
    private MathUnlockSuccessView.UnlockSuccessZoneListener mOnZoneClickListener;

    public JumpToLearnDialog(Context context
            , MathUnlockSuccessView.UnlockSuccessZoneListener onZoneClickListener) {
        super(context, R.style.EvaPopDialog);
        mOnZoneClickListener = onZoneClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.math_unlock_success);
        mMathUnlockSuccessView = (MathUnlockSuccessView) findViewById(R.id.math_unlock_success);
        mMathUnlockSuccessView.setOnZoneClickListener(mOnZoneClickListener);
    }

}
