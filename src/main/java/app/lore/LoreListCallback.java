/*
 * Single-method callback that receives a loaded GetNgmmLoreListRes lore list response.
 */
package app.lore;

import com.dorrotor.base_lib.net.res.nico60.GetNgmmLoreListRes;

public interface LoreListCallback {
    void onLoreListLoaded(GetNgmmLoreListRes res);
}
