/*
 * Holds the views of one childcare list row and controls its playing indicator. The adapter calls
 * updateSelection, which recolours the title and swaps the audio icon for the playing icon. While
 * the row is selected and the player's current index is 12, the icon animates in a loop: each
 * finished frame animation sends message 1 to a main-thread handler, and the handler starts the
 * animation again. showStaticPlayingIcon removes that pending message and shows a single still
 * frame.
 */
package mall.dorrotor.com.freecourse.childcare.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.SafeHandler;
import com.ralvavan.niangaomama.R;

import app.animation2.FrameAnimationLoader;
import audio.player.AudioPlayerClient;

public class ChildcareItemListViewHolder extends RecyclerView.ViewHolder{
    public View hotContainer;

    public ImageView hotIcon;

    public TextView hotNum;
    public TextView dateView;

    public RelativeLayout rootContainer;

    public TextView titleView;
    public TextView descView;

    public ImageView audioIcon;

    public ImageView playingIcon;

    /**
     * Runs on the main looper so the restart touches views on the UI thread; it acts only on
     * message 1 and returns false for every message.
     */
    public final SafeHandler animHandler = new SafeHandler(Looper.getMainLooper(), message -> {

        if (message.what == 1) {
            startPlayingAnim();
        }

        return false;
    });

    private void scheduleRefresh() {
        animHandler.sendEmpty(1);
    }

    public ChildcareItemListViewHolder(View itemView) {
        super(itemView);

        bindViews(itemView);
    }

    /**
     * Called once from the constructor; the fields it fills are the ones the adapter binds.
     */
    public final void bindViews(View itemView) {

        rootContainer = itemView.findViewById(R.id.rl_parenting_item_list_container);

        hotContainer = itemView.findViewById(R.id.fl_hot);
        hotIcon = itemView.findViewById(R.id.content_parenting_item_list_new_tag);
        hotNum = itemView.findViewById(R.id.content_parenting_item_list_new_num);

        dateView = itemView.findViewById(R.id.tv_content_parenting_item_date);

        titleView = itemView.findViewById(R.id.content_parenting_item_list_new_name);
        descView = itemView.findViewById(R.id.content_parenting_item_list_new_desc);

        audioIcon = itemView.findViewById(R.id.content_parenting_item_list_new_audio);

        playingIcon = itemView.findViewById(R.id.content_parenting_item_list_new_audio_playing);
    }

    /**
     * For an unselected row only the colour and icons are reset; no animation method is called.
     */
    public void updateSelection(Context context, boolean isSelected) {
        if (isSelected) {
            titleView.setTextColor(context.getResources().getColor(R.color.base_FFAC2D));
        } else {
            titleView.setTextColor(context.getResources().getColor(R.color.base_222222));
        }

        audioIcon.setVisibility(isSelected ? View.GONE : View.VISIBLE);
        playingIcon.setVisibility(isSelected ? View.VISIBLE : View.GONE);

        if (isSelected) {
            if (AudioPlayerClient.getInstance().getCurrentIndex() == 12) {
                startPlayingAnim();
            } else {
                showStaticPlayingIcon();
            }
        }
    }


    /**
     * The completion callback schedules message 1, which calls this method again, so the animation
     * repeats until that message is removed.
     */
    public void startPlayingAnim() {
        FrameAnimationLoader.loadAndPlay(
                R.drawable.ngmm_player_audio_red_anim, // 红色动画
                playingIcon,
                null,
                () -> scheduleRefresh()
        );
    }

    /**
     * 显示静止的播放图标
     */
    public void showStaticPlayingIcon() {
        //移除动画
        animHandler.removeMessages(1);
        Drawable drawable = ContextCompat.getDrawable(itemView.getContext(),R.drawable.ngmm_player_audio_red_anim1);
        playingIcon.setImageDrawable(drawable);
    }

}
