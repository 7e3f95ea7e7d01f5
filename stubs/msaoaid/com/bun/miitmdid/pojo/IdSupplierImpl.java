// Stand-in for the MSA OAID SDK (com.bun.miitmdid, not served; native): a plain stand-in
// (an empty supplier: not supported, no OAID).
package com.bun.miitmdid.pojo;

import com.bun.miitmdid.interfaces.IdSupplier;

public class IdSupplierImpl implements IdSupplier {
    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public String getOAID() {
        return "";
    }
}
