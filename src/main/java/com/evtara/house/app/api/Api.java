/*
 * Shared backend root URL and the response code meaning success.
 */
package com.evtara.house.app.api;

/**
 * Api引用
 */
public interface Api {
    String APP_DOMAIN = "https://api.backend.example/";

    //成功的code
    int SUCCESS = 0;
}
