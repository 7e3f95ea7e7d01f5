/*
 * Acts as ARouter's SerializationService, the hook ARouter uses to convert objects passed through
 * routes, by handing each conversion to JsonUtils.
 */
package com.dorrotor.base_lib.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.dorrotor.base_lib.utils.JsonUtils;

import java.lang.reflect.Type;

@Route(path = "/base_lib/json", name = "json 序列化")
public class JsonServiceImpl implements SerializationService {

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        return JsonUtils.fromJson2(input, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return JsonUtils.toJson2(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        return JsonUtils.fromJsonType(input, clazz);
    }

    /**
     * No setup is needed here, because every conversion is a static JsonUtils call.
     */
    @Override
    public void init(Context context) {

    }
}
