// Stand-in for the MSA OAID SDK (com.bun.miitmdid, not served; native): a plain stand-in
// (the device ids the SDK supplies).
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
