/*
 * A FrameLayout that inflates a title layout and exposes its type-name text view; the init block
 * comes before the lookup so the view exists when tvTypeName is initialized.
 */
package com.ralvavan.fushi.detail.widiget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.ralvavan.niangaomama.R

class ManifestTitleView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.fushi_widget_manifest_title, this)

    }

    private val tvTypeName: TextView = this.findViewById(R.id.tv_type_name)

    fun getTvTypeName(): TextView = tvTypeName

}
