package com.dorrotor.alnefen.post

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorrotor.alnefen.databinding.SeriesActivityPostBinding
import com.dorrotor.alnefen.post.recycler.SeriesPostImgAdapter
import com.dorrotor.app.post.release.bean.ArticleSuccessBean
import com.dorrotor.base_lib.base.BaseActivity
import com.dorrotor.base_lib.bean.PostVideo
import com.dorrotor.base_lib.bean.VideoItem
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.service.post.PostReleaseManager
import com.dorrotor.base_lib.utils.ActivityResultHelper
import com.dorrotor.base_lib.utils.FileUtils
import com.dorrotor.base_lib.utils.GalleryNavigator
import com.dorrotor.base_lib.utils.ImageRouter
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.base_lib.utils.navigationForResult
import media.glide.ImageLoader

/**
 * Hint for the post text box, private to this file.
 */
private const val SERIES_POST_EDITTEXT_HINT = "这节课太棒了，通过课程，宝贝学到了...."

/**
 * Source page name handed on when this page opens the baby page.
 */
private const val SERIES_POST_PAGE_SOURCE = "系列课发布作品页"

/**
 * Result code the level-3 show-product page waits for; the intent carries "postId" and
 * "publishPostCover".
 */
private const val SERIES_POST_RESULT_CODE = 400

/**
 * 系列课发布作品页: text plus either up to nine images or one video, all kept in the shared
 * PostReleaseManager params that SeriesPostPresenter publishes.
 */
@Route(path = "/alneFen/post")
class SeriesPostActivity : BaseActivity(), SeriesPostContract.IView {

    private lateinit var bind: SeriesActivityPostBinding
    private lateinit var presenter: SeriesPostPresenter
    private lateinit var imageAdapter: SeriesPostImgAdapter
    private lateinit var imageLauncher: ActivityResultLauncher<Intent>
    private lateinit var videoLauncher: ActivityResultLauncher<Intent>
    private lateinit var postBaby: SeriesPostBaby

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = SeriesActivityPostBinding.inflate(layoutInflater)
        setContentView(bind.root)
        presenter = SeriesPostPresenter(this, this)
        // The gallery writes the picked images into the shared params, so its result only
        // triggers a redraw.
        imageLauncher = ActivityResultHelper.registerForActivity(this) { refreshMedia() }
        // The video gallery answers with code 400 and the picked video's uri.
        videoLauncher = ActivityResultHelper.registerForActivity(this) { result ->
            val uri = result.data?.data
            if (result.resultCode == 400 && uri != null) {
                PostReleaseManager.getCurrentParams().postVideo = PostVideo().apply {
                    localVideo = VideoItem().apply {
                        videoUri = uri.toString()
                        videoPath = FileUtils.getFilePathFromUri(uri, contentResolver)
                    }
                }
                refreshMedia()
            }
        }
        GalleryNavigator.bindImagePicker(this) { refreshMedia() }
        initView()
        refreshMedia()
        // Courses that need a baby ask for one before anything can be posted.
        postBaby = SeriesPostBaby(this)
        postBaby.checkBaby(false)
    }

    override fun onRestart() {
        super.onRestart()
        // Back from the baby page: check again and refresh the course header once a baby exists.
        postBaby.checkBaby(true)
    }

    private fun initView() {
        val params = PostReleaseManager.getCurrentParams()
        bind.tvTitle.text = params.alneFenBean?.lessonTitle ?: "发布作品"
        bind.etContent.hint = SERIES_POST_EDITTEXT_HINT
        bind.etContent.setText(params.postContent)
        bind.etCount.text = (params.postContent?.length ?: 0).toString()
        bind.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                bind.etCount.text = (s?.length ?: 0).toString()
            }
        })

        bind.imageRecycler.layoutManager = GridLayoutManager(this, 3)
        imageAdapter = SeriesPostImgAdapter(this, params.postImageList ?: mutableListOf())
        // The delete corner of an image removes it from the shared list.
        imageAdapter.onImageClick = { image ->
            PostReleaseManager.getCurrentParams().postImageList?.remove(image)
            refreshMedia()
        }
        imageAdapter.onAddClick = { pickImages() }
        bind.imageRecycler.adapter = imageAdapter

        RxHelper.viewClick({ finish() }, bind.ivClose)
        RxHelper.viewClick({ pickImages() }, bind.llAddImage)
        RxHelper.viewClick({ navigationForResult(ImageRouter.galleryVideo(), this, videoLauncher) }, bind.llAddVideo)
        RxHelper.viewClick({
            PostReleaseManager.getCurrentParams().postVideo = null
            refreshMedia()
        }, bind.viewVideoDelete)
        RxHelper.viewClick({ publish() }, bind.tvPublish)
    }

    private fun pickImages() {
        // Up to nine images; without the system picker the app's gallery opens instead.
        if (!GalleryNavigator.launchImagePicker(this, 9)) {
            navigationForResult(ImageRouter.galleryMulti(), this, imageLauncher)
        }
    }

    /**
     * A post holds either a video or images: the add choices show only while it holds neither.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun refreshMedia() {
        val params = PostReleaseManager.getCurrentParams()
        val hasVideo = params.hasPostVideo()
        val hasImage = !hasVideo && params.hasPostImage()
        bind.flVideo.visibility = if (hasVideo) View.VISIBLE else View.GONE
        bind.imageRecycler.visibility = if (hasImage) View.VISIBLE else View.GONE
        bind.llAdd.visibility = if (hasVideo || hasImage) View.GONE else View.VISIBLE
        if (hasVideo) {
            ImageLoader.with(this).load(params.postVideo?.coverObject()).into(bind.ivVideoCover)
        }
        if (hasImage) {
            imageAdapter.postImages = params.postImageList
            imageAdapter.notifyDataSetChanged()
        }
    }

    private fun publish() {
        PostReleaseManager.getCurrentParams().postContent = bind.etContent.text?.toString()?.trim()
        presenter.publish()
    }

    fun getPageSource(): String = SERIES_POST_PAGE_SOURCE

    private fun finishWithResult(bean: ArticleSuccessBean) {
        setResult(
            SERIES_POST_RESULT_CODE,
            Intent().putExtra("postId", bean.postId).putExtra("publishPostCover", bean.coverUrl)
        )
        finish()
    }

    override fun createArticleSuccess(bean: ArticleSuccessBean) = finishWithResult(bean)

    override fun editArticleSuccess(bean: ArticleSuccessBean) = finishWithResult(bean)

    override fun createArticleFail(error: String?) {
        ToastUtils2.showDefaultToast(error)
    }

    override fun editArticleFail(error: String?) {
        ToastUtils2.showDefaultToast(error)
    }
}
