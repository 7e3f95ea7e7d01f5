/*
 * Runs a full-screen camera screen where the user frames a shot at normal or 1:1 ratio, takes a
 * picture, reviews it, and then either retakes it or saves it and returns its location to the
 * caller. One shared click listener drives the camera view (switch camera, flash, capture) and
 * ratio changes. The camera view answers through BitmapCallback, which stores the bitmap and
 * switches the screen into preview state. previewWidth, previewHeight and previewOffset are
 * computed once at startup and reused by the ratio animation and by the square crop applied when
 * saving. Confirming saves off the main thread, sets result code 400 with an "imgPath" extra and
 * finishes.
 */
package com.dorrotor.app.post.gallery.camera

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ralvavan.niangaomama.R
import com.dorrotor.app.post.databinding.PostSelectPictureActivityCameraBinding
import com.dorrotor.base_lib.base.BaseActivity
import com.dorrotor.base_lib.base.coroutine.LifecycleCoroutine
import com.dorrotor.base_lib.utils.ActivityStackUtils
import com.dorrotor.base_lib.utils.ImageUtils
import com.dorrotor.base_lib.utils.ScreenUtils
import click.ThrottledClickListener
import image.BitmapCallback
import media.glide.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.max

/**
 * Opened through this router path; coverImg is filled from the route's extras by the inject call
 * in onCreate.
 */
@Route(path = "/post/camera")
class CameraActivity : BaseActivity(), BitmapCallback {

    companion object {

        /** 1:1比例 */
        private const val RATIO_MODE_11 = 1

        /** 正常比例 */
        private const val RATIO_MODE_NORMAL = 0

        /** 关闭闪光灯 */
        private const val FLASH_MODE_OFF = 2

        /** 开启闪光灯 */
        private const val FLASH_MODE_ON = 1

        /** 自动闪光灯 */
        private const val FLASH_MODE_AUTO = 0

        /** 初始态 */
        private const val TAKE_PIC_INIT = 0

        /** 展示预览图片 */
        private const val TAKE_PIC_PREVIEW = 1

    }

    /**
     * Assigned in onCreate before any other method touches a view.
     */
    lateinit var binding: PostSelectPictureActivityCameraBinding

    /** 拍照比例模式 0-正常  1-1：1 */
    private var ratioMode: Int = RATIO_MODE_NORMAL

    /** 闪光灯模式 0-自动闪光灯  1-开启闪光灯  2-关闭闪光灯 */
    private var flashMode: Int = FLASH_MODE_OFF

    /** 距离上下的参数 */
    private var previewWidth: Int = 0
    private var previewHeight: Int = 0
    /**
     * Height in pixels of each masking bar in 1:1 mode; stays 0 when the screen is not taller than
     * 4:3.
     */
    private var previewOffset: Int = 0

    /** 拍照捕获到的图片 */
    private var capturedBitmap: Bitmap? = null

    /** 预览模式状态 */
    private var previewState: Int = TAKE_PIC_INIT

    /** 比例变化动画 */
    private var ratioAnimator: ValueAnimator? = null

    /** 封面图片地址 */
    @Autowired
    @JvmField
    var coverImg: String? = null

    /**
     * Created lazily on the first confirm tap and reused for later taps.
     */
    private var lifecycleCoroutine: LifecycleCoroutine? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setupCameraView, which reads coverImg.
        ARouter.getInstance().inject(this)
        binding = PostSelectPictureActivityCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs after setContentView because the insets controller needs binding.root.
        hideStatusBars()
        bindClickListeners()
        setupCameraView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ending a running animator stops its update listener from resizing views during teardown.
        if ((ratioAnimator?.isRunning) == true) ratioAnimator?.end()
        ratioAnimator = null
        lifecycleCoroutine = null
    }

    /**
     * 监听返回按钮
     * @param keyCode 按键code
     * @param event 按键事件
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // A back press while the preview is showing returns to the camera and is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (previewState == TAKE_PIC_PREVIEW) {
                setPreviewVisible(false)
                binding.cameraPreview.restartPreview()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 拍照时的闪屏效果
     */
    override fun onLoadFailed() {
        // After a 100 ms delay the root gets a white foreground, which is cleared 50 ms later.
        binding.root.postDelayed({
            binding.root.foreground = ColorDrawable(Color.WHITE)
            binding.root.postDelayed({
                binding.root.foreground = null
            }, 50)
        }, 100)
    }

    /**
     * 拍照完成，回调拍到的图片
     */
    override fun onBitmapLoaded(bitmap: Bitmap?) {
        // 设置预览页显示
        capturedBitmap = bitmap
        setPreviewVisible(true)
        // The bitmap may be null, and then confirming saves nothing.
        binding.cameraPreview.stopPreview()
    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        // One listener serves every button and dispatches on the clicked view's id.
        val clickListener = object : ThrottledClickListener() {
            override fun onThrottledClick(v: View) {
                when (v.id) {
                    R.id.tv_ratio_normal -> selectNormalRatio()
                    R.id.tv_ratio_11 -> selectSquareRatio()
                    R.id.iv_switch_camera -> binding.cameraPreview.switchCamera()
                    R.id.iv_take_photo -> binding.cameraPreview.takePicture(this@CameraActivity)
                    R.id.tv_preview_sure -> onSurePhotoClick()
                    R.id.tv_preview_retake -> retakePhoto()
                    R.id.iv_switch_flash_mode -> {
                        // Cycles OFF → AUTO → ON → OFF, starting from OFF. Each step updates the
                        // button icon and passes the new mode to the camera view.
                        when (flashMode) {
                            FLASH_MODE_AUTO -> {
                                flashMode = FLASH_MODE_ON
                                binding.switchFlashMode.background = ContextCompat.getDrawable(
                                    this@CameraActivity, R.drawable.select_picture_on_flash
                                )
                                binding.cameraPreview.setFlashMode(flashMode)
                            }
                            FLASH_MODE_OFF -> {
                                flashMode = FLASH_MODE_AUTO
                                binding.switchFlashMode.background = ContextCompat.getDrawable(
                                    this@CameraActivity, R.drawable.select_picture_auto_flash
                                )
                                binding.cameraPreview.setFlashMode(flashMode)
                            }
                            else -> {
                                flashMode = FLASH_MODE_OFF
                                binding.switchFlashMode.background = ContextCompat.getDrawable(
                                    this@CameraActivity, R.drawable.select_picture_off_flash
                                )
                                binding.cameraPreview.setFlashMode(flashMode)
                            }
                        }
                    }
                    R.id.tv_close_camera -> finish()
                }
            }
        }
        binding.ratioNormalText.setOnClickListener(clickListener)
        binding.ratio11Text.setOnClickListener(clickListener)
        binding.switchCamera.setOnClickListener(clickListener)
        binding.takePhoto.setOnClickListener(clickListener)
        binding.previewSureText.setOnClickListener(clickListener)
        binding.previewRetakeText.setOnClickListener(clickListener)
        binding.switchFlashMode.setOnClickListener(clickListener)
        binding.closeCameraText.setOnClickListener(clickListener)
    }

    /**
     * 设置相机视图
     */
    private fun setupCameraView() {
        // 设置默认设置
        setPreviewVisible(false)
        // 计算预览区域
        calculatePreviewLayout()
        // 加载封面图片
        if (!ActivityStackUtils.isActivityDestroyed(this) && !coverImg.isNullOrBlank()) {
            // Skips loading when the activity is already destroyed or coverImg is null or blank.
            ImageLoader.with(this).load(coverImg).into(binding.lastImage)
        }
    }

    /**
     * 隐藏状态栏
     */
    private fun hideStatusBars() {
        // 使用 WindowInsetsControllerCompat
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, binding.root).hide(WindowInsetsCompat.Type.statusBars())
    }

    /**
     * 切换到1:1比例
     */
    private fun selectSquareRatio() {
        // Repeated taps on the active ratio return early, so the animator only runs or reverses on
        // a real change.
        if (ratioMode == RATIO_MODE_11) return
        ratioMode = RATIO_MODE_11
        animateRatioChange()
    }

    /**
     * 切换到标准比例
     */
    private fun selectNormalRatio() {
        if (ratioMode == RATIO_MODE_NORMAL) return
        ratioMode = RATIO_MODE_NORMAL
        animateRatioChange()
    }

    /**
     * 重新拍摄
     */
    private fun retakePhoto() {
        setPreviewVisible(false)
        binding.cameraPreview.restartPreview()
    }

    /**
     * 保存图片
     * @return 保存的地址
     */
    private fun saveCapturedBitmap(): String? {
        var imgPath: String? = null
        capturedBitmap?.let {
            var bitmap = it
            try {
                // Falls back to the bitmap's own size when calculatePreviewLayout left the sizes
                // at 0. In that case a 1:1 crop is a bitmap-width square taken from the top.
                if (previewHeight == 0 || previewWidth == 0) {
                    previewHeight = bitmap.height
                    previewWidth = bitmap.width
                }
                if (ratioMode != RATIO_MODE_NORMAL) {
                    val yOffset = max(previewOffset, 0)
                    // Preview coordinates are applied to the bitmap. Example: a 1080×1440 bitmap
                    // with offset 180 keeps rows 180 to 1259. If the region falls outside the
                    // bitmap, createBitmap throws, the catch swallows the error and the uncropped
                    // bitmap is saved.
                    bitmap = Bitmap.createBitmap(bitmap, 0, yOffset, previewWidth, previewWidth)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The file name is the current epoch time in milliseconds plus ".jpg".
            val savePath = System.currentTimeMillis().toString() + ".jpg"
            val filePath: String
            // On Android Q and later the bitmap goes into MediaStore at quality 100 and the result
            // is the URI string, or "" when the insert returns null. Older versions save to app
            // storage and use the returned path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                filePath = ImageUtils.insertImageToMediaStore(this, bitmap, savePath, 100, true)?.toString() ?: ""
                if (TextUtils.isEmpty(imgPath)) {
                    imgPath = filePath
                }
            } else {
                filePath = ""
                imgPath = ImageUtils.saveToAppStorage(this, bitmap, 100, savePath)
                if (TextUtils.isEmpty(imgPath)) {
                    imgPath = filePath
                }
            }
        }
        // Null only when no bitmap was captured.
        return imgPath
    }

    /**
     * 计算预览区域
     */
    private fun calculatePreviewLayout() {
        val screenHeight = ScreenUtils.getDisplayHeight(this)
        val screenWidth = ScreenUtils.getDisplayWidth(this)

        // Example: on a 1080×2400 screen the 4:3 height is 1440, so the offset is 960.
        val ratioTotalHeight34 = screenWidth * (4f / 3f)
        if (screenHeight > ratioTotalHeight34) {
            val offset = screenHeight - ratioTotalHeight34
            val params = binding.cameraPreview.layoutParams as ConstraintLayout.LayoutParams
            // Lifts the preview off the bottom so it keeps a 4:3 area. The margin is the spare
            // height, 960 px in the example.
            params.bottomMargin = offset.toInt()
            binding.cameraPreview.layoutParams = params
            previewWidth = screenWidth
            previewHeight = ratioTotalHeight34.toInt()
            val operationHeight = resources.getDimensionPixelOffset(R.dimen.post_camera_operation_area_height)
            // If the spare height exceeds the standard operation area, the operation layout grows
            // to fill it, and the square is centred in the preview: (1440 − 1080) / 2 = 180.
            if (offset > operationHeight) {
                val operationParams = binding.operationLayout.layoutParams as ConstraintLayout.LayoutParams
                operationParams.height = offset.toInt()
                binding.operationLayout.layoutParams = operationParams
                previewOffset = (previewHeight - previewWidth) / 2
            } else {
                // Otherwise the square is centred in the screen height minus 167 dp.
                previewOffset = (screenHeight - ScreenUtils.intDpToPx(167) - previewWidth) / 2
            }
        }
    }

    /**
     * 展示或隐藏预览图片
     * @param isVisible true-展示预览  false-隐藏预览
     */
    private fun setPreviewVisible(isVisible: Boolean) {
        if (isVisible) {
            previewState = TAKE_PIC_PREVIEW
            binding.previewArea.visibility = View.VISIBLE
            binding.takeArea.visibility = View.GONE
            // INVISIBLE keeps the menu's layout space so the surrounding layout does not shift.
            binding.takeMenuArea.visibility = View.INVISIBLE
        } else {
            previewState = TAKE_PIC_INIT
            binding.previewArea.visibility = View.GONE
            binding.takeArea.visibility = View.VISIBLE
            binding.takeMenuArea.visibility = View.VISIBLE
        }
    }

    /**
     * 选定照片按钮的点击事件
     */
    private fun onSurePhotoClick() {
        if (lifecycleCoroutine == null) {
            lifecycleCoroutine = LifecycleCoroutine(this)
        }
        // Saving runs on Dispatchers.Default and the result is delivered on Main, where setResult
        // and finish belong.
        lifecycleCoroutine?.launchWhenActive(Dispatchers.Default) {
            val imagePath = saveCapturedBitmap() ?: ""
            withContext(Dispatchers.Main) {
                val intent = Intent().apply {
                    putExtra("imgPath", imagePath)
                }
                // The caller reads result code 400 and the "imgPath" extra. The extra is "" when
                // nothing was saved.
                setResult(400, intent)
                finish()
            }
        }
    }

    /**
     * 比例切换动画
     */
    private fun animateRatioChange() {
        if (ratioAnimator == null) {
            // Built once, on the first ratio switch. That switch is always to 1:1 because the
            // screen starts in normal mode, so the values run from 0 to previewOffset.
            // previewOffset is captured here and not re-read later.
            ratioAnimator = ValueAnimator.ofInt(
                if (ratioMode == RATIO_MODE_NORMAL) previewOffset else 0,
                if (ratioMode != RATIO_MODE_NORMAL) previewOffset else 0
            ).apply {
                duration = 300
                addUpdateListener { animation ->
                    val animatedValue = animation.animatedValue.toString().toInt()
                    // Both masking bars get the same height, hiding equal strips above and below
                    // the square.
                    binding.coverCameraTopView.layoutParams.height = animatedValue
                    binding.coverCameraTopView.requestLayout()
                    binding.coverCameraBottomView.layoutParams.height = animatedValue
                    binding.coverCameraBottomView.requestLayout()
                }
            }
            // The tag records the mode the animator was built for, which is 1:1.
            binding.coverCameraTopView.tag = ratioMode
        }
        // Switching to the tagged mode plays forward and grows the bars; switching back reverses
        // and shrinks them to 0.
        if (ratioMode == binding.coverCameraTopView.tag as Int) {
            ratioAnimator?.start()
        } else {
            ratioAnimator?.reverse()
        }
    }

}
