package related;

import com.dorrotor.base_lib.net.bean.RelatedBean;

import base.BaseListener;

/**
 * A tap on one related-search word under the search box.
 */
public interface RelatedClickListener extends BaseListener {
    void onRelatedClick(RelatedBean relatedBean, int position);
}
