/*
 * Turns a list of childcare audio nodes into rows of one linear section inside a DelegateAdapter.
 * setResponse replaces the rows with a response's data and keeps the response, and appendItems
 * adds further rows to that same list and writes it back into the response. Each bind builds a
 * title line and a details line, marks whether the item is playing, and records exposure data. A
 * click records analytics, makes the whole kept response the player's play list, starts the tapped
 * item, redraws all rows and opens the playing page.
 */
package mall.dorrotor.com.freecourse.nicoradio.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import org.json.JSONObject;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.exposure.bean.SyneTroExposureBean;
import com.dorrotor.base_lib.net.res.freecourse.ChildcareNodeBean;
import com.dorrotor.base_lib.net.res.freecourse.ChildcareNodeListResponse;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonAudioControlsBean;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import app.coursemap.AudioConverter;
import audio.player.AudioPlayerClient;

import exposure.ExposureTracker;

import app.exposure2.Tracker;

/**
 * One linear section in a DelegateAdapter. isLatest picks the row layout and the rank badges.
 * isSyneTro picks exposure tracking over click tracking.
 */
public class NicoRadioItemListAdapter extends DelegateAdapter.Adapter<NicoRadioItemListViewHolder> {

    public final Context context;

    public final boolean isLatest;

    public final boolean isSyneTro;

    /**
     * Starts empty and is replaced by the response's own list, so later appends grow that list.
     */
    public List<ChildcareNodeBean> items;

    /**
     * Kept so a click can build the play list from every loaded node, not only the tapped one.
     */
    public ChildcareNodeListResponse response;

    public NicoRadioItemListAdapter(Context context, boolean isLatest, boolean isSyneTro) {
        this.context = context;
        this.items = new ArrayList<>();
        this.isLatest = isLatest;
        this.isSyneTro = isSyneTro;
    }

    @NonNull
    @Override
    public NicoRadioItemListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = isLatest ?
                R.layout.content_freecourse_item_list_nicoradio : R.layout.content_freecourse_item_list_nicoradio_hot;
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new NicoRadioItemListViewHolder(itemView);
    }

    @Override
    public void onViewRecycled(@NonNull NicoRadioItemListViewHolder holder) {
        super.onViewRecycled(holder);
        // Releases the status animation of a row leaving the screen before its holder is reused.
        holder.audioStatusView.release();
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.sizeOf(items);
    }

    public void setResponse(ChildcareNodeListResponse response) {
        if (response == null) {
            return;
        }

        // A null data list still replaces the kept response but leaves the previous rows shown.
        this.response = response;

        List<ChildcareNodeBean> respItems = response.getData();
        if (respItems != null) {
            items = respItems;
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull NicoRadioItemListViewHolder holder, int position) {
        ChildcareNodeBean itemBean = items.get(position);
        // A null entry hides its row instead of binding it.
        if (itemBean == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }

        if (!isLatest) {
            bindLevelBadge(holder, position);
        }

        // One builder serves both text lines and is cleared in between; each part is prefixed with
        // the separator only when text precedes it, so a tag "A" and title "B" give A, separator,
        // B, while a title alone has no separator.
        StringBuilder sb = new StringBuilder();

        if (!TextUtils.isEmpty(itemBean.getTag())) {
            sb.append(itemBean.getTag());
        }

        if (!TextUtils.isEmpty(itemBean.getTitle())) {
            if (sb.length() > 0) {
                sb.append("\u4e28");
            }
            sb.append(itemBean.getTitle());
        }

        holder.nameView.setText(sb);

        sb.delete(0, sb.length());

        if (!TextUtils.isEmpty(itemBean.getDuration())) {
            sb.append("时长");
            // The duration string is parsed as a float, scaled by 1000 and truncated to int before
            // formatting; a non-numeric string throws NumberFormatException.
            sb.append(DateTimeUtils.formatDurationWithUnits((int) (Float.parseFloat(itemBean.getDuration()) * 1000)));
        }

        if (itemBean.getPlayNum() > 0) {
            if (sb.length() > 0) {
                sb.append("\u4e28");
            }
            sb.append(itemBean.getPlayNum());
            sb.append("人已学");
        }

        if (itemBean.getPlayPercent() > 0) {
            if (sb.length() > 0) {
                sb.append("\u4e28");
            }

            // The fraction is rounded to a whole percent: 0.456 becomes 46 and shows with a
            // percent sign, while 0.996 rounds to 100 and shows the finished text instead.
            long percent = Math.round(itemBean.getPlayPercent() * 100.0);

            sb.append("已学");

            if (percent < 100) {
                sb.append(percent);
                sb.append("%");
            } else {
                sb.append("完");
            }
        }

        holder.descView.setText(sb);

        holder.bindAudioStatus(itemBean.getRelaId());

        reportExposure(position, holder.itemView, itemBean);

        // The position is captured at bind time, which is why onItemClick checks it against the
        // current list size.
        holder.itemView.setOnClickListener(v -> onItemClick(position, holder, v));
    }

    /**
     * Only the SyneTro variant records exposure; the index is 1-based and the component name
     * follows the list type.
     */
    public final void reportExposure(int position, View itemView, ChildcareNodeBean itemBean) {
        if (isSyneTro) {
            SyneTroExposureBean.Builder exposureBean = new SyneTroExposureBean.Builder();
            exposureBean.setMicro_page_name("糕妈电台主页")
                    .setExposure_content(itemBean.getTitle())
                    .setExposure_id(itemBean.getRelaId() + "")
                    .setComponent_name(isLatest ? "最新音频" : "往期最热")
                    .setMicro_component_sindex(position + 1);
            ExposureTracker.getInstance().setViewDataIfAllowed(itemView, exposureBean);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A single-column linear section.
        return new LinearLayoutHelper();
    }

    /**
     * The first three ranks get image badges and later ranks show their 1-based number, so
     * position 3 shows "4"; both views are set in every branch because holders are reused across
     * positions.
     */
    public final void bindLevelBadge(NicoRadioItemListViewHolder holder, int position) {

        if (position == 0) {
            holder.tagView.setVisibility(View.VISIBLE);
            holder.numView.setVisibility(View.GONE);
            holder.tagView.setImageResource(R.drawable.content_parenting_child_hot_1);
        } else if (position == 1) {
            holder.tagView.setVisibility(View.VISIBLE);
            holder.numView.setVisibility(View.GONE);
            holder.tagView.setImageResource(R.drawable.content_parenting_child_hot_2);
        } else if (position == 2) {
            holder.tagView.setVisibility(View.VISIBLE);
            holder.numView.setVisibility(View.GONE);
            holder.tagView.setImageResource(R.drawable.content_parenting_child_hot_3);
        } else {
            holder.tagView.setVisibility(View.GONE);
            holder.numView.setVisibility(View.VISIBLE);
            holder.numView.setText(String.valueOf(position + 1));
        }
    }

    @SensorsDataInstrumented
    private void onItemClick(int position, NicoRadioItemListViewHolder holder, View v) {
        // A position beyond the current list only records the auto-tracked click and does nothing
        // else.
        if (position >= items.size()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        ChildcareNodeBean itemBean = items.get(position);

        // SyneTro rows report how long the row stayed visible; other rows send the audio-control
        // and element-click events.
        if (isSyneTro) {
            ExposureTracker.getInstance().reportStayDuration(holder.itemView);
        } else {
            JSONObject prop = new CommonAudioControlsBean.Builder()
                    .lessonTitle(itemBean.getTitle())
                    .lessonId(("" + itemBean.getRelaId()))
                    .columnName("糕妈电台")
                    .classifyName("糕妈电台")
                    .entryPageName("糕妈电台列表页")
                    .build();
            Tracker.CourseTracker.trackAudioControlsEvent(prop);

            CommonAppElementClickBean.Builder clickBuilder = new CommonAppElementClickBean.Builder()
                    .elementName(itemBean.getTitle())
                    .pageName("糕妈电台列表页")
                    .pageTitle("糕妈电台列表页");
            Tracker.CommonTracker.trackElementClickBuilder(clickBuilder);
        }

        // The whole kept response becomes the play list before the tapped node is played, so the
        // player can move on to the other loaded items.
        AudioListBean audioList1 = AudioConverter.childcareResponseToAudioListStrict(response);
        AudioPlayerClient.getInstance().setPlayList(audioList1);
        AudioPlayerClient.getInstance().play(AudioConverter.childcareNodeStrictToAudio(response, itemBean));
        // Rebinding every row moves the playing highlight to the new item.
        notifyItemRangeChanged(0, getItemCount());

        RouterPostcards.navigateAudioPlayingV2().navigation(context);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void appendItems(List<ChildcareNodeBean> newItems) {
        if (CollectionUtils.isCollectionEmpty(newItems)) {
            return;
        }

        // items is the response's list after setResponse, and setData keeps the response holding
        // the grown list for the next play list.
        items.addAll(newItems);

        if (response != null) {
            response.setData(items);
        }

        // The insert starts where the old rows ended: with 10 rows and 5 new ones the count is 15,
        // so 5 rows are inserted from index 10.
        notifyItemRangeInserted(getItemCount() - newItems.size(), newItems.size());
    }

    public List<ChildcareNodeBean> getItems() {
        // Returns the live list itself, so changes made through it bypass the adapter's
        // notifications.
        return items;
    }
}
