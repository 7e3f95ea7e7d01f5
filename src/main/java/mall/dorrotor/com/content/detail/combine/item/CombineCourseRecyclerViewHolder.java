/*
 * Holds the views of one combined goods card and the goods last bound to it. The constructor
 * resolves the cover container, cover image and name text. The adapter sets the image and name and
 * then calls bind with the item. A tap on the cover container opens that goods through the router.
 */
package mall.dorrotor.com.content.detail.combine.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.bean.CombineGoodsBean;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.ralvavan.niangaomama.R;

/**
 * @describe 组合课体验holder
 */

public class CombineCourseRecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    /**
     * Set only in bind, and read by onClick to decide where to navigate.
     */
    public CombineGoodsBean mCombineGoodsBean;
    public LinearLayout coverContainer;
    public ImageView coverImage;
    public TextView nameText;

    public CombineCourseRecyclerViewHolder(View itemView) {
        super(itemView);
        initViews();
    }

    public final void initViews() {
        coverContainer = itemView.findViewById(R.id.ll_combine_course_cover_container);
        coverImage = itemView.findViewById(R.id.iv_combine_course_cover);
        nameText = itemView.findViewById(R.id.tv_combine_course_name);
    }

    public void bind(CombineGoodsBean data) {
        mCombineGoodsBean = data;
        // The holder is its own click listener, so each rebind reuses the same listener while
        // onClick reads the latest bound goods.
        coverContainer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_combine_course_cover_container) {
            // Clicks before the first bind do nothing, because no goods is stored yet.
            if (mCombineGoodsBean != null) {
                // Builds a route from the goods type, source type and goods id, with fixed extra
                // arguments 0 and null, and starts the navigation at once.
                RouterPostcards.navigateKnowledgeByType(mCombineGoodsBean.getGoodsType(), mCombineGoodsBean.getSourceType(), mCombineGoodsBean.getGoodsId(), 0, null)
                        .navigation();
            }
        }
    }
}
