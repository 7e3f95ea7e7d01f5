/*
 * Binds a list of sign-in log entries into a vlayout DelegateAdapter section, one row per
 * LearnSignlogBean in beans. onBindViewHolder fills each DSignLogVH with author, counts, course
 * text and a nested horizontal picture list. It then pairs each tappable view with a navigation,
 * share or like action through RxHelper.d. Likes go to DSignLogVH.toggleLike, which changes the
 * same bean object, so later rebinds show the new state. setData only swaps the reference, so the
 * row count follows beans the next time the list is laid out or notified.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.base_lib.jsbridge.bean.LearnLogShareBean
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.learn.LearnSignlogBean
import com.dorrotor.base_lib.utils.ArticleRouter
import com.dorrotor.base_lib.utils.NumberFormatUtils
import com.dorrotor.base_lib.utils.PersonRouter
import com.dorrotor.base_lib.utils.TextViewUtils
import com.dorrotor.base_lib.utils.TimeUtils
import com.dorrotor.niangaomama.learn.v2.common.ShareHelper
import com.ralvavan.niangaomama.R
import media.glide.ImageLoader
import java.util.Locale

class DSignLogAdapter(val context: Context) : DelegateAdapter.Adapter<DSignLogVH>() {


    /**
     * Kept by reference, so changes the caller makes to the list also change the rows. Null means
     * zero rows, and a null element hides its row.
     */
    var beans: MutableList<LearnSignlogBean>? = null

    fun setData(data: MutableList<LearnSignlogBean>?) {
        this.beans = data
    }

    /**
     * Appends each non-empty part with a trailing space. For example, name "A", month 3 and lesson
     * 0 give "A 3月龄 ". The caller tests isNotBlank, so a result made only of spaces (every part
     * missing, or a blank name) hides the course line.
     */
    fun buildCourseInfo(bean: LearnSignlogBean): String {
        val builder = StringBuilder()

        if (bean.courseName?.isNotEmpty() == true) {
            builder.append("${bean.courseName} ")
        }

        if (bean.coursePhaseMonth > 0) {
            builder.append("${bean.coursePhaseMonth}月龄 ")
        }

        if (bean.coursePhaseLesson > 0) {
            builder.append("${bean.coursePhaseLesson}节")
        }

        return builder.toString()
    }

    private fun navigateAuthorFromAvatar(bean: LearnSignlogBean, holder: DSignLogVH) {
        PersonRouter.personInfoRoute(bean.authorId).navigation(holder.itemView.context)
    }

    private fun navigatePostFromContent(bean: LearnSignlogBean, holder: DSignLogVH) {
        ArticleRouter.articleDetailPostcard(bean.postId).navigation(holder.itemView.context)
    }

    private fun shareFromComment(adapter: DSignLogAdapter, bean: LearnSignlogBean) {
        adapter.share(bean)
    }

    private fun navigateAuthorFromName(bean: LearnSignlogBean, holder: DSignLogVH) {
        PersonRouter.personInfoRoute(bean.authorId).navigation(holder.itemView.context)
    }

    private fun navigatePostFromItem(bean: LearnSignlogBean, holder: DSignLogVH) {
        ArticleRouter.articleDetailPostcard(bean.postId).navigation(holder.itemView.context)
    }

    private fun toggleLikeFromHolder(holder: DSignLogVH, bean: LearnSignlogBean) {
        holder.toggleLike(bean)
    }

    /**
     * The whole bind sits in try/catch. An index past the end of beans, or any failure while
     * binding, only prints the trace and leaves the recycled row's views as they were.
     */
    override fun onBindViewHolder(holder: DSignLogVH, position: Int) {
        try {
            val bean = beans?.get(position)


            // Rows are recycled, so visibility has to be reset to VISIBLE here. Otherwise a row
            // hidden for a null entry would stay hidden when it is reused.
            if (bean == null) {
                holder.itemView.visibility = View.GONE
                return
            } else {
                holder.itemView.visibility = View.VISIBLE
            }

            ImageLoader.request(context)
                .load(bean.authorAvatar)
                .placeholder(R.drawable.base_icon_head)
                .into(holder.avatarView)
            holder.nameView.text = TextViewUtils.nullToEmpty(bean.authorName)

            // The text is set even when the view is hidden. For example, idx 0 hides the count,
            // and idx 12 shows it with 12 in the text.
            holder.signCountView.visibility = if (bean.idx > 0) View.VISIBLE else View.GONE
            holder.signCountView.text = String.format(Locale.CHINA, "坚持打卡%d天", bean.idx)
            holder.timeView.text = TimeUtils.formatRelativeTimeFromString(bean.onlineTime)
            holder.commentView.text = bean.introduction ?: ""
            holder.commentView.visibility =
                if (bean.introduction?.isNotEmpty() == true) View.VISIBLE else View.GONE
            // A zero count hides the number and leaves only the icon.
            holder.commentNumView.visibility = if (bean.commentNum > 0) View.VISIBLE else View.GONE
            holder.commentNumView.text = NumberFormatUtils.formatTenThousandCompact(bean.commentNum)
            // Only isLike == 1 counts as liked; any other value shows the unselected icon.
            holder.likeIcon.isSelected = bean.isLike == 1
            holder.likeNumView.visibility = if (bean.likeNum > 0) View.VISIBLE else View.GONE
            holder.likeNumView.text = NumberFormatUtils.formatTenThousandCompact(bean.likeNum)

            val courseInfo = buildCourseInfo(bean)
            holder.relatedCourseView.visibility =
                if (courseInfo.isNotBlank()) View.VISIBLE else View.GONE
            holder.relatedCourseView.text = TextViewUtils.nullToEmpty(courseInfo)

            // An absent or empty scrollImage hides the strip. The picture adapter below still
            // receives it and then reports zero items.
            holder.picturesView.visibility =
                if ((bean.scrollImage?.size ?: 0) > 0) View.VISIBLE else View.GONE
            // A fresh layout manager and picture adapter are made on every bind, so a recycled row
            // never keeps the previous entry's pictures.
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = RecyclerView.HORIZONTAL
            holder.picturesView.layoutManager = layoutManager


            val pictureAdapter = DSignLogVH.DSignLogPictureAdapter(context)
            pictureAdapter.setData(bean.scrollImage)
            holder.picturesView.adapter = pictureAdapter

            //用户信息
            RxHelper.d({
                // The avatar and the name both open the author's profile, and the content block
                // and the whole row both open the post detail.
                navigateAuthorFromAvatar(bean, holder)
            }, holder.avatarView)

            //跳转动态页
            RxHelper.d({
                navigatePostFromContent(bean, holder)
            }, holder.commentLayout)

            //分享
            RxHelper.d({
                shareFromComment(this, bean)
            }, holder.shareIcon)

            //用户信息
            RxHelper.d({
                navigateAuthorFromName(bean, holder)
            }, holder.nameView)

            //跳转动态页
            RxHelper.d({
                navigatePostFromItem(bean, holder)
            }, holder.itemView)

            //点赞
            RxHelper.d({
                // The like tap flips the state locally before any request is sent (see
                // DSignLogVH.toggleLike).
                toggleLikeFromHolder(holder, bean)
            }, holder.likeLayout)

        } catch (throwable: Exception) {
            throwable.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DSignLogVH {
        val inflate = LayoutInflater.from(context).inflate(
            R.layout.learn_adapter_course_document_signlog_item, parent, false
        )
        return DSignLogVH(inflate)
    }

    override fun getItemCount(): Int {
        return beans?.size ?: 0
    }

    /**
     * Stacks this section's rows in a single linear run inside the vlayout page.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    /**
     * Every field is read through a nullable bean, so a null bean gives a payload with null
     * fields. The cover is the first scroll image, or null when there are none, and the record
     * number is fixed at 0.
     */
    fun share(bean: LearnSignlogBean?) {
        val shareBean = LearnLogShareBean()
        shareBean.setRecordNum(0)
        shareBean.avatarURL = bean?.authorAvatar
        shareBean.contentAttText = bean?.introduction
        shareBean.frontCover = bean?.scrollImage?.firstOrNull()
        shareBean.nameText = bean?.authorName
        shareBean.postID = bean?.postId
        shareBean.userID = bean?.authorId
        ShareHelper.shareLog(context, shareBean)
    }
}
