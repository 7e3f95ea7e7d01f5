/*
 * Holds the one text view of an article's time row and, on bind, turns the content string into
 * relative-time text.
 */
package mall.dorrotor.com.home.post.article.time;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;

public class ArticlePostCreatTimeAndPvViewHolder extends RecyclerView.ViewHolder {

    public TextView mTextView;

    public ArticlePostCreatTimeAndPvViewHolder(@NonNull View itemView) {
        super(itemView);
        findViews();
    }

    public void findViews() {
        mTextView = itemView.findViewById(R.id.tv_text);
    }

    public void bindData(String content, long createTime) {
        // A null content is handed to the formatter as an empty string.
        String time = DateTimeUtils.formatRelativeTimeFromString(TextViewUtils.nullToEmpty(content));
        // Concatenating with an empty string makes a null result show as the text "null" instead
        // of passing null to setText.
        mTextView.setText(time + "");
    }

}
