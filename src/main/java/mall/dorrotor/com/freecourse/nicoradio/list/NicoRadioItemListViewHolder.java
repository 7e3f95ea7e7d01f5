/*
 * Holds the views of one radio row, found once when the holder is created, and redraws the row's
 * playing state from a relation id. The same view ids are looked up for both row layouts the
 * adapter inflates.
 */
package mall.dorrotor.com.freecourse.nicoradio.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.widget.AudioStatusLineView;

public class NicoRadioItemListViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public TextView descView;
    public ImageView iconView;
    public AudioStatusLineView audioStatusView;
    public ImageView tagView;
    public TextView numView;

    public NicoRadioItemListViewHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    public final void bindViews(View itemView) {
        nameView = itemView.findViewById(R.id.content_parenting_item_list_new_name);
        descView = itemView.findViewById(R.id.content_parenting_item_list_new_desc);
        iconView = itemView.findViewById(R.id.iv_audio_icon);
        audioStatusView = itemView.findViewById(R.id.content_parenting_item_list_new_audio);
        tagView = itemView.findViewById(R.id.content_parenting_item_list_new_tag);
        numView = itemView.findViewById(R.id.content_parenting_item_list_new_num);
    }

    public void bindAudioStatus(long audioId) {
        // The playing check is made on every bind, so a reused holder never keeps the previous
        // item's state.
        boolean isPlaying = AudioStatusLineView.isRelationPlaying(audioId);

        Context context = itemView.getContext();

        // A playing item gets the highlight colour and swaps its static icon for the animated
        // status line; others get the default colour and icon.
        nameView.setTextColor(context.getResources().getColor(isPlaying ? R.color.base_FFAC2D : R.color.base_222222));

        iconView.setVisibility(isPlaying ? View.GONE : View.VISIBLE);

        audioStatusView.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
        // The status view receives the id even while hidden.
        audioStatusView.setData(audioId);
    }
}
