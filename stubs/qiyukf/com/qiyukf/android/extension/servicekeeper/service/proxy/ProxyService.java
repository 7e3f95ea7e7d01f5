// Stand-in for the qiyukf (Qiyu) SDK's service-keeper framework (com.qiyukf.android.extension, not served): a plain stand-in
// (the ProxyService keeper; it holds no services).
package com.qiyukf.android.extension.servicekeeper.service.proxy;

import com.qiyukf.android.extension.servicekeeper.keeper.PlainServiceKeeper;

public class ProxyService extends PlainServiceKeeper {
}
