/*
 * Stand-in for OkGo 3.x (com.lzy.net:okgo), which is not served on Maven Central.
 *
 * A GET request: the parameters are sent in the URL's query (see Request.java).
 */
package com.lzy.okgo;

import java.net.HttpURLConnection;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    GetRequest(String url) {
        super(url);
    }

    @Override
    String method() {
        return "GET";
    }

    @Override
    void writeBody(HttpURLConnection connection) {
    }

    @Override
    boolean paramsInQuery() {
        return true;
    }
}
