/*
 * Holds one bookshelf row and turns its clicks into navigation to the book detail page. The
 * listener is attached once, in the constructor, and reads courseId and category only at click
 * time. For that reason bind must refresh both fields on every rebind, or a recycled row would
 * open the wrong book. The listen button additionally passes autoPlay set to true.
 */
package mall.dorrotor.com.freecourse.books.shelf.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.res.freecourse.WeekBookListRes;
import com.dorrotor.base_lib.utils.RouterPostcards;

public class BookshelfViewHolder extends RecyclerView.ViewHolder {
    public long courseId;
    public WeekBookListRes.CategoryListBean category;

    public BookshelfViewHolder(View view) {
        super(view);

        BookshelfItemView item = (BookshelfItemView) view;
        item.setClickListener(new BookshelfItemView.ItemClickListener() {
            @Override
            public void onClick() {
                // category stays null until the first bind, so a click before then does nothing.
                if (category != null) {
                    RouterPostcards.navigateBookDetail(courseId, category.getCategoryId()).navigation();
                }
            }

            @Override
            public void onListenClick() {
                if (category != null) {
                    RouterPostcards.navigateBookDetail(courseId, category.getCategoryId())
                            .withBoolean("autoPlay", true)
                            .navigation();
                }
            }
        });
    }

    public void bind(long courseId, WeekBookListRes.CategoryListBean category) {
        this.courseId = courseId;
        this.category = category;
    }
}
