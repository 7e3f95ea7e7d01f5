/*
 * Holds the binding of one book-node row and switches it between a playing look and an idle look.
 */
package mall.dorrotor.com.freecourse.books.detail.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

import mall.dorrotor.com.content.databinding.ContentFreecourseItemListBookdetailBinding;

public class BookDetailViewHolder extends RecyclerView.ViewHolder {


    public ContentFreecourseItemListBookdetailBinding binding;

    public BookDetailViewHolder(ContentFreecourseItemListBookdetailBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Playing switches the title to the first color resource, hides the static audio icon and
     * shows the animated playing view. Idle does the reverse, so exactly one of the two icons is
     * visible.
     */
    public void updatePlayState(Context context, boolean isPlaying) {
        binding.newName.setTextColor(context.getResources().getColor(isPlaying ? R.color.base_FFAC2D : R.color.base_222222));
        binding.newAudio.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
        binding.newAudioPlaying.setVisibility(isPlaying ? View.VISIBLE : View.GONE);

        binding.newAudioPlaying.setPlayStyle(isPlaying);
    }
}
