/*
 * Adds no behavior of its own and only registers the inherited column-tab fragment under an
 * ARouter route path.
 */
package com.ralvavan.fushi.columntab;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralvavan.niangaomama.columntab.ColumnTabFragment;

@Route(path = "/dalverix/node/NodeColumnTabFragment")
public final class NodeColumnTabFragment extends ColumnTabFragment {
}
