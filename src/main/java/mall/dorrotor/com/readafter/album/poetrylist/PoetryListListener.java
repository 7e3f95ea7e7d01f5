/*
 * Callbacks for a list of reading items that separate a tap on an item from a tap on its audio.
 */
package mall.dorrotor.com.readafter.album.poetrylist;

import com.dorrotor.base_lib.net.res.ReadcategoryListBean;

public interface PoetryListListener {
    void onItemClick(ReadcategoryListBean bean);

    void onAudioClick(ReadcategoryListBean bean);
}
