/*
 * Bottom bar item view with three text views, looked up by id once its layout has been inflated
 * and then set through small setter methods. Every setter reads a lateinit field assigned in
 * onFinishInflate, so calling one before inflation finishes throws
 * UninitializedPropertyAccessException.
 */
package mall.dorrotor.com.content.detail.group.widget.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.ralvavan.niangaomama.R

/**
 * 最底部按钮样式
 */
class BottomItemStyleSix : BaseBottomItem {

    lateinit var text1: TextView
    lateinit var text2: TextView
    lateinit var text3: TextView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
    }

    public fun setText1Text(text: CharSequence){
        text1.setText(text)
    }

    /**
     * Only the first text can be hidden; GONE also frees its layout space, so the other texts can
     * shift into it.
     */
    public fun setText1Visible(show: Boolean){
        if(show){
            text1.visibility = View.VISIBLE
        } else {
            text1.visibility = View.GONE
        }
    }

    public fun setText2Text(text: CharSequence){
        text2.setText(text)
    }

    public fun setText3Text(text: CharSequence){
        text3.setText(text)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        text1 = findViewById(R.id.content_group_buy_bottom_item_style_six_text_1)
        text2 = findViewById(R.id.content_group_buy_bottom_item_style_six_text_2)
        text3 = findViewById(R.id.content_group_buy_bottom_item_style_six_text_3)
    }

}
