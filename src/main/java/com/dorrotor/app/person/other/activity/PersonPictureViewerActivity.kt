/*
 * Shows the images from PostReleaseContentMgr.params().postImageList in a swipeable pager,
 * starting at the index in the "position" extra (0 when absent). A 500 ms fade is used for
 * entering and leaving, and tapping any image closes the screen through that exit fade.
 */
package com.dorrotor.app.person.other.activity

import android.os.Bundle
import android.transition.Fade
import android.view.Window
import androidx.core.app.ActivityCompat
import com.dorrotor.app.person.other.adapter.PictureViewerAdapter
import com.dorrotor.base_lib.base.BaseActivity
import com.dorrotor.base_lib.service.post.PostReleaseContentMgr
import mall.dorrotor.com.person.databinding.PersonActivityPictureViewerBinding

/**
 * @Description 图片查看页面
 **/
class PersonPictureViewerActivity : BaseActivity() {

    private lateinit var binding: PersonActivityPictureViewerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content transitions must be requested before setContentView below, because Android
        // rejects window features requested after content is added.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        val fade = Fade()
        fade.duration = 500
        window.enterTransition = fade
        window.exitTransition = fade

        binding = PersonActivityPictureViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
    }

    private fun initView() {
        val postReleaseParams = PostReleaseContentMgr.params()

        binding.vpContainer.adapter = PictureViewerAdapter(
            this@PersonPictureViewerActivity,
            postReleaseParams.postImageList
        ) {
            // This is the adapter's tap callback; finishing after the transition lets the exit
            // fade play before the screen closes.
            ActivityCompat.finishAfterTransition(this@PersonPictureViewerActivity)
        }

        binding.vpContainer.currentItem = intent.getIntExtra("position", 0)

    }
}
