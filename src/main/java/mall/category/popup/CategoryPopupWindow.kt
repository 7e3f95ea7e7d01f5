/*
 * Shows categories in a five-column grid inside a full-width, wrap-content, focusable popup that
 * closes from its close area or its transparent area. The init block calls initView, so the
 * binding and adapter exist once the constructor returns. Callers fill the list through
 * getCategoryAdapter.
 */
package mall.category.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.ScreenUtils
import com.ralvavan.niangaomama.R
import mall.dorrotor.com.mall.category.dialog.GoodsCategoryPopupItemAdapter
import mall.dorrotor.com.mall.category.dialog.GoodsCategoryPopupItemDecoration
import mall.dorrotor.com.mall.databinding.MallGoodsCategoryPopupWindowBinding

/**
 * 商品分类的弹窗
 *
 */
class CategoryPopupWindow(private val mContext: Context) : PopupWindow() {
    private lateinit var binding: MallGoodsCategoryPopupWindowBinding
    private var categoryAdapter: GoodsCategoryPopupItemAdapter? = null

    private val spanCount = 5

    /**
     * Non-null after construction, because init has already run initView.
     */
    fun getCategoryAdapter() = this.categoryAdapter

    /**
     * view初始化
     *
     */
    fun initView() {
        val inflater = LayoutInflater.from(mContext)
        binding = MallGoodsCategoryPopupWindowBinding.inflate(inflater, null, false)
        this.contentView = binding.container

        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Focusable so the popup takes input focus while it is shown.
        this.isFocusable = true

        // 点击关闭区域或透明区域时关闭弹窗
        RxHelper.bindClickAction(
            { this.dismiss() },
            binding.closeLayout, binding.transparentView,
        )

        // 列表高度
        binding.container.run {
            val set = ConstraintSet()
            set.clone(this)
            // Caps the height of rv_tab at half the screen. For example, a 2000px screen gives
            // 1000px, and rows beyond that scroll.
            val listMaxHeight = (ScreenUtils.getScreenHeight() * 0.5f).toInt()
            set.constrainMaxHeight(R.id.rv_tab, listMaxHeight)
            set.applyTo(this)
        }

        binding.tabList.layoutManager = GridLayoutManager(mContext, spanCount, GridLayoutManager.VERTICAL, false)
        categoryAdapter = GoodsCategoryPopupItemAdapter(mContext)
        binding.tabList.adapter = categoryAdapter
        binding.tabList.addItemDecoration(GoodsCategoryPopupItemDecoration())
    }

    /**
     * This block comes after the field initializers. Placed above categoryAdapter, that field's
     * null initializer would run later and wipe the adapter built here.
     */
    init {
        initView()
    }
}
