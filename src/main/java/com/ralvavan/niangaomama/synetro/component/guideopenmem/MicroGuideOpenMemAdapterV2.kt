/*
 * Binds the membership guide card as a single item: a jump text, a background chosen by membership
 * state, a click that dispatches the jump URL, an optional image grid, an optional rolling text
 * switcher and a title painted with a horizontal gradient. Grid sizes come from the screen width
 * minus both side paddings. The grid's layout manager, its decoration and the image adapter are
 * created on the first bind that needs them and are reused on later binds. Clicks and exposures
 * use index 0 for the card and the image position plus one for images. The layout style selects
 * the grid span, the decoration span, the item width and the height ratio together.
 */
package com.ralvavan.niangaomama.synetro.component.guideopenmem

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter2.ItemListAdapter
import com.dorrotor.base_lib.link.H5LinkSkipper
import com.dorrotor.base_lib.synetro.MicroConvertExBean
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.AppPreferences
import com.dorrotor.base_lib.utils.CollectionUtils
import com.dorrotor.base_lib.utils.ScreenUtils
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutGuideopenmemV2Binding
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter

/**
 * 开通会员可见的聚合内容V2
 */
class MicroGuideOpenMemAdapterV2(
    context: Context?, data: MicroGuideOpenMemBeanV2?
) : BaseMicroAdapter<MicroGuideOpenMemBeanV2, MicroGuideOpenMemVHV2>(context, data) {

    /**
     * Created once, on the first bind with a non-empty image list. Later binds reattach this same
     * instance and pass it no new list or sizes.
     */
    private var imageAdapter: MicroGuideOpenMemImageAdapter? = null

    // 左右边距等配置
    private val sidePadding = context?.resources?.getDimensionPixelSize(
        R.dimen.library_micro_layout_guideopenmem_v2_side_padding) ?: ScreenUtils.intDpToPx(19)
    /**
     * Like sidePadding, this falls back to a fixed dp value when context is null.
     */
    private val itemGap = context?.resources?.getDimensionPixelSize(
        R.dimen.library_micro_layout_guideopenmem_v2_item_gap) ?: ScreenUtils.intDpToPx(6)
    /**
     * Width the grid can use. For example, a 1080 px screen with 40 px side padding leaves 1000
     * px.
     */
    private val contentWidth = ScreenUtils.getScreenWidth() - sidePadding * 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MicroGuideOpenMemVHV2 {
        val binding = LibraryMicroLayoutGuideopenmemV2Binding.inflate(LayoutInflater.from(context), parent, false)
        return MicroGuideOpenMemVHV2(binding)
    }

    override fun onBindViewHolder(holder: MicroGuideOpenMemVHV2, position: Int) {
        // 引导开通会员
        holder.binding.memberLookText.text = componentData?.jumpDescription
        // 引导开通会员背景，按会员状态区分
        val imageRes = if (AppPreferences.MemberPrefs.isMember()) {
            R.drawable.library_micro_bg_guideopenmem_v2
        } else {
            R.drawable.library_micro_bg_guideopenmem_v2_expired
        }
        holder.binding.bgImage.setBackgroundResource(imageRes)
        // 设置点击跳转H5
        RxHelper.viewClick({
            H5LinkSkipper.getInstance()
                .dispatchUrl(componentData?.jumpUrl)
            // After dispatching the URL, the card click is also reported at index 0, the slot kept
            // for the card. Images start at 1.
            onViewDisplayed(0, holder.binding.memberLookLayout)
        }, holder.binding.memberLookLayout)
        // 引导开通曝光
        val scrollData = MicroConvertExBean()
        scrollData.buildUrl = componentData?.jumpUrl
        // The card's exposure is sent on every bind at index 0, with the jump URL attached.
        exposeComponent(0, scrollData, holder.binding.memberLookLayout)

        // 绑定图片列表
        val imageList = componentData?.imageList
        // 布局类型
        val layoutStyle = componentData?.layoutStyle?:3
        // A null or empty list hides the grid with GONE, so it takes no space.
        if (CollectionUtils.isCollectionEmpty(imageList)) {
            holder.binding.recyclerView.setVisibility(View.GONE)
        } else {
            holder.binding.recyclerView.setVisibility(View.VISIBLE)
            // 根据布局类型设置布局管理器
            if (holder.binding.recyclerView.getLayoutManager() == null) {
                // 宫格布局
                val layoutManager = GridLayoutManager(context ?: return, getGridSpanCount(layoutStyle))
                // Style 102 uses four spans. Every third item (positions 2, 5, 8…) spans two, so
                // each row is small, small, large: 1+1+2=4.
                if (layoutStyle == 102) {
                    layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return if (position % 3 == 2) 2 else 1
                        }
                    }
                }
                // These are set only when no layout manager exists yet, so rebinding does not
                // stack a second spacing decoration. A null context returns from the whole bind
                // just above, which also skips the rolling text and title setup.
                holder.binding.recyclerView.layoutManager = layoutManager
                val spacingPx = itemGap
                // The decoration span is 3 for style 102 even though the grid has four spans,
                // because that style shows three items per row.
                holder.binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(
                    getDecorationSpanCount(layoutStyle), spacingPx
                ))
            }

            if (imageAdapter == null) {
                imageAdapter = MicroGuideOpenMemImageAdapter(
                    imageItems = imageList ?: emptyList(),
                    itemHeight = getItemHeight(layoutStyle),
                    itemWidth = getItemWidth(layoutStyle),
                    spanCount = getDecorationSpanCount(layoutStyle),
                    spacing = itemGap,
                    totalWidth = contentWidth,
                    onItemClick = { position, view ->
                        onViewDisplayed(position + 1, view)
                    },
                    onItemExpose = { position, view ->
                        val imageData = MicroConvertExBean()
                        val link = imageList?.getOrNull(position)?.imageLink ?: ""
                        imageData.buildUrl = link
                        exposeComponent(position + 1, imageData, view)
                    }
                )
            }
            holder.binding.recyclerView.adapter = imageAdapter
        }

        // 加载滚动文本
        val scrollingTexts = componentData?.scrollingTexts
        val scrollingTextSize = CollectionUtils.sizeOf(scrollingTexts)
        if (scrollingTextSize != 0) {
            holder.binding.rollingSwitcher.visibility = View.VISIBLE
            holder.binding.rollingSwitcher.setFlipInterval(2000)
            // 创建适配器
            holder.binding.rollingSwitcher.setAdapter(
                ScrollingTextAdapter(
                    context,
                    componentData?.scrollingTexts,
                )
            )
            // With exactly one text, the switcher shows it without rolling.
            if (scrollingTextSize > 1) {
                holder.binding.rollingSwitcher.startRolling()
            }
        } else {
            // INVISIBLE rather than GONE keeps the switcher's space in the layout.
            holder.binding.rollingSwitcher.visibility = View.INVISIBLE
        }

        // VIP标题文字渐变
        if (holder.binding.vipTitleText.tag == null) {
            // The tag works as a one-time flag, so each title view gets only one layout listener
            // across rebinds.
            holder.binding.vipTitleText.tag = true
            holder.binding.vipTitleText.viewTreeObserver.addOnGlobalLayoutListener(GradientTitleListener(holder))
        }
    }

    /**
     * The whole component is one item. Its parts are laid out inside the single view holder.
     */
    override fun getItemCount(): Int = 1

    /**
     * The else branch covers 3 and any other value, including the bean's default 0.
     */
    private fun getGridSpanCount(layoutStyle: Int): Int {
        return when (layoutStyle) {
            4, 102 -> 4
            else -> 3
        }
    }

    private fun getDecorationSpanCount(layoutStyle: Int): Int {
        return when (layoutStyle) {
            4 -> 4
            else -> 3
        }
    }

    /**
     * Height is width divided by the style's ratio, rounded half up. For example, style 3 with
     * width 321 gives 321 / 0.9757 ≈ 329.0, so 329.
     */
    private fun getItemHeight(layoutStyle: Int): Int {
        val width = getItemWidth(layoutStyle).toFloat()
        val ratio = when (layoutStyle) {
            4 -> 0.7181f
            102 -> 0.7454f
            else -> 0.9757f
        }
        return (width / ratio + 0.5f).toInt()
    }

    /**
     * Adding 0.5 before toInt rounds positive widths half up. With contentWidth 1000 and itemGap
     * 18: style 3 gives 964/3 = 321.3, so 321. Style 4 gives 946/4 = 236.5, so 237. Style 102
     * gives 964/4 = 241, and its large third item later takes the leftover width.
     */
    private fun getItemWidth(layoutStyle: Int): Int {
        val width = when (layoutStyle) {
            4 -> (contentWidth - itemGap * 3) / 4f
            102 -> (contentWidth - itemGap * 2) / 4f
            else -> (contentWidth - itemGap * 2) / 3f
        }
        return (width + 0.5f).toInt()
    }


    private class GradientTitleListener(private val holder: MicroGuideOpenMemVHV2) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself first, so the shader is built on the first layout pass
            // only.
            holder.binding.vipTitleText.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val view = holder.binding.vipTitleText
            // The width is measured from the text paint, so the gradient runs across exactly the
            // drawn text. Anything past that width is clamped to the end color.
            val width = view.paint.measureText(view.text.toString())
            view.paint.shader = LinearGradient(
                0f, 0f, width, 0f,
                Color.parseColor("#FFE9CC"),
                Color.parseColor("#FFC880"),
                Shader.TileMode.CLAMP
            )
            view.invalidate()
        }
    }

    /**
     *  滚动文本
     */
    private class ScrollingTextAdapter(context: Context?, list: List<String>?) : ItemListAdapter<String>(context, list) {
        /**
         * convertView is ignored, and a new text view is built on every call.
         */
        override fun getView(context: Context, convertView: View?, position: Int): View {
            val textView = AppCompatTextView(context)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            textView.maxLines = 1
            textView.ellipsize = TextUtils.TruncateAt.END
            textView.paint.isFakeBoldText = true
            textView.setTextColor(Color.parseColor("#FFF6E9"))
            textView.text = getItem(position)
            return textView
        }
    }
}
