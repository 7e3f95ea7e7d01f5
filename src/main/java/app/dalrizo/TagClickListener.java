/*
 * Listener for image tag events: a tag clicked or shown in its TagView, or its list of positions
 * changed.
 */
package app.dalrizo;

import com.dorrotor.base_lib.bean.YouhaohuoImageTag;
import com.dorrotor.base_lib.tag.TagView;

import java.util.List;

public interface TagClickListener {
    void onTagClick(YouhaohuoImageTag imageTag, TagView view);

    void onTagShow(YouhaohuoImageTag imageTag, TagView view);

    void onTagPositionsChanged(YouhaohuoImageTag imageTag, List<Double> positionList);
}
