/*
 * Shows a single-row radio component with three parts: the first lore entry as a fixed audio item,
 * the rest in a rolling switcher, and a play-all button that opens the radio page.
 * MicroNicoRadioExecutor, registered as the subscription, fills loreRes. Every audio item reports
 * its play status back to this adapter, which spins the cover of the last created holder while
 * audio plays. Tapping an item records the click and may send a tracking event. It then loads the
 * whole lore list as the player's playlist, starts the tapped entry and opens the playing page.
 */
package com.ralvavan.niangaomama.synetro.component.nicoradio;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;
import com.dorrotor.base_lib.synetro.MicroRootNodeBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.nico60.HomeLoreRes;
import com.dorrotor.base_lib.tracker.bean.common.CommonAudioControlsBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean;
import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutNicoRadioBinding;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.synetro.component.base.MicroCourseAudioTextView;

import app.adapter2.ItemListAdapter;
import app.config.ApiUrls;
import app.coursemap.AudioConverter;
import app.exposure2.Tracker;
import app.garrorex.SyneTroUtils;
import audio.player.AudioPlayerClient;
import click.ThrottledClickListener;

import java.util.ArrayList;
import java.util.List;

public class MicroNicoRadioAdapter extends BaseMicroAdapter<BaseMicroComponentBean, MicroNicoRadioViewHolder> implements MicroCourseAudioTextView.OnPlayStatusListener {
    public HomeLoreRes loreRes;
    public ObjectAnimator animator;
    /**
     * Last holder made by onCreateViewHolder; setRotating builds its animation on this holder's
     * cover.
     */
    public MicroNicoRadioViewHolder holder;

    public MicroNicoRadioAdapter(Context context, BaseMicroComponentBean componentData) {
        super(context, componentData);

        setSubscription(new MicroNicoRadioExecutor(this));
    }

    /**
     * The two static methods only forward to the instance methods; the anonymous adapter and the
     * click listener call through them.
     */
    public static void bindItemFromAdapter(MicroNicoRadioAdapter adapter, MicroCourseAudioTextView itemView, HomeLoreRes.LoreData data, int position) {
        adapter.bindAudioItem(itemView, data, position);
    }

    public static void playLoreFromAdapter(MicroNicoRadioAdapter adapter, HomeLoreRes.LoreData data) {
        adapter.playLore(data);
    }

    @NonNull
    @Override
    public MicroNicoRadioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        holder = new MicroNicoRadioViewHolder(
                LibraryMicroLayoutNicoRadioBinding.inflate(getLayoutInflater(), parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MicroNicoRadioViewHolder holder, int position) {
        // hasLoreData covers both a missing response and an empty list, and the row stays in the
        // count as GONE.
        if (!hasLoreData()) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        List<HomeLoreRes.LoreData> data = loreRes.getLoreData();
        int size = data.size();

        // Positions start at 1 for the first entry and at 2 for rolling entries, and bindAudioItem
        // adds 1 for exposure. With four entries the indexes are 2 for the first entry, then 3, 4
        // and 5, after the root at 0.
        bindAudioItem(holder.binding.audioTextView, data.get(0), 1);
        if (size == 1) {
            holder.binding.rollingSwitcher.setVisibility(View.GONE);
        } else {
            holder.binding.rollingSwitcher.setVisibility(View.VISIBLE);
            // A copy is trimmed so that removing the first entry does not change loreRes, whose
            // full list playLore still turns into the playlist.
            List<HomeLoreRes.LoreData> rollData = new ArrayList<>(data);
            rollData.remove(0);
            holder.binding.rollingSwitcher.setFlipInterval(3000);
            holder.binding.rollingSwitcher.setAdapter(new ItemListAdapter<HomeLoreRes.LoreData>(context, rollData) {
                @Override
                public View getView(Context context, View convertView, int position) {
                    MicroCourseAudioTextView item = new MicroCourseAudioTextView(context);
                    HomeLoreRes.LoreData data = getItem(position);
                    bindItemFromAdapter(MicroNicoRadioAdapter.this, item, data, position + 2);
                    return item;
                }
            });
            // With only two entries, the switcher shows its one item without rolling.
            if (rollData.size() > 1) {
                holder.binding.rollingSwitcher.startRolling();
            }
        }
        RxHelper.viewClick(() -> openPlayerPage(holder), holder.binding.tvPlayAll);
        exposeComponent(0, new MicroRootNodeBean(), holder.itemView);
        // Play-all is reported at index 0 for exposure but at -1 when clicked in openPlayerPage.
        exposeComponent(0, SyneTroUtils.createTitleUrlItem("糕妈电台-播放全部", ApiUrls.momRadioListUrl()), holder.binding.tvPlayAll);

    }

    @Override
    public int getItemCount() {
        return 1;
    }

    private void openPlayerPage(MicroNicoRadioViewHolder holder) {
        RouterPostcards.navigateNicoRadio().navigation(context);
        onViewDisplayed(-1, holder.binding.tvPlayAll);
    }

    public void setLoreRes(HomeLoreRes loreRes) {
        this.loreRes = loreRes;
    }

    @Override
    public void onPlayStarted() {
        // setRotating dereferences holder when it first builds the animator, so nothing starts
        // before a holder exists.
        if (holder != null) {
            setRotating(true);
        }
    }

    @Override
    public void onPaused() {
        setRotating(false);
    }

    @Override
    public void onReleased() {
        // Ending and dropping the animator makes the next play build a fresh one that starts again
        // at 0 degrees.
        if (animator != null) {
            animator.end();
            animator = null;
        }
    }

    public final void bindAudioItem(MicroCourseAudioTextView itemView, HomeLoreRes.LoreData data, int position) {
        itemView.setData(data.getTitle(), data.getRelaId());
        itemView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Clicks are reported at the same index used for exposure.
                onViewDisplayed(position + 1, itemView);
                playLoreFromAdapter(MicroNicoRadioAdapter.this, data);
            }
        });
        // All items share this adapter as their listener, so any item that plays drives the one
        // cover animation.
        itemView.setOnPlayStatusListener(this);
        exposeComponent(position + 1, SyneTroUtils.createLoreDataUrlItem(data), itemView);

    }

    public final boolean hasLoreData() {
        return loreRes != null && !CollectionUtils.isCollectionEmpty(loreRes.getLoreData());
    }

    public final void setRotating(boolean rotating) {
        if (rotating) {
            // An existing animator is resumed from its current angle instead of restarting.
            if (animator != null) {
                animator.resume();
            } else {
                // endless rotation of the cover, one turn every 16 seconds
                Keyframe kf0 = Keyframe.ofFloat(0f, 0f);
                Keyframe kf1 = Keyframe.ofFloat(1f, 360f);
                PropertyValuesHolder pvhS = PropertyValuesHolder.ofKeyframe(View.ROTATION, kf0, kf1);
                animator = ObjectAnimator.ofPropertyValuesHolder(holder.binding.ivCover, pvhS);
                animator.setRepeatCount(ObjectAnimator.INFINITE);
                animator.setInterpolator(new LinearInterpolator());
                animator.setDuration(16_000);
                animator.start();
            }
        } else {
            if (animator != null && animator.isRunning()) {
                animator.pause();
            }
        }
    }

    public final void playLore(HomeLoreRes.LoreData data) {
        // The tracking event is sent only when nothing is playing at the moment of the tap.
        if (!AudioPlayerClient.getInstance()
                             .isPlaying()) {
            Tracker.CourseTracker.trackAudioControls(new CommonAudioControlsBean.Builder().lessonTitle(data.getTitle())
                                                                                               .lessonId(data.getRelaId() + "")
                                                                                               .columnName("糕妈电台")
                                                                                               .classifyName("糕妈电台")
                                                                                               .entryPageName("APP首页")
                                                                                               .build());
        }
        // The playlist is rebuilt from the whole response on every tap, and then the tapped entry
        // is played.
        AudioListBean audioList = AudioConverter.loreListWithSubtitleToAudioList(loreRes);
        AudioPlayerClient.getInstance()
                .setPlayList(audioList);
        AudioPlayerClient.getInstance()
                .play(AudioConverter.loreWithSubtitleToAudio(loreRes, data));
        RouterPostcards.navigateAudioPlayingV2()
                       .navigation(context);
    }
}
