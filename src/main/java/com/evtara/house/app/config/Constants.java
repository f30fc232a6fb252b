package com.evtara.house.app.config;

/**
 * 全局常量与运行时共享值
 */
public class Constants {
    /** 当前登录 token, 与 SPUtils "app_token" 一起更新; 请求拦截器读取 */
    public static String TEMP_TOKEN = "";
    /** 当前会员 id 与称呼 (HomeFragment 写入) */
    public static int mCid;
    public static String mPreferredName;
    /** Fragmentation startForResult 的请求码 */
    public static final int REQ_CODE = 100;
}
