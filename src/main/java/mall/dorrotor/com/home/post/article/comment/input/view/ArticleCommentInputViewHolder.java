/*
 * Holds the comment-input row: it finds the avatar, input area and talent tag, and runs the
 * Action2 given at construction when the input area is tapped.
 */
package mall.dorrotor.com.home.post.article.comment.input.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.action.Action2;

public class ArticleCommentInputViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {
    public ImageView authorHead;
    public LinearLayout inputContainer;
    public Action2 listener;
    public ImageView talentTag;

    public ArticleCommentInputViewHolder(View itemView, Action2 listener) {
        super(itemView);
        this.listener = listener;
        // initViews must run before setClickListeners, which uses the inputContainer that
        // initViews finds.
        initViews();
        setClickListeners();
    }

    public ImageView getAuthorHead() {
        return authorHead;
    }

    public final void setClickListeners() {
        inputContainer.setOnClickListener(this);
    }

    public final void initViews() {
        inputContainer = itemView.findViewById(R.id.ll_input_container);
        authorHead = itemView.findViewById(R.id.iv_author_head);
        talentTag = itemView.findViewById(R.id.iv_talent_tag);
    }

    /**
     * Shows the tag for talent users and removes it from the layout otherwise.
     */
    public void setTalentVisible(boolean isTalent) {
        if (isTalent) {
            talentTag.setVisibility(View.VISIBLE);
        } else {
            talentTag.setVisibility(View.GONE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only the input area triggers the action; the tracking call runs for every click.
        if (view.getId() == R.id.ll_input_container) {
            listener.execute();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
