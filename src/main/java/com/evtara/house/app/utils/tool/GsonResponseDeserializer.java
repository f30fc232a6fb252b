/*
 * Deserializes a BaseResponse by handing the JSON to a plain Gson instance, so the requested type,
 * including any type arguments, decides how the body is parsed.
 */
package com.evtara.house.app.utils.tool;

import com.evtara.house.entity.base.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class GsonResponseDeserializer implements JsonDeserializer<BaseResponse> {

    /**
     * Gson转换接口的实现，解决返回值类型问题
     */
    @Override
    public BaseResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A fresh Gson is used instead of context.deserialize, which could route this same type
        // straight back into this method.
        return new Gson().fromJson(json, typeOfT);
    }

}
