/*
 * Shows picked images in a list followed by an add tile, and uploads each image once, the first
 * time it is bound. Upload progress lives in uploadStates, keyed by image path: "load" while in
 * flight, "fail" on error, or the returned URL on success. Binding reads this map to show the
 * loading or error icon. Because holders are recycled, async callbacks check isBoundTo before
 * touching views, and a bound item in "load" re-checks every 500 ms until its state changes.
 * Tapping a failed image retries its upload; tapping any other image opens a preview of all
 * images.
 */
package com.dorrotor.app.person.other.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import click.ThrottledClickListener

import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.base.rx.SimpleRxObserverAdapter
import com.dorrotor.base_lib.bean.PostImage
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.myBean.UploadResult
import com.dorrotor.base_lib.utils.CacheDirUtils
import com.dorrotor.base_lib.utils.FileUtils
import com.dorrotor.base_lib.utils.ImageUploader
import com.dorrotor.base_lib.utils.ImageUtils
import com.dorrotor.base_lib.utils.PostcardRouter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.io.File
import java.util.concurrent.TimeUnit

import kotlin.math.min

import media.glide.ImageLoader

import mall.dorrotor.com.person.databinding.PersonActivityFeedbackAddItemBinding
import mall.dorrotor.com.person.databinding.PersonActivityFeedbackImgItemBinding

/**
 * context is used for inflation, image loading, the upload and timer observers, and preview
 * navigation.
 */
class PersonFeedbackImgAdapter(val context: Context, var imageList: List<PostImage>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type for image tiles; getItemViewType returns it for every position inside imageList.
     */
    private val imgViewType = 1

    private var addViewType = 0

    /**
     * A missing key means the upload has not started yet, so uploadImg starts it on the next bind;
     * the private setter keeps writes inside this adapter.
     */
    var uploadStates: HashMap<String, String>? = HashMap()
        private set

    /**
     * Invoked each time the add tile is tapped.
     */
    var addClickListener: (() -> Unit)? = null

    /**
     * Invoked with the bound image when its close icon is tapped; the adapter itself does not
     * change imageList here.
     */
    var imageClickListener: ((image: PostImage) -> Unit)? = null

    override fun getItemCount(): Int {
        // Example: 2 images give 3 tiles (2 plus add), 4 give 5, and 5 or more give 5 with no add
        // tile, since every position below imageList.size is an image.
        return min(imageList.size + 1, 5)
    }

    override fun getItemViewType(position: Int): Int {
        // The add tile can only sit at index imageList.size, and only when that index is below 5.
        return if (position < imageList.size) imgViewType else addViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is AddVH) {
            // The listener is set again on every bind because holders are reused.
            holder.itemView.setOnClickListener { v: View -> handleAddClick(v) }
        } else if (holder is ImgItemVH) {
            // 绑定图片
            val image = imageList[position]
            // displayImage is what gets shown, while uploads and state keys use imagePath.
            ImageLoader.with(context).load(image.displayImage).into(holder.binding.ivImg)
            // 绑定删除按钮
            holder.binding.ivClose.setOnClickListener(object : ThrottledClickListener() {
                override fun onThrottledClick(v: View) {
                    imageClickListener?.invoke(image)
                }
            })
            // 绑定点击监听事件
            holder.itemView.setOnClickListener(ImgClickListener(holder, this, image))
            // 更新加载状态
            updateLoadState(image.imagePath, holder)
            // 上传图片
            uploadImg(holder, image)
        }


    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        var vh: RecyclerView.ViewHolder
        if (viewType == imgViewType) {
            vh = ImgItemVH(
                PersonActivityFeedbackImgItemBinding.inflate(
                    LayoutInflater.from(
                        context
                    ), parent, false
                )
            )
        } else {
            vh = AddVH(
                PersonActivityFeedbackAddItemBinding.inflate(
                    LayoutInflater.from(
                        context
                    ), parent, false
                )
            )
        }
        return vh
    }


    private fun uploadImg(holder: ImgItemVH, bean: PostImage, reUpload: Boolean = false) {
        // A path with an entry is not uploaded again on rebind; the retry path passes reUpload to
        // bypass that check. If uploadStates were null, only reUpload would start an upload.
        if (uploadStates?.containsKey(bean.imagePath) == false || reUpload) {
            // content: URIs are resolved to a file path through the content resolver; other paths
            // are used as they are.
            var imagePath = if (bean.imagePath.startsWith("content:")) {
                FileUtils.getFilePathFromUri(
                    Uri.parse(bean.imagePath), context.contentResolver
                )
            } else {
                bean.imagePath
            }
            // Compresses into the cache compress directory, then uploads the compressed file's
            // absolute path.
            ImageUtils.compressImagePath(CacheDirUtils.getCompressDir(), imagePath)
                .flatMap { file: File ->
                    ImageUploader.uploadImage(file.absolutePath)
                }
                .compose(RxHelper.applySchedulers())
                .subscribe(object : HttpRxObserver<UploadResult>(
                    context,
                    this.toString() + "uploadImg" + imagePath
                ) {
                    // The state is stored under bean.imagePath rather than the resolved path, so
                    // updateLoadState and the next uploadImg check find it.
                    override fun onFail(throwable: Throwable) {
                        // 显示加载错误Icon
                        if (isBoundTo(holder, bean.imagePath)) {
                            holder.binding.ivLoad.visibility = View.GONE
                            holder.binding.ivError.visibility = View.VISIBLE
                        }
                        uploadStates?.put(bean.imagePath, "fail")
                    }

                    // Marks the path as in flight, so later binds show the loading icon and skip a
                    // second upload.
                    override fun onSubscribed(d: Disposable) {
                        // 显示加载中的Icon
                        holder.binding.ivError.visibility = View.GONE
                        holder.binding.ivLoad.visibility = View.VISIBLE
                        uploadStates?.put(bean.imagePath, "load")
                    }

                    override fun onValue(t: UploadResult) {
                        // 隐藏加载Icon
                        if (isBoundTo(holder, bean.imagePath)) {
                            holder.binding.ivError.visibility = View.GONE
                            holder.binding.ivLoad.visibility = View.GONE
                        }
                        // The URL replaces the status, so any value other than "load" or "fail"
                        // counts as finished in updateLoadState.
                        uploadStates?.put(bean.imagePath, t.url)
                    }
                })
        }
    }

    private fun isBoundTo(holder: ImgItemVH, imgPath: String): Boolean {
        // bindingAdapterPosition is NO_POSITION (-1) when the holder is not bound, which falls
        // outside indices. A recycled holder that now shows another image fails the path
        // comparison, so stale callbacks leave its icons alone.
        val pos = holder.bindingAdapterPosition
        return pos in imageList.indices && imageList[pos].imagePath == imgPath
    }

    @SensorsDataInstrumented
    private fun handleAddClick(view: View) {
        // The analytics click is reported after the listener runs.
        addClickListener?.invoke()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Example: with state "load", the spinner shows and the state is checked again after 500 ms.
     * If the upload has finished by then, the recursive call hides both icons; otherwise it waits
     * another 500 ms. Polling stops once the holder shows a different image.
     */
    private fun updateLoadState(imgPath: String, holder: ImgItemVH) {
        var state = uploadStates?.get(imgPath)
        if ("fail" == state) {
            // 显示加载错误Icon
            holder.binding.ivLoad.visibility = View.GONE
            holder.binding.ivError.visibility = View.VISIBLE
        } else if ("load" == state) {
            // 显示加载中的Icon
            holder.binding.ivError.visibility = View.GONE
            holder.binding.ivLoad.visibility = View.VISIBLE
            Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleRxObserverAdapter<Long>(
                    context,
                    this.toString() + "IMG_LOAD_STATE"
                ) {
                    override fun onFail(throwable: Throwable) {
                        throwable.printStackTrace()
                    }

                    override fun onValue(value: Long) {
                        if (isBoundTo(holder, imgPath)) {
                            updateLoadState(imgPath, holder)
                        }
                    }
                })
        } else {
            // 隐藏加载Icon
            holder.binding.ivError.visibility = View.GONE
            holder.binding.ivLoad.visibility = View.GONE
        }
    }

    /**
     * Holds the holder instead of a position, so the holder's current position is read at click
     * time.
     */
    class ImgClickListener(
        private val vh: RecyclerView.ViewHolder,
        private val adapter: PersonFeedbackImgAdapter,
        private val image: PostImage
    ) : ThrottledClickListener() {
        override fun onThrottledClick(v: View) {
            val viewHolder = vh as ImgItemVH
            // A visible error icon is the retry signal, so tapping a failed image uploads it
            // again.
            if (viewHolder.binding.ivError.visibility == View.VISIBLE) {
                adapter.uploadImg(viewHolder, image, true)
            } else {
                // The preview gets every image's imageUriPath and starts at the tapped holder's
                // current position.
                val imageList = ArrayList<String>()
                for (img in adapter.imageList) {
                    imageList.add(img.imageUriPath)
                }
                PostcardRouter.buildPreviewRoute(viewHolder.bindingAdapterPosition, imageList).navigation(adapter.context)
            }
        }
    }


}
