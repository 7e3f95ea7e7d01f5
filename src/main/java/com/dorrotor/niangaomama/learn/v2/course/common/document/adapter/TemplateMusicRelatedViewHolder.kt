/*
 * A view holder for one related-music row. It finds its views once, when it is created. likeMusic
 * flips the favourite state on the server. The local bean and the ivLike icon change only after
 * the reply carries the expected code, so the row and the bean stay in step with each other. Later
 * binds of the same bean read the updated like value.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ServiceManager
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.learn.LikeEarlyMusicReq
import com.dorrotor.base_lib.net.res.VoidResponse
import com.dorrotor.base_lib.net.res.learn.LearnMusicBean
import com.dorrotor.base_lib.utils.ToastUtils
import com.dorrotor.niangaomama.learn.v2.course.common.document.widget.DocumentMusicControlView
import com.dorrotor.niangaomama.learn.v2.course.common.document.widget.DocumentMusicLyricsView
import com.ralvavan.niangaomama.R
import io.reactivex.disposables.Disposable

class TemplateMusicRelatedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**标题*/
    val tvTitle: TextView = itemView.findViewById(R.id.tv_title)

    /**箭头*/
    val ivArrow: ImageView = itemView.findViewById(R.id.iv_arrow)

    /**收藏view*/
    val ivLike: ImageView = itemView.findViewById(R.id.iv_like)

    /**播放控制器*/
    val controlView: DocumentMusicControlView = itemView.findViewById(R.id.view_control)

    /**歌词容器*/
    val lyricsContainer: FrameLayout = itemView.findViewById(R.id.fl_lyrics)

    /**歌词(老版)*/
    val tvLyricsOld: TextView = itemView.findViewById(R.id.tv_lyrics_old)

    /**歌词（新版）*/
    val lyricsView: DocumentMusicLyricsView = itemView.findViewById(R.id.view_lyrics_new)

    /**收藏或取消收藏音乐*/
    fun likeMusic(music: LearnMusicBean) {
        // Worked example: like == 1 gives isSelected false, so 2 is sent, and on success like
        // becomes 0. Any other value gives isSelected true, so 1 is sent and like becomes 1.
        val isSelected = music.like != 1
        ServiceManager.getInstance()
            .themeService
            .likeEarlyMusic(LikeEarlyMusicReq(music.courseId, music.relaId, if (isSelected) 1 else 2))
            .compose(RxHelper.applySchedulers())
            .subscribe(object : HttpRxObserver<VoidResponse>(
                itemView.context,
                this.toString() + "likeMusic"
            ) {
                override fun onFail(throwable: Throwable) {
                    // A failed request only logs the error. The bean and the icon keep their old
                    // state.
                    throwable.printStackTrace()
                }

                override fun onValue(voidResponse: VoidResponse) {
                    // For any other code nothing is changed and no toast is shown.
                    if (voidResponse.code == 10000) {
                        // Changing the bean here makes the next toggle send the opposite request.
                        music.like = if (isSelected) 1 else 0
                        // The icon's selected state is set only here, in the reply handler, and
                        // never before the call.
                        ivLike.isSelected = isSelected
                        if (isSelected) {
                            ToastUtils.showDefaultToast("收藏成功，可以到音乐收藏夹听收藏的歌曲啦~")
                        } else {
                            ToastUtils.showDefaultToast("取消收藏")
                        }
                    }
                }

                override fun onSubscribed(d: Disposable) {}
            })
    }
}
