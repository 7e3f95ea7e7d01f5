/*
 * Material AppBarLayout subclass that adds no behavior of its own; both constructors forward
 * straight to the matching AppBarLayout constructors.
 */
package com.dorrotor.app.person.me.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

public class PersonalAppBarLayout extends AppBarLayout {
    public PersonalAppBarLayout(Context context) {
        super(context);
    }

    public PersonalAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
