// Stand-in for the Lebo cast SDK (com.hpplay.sdk.source, not served): a plain stand-in
// (told whether binding the SDK worked).
package com.hpplay.sdk.source.api;

public interface IBindSdkListener {
    void onBindCallback(boolean success);
}
