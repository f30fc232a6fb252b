/*
 * Retrofit converter that reads the whole response body as text and parses it into an org.json
 * JSONObject.
 */
package com.evtara.house.app.utils.tool;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    @Override
    public T convert(ResponseBody body) throws IOException {
        try {
            // The cast is unchecked, so a T other than JSONObject or its supertypes fails with
            // ClassCastException only where the result is used.
            return (T) new JSONObject(body.string());
        } catch (JSONException e) {
            // 返回内容不是 JSON 对象时返回 null
            return null;
        }
    }

}
