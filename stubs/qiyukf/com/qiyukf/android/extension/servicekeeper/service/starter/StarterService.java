// Stand-in for the qiyukf (Qiyu) SDK's service-keeper framework (com.qiyukf.android.extension, not served): a plain stand-in
// (the StarterService keeper; it holds no services).
package com.qiyukf.android.extension.servicekeeper.service.starter;

import com.qiyukf.android.extension.servicekeeper.keeper.PlainServiceKeeper;

public class StarterService extends PlainServiceKeeper {
}
