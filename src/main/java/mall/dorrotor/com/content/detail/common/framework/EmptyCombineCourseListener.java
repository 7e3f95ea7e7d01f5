/*
 * Keeps one shared instance of a CombineCourseView.OnViewClickListener that adds no methods of its
 * own.
 */
package mall.dorrotor.com.content.detail.common.framework;

import mall.dorrotor.com.content.detail.combine.item.CombineCourseView;

public final class EmptyCombineCourseListener implements CombineCourseView.OnViewClickListener{

    public static final EmptyCombineCourseListener INSTANCE = new EmptyCombineCourseListener();

}
