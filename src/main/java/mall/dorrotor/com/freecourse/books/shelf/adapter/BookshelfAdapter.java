/*
 * Feeds a vlayout DelegateAdapter with one row per category of a weekly book list, laid out
 * through a single LinearLayoutHelper. setData stores the course id and refills the category list.
 * onBindViewHolder then gives both to the holder for click navigation, and pushes the category's
 * cover, name, preview state, subtitle and online time into the BookshelfItemView row.
 */
package mall.dorrotor.com.freecourse.books.shelf.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.net.res.freecourse.WeekBookListRes;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

public class BookshelfAdapter extends DelegateAdapter.Adapter<BookshelfViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public long courseId;
    /**
     * The list object is never replaced, only cleared and refilled by setData, so getItemCount and
     * onBindViewHolder always read this one instance.
     */
    public List<WeekBookListRes.CategoryListBean> categories = new ArrayList<>();

    public BookshelfAdapter(Context context) {
        // Only the application context is kept, so the adapter holds no reference to an Activity;
        // the inflater and the string lookup in onBindViewHolder both use it.
        this.context = context.getApplicationContext();
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public void onBindViewHolder(@NonNull BookshelfViewHolder holder, int position) {
        BookshelfItemView item = (BookshelfItemView) holder.itemView;
        WeekBookListRes.CategoryListBean category = categories.get(position);

        // Rebinding updates the holder's click target, because a recycled holder still carries the
        // course id and category of its previous row until this call.
        holder.bind(courseId, category);

        String frontCover = category.getCategoryFrontCover();
        // Fall back to a default cover when the category has none
        item.setIconUrl(TextUtils.isEmpty(frontCover) ? "https://images.example/a9da295fbf514b12d8e4576290356b2f-w177_h240.png" : frontCover);
        item.setName(category.getCategoryName());
        // A preStatus of 1 shows the tag and hides the listen button, and any other value does the
        // reverse, so exactly one of the two is visible.
        item.setTagVisible(category.getPreStatus() == 1);
        item.setListenVisible(category.getPreStatus() != 1);
        item.setDesc(category.getCategorySubName());
        // A time of zero or less is treated as unknown and the text is cleared, so a recycled row
        // never keeps the previous row's update time.
        if (category.getOnLineTime() > 0) {
            item.setUpdateTime(String.format(context.getResources().getString(R.string.content_week_book_update_time), DateTimeUtils.formatDateIso(category.getOnLineTime())));
        } else {
            item.setUpdateTime("");
        }
    }

    @NonNull
    @Override
    public BookshelfViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout's root must be a BookshelfItemView or this cast throws; attachToRoot is false
        // because RecyclerView attaches the row itself.
        BookshelfItemView view = (BookshelfItemView) inflater.inflate(R.layout.content_book_shelf_item, parent, false);
        return new BookshelfViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    /**
     * Does not notify the RecyclerView; the caller must call notifyDataSetChanged afterwards, as
     * BookshelfFragment.showBookList does. A null list leaves the adapter empty.
     */
    public void setData(long cid, List<WeekBookListRes.CategoryListBean> list) {
        courseId = cid;
        categories.clear();
        if (list != null) {
            categories.addAll(list);
        }
    }
}
