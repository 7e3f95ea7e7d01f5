/*
 * The screen-casting layer calls back into the player through the IVideoDLNAFunction it is given.
 */
package dyp.com.library.nico.view.hierachy;

import dyp.com.library.nico.view.IVideoDLNAFunction;
import dyp.com.library.view.hierarchy.IVideoHierarchy;

/**
 * 投屏层
 */
public interface IVideoDLNAHierarchy extends IVideoHierarchy {

    void show(boolean show);

    void setVideoDLNAFunction(IVideoDLNAFunction dlnaFunction);

    void onClickDLNAPlay();
}
