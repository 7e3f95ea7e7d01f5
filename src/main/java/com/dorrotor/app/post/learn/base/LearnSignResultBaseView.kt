/*
 * A custom layout for the post result screen that turns clicks on its back button and three share
 * items into ResultListener calls. Child views are looked up only in onFinishInflate, so the view
 * works only when inflated from XML whose children carry the expected ids.
 */
package com.dorrotor.app.post.learn.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.ralvavan.niangaomama.R

class LearnSignResultBaseView : RelativeLayout, View.OnClickListener {
    private lateinit var backImg: ImageView

    /** 内容 */
    lateinit var contentContainer: RelativeLayout

    /** 分享 */
    private lateinit var wxContainer: LinearLayout
    private lateinit var pyContainer: LinearLayout
    private lateinit var bcContainer: LinearLayout

    interface ResultListener {
        fun onWechatShare()
        fun onSaveAlbum()
        fun onMomentsShare()
        fun onBack()
    }

    /**
     * While null, every click is ignored.
     */
    var resultListener: ResultListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, -1)

    constructor(context: Context, attributeSet: AttributeSet?, def: Int) : super(context, attributeSet, def)

    private fun bindViews() {
        backImg = findViewById(R.id.post_learn_sign_result_base_back)
        // Public so the owning screen can place its rendered content inside it.
        contentContainer = findViewById(R.id.post_learn_sign_result_base_content_container)
        wxContainer = findViewById(R.id.post_learn_sign_result_base_share_item_wx)
        pyContainer = findViewById(R.id.post_learn_sign_result_base_share_item_py)
        bcContainer = findViewById(R.id.post_learn_sign_result_base_share_item_bc)

        backImg.setOnClickListener(this)
        wxContainer.setOnClickListener(this)
        pyContainer.setOnClickListener(this)
        bcContainer.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        // A null view, or any id not listed here, matches no branch and does nothing.
        when(v?.id) {
            R.id.post_learn_sign_result_base_back -> resultListener?.onBack()
            R.id.post_learn_sign_result_base_share_item_wx -> resultListener?.onWechatShare()
            R.id.post_learn_sign_result_base_share_item_py -> resultListener?.onMomentsShare()
            R.id.post_learn_sign_result_base_share_item_bc -> resultListener?.onSaveAlbum()
        }
    }

    /**
     * Runs after the XML children exist, which findViewById in bindViews needs; views built only
     * through the constructors never bind their children.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        bindViews()
    }
}
