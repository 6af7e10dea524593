/*
 * Stand-in for OkGo 3.x (com.lzy.net:okgo), which is not served on Maven Central.
 *
 * The result handed to a callback: body() is the converted reply body on success and null on
 * error; message() is the HTTP reason phrase on success, and on error "HTTP <code> <reason>" or
 * the network failure (exception text). It is Closeable like the reply that execute() gives in
 * OkGo; here the body is read whole and the connection let go before it is returned, so close()
 * has nothing left to release.
 */
package com.lzy.okgo.model;

public final class Response<T> implements java.io.Closeable {

    private final T body;
    private final String message;

    public Response(T body, String message) {
        this.body = body;
        this.message = message;
    }

    public T body() {
        return body;
    }

    public String message() {
        return message;
    }

    @Override
    public void close() {
    }
}
