/*
 * Process-wide key-value store backed by MMKV's default instance and reached through a lazily
 * created singleton. getValue and setValue pick the matching MMKV decode or encode call from the
 * runtime type of the default or value, treating null as an empty string. The map helpers store a
 * String map as a one-element JSON array string under a single key and read it back through
 * getValue.
 */
package com.evtara.house.app.utils;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SPUtils {

    private static volatile SPUtils sSpUtils;

    private MMKV mMMKV;

    private SPUtils() {
        // MMKV has to be initialized before the first getInstance call, or defaultMMKV fails.
        mMMKV = MMKV.defaultMMKV();
    }

    /**
     * Double-checked creation on the volatile sSpUtils.
     */
    public static SPUtils getInstance(){
        if (sSpUtils == null) {
            synchronized (SPUtils.class) {
                if (sSpUtils == null) {
                    sSpUtils = new SPUtils();
                }
            }
        }
        return sSpUtils;
    }

    /**
     * 获取保存的数据
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(String key, T defaultObject){
        // A null default becomes "", so the String branch is taken and a missing key yields ""
        // rather than null.
        if (defaultObject == null) {
            defaultObject = (T) "";
        }
        // The default's class picks the decoder, e.g. getValue("n", 0) decodes an int and returns
        // an Integer, so the default should be the same type that was stored.
        if (defaultObject instanceof String) {
            return (T) mMMKV.decodeString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return (T) Integer.valueOf(mMMKV.decodeInt(key, (Integer) defaultObject));
        } else if (defaultObject instanceof Boolean) {
            return (T) Boolean.valueOf(mMMKV.decodeBool(key, (Boolean) defaultObject));
        } else if (defaultObject instanceof Float) {
            return (T) Float.valueOf(mMMKV.decodeFloat(key, (Float) defaultObject));
        } else if (defaultObject instanceof Long) {
            return (T) Long.valueOf(mMMKV.decodeLong(key, (Long) defaultObject));
        }
        // Any other default type, such as Double, gives null.
        return null;
    }

    /**
     * 保存数据的方法，拿到数据保存数据的基本类型，然后调用相应的方法保存
     */
    public <T> void setValue(String key, T object){
        // Storing null writes "" instead of deleting the key; removeValue is the way to delete.
        if (object == null) {
            object = (T) "";
        }
        // A value of any other type is not stored, and nothing signals it.
        if (object instanceof String) {
            mMMKV.encode(key, (String) object);
        } else if (object instanceof Integer) {
            mMMKV.encode(key, (Integer) object);
        } else if (object instanceof Boolean) {
            mMMKV.encode(key, (Boolean) object);
        } else if (object instanceof Float) {
            mMMKV.encode(key, (Float) object);
        } else if (object instanceof Long) {
            mMMKV.encode(key, (Long) object);
        }
    }

    /**
     * 删除数据
     */
    public void removeValue(String key){
        mMMKV.removeValueForKey(key);
    }

    /**
     * 删除数据
     */
    public void removeValue(String []key){
        mMMKV.removeValuesForKeys(key);
    }

    /**
     * 保存 HashMap 数据
     * @param context
     * @param key
     * @param datas
     */
    public void putHashMapData(Context context, String key, Map<String,String> datas){
        JSONArray mJsonArray = new JSONArray();
        Iterator<Map.Entry<String, String>> iterator = datas.entrySet().iterator();
        // All entries go into one JSONObject, so the stored text is a one-element array such as
        // [{"a":"1"}], which replaces any map saved earlier under the key.
        JSONObject object = new JSONObject();
        while(iterator.hasNext()){
            Map.Entry<String, String> entry = iterator.next();
            try{
                // A failing entry is printed and skipped; the rest are still stored.
                object.put(entry.getKey(), entry.getValue());
            }catch(JSONException e){
                e.printStackTrace();
            }
        }
        mJsonArray.put(object);

        setValue(key, mJsonArray.toString());
    }

    /**
     * 获取HashMap数据
     * @param context
     * @param key
     * @return
     */
    public Map<String, String> getHashMapData(Context context, String key){
        Map<String, String> datas = new HashMap<String, String>();
        // A missing key yields "", which the JSONArray constructor rejects, so the catch leaves an
        // empty map.
        String result = getValue(key,"");
        try{
            //将json字符串转换为json数组
            JSONArray array = new JSONArray(result);
            for(int i=0; i<array.length(); i++){
                //获取json数组中的每一个元素
                JSONObject itemObject = array.getJSONObject(i);
                // names() is null for an empty object, hence the check. With several objects a
                // later one overwrites equal keys, and getString turns non-string values into
                // text.
                JSONArray names = itemObject.names();
                if (names != null) {
                    for(int j=0; j<names.length(); j++){
                        String name = names.getString(j);
                        String value = itemObject.getString(name);
                        datas.put(name, value);
                    }
                }
            }
        }catch(JSONException e){
            // Entries read before a parse error stay in the returned map.
            e.printStackTrace();
        }
        return datas;
    }

}
