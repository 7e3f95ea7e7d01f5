package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

@Keep
public class KnowledgeCouponsResponse {
    private String data;

    public String getData() {
        return data;
    }
}
