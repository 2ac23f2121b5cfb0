/*
 * Stand-in for OkGo (com.lzy.net:okgo), which no registry serves: only the GET request the app
 * hands to OkDownload.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

public class OkGo {

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }
}
