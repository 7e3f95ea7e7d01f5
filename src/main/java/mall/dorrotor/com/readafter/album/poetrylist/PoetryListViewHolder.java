/*
 * Holds the data binding for one poetry list row and switches the row between its playing and idle
 * look. When AudioStatusLineView.isCategoryPlaying reports the item as playing, the title takes
 * the base_FFAC2D colour, the static audio icon is hidden and the playState view is shown.
 * Otherwise the title takes base_222222 and the icon comes back.
 */
package mall.dorrotor.com.readafter.album.poetrylist;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.res.ReadcategoryListBean;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.widget.AudioStatusLineView;

import mall.dorrotor.com.content.databinding.ContentReadAfterItemPoetryListBinding;

public class PoetryListViewHolder extends RecyclerView.ViewHolder {

    public final ContentReadAfterItemPoetryListBinding binding;

    public PoetryListViewHolder(ContentReadAfterItemPoetryListBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bindAudioStatus(Context context, ReadcategoryListBean item) {
        boolean isPlaying = AudioStatusLineView.isCategoryPlaying(item);
        binding.title.setTextColor(ContextCompat.getColor(context, isPlaying ? R.color.base_FFAC2D : R.color.base_222222));
        binding.audioIcon.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
        binding.playState.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
        // The item is passed to playState even when that view is hidden, so it always holds the
        // current row's data.
        binding.playState.setData(item);
    }
}
