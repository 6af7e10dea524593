/*
 * Stand-in for OkGo 3.x (com.lzy.net:okgo), which is not served on Maven Central.
 *
 * A POST request (see Request.java). The body is, in this order of precedence:
 * the JSON text given to upJson (application/json; the parameters then go into the URL's query),
 * multipart/form-data when a File parameter was given, otherwise the parameters as
 * application/x-www-form-urlencoded.
 */
package com.lzy.okgo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    private String json;

    PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> params(String key, File file) {
        params.put(key, file);
        return this;
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    String method() {
        return "POST";
    }

    @Override
    boolean paramsInQuery() {
        return json != null;
    }

    @Override
    void writeBody(HttpURLConnection connection) throws IOException {
        byte[] body;
        String type;
        if (json != null) {
            body = json.getBytes(StandardCharsets.UTF_8);
            type = "application/json;charset=utf-8";
        } else if (params.values().stream().anyMatch(value -> value instanceof File)) {
            String boundary = "OkGo-" + UUID.randomUUID();
            body = multipart(boundary);
            type = "multipart/form-data; boundary=" + boundary;
        } else {
            body = formEncode().getBytes(StandardCharsets.UTF_8);
            type = "application/x-www-form-urlencoded";
        }
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", type);
        connection.setFixedLengthStreamingMode(body.length);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
    }

    private byte[] multipart(String boundary) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(entry.getKey())
                    .append('"');
            if (entry.getValue() instanceof File) {
                File file = (File) entry.getValue();
                String mime = URLConnection.guessContentTypeFromName(file.getName());
                head.append("; filename=\"").append(file.getName()).append("\"\r\n")
                        .append("Content-Type: ")
                        .append(mime == null ? "application/octet-stream" : mime)
                        .append("\r\n\r\n");
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                out.write(Files.readAllBytes(file.toPath()));
            } else {
                head.append("\r\n\r\n").append(entry.getValue());
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            }
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }
}
