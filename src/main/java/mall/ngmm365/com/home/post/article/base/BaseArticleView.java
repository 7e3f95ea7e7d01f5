/*
 * Base view for article sections that exposes the Android Context used to build adapters.
 */
package mall.ngmm365.com.home.post.article.base;

import android.content.Context;

public interface BaseArticleView {

    Context getContext();
}
