/*
 * A dialog that shows a teacher message with the baby's cached name and avatar, plus a button that
 * opens the works page for the configured ids. Callers set routeId, the ids, messageText,
 * popupPosition and pageTitle before show, because show records the popup view and stores
 * messageText in preferences. Any dismiss records a close event, unless the confirm button has
 * cleared shouldTrackClose first.
 */
package teacher.message

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.core.view.WindowInsetsCompat
import app.course.seriesbaby.AlneFenBabyRepository
import app.exposure2.Tracker
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean
import com.dorrotor.base_lib.utils.ActivityStackUtils
import com.dorrotor.base_lib.utils.AppPreferences
import com.dorrotor.base_lib.utils.FlutterRouter
import com.ralvavan.artbox.databinding.ArtboxDialogTeacherMessageBinding
import com.ralvavan.niangaomama.R
import media.glide.ImageLoader
import insets.WindowInsetsUtil

class TeacherMessageDialog(val mContext: Context) : Dialog(mContext, R.style.NormalDialogStyle) {
    lateinit var binding: ArtboxDialogTeacherMessageBinding
    var closeAction: (() -> Unit)? = null
    var routeId: String? = ""
    var messageText: String = ""
    var popupPosition: String = ""
    var pageTitle: String = ""
    var shouldTrackClose: Boolean = true

    /**
     * These ids and sourceType default to -1 and are passed unchanged to the works page route.
     */
    var itemId: Long = -1
    var parentId: Long = -1
    var extraId: Long = -1
    var sourceType: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCancelable(true)
        setCanceledOnTouchOutside(true)

        binding = ArtboxDialogTeacherMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Insets are fitted again on focus gain and after each show, so the padding follows
        // changes to the system bars.
        WindowInsetsUtil.fitInsets(window, binding.root, WindowInsetsCompat.Type.systemBars())

        bindBabyInfo()
        bindConfirmButton()

        setOnDismissListener {
            if (shouldTrackClose) {
                Tracker.CommonTracker.trackPopupClickBuilder(
                    CommonPopupClickBean.Builder()
                        .popupPosition(this@TeacherMessageDialog.popupPosition)
                        .popupType("魔法师来信弹窗")
                        .elementName("关闭")
                        .pageTitle(this@TeacherMessageDialog.pageTitle)
                )
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            WindowInsetsUtil.fitInsets(window, binding.root, WindowInsetsCompat.Type.systemBars())
        }
    }

    override fun show() {
        // The window is non-focusable only while super.show() attaches it; the flag is then
        // cleared so the dialog takes input.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        super.show()
        // binding is lateinit and is assigned only in onCreate, which Dialog runs inside
        // super.show() on first display, so this call has to come after it.
        WindowInsetsUtil.fitInsets(window, binding.root, WindowInsetsCompat.Type.systemBars())
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        Tracker.CommonTracker.trackPopupViewBuilder(
            CommonPopupViewBean.Builder()
                .popupPosition(this@TeacherMessageDialog.popupPosition)
                .pageTitle(this@TeacherMessageDialog.pageTitle)
                .popupType("魔法师来信弹窗")
        )
        // Saved on every show, including repeated shows of the same instance.
        AppPreferences.AlneFenPrefs.setArtboxTeacherMessage(messageText)
    }

    fun bindConfirmButton() {
        RxHelper.viewClick({
            FlutterRouter.buildMyWorksPage(
                2,
                13,
                routeId ?: "",
                itemId,
                parentId,
                phaseCourseId = extraId,
                backgroundMusicResId = sourceType
            )
                .navigation(mContext)
            // closeAction runs right after navigation starts, before tracking and dismissal.
            closeAction?.invoke()
            Tracker.CommonTracker.trackPopupClickBuilder(
                CommonPopupClickBean.Builder()
                    .popupPosition(popupPosition)
                    .popupType("魔法师来信弹窗")
                    .elementName("查看点评")
                    .pageTitle(pageTitle)
            )
            // Cleared before dismiss so the dismiss listener does not also record a close for this
            // tap.
            shouldTrackClose = false
            dismiss()
        }, binding.tvCheck)
    }

    fun bindBabyInfo() {
        val babyInfoBean = AlneFenBabyRepository.getCachedBabyInfo()

        // 设置宝宝姓名
        val babyName = babyInfoBean?.babyName ?: "宝宝"
        // When no baby info is cached, a fixed default name is shown.
        binding.tvBabyName.text = babyName

        // 加载宝宝头像
        if (ActivityStackUtils.isContextDestroyed(mContext)) {
            return
        }

        // Reached only while the context is alive, so the name above is set either way; the
        // default avatar drawable appears if the load fails.
        ImageLoader
            .with(binding.ivAvatar)
            .load(babyInfoBean?.babyDp)
            .error(R.drawable.series_level1_baby_avatar)
            .into(binding.ivAvatar)
    }
}
