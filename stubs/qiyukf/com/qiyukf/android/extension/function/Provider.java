// Stand-in for the qiyukf (Qiyu) SDK's service-keeper framework (com.qiyukf.android.extension, not served): a plain stand-in
// (supplies a value).
package com.qiyukf.android.extension.function;

public interface Provider<T> {
    T get();
}
