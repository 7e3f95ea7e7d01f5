// Stand-in for the Lebo cast SDK (com.hpplay.sdk.source, not served): a plain stand-in
// (told the devices a browse found; result code 1 is success).
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {
    void onBrowse(int resultCode, List<LelinkServiceInfo> list);
}
