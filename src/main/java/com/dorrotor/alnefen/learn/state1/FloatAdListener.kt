/*
 * Extends the popup tracker for the corner float so that showing or tapping it writes count + 1 to
 * CacheStore under the bean's imageUrl. bindPlaceholder reads this value back to decide whether
 * the float is shown again.
 */
package com.dorrotor.alnefen.learn.state1

import app.cache.CacheStore
import com.dorrotor.base_lib.net.alnefen.pinda.level1.AlneFenLevel1Bean
import com.dorrotor.base_lib.widget.placeholder.PlaceHolderView.PlaceHolderData
import com.dorrotor.base_lib.widget.placeholder.PopupTrackListener

class FloatAdListener(
    private val bean: AlneFenLevel1Bean,
    private val count: Int,
    courseTitle: String,
    courseId: String?
) : PopupTrackListener(courseTitle, "右下角浮窗", courseId) {
        override fun onShow(data: PlaceHolderData) {
            super.onShow(data)
            CacheStore.getInstance().putObjectByKey(bean.imageUrl, count + 1)
        }

        override fun onJump(data: PlaceHolderData) {
            super.onJump(data)
            // This writes the same count + 1 as onShow, so a show followed by a tap on one binding
            // raises the stored value by one, not two.
            CacheStore.getInstance().putObjectByKey(bean.imageUrl, count + 1)
        }
    }
