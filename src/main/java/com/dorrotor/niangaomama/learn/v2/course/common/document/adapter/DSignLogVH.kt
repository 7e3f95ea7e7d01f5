/*
 * Holds the views of one sign-in log row and runs its like toggle, along with the small adapters
 * around and inside that row. toggleLike flips isLike and likeNum on the bean itself and redraws
 * the like views at once. It then sends the like request, and only a successful reply broadcasts
 * the change through LikeEventHelper. The nested head and footer adapters each show a single row
 * whose visibility follows their visible flag at bind time. DSignLogPictureAdapter fills the
 * horizontal picture strip and opens a preview when a picture is tapped.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ServiceManager
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.PostLikeReq
import com.dorrotor.base_lib.net.req.learn.LearnSignlogBean
import com.dorrotor.base_lib.utils.NumberFormatUtils
import com.dorrotor.base_lib.utils.PostcardRouter
import com.ralvavan.niangaomama.R
import event.LikeEventHelper
import media.glide.ImageLoader

class DSignLogVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Looked up once when the holder is built; DSignLogAdapter reads these fields on every bind.
     */
    val picturesView = itemView.findViewById<RecyclerView>(R.id.recycler_pictures)
    val avatarView = itemView.findViewById<ImageView>(R.id.iv_avator)
    val nameView = itemView.findViewById<TextView>(R.id.tv_name)
    val timeView = itemView.findViewById<TextView>(R.id.tv_time)
    val commentLayout = itemView.findViewById<LinearLayout>(R.id.ll_comment)
    val commentNumView = itemView.findViewById<TextView>(R.id.tv_comment_num)
    val likeLayout = itemView.findViewById<LinearLayout>(R.id.ll_like)
    val likeIcon = itemView.findViewById<ImageView>(R.id.iv_like)
    val likeNumView = itemView.findViewById<TextView>(R.id.tv_like_num)
    val shareIcon = itemView.findViewById<ImageView>(R.id.iv_share)
    val commentView = itemView.findViewById<TextView>(R.id.tv_comment)
    val relatedCourseView = itemView.findViewById<TextView>(R.id.tv_related_course)
    val signCountView = itemView.findViewById<TextView>(R.id.tv_sign_count)

    /**
     * Any isLike other than 0 is treated as liked and flipped to 0. For example, isLike 0 with
     * likeNum 4 becomes 1 with 5, and a second tap gives 0 with 4. The count view hides once
     * likeNum reaches 0.
     */
    fun toggleLike(bean: LearnSignlogBean) {

        if (bean.isLike == 0) {
            bean.isLike = 1;
            bean.likeNum = bean.likeNum + 1;
        } else {
            bean.isLike = 0;
            bean.likeNum = bean.likeNum - 1;
        }

        likeNumView.visibility = if (bean.likeNum > 0) View.VISIBLE else View.GONE
        likeNumView.text = NumberFormatUtils.formatTenThousandCompact(bean.likeNum)
        likeIcon.isSelected = bean.isLike == 1
        // The request carries the new state: true right after a like, false after an unlike.
        sendLikeRequest(
            bean.authorId, bean.postId, bean.postType, bean.isLike == 1
        )
    }

    /**
     * Nothing here links back to the bean. onFail only prints the trace, so the local toggle stays
     * in place whether or not the call succeeds.
     */
    fun sendLikeRequest(authorId: Long, postId: Long, postType: Int, isLike: Boolean) {
        ServiceManager.getInstance().postService.postLike(
            PostLikeReq(authorId, postId, postType, isLike)
        ).compose(RxHelper.i()).subscribe(object :
            HttpRxObserver<Boolean>(itemView.context, "${this}setLikePost${isLike}") {

            override fun onFail(throwable: Throwable) {
                throwable.printStackTrace()
            }

            override fun onValue(value: Boolean) {
                // Fires with the postId and the isLike that was sent, not with the returned value,
                // and only on this success path.
                LikeEventHelper.notifyLikeChanged(postId, isLike)
            }
        })
    }


    class DSignLogHeadAdapter(val context: Context) :
        DelegateAdapter.Adapter<DSignLogHeadAdapterVH>() {

        /**
         * Read only in onBindViewHolder, so a change shows only once the row is bound again.
         */
        var visible = false;

        override fun onCreateLayoutHelper(): LayoutHelper {
            return LinearLayoutHelper()
        }

        override fun onBindViewHolder(holder: DSignLogHeadAdapterVH, position: Int) {
            holder.itemView.visibility = if (visible) View.VISIBLE else View.GONE
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DSignLogHeadAdapterVH {
            val inflate = LayoutInflater.from(context).inflate(
                R.layout.learn_adapter_course_document_signlog_head, parent, false
            )
            return DSignLogHeadAdapterVH(inflate)
        }

        /**
         * Always one row; when visible is false the row is laid out as GONE rather than removed.
         */
        override fun getItemCount(): Int {
            return 1
        }

    }


    class DSignLogHeadAdapterVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }


    class DSignLogFooterAdapter(val context: Context) :
        DelegateAdapter.Adapter<DSignLogFooterAdapterVH>() {

        /**
         * Works like the head flag: read only at bind time, and the single footer row stays in the
         * count when hidden.
         */
        var visible = false;

        override fun onCreateLayoutHelper(): LayoutHelper {
            return LinearLayoutHelper()
        }

        override fun onBindViewHolder(holder: DSignLogFooterAdapterVH, position: Int) {
            holder.itemView.visibility = if (visible) View.VISIBLE else View.GONE
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): DSignLogFooterAdapterVH {
            val inflate = LayoutInflater.from(context).inflate(
                R.layout.learn_adapter_course_document_signlog_footer, parent, false
            )
            return DSignLogFooterAdapterVH(inflate)
        }

        override fun getItemCount(): Int {
            return 1
        }

    }

    class DSignLogPictureAdapter(val context: Context) :
        RecyclerView.Adapter<DSignLogsPictureVH>() {

        /**
         * Kept by reference; null gives zero pictures.
         */
        private var pictures: MutableList<String>? = null

        fun setData(pictures: MutableList<String>?) {
            this.pictures = pictures
        }

        override fun getItemCount(): Int {
            return pictures?.size ?: 0
        }

        override fun onBindViewHolder(holder: DSignLogsPictureVH, position: Int) {
            try {
                // An index past the list's end is caught below and only printed. The position
                // captured for the click is the bind-time index, and it becomes the preview's
                // starting index.
                val url = pictures?.get(position)
                ImageLoader.request(context).load(url).into(holder.pictureView)

                RxHelper.d({
                    openPictureViewer(this, position, holder)
                }, holder.pictureView)
            } catch (throwable: Exception) {
                throwable.printStackTrace()
            }
        }

        private fun openPictureViewer(
            adapter: DSignLogPictureAdapter,
            position: Int,
            holder: DSignLogsPictureVH
        ) {
            // Copies the list into a new ArrayList for the route, so later changes to pictures do
            // not reach the open preview. Nothing opens when pictures is null.
            adapter.pictures?.let {
                val buildPreviewRoute = PostcardRouter.buildPreviewRoute(
                    position, ArrayList(it)
                )
                buildPreviewRoute.navigation(holder.itemView.context)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DSignLogsPictureVH {
            val inflate = LayoutInflater.from(context).inflate(
                R.layout.learn_adapter_course_document_sign_log_picture, parent, false
            )
            return DSignLogsPictureVH(inflate)
        }


    }


    /**
     * Holds the single image view of one picture cell; DSignLogPictureAdapter loads the URL into
     * it.
     */
    class DSignLogsPictureVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val pictureView = itemView.findViewById<ImageView>(R.id.iv_component_sign_logs)

    }

}
