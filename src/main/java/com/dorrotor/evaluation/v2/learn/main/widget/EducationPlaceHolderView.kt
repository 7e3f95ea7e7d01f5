/*
 * Supplies its own layout resource to PlaceHolderView through getLayoutId(), and passes every
 * constructor form straight to the base class, so it can be built in code or from XML.
 */
package com.dorrotor.evaluation.v2.learn.main.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.LayoutRes
import com.dorrotor.base_lib.widget.placeholder.PlaceHolderView
import com.ralvavan.niangaomama.R

class EducationPlaceHolderView : PlaceHolderView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,attrs,defStyleAttr)

    @LayoutRes
    override fun getLayoutId(): Int {
        return R.layout.evaluation_child_education_place_holdview
    }
}
