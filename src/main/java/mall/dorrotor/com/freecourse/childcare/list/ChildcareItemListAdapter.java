/*
 * Shows a list of childcare audio items in a vlayout delegate adapter, either as a ranked hot list
 * or as a timeline grouped by publish date, as chosen once by isHot. setData keeps only type-1
 * nodes and stores that same filtered list as both items and the response's data, so a position
 * points to the same node in both. Binding builds the title and description text, marks the row
 * that matches the player's current audio, and sets a click handler. A click gives the whole
 * filtered response to the shared AudioPlayerClient as a playlist, plays the clicked node, redraws
 * the list and opens the audio player screen.
 */
package mall.dorrotor.com.freecourse.childcare.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.net.res.freecourse.ChildcareNodeBean;
import com.dorrotor.base_lib.net.res.freecourse.ChildcareNodeListResponse;
import com.dorrotor.base_lib.tracker.bean.common.CommonAudioControlsBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

import audio.player.AudioPlayerClient;
import app.coursemap.AudioConverter;
import listener.ViewClickListener;
import app.exposure2.Tracker;

public class ChildcareItemListAdapter extends DelegateAdapter.Adapter<ChildcareItemListViewHolder> {
    public final Context context;
    /**
     * The nodes the list shows; it starts empty and is replaced only when setData receives at
     * least one type-1 node.
     */
    public List<ChildcareNodeBean> items;
    /**
     * The last accepted response, whose data is the same filtered list as items; it stays null
     * until setData succeeds, and the click handler checks for that.
     */
    public ChildcareNodeListResponse response;
    /**
     * Fixed for the adapter's lifetime: true picks the hot layout and rank badges, false picks the
     * timeline layout and date headers.
     */
    public final boolean isHot;

    public final LayoutInflater inflater;

    public ChildcareItemListAdapter(Context context, boolean isHot) {
        this.context = context;
        this.isHot = isHot;
        this.inflater = LayoutInflater.from(context);

        items = new ArrayList<>();
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }


    @Override
    @NonNull
    public ChildcareItemListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout comes from isHot rather than viewType, so every row of one adapter uses the
        // same layout.
        int layoutResId = isHot
                ? R.layout.content_freecourse_item_list_childcare_hot
                : R.layout.content_freecourse_item_list_childcare_timeline;

        View view = inflater.inflate(layoutResId, parent, false);
        return new ChildcareItemListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChildcareItemListViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Hot rows hide the date header and show the rank badge; timeline rows hide the badge and
        // let bindDate decide whether the header shows.
        if (isHot) {
            bindRank(holder,position);
            holder.dateView.setVisibility(View.GONE);
            holder.hotContainer.setVisibility(View.VISIBLE);
        } else {
            bindDate(holder,position);
            holder.hotContainer.setVisibility(View.GONE);
        }

        // A position beyond items skips all text binding, and only the click handler is set.
        if (items.size() > position) {

            ChildcareNodeBean item = items.get(position);
            //标题文字,标签+标题组成
            StringBuilder titleContent = new StringBuilder();

            // The separator goes in only when both tag and title are present, e.g. tag "New" and
            // title "Sleep" give "New丨Sleep", while a missing tag gives just "Sleep".
            if (!TextUtils.isEmpty(item.getTag())) {
                titleContent.append(item.getTag());

                if (!TextUtils.isEmpty(item.getTitle())) {
                    //如果有第二个
                    titleContent.append("丨");
                }

            }

            if (!TextUtils.isEmpty(item.getTitle())) {
                //拼接内容
                titleContent.append(item.getTitle());
            }

            holder.titleView.setText(titleContent.toString());

            StringBuilder descContent = new StringBuilder();
            descContent.append("");
            if (!TextUtils.isEmpty(item.getDuration())) {
                // The duration string is parsed as a float and scaled by 1000 before formatting,
                // e.g. "90.5" becomes 90500; the separator follows only if a play count will also
                // be shown.
                descContent.append("时长").append(DateTimeUtils.formatDurationColon((int)(Float.parseFloat(item.getDuration()) * 1000)));

                if (item.getPlayNum() > 0) {
                    //如果有第二个
                    descContent.append("丨");
                }
            }
            if (item.getPlayNum() > 0) {
                descContent.append(item.getPlayNum()).append("人已听过");

            }
            holder.descView.setText(descContent.toString());

            // Selection styling is applied only while the player has a current audio; the row
            // counts as playing when its node's relation id equals that audio's relation id.
            if (AudioPlayerClient.getInstance().getCurrentAudio() != null) {
                boolean isPlaying = (response.getData()).get(position).getRelaId() == AudioPlayerClient.getInstance().getCurrentAudio().getRelationId();

                holder.updateSelection(context, isPlaying);
            }
        }

        // The listener captures this bind's position and checks it against the response's data
        // again before using it.
        holder.itemView.setOnClickListener(new ViewClickListener() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onViewClick(View v) {
                if (response != null && response.getData() != null && response.getData().size() > position) {

                    Tracker.CourseTracker.trackAudioControlsEvent(
                            new CommonAudioControlsBean.Builder()
                                    .lessonTitle(response.getData().get(position).getTitle())
                                    .lessonId(response.getData().get(position).getRelaId() + "")
                                    .columnName("育儿小知识")
                                    .entryPageName("育儿小知识列表页")
                                    .build()
                    );


                    AudioListBean listBean = AudioConverter.childcareResponseToAudioList(response);
                    // The playlist is built from the whole filtered response so the player can
                    // move between rows, and then the clicked node is played from it.
                    AudioPlayerClient.getInstance().setPlayList(listBean);
                    // The full redraw that follows lets every bound row repeat the current-audio
                    // check and update its highlight.
                    AudioPlayerClient.getInstance().play(AudioConverter.childcareNodeToAudio(response, response.getData().get(position)));

                    //刷新列表
                    notifyDataSetChanged();

                    //跳转到音频播放
                    RouterPostcards.navigateAudioPlayingV2().navigation(context);
                }
            }
        });
    }

    /**
     * Positions 0 to 2 show a medal image; later positions show their 1-based rank as text, e.g.
     * position 3 shows "4".
     */
    public final void bindRank(ChildcareItemListViewHolder holder, int postion) {
        if (postion == 0) {
            holder.hotIcon.setVisibility(View.VISIBLE);
            holder.hotNum.setVisibility(View.GONE);
            holder.hotIcon.setImageResource(R.drawable.content_parenting_child_hot_1);
        } else if (postion == 1) {
            holder.hotIcon.setVisibility(View.VISIBLE);
            holder.hotNum.setVisibility(View.GONE);
            holder.hotIcon.setImageResource(R.drawable.content_parenting_child_hot_2);
        } else if (postion == 2) {
            holder.hotIcon.setVisibility(View.VISIBLE);
            holder.hotNum.setVisibility(View.GONE);
            holder.hotIcon.setImageResource(R.drawable.content_parenting_child_hot_3);
        } else {
            holder.hotIcon.setVisibility(View.GONE);
            holder.hotNum.setVisibility(View.VISIBLE);
            holder.hotNum.setText(String.valueOf(postion + 1));
        }
    }

    /**
     * Shows a date header only on the first item of each day. At position 0, getItem(-1) returns
     * null, so the header always shows; later items hide it when the previous item has the same
     * publish day.
     */
    public final void bindDate(ChildcareItemListViewHolder holder, int postion) {
        ChildcareNodeBean itemBean = getItem(postion);
        ChildcareNodeBean lastBean = getItem(postion - 1);

        if (itemBean != null) {

            if (lastBean != null && DateTimeUtils.isSameDay(lastBean.getPublishDate(), itemBean.getPublishDate())) {
                holder.dateView.setVisibility(View.GONE);
            } else {
                holder.dateView.setVisibility(View.VISIBLE);
                holder.dateView.setText(DateTimeUtils.formatPublishDate(itemBean.getPublishDate()));
            }
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.sizeOf(items);
    }

    /**
     * Returns null instead of throwing for an empty list or any out-of-range index, including
     * negative ones; bindDate relies on this for the item before position 0.
     */
    public final ChildcareNodeBean getItem(int position) {
        try {
            if (CollectionUtils.isCollectionEmpty(items)) {
                return null;
            }

            if (position < 0 || position >= items.size()) {
                return null;
            }
            return items.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * A null response, null data, or data with no type-1 nodes is ignored and the previous list
     * stays; this method does not notify the adapter itself.
     */
    public void setData(ChildcareNodeListResponse response) {
        if (response == null) {
            return;
        }

        if (response.getData() == null) {
            return;
        }
        List<ChildcareNodeBean> datas = new ArrayList<>();
        for (ChildcareNodeBean bean : response.getData()) {
            if (1 == bean.getType()) {
                datas.add(bean);
            }
        }
        if (CollectionUtils.isCollectionEmpty(datas)) {
            return;
        }

        // Overwrites the response's data with the filtered list so its indices match items during
        // binding and clicks.
        response.setData(datas);

        this.response = response;
        this.items = datas;
    }
}
