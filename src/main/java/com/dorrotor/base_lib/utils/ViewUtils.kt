/*
 * View helpers written as Kotlin extensions and top-level functions, with the ViewUtils object
 * forwarding to them for Java callers. They cover visibility toggling, a top-aligned smooth
 * scroll, a configuration context on API 21 and 22, and hit-testing on Y. They also cover fake
 * bold and partial bold text, and turning off long-press text selection in an EditText. Most of
 * them accept nulls and then do nothing.
 */
@file:Suppress("unused")

package com.dorrotor.base_lib.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A null receiver is ignored. Hiding uses GONE unless invisible is true, in which case INVISIBLE
 * keeps the view's space.
 */
fun View?.setVisibilityOrGone(show: Boolean, invisible: Boolean = false) {
    if (show) {
        this?.visibility = View.VISIBLE
    } else {
        this?.visibility = if (invisible) View.INVISIBLE else View.GONE
    }
}

/**
 * Hidden views always become GONE here; this function has no invisible option.
 */
fun setAllVisibility(show: Boolean, vararg views: View?) {
    views.forEach {
        it?.setVisibilityOrGone(show)
    }
}

/**
 * 平滑滚动到指定位置，使该项停在顶部（带偏移）
 */
fun RecyclerView.smoothScrollToPositionTop(position: Int, offset: Int) {
    val smoothScroller = TopSmoothScroller(context, offset)
    smoothScroller.targetPosition = position
    // Without a layout manager, nothing scrolls.
    layoutManager?.startSmoothScroll(smoothScroller)
}

fun Context.wrapConfigContext(): Context {
    // LOLLIPOP..M-1 covers API 21 and 22 only. On those levels, a context built from an empty
    // Configuration is returned; elsewhere, the receiver itself is returned.
    return if (Build.VERSION.SDK_INT in (Build.VERSION_CODES.LOLLIPOP..(Build.VERSION_CODES.M - 1))) {
        createConfigurationContext(Configuration())
    } else {
        this
    }
}

fun isCoveringY(view: View?, touchY: Int): Boolean {
    if (view == null) {
        return false
    }
    // Both edges count, and top/bottom are in the parent's coordinates, so touchY must be too.
    // With top 100 and bottom 200, both 100 and 200 return true.
    return view.top <= touchY && view.bottom >= touchY
}

fun TextView?.setFakeBold(value: Boolean) {
    this?.paint?.isFakeBoldText = value
}

private fun consumeLongClick(view: View?): Boolean {
    // Returning true consumes the long click, so the default selection handling does not run.
    return true
}

@SuppressLint("ClickableViewAccessibility")
fun disableLongClickSelection(text: EditText?) {
    if (null == text) {
        return
    }
    try {
        text.setOnLongClickListener { consumeLongClick(it) }
        text.isLongClickable = false
        // Returning false leaves the touch to the EditText's normal handling; the controllers are
        // switched off again on every ACTION_DOWN.
        text.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                disableCursorControllers(text)
            }
            false
        }
        text.customSelectionActionModeCallback = object : ActionMode.Callback {
            // Returning false from onCreateActionMode stops the selection action mode from
            // starting.
            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                return false
            }

            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                return false
            }

            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                return false
            }

            override fun onDestroyActionMode(mode: ActionMode) {}
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

@SuppressLint("PrivateApi")
fun disableCursorControllers(textView: EditText) {
    try {
        // 反射找到mEditor对象
        val editorField = TextView::class.java.getDeclaredField("mEditor")
        editorField.isAccessible = true
        val editor = editorField[textView]

        // 反射找到 Editor 里的 mInsertionControllerEnabled 与 mSelectionControllerEnabled 字段并关闭
        val editorClass = Class.forName("android.widget.Editor")
        val mInsertionControllerEnabledField = editorClass.getDeclaredField("mInsertionControllerEnabled")
        mInsertionControllerEnabledField.isAccessible = true
        mInsertionControllerEnabledField[editor] = false
        val mSelectionControllerEnabledField = editorClass.getDeclaredField("mSelectionControllerEnabled")
        mSelectionControllerEnabledField.isAccessible = true
        mSelectionControllerEnabledField[editor] = false
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun setBoldSubstring(tv: TextView, all: String, boldStr: String, size: Int) {
    val content = SpannableString(all)
    // Only the first occurrence is styled; if boldStr is absent, the text is set unstyled.
    // Example: all "Total 30" and boldStr "30" give index 6 and spans from 6 to 8.
    val bIndex = all.indexOf(boldStr)
    if (bIndex >= 0) {
        // Passing true makes size a dip value, not pixels.
        val sizeSpan = AbsoluteSizeSpan(size, true)
        content.setSpan(sizeSpan, bIndex, bIndex + boldStr.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE) // 找到那段要加粗的文字
        val boldSpan = StyleSpan(Typeface.BOLD)
        content.setSpan(boldSpan, bIndex, bIndex + boldStr.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE) // 找到那段要加粗的文字
    }
    tv.text = content
}

/**
 * The helpers above, callable as ViewUtils.x(...) from Java and Kotlin.
 */
object ViewUtils {
    /**
     * JvmOverloads adds a Java overload without invisible, which defaults to false.
     */
    @JvmStatic
    @JvmOverloads
    fun setVisibilityOrGone(view: View?, show: Boolean, invisible: Boolean = false) =
        view.setVisibilityOrGone(show, invisible)

    @JvmStatic
    @JvmOverloads
    fun setVisible(view: View?, show: Boolean, invisible: Boolean = false) =
        view.setVisibilityOrGone(show, invisible)

    @JvmStatic
    fun setViewVisible(view: View?, show: Boolean) = view.setVisibilityOrGone(show)

    @JvmStatic
    fun setVisibleOrGone(show: Boolean, view: View?) = view.setVisibilityOrGone(show)

    @JvmStatic
    fun setAllVisibility(show: Boolean, vararg views: View?) =
        views.forEach { it.setVisibilityOrGone(show) }

    @JvmStatic
    fun setFakeBold(view: TextView?, value: Boolean) = view.setFakeBold(value)

    @JvmStatic
    fun isCoveringY(view: View?, touchY: Int): Boolean = com.dorrotor.base_lib.utils.isCoveringY(view, touchY)

    @JvmStatic
    fun setBoldSubstring(tv: TextView, all: String, boldStr: String, size: Int) =
        com.dorrotor.base_lib.utils.setBoldSubstring(tv, all, boldStr, size)

    @JvmStatic
    fun disableLongClickSelection(text: EditText?) = com.dorrotor.base_lib.utils.disableLongClickSelection(text)

    @JvmStatic
    fun wrapConfigContext(context: Context): Context = context.wrapConfigContext()

    @JvmStatic
    fun smoothScrollToPositionTop(recyclerView: RecyclerView, position: Int, offset: Int) =
        recyclerView.smoothScrollToPositionTop(position, offset)
}
