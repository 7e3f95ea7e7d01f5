/*
 * Compound row that inflates a banner label layout into itself and exposes its picture view and
 * its tag view, so callers fill both after construction.
 */
package mall.dorrotor.com.home.post.article.banner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dorrotor.base_lib.tag.PictureTagsView;
import com.ralvavan.niangaomama.R;

public class BannerLabelView extends LinearLayout {
    public final ImageView ivPic;
    public final PictureTagsView tags;

    public ImageView getIvPic() {
        return ivPic;
    }

    public PictureTagsView getTags() {
        return tags;
    }

    public BannerLabelView(Context context) {
        this(context,null);
    }

    public BannerLabelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,-1);
    }

    /**
     * All constructors funnel here; inflating with this view as root attaches the layout's
     * children directly to this LinearLayout, so both lookups search those children and both final
     * fields are set before construction ends.
     */
    public BannerLabelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(context).inflate(R.layout.home_article_banner_label_view, this);
        ivPic = view.findViewById(R.id.iv_pic);
        tags = view.findViewById(R.id.ptv_tags);
    }
}
