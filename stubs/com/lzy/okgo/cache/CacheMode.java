/*
 * Stand-in for OkGo 3.x (com.lzy.net:okgo), which is not served on Maven Central.
 *
 * The cache modes the app names. The stand-in keeps no cache of its own; NO_CACHE also turns off
 * HttpURLConnection's response cache for the request.
 */
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
