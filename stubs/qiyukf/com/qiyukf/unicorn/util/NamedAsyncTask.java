// Stand-in for the qiyukf (Qiyu) customer-service SDK (com.qiyukf, not served): a plain stand-in
// (an AsyncTask carrying a name for its thread).
package com.qiyukf.unicorn.util;

import android.os.AsyncTask;

@SuppressWarnings("deprecation")
public abstract class NamedAsyncTask extends AsyncTask<Object, Object, Object> {
    private final String name;

    public NamedAsyncTask(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
