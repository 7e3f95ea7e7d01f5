/*
 * Binds an article title row made of a title TextView and a divider view. An empty title shows the
 * divider and returns without touching the text. Otherwise the divider is hidden and the title is
 * set either as plain text or, when handpicked, as a spannable whose first character is drawn as a
 * centered badge image.
 */
package mall.dorrotor.com.home.post.article.title.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.CenteredImageSpan;

import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;

public class ArticleTitleViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public View divider;
    public final Context context;

    public ArticleTitleViewHolder(View itemView) {
        super(itemView);

        // Captured once so setHandpickTitle can load the badge drawable and convert dp to pixels.
        context = itemView.getContext();
        findViews();
    }

    public final void findViews() {
        titleView = itemView.findViewById(R.id.tv_title);
        divider = itemView.findViewById(R.id.view);
    }

    public void bindData(boolean handpick, String title) {
        if (TextUtils.isEmpty(title)) {
            divider.setVisibility(View.VISIBLE);
            // Returning here leaves titleView with whatever text an earlier bind of this recycled
            // holder set.
            return;
        } else {
            divider.setVisibility(View.GONE);
        }
        if (handpick) {
            setHandpickTitle(title);
        } else {
            titleView.setText(TextViewUtils.nullToEmpty(title));
        }
    }

    public final void setHandpickTitle(String title) {
        // The two leading spaces are placeholders: the span replaces the first one with the badge
        // and the second keeps a gap before the words. For example, "Foo" becomes "  Foo", with
        // the badge at index 0.
        SpannableString spanString = new SpannableString("  " + title);

        Drawable handpickDrawable = ContextCompat.getDrawable(context, R.drawable.base_article_handpick);

        if (handpickDrawable != null) {
            // A drawable's bounds start empty, so they are given a size here: 60dp wide by 20dp
            // tall, converted to pixels for this screen.
            handpickDrawable.setBounds(0, 0,
                    ScreenUtils.intDpToPxWithContext(context, 60),
                    ScreenUtils.intDpToPxWithContext(context, 20));
        }

        CenteredImageSpan span = new CenteredImageSpan(handpickDrawable);
        // The span covers only index 0 to 1, the first placeholder space.
        spanString.setSpan(span, 0, 1, 1);
        titleView.setText(spanString);
    }

}
