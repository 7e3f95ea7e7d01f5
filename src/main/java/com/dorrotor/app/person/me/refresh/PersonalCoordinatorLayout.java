/*
 * A CoordinatorLayout subclass with no added behaviour; its three constructors pass their
 * arguments to the superclass so it can be built in code or inflated from layout XML.
 */
package com.dorrotor.app.person.me.refresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class PersonalCoordinatorLayout extends CoordinatorLayout {

    public PersonalCoordinatorLayout(Context context) {
        super(context);
    }

    public PersonalCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PersonalCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
