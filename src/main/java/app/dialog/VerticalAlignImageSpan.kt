/*
 * Draws an ImageSpan bitmap at one of three vertical offsets, chosen by the alignment passed to
 * the constructor. ALIGN_BASELINE lifts the image's bottom by the font descent, 101 centres it
 * between top and bottom, and any other value puts its bottom at the line bottom. The canvas is
 * saved, translated, drawn on at the drawable's own bounds and then restored, so the translation
 * does not leak into later spans.
 */
package app.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import com.dorrotor.base_lib.base.BaseApplication
import com.ralvavan.niangaomama.R

class VerticalAlignImageSpan(
    context: Context,
    bitmap: Bitmap,
    verticalAlignment: Int
) : ImageSpan(context, bitmap, verticalAlignment)  {

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // 获取 drawable
        val image = getDrawable()
        // 保存画布状态
        canvas.save()

        var transY = 0
        if (mVerticalAlignment == DynamicDrawableSpan.ALIGN_BASELINE) {
            // 相对于 baseline 对齐，baseline 下面， 就是底部之间要增加一个 descent 的距离
            // 对文字 则是底部对齐， 底部要上移一个 descent
            transY = bottom - image.bounds.bottom - paint.fontMetricsInt.descent
        } else if (mVerticalAlignment == 101) {
            // 相对于文字中间，按中间线对齐
            transY = top + (bottom - top) / 2 - image.bounds.height() / 2
            // A centred image is moved down by a further dimen_0_5dp pixels, which are read from
            // the application resources on every draw.
            transY += BaseApplication.getInstance().applicationContext.resources.getDimensionPixelSize(R.dimen.dimen_0_5dp)
        } else {
            transY = bottom - image.bounds.bottom
        }
        canvas.translate(x, transY.toFloat())
        image.draw(canvas)
        canvas.restore()
    }
}
