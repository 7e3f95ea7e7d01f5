/*
 * Fills one course row from a KnowledgeConciseBean: the title with an optional tag prefix, a
 * duration and play-progress line, a free-trial label, and either a type icon or a live audio
 * status line. bind stores the bean and the bought flag in fields, so a later click reports the
 * most recently bound item. A click on the knowledge container goes through GuestNavigator before
 * the callback receives that bean and flag.
 */
package mall.dorrotor.com.content.component.detail.course;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.guest.GuestNavigator;

import com.dorrotor.base_lib.bean.KnowledgeConciseBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.widget.AudioStatusLineView;

import knowledge.KnowledgeConciseCallback;

import mall.dorrotor.com.content.databinding.ContentComponentCourseBinding;

public class CCourseViewHolder extends RecyclerView.ViewHolder {
    public KnowledgeConciseBean bean;
    public final KnowledgeConciseCallback callback;
    public final ContentComponentCourseBinding binding;
    public boolean bought;

    public CCourseViewHolder(ContentComponentCourseBinding binding,
                             KnowledgeConciseCallback callback) {
        super(binding.getRoot());
        this.binding = binding;
        this.callback = callback;
        setupClickListener();
    }

    private void handleClick() {
        callback.onKnowledgeResult(bean, bought);
    }

    private void handleDelayedClick() {
        if (callback != null) {
            // handleClick, and so the callback, runs only if route invokes the action it is given.
            GuestNavigator.INSTANCE.route(3, this::handleClick, true, null);
        }
    }

    public void bind(KnowledgeConciseBean bean, boolean bought) {
        this.bean = bean;
        this.bought = bought;
        String name = bean.getName();
        int type = bean.getType();
        String tag = bean.getTag();

        // A non-empty tag is joined before the name, so tag "A" and name "B" give "A丨B".
        if (!TextUtils.isEmpty(tag))
            name = tag + "丨" + name;
        binding.knowledgeTitle.setText(name);

        String time = bean.getDuration();

        if (!TextUtils.isEmpty(time)) {
            binding.timeContainer.setVisibility(View.VISIBLE);
            // The duration text is parsed as a float, scaled by 1000 and truncated, so "90.5"
            // becomes 90500 before formatting. A non-numeric string makes parseFloat throw
            // NumberFormatException.
            int duration = (int) (Float.parseFloat(time) * 1000f);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("时长 ");
            stringBuilder.append(DateTimeUtils.formatDurationColon(duration));

            // Progress is a fraction. A value of 0 or less adds nothing, values below 1 show a
            // percent clamped to 1..99, and 1 or more shows the finished label. For example, 0.004
            // truncates to 0 and shows 1%, 0.5 shows 50%, and 0.999 shows 99%.
            if (bean.getPlayPercent() > 0) {
                stringBuilder.append("丨");
                if (bean.getPlayPercent() < 1) {
                    int percent = (int) (bean.getPlayPercent() * 100);
                    percent = percent >= 100 ? 99 : percent <= 0 ? 1 : percent;
                    stringBuilder.append("已播");
                    stringBuilder.append(percent);
                    stringBuilder.append("%");
                } else {
                    stringBuilder.append("已播完");
                }
            }
            binding.knowledgeTime.setText(stringBuilder);
        } else {
            binding.timeContainer.setVisibility(View.GONE);
        }
        // The learned icon variants and the free label appear only for a trial item the user has
        // not bought.
        boolean free = !bought && bean.isTryFlag();
        binding.freeLearnText.setVisibility(free ? View.VISIBLE : View.GONE);
        // Types 1 and 3 hide the audio line and clear its data with -1 and null. Type 2 binds the
        // audio line and shows it in place of the icon while that content is playing. Any other
        // type leaves both views as they were.
        if (type == 1) {
            binding.audioStatusLine.setVisibility(View.GONE);
            binding.audioStatusLine.setData(-1, null);
            binding.knowledgeTypeTag.setVisibility(View.VISIBLE);
            binding.knowledgeTypeTag.setBackgroundResource(
                    free ? R.drawable.content_icon_text_learned
                            : R.drawable.content_icon_text);
        } else if (type == 2) {
            binding.audioStatusLine.setData(bean.getGoodsId(), bean.getContentId());
            boolean isPlaying = AudioStatusLineView.isContentPlaying(bean.getGoodsId(), bean.getContentId());
            if (isPlaying) {
                binding.knowledgeTypeTag.setVisibility(View.GONE);
                binding.audioStatusLine.setVisibility(View.VISIBLE);
            } else {
                binding.audioStatusLine.setVisibility(View.GONE);
                binding.knowledgeTypeTag.setVisibility(View.VISIBLE);
                binding.knowledgeTypeTag.setBackgroundResource(
                        free ? R.drawable.content_icon_audio_learned
                                : R.drawable.content_icon_audio);
            }
        } else if (type == 3) {
            binding.audioStatusLine.setData(-1, null);
            binding.audioStatusLine.setVisibility(View.GONE);
            binding.knowledgeTypeTag.setVisibility(View.VISIBLE);
            binding.knowledgeTypeTag.setBackgroundResource(
                    free ? R.drawable.content_icon_video_learned
                            : R.drawable.content_icon_video);
        }
    }

    public final void setupClickListener() {
        RxHelper.viewClick(this::handleDelayedClick, binding.knowledgeContainer);
    }

    public void setStatusVisible(boolean visible) {
        if (visible) {
            binding.recentPlayTag.setVisibility(View.VISIBLE);
        } else {
            binding.recentPlayTag.setVisibility(View.GONE);
        }
    }
}
