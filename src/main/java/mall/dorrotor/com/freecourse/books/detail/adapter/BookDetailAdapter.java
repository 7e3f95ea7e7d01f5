/*
 * Shows the audio nodes of one book as a vertical list inside a virtual-layout delegate adapter,
 * and starts playback when a row is tapped. setBookData keeps only the nodes of type 1 and stores
 * the book. The click handler later hands that book to the audio converter to build the playlist,
 * and the caller must notify the adapter after setting data. Each bind builds the title and
 * description text and highlights the row whose relation id matches the player's current audio.
 * updatePlayPercent lets progress events change one node's percent and redraw only that row.
 */
package mall.dorrotor.com.freecourse.books.detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import click.ThrottledClickListener;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.net.res.freecourse.WeekBookNodeListBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonAudioControlsBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;

import app.coursemap.AudioConverter;

import java.util.ArrayList;
import java.util.List;

import mall.dorrotor.com.content.databinding.ContentFreecourseItemListBookdetailBinding;

import audio.player.AudioPlayerClient;

import app.exposure2.Tracker;

public class BookDetailAdapter extends DelegateAdapter.Adapter<BookDetailViewHolder> {

    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Book whose data list has been narrowed to the shown nodes. It stays null until setBookData
     * accepts data, and the click handler and tracking read it.
     */
    public WeekBookNodeListBean bookBean;
    /**
     * Rows in display order. setBookData replaces the list as a whole; only play percents are
     * edited in place.
     */
    public List<WeekBookNodeListBean.NodeBean> nodes = new ArrayList<>();

    public BookDetailAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.sizeOf(nodes);
    }


    @NonNull
    @Override
    public BookDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BookDetailViewHolder(ContentFreecourseItemListBookdetailBinding.inflate(inflater, parent, false));
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NonNull BookDetailViewHolder holder, int position) {
        // Skips a bind for a position past the current list, which would otherwise throw from get.
        if (nodes.size() <= position) {
            return;
        }
        WeekBookNodeListBean.NodeBean node = nodes.get(position);
        setTitle(holder, node);
        setDesc(holder, node);

        AudioBean currentAudio = AudioPlayerClient.getInstance().getCurrentAudio();
        if (currentAudio != null) {
            // Compares relation ids, while updatePlayPercent matches rows on source id.
            boolean isPlaying = node.getRelaId() == currentAudio.getRelationId();
            holder.updatePlayState(context, isPlaying);
        }


        holder.itemView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The whole filtered book becomes the playlist first, so play() of this node
                // starts inside it and next or previous move through the book's nodes.
                AudioPlayerClient.getInstance().setPlayList(AudioConverter.weekBookListToAudioList(bookBean));
                AudioPlayerClient.getInstance().play(AudioConverter.weekBookNodeToAudio(bookBean, node));
                // Tracking runs only when isPlaying() reports false right after play() was called.
                if (!AudioPlayerClient.getInstance().isPlaying()) {
                    trackEvent(node);
                }
                RouterPostcards.navigateAudioPlayingV2().navigation();
            }
        });
    }

    private void trackEvent(WeekBookNodeListBean.NodeBean node) {
        Tracker.CourseTracker.trackAudioControlsEvent(new CommonAudioControlsBean.Builder()
                .entryPageName("每周听本书书籍列表二级页")
                .lessonTitle(node.getTitle()).lessonId(node.getRelaId() + "")
                .columnName(bookBean.getCategoryName())
                .build());

        Tracker.CommonTracker.track(new CommonAppElementClickBean.Builder()
                .elementName("播放键")
                .pageTitle(bookBean.getCategoryName())
                .pageName("每周听本书单本书音频列表")
                .pageId(bookBean.getCategoryId() + "")
                .courseId(bookBean.getCategoryId() + "")
                .courseTitle(bookBean.getCategoryName())
                .lessonTitle(node.getTitle()).lessonId(node.getRelaId() + ""));
    }

    private void setTitle(BookDetailViewHolder holder, WeekBookNodeListBean.NodeBean node) {
        // Joins tag and title with a separator only when both are present: tag "A" and title "B"
        // give "A丨B", tag alone gives "A", title alone gives "B", and neither gives empty text.
        StringBuilder titleStr = new StringBuilder();
        if (!TextUtils.isEmpty(node.getTag())) {
            titleStr.append(node.getTag());
            if (!TextUtils.isEmpty(node.getTitle())) {
                titleStr.append("丨");
            }
        }
        if (!TextUtils.isEmpty(node.getTitle())) {
            titleStr.append(node.getTitle());
        }
        holder.binding.newName.setText(titleStr.toString());
    }

    private void setDesc(BookDetailViewHolder holder, WeekBookNodeListBean.NodeBean node) {
        StringBuilder descStr = new StringBuilder();
        if (!TextUtils.isEmpty(node.getDuration())) {
            descStr.append("时长");
            // The duration text is parsed as a float, scaled by 1000 and cut to an int before
            // formatting, so "90.5" reaches the formatter as 90500. It must be numeric text for
            // parseFloat.
            descStr.append(DateTimeUtils.formatDurationColon((int) (Float.parseFloat(node.getDuration()) * 1000)));
        }

        appendPlayProgress(descStr, node.getPlayPercent());
        holder.binding.newDesc.setText(descStr.toString());
    }
    /**
     * Adds nothing for a percent of zero or less. Below 1 it adds the separator and the truncated
     * whole percent, so 0.456 adds "丨已播45%". At 1 or above it adds the finished label.
     */
    public final void appendPlayProgress(StringBuilder descStr, float playPercent) {
        if (playPercent > 0) {
            descStr.append("丨");
            if (playPercent < 1.0F) {
                descStr.append("已播");
                descStr.append((int) (playPercent * 100));
                descStr.append("%");
            } else {
                descStr.append("已播完");
            }
        }
    }


    /**
     * Null input, an empty data list, or a list with no type-1 nodes leaves the adapter unchanged.
     * Otherwise the given bean gets its data list replaced by the filtered list, so the caller's
     * object changes too. It does not notify; call notifyDataSetChanged afterwards.
     */
    public void setBookData(WeekBookNodeListBean weekBookListRes) {
        if (weekBookListRes == null) {
            return;
        }
        List<WeekBookNodeListBean.NodeBean> dataList = weekBookListRes.getDataList();
        if (CollectionUtils.isCollectionEmpty(dataList)) {
            return;
        }
        List<WeekBookNodeListBean.NodeBean> tempList = new ArrayList<>();
        for (WeekBookNodeListBean.NodeBean entity : dataList) {
            if (entity.getType() == 1) {
                tempList.add(entity);
            }
        }
        if (!CollectionUtils.isCollectionEmpty(tempList)) {
            this.nodes = tempList;
            this.bookBean = weekBookListRes;
            bookBean.setDataList(tempList);
        }
    }

    /**
     * Finds the first node with the audio's source id, stores the percent and rebinds only that
     * row. An audio not in the list changes nothing.
     */
    public void updatePlayPercent(AudioBean audioBean, float playPercent) {
        for (WeekBookNodeListBean.NodeBean node : nodes) {
            if (node.getSourceId() == audioBean.getSourceId()) {
                node.setPlayPercent(playPercent);
                notifyItemChanged(nodes.indexOf(node));
                break;
            }
        }
    }

}
