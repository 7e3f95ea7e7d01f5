/*
 * A SmartRefreshLayout subclass with no added behaviour; its constructors hand their arguments to
 * the superclass so it can be created in code or inflated from layout XML.
 */
package com.dorrotor.app.person.me.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PersonalSmartRefreshLayout extends SmartRefreshLayout {

    public PersonalSmartRefreshLayout(Context context) {
        super(context);
    }

    public PersonalSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PersonalSmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

}
