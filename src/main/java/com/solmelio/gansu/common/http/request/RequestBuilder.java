package com.solmelio.gansu.common.http.request;

import com.google.gson.Gson;
import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.http.progress.ProgressInterceptor;
import com.solmelio.gansu.common.http.request.model.Header;
import com.solmelio.gansu.common.http.request.model.HttpMethod;
import com.solmelio.gansu.dao.model.response.news.NewsContentResult;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * One request to a relative path or an absolute URL, sent on the calling thread. GET sends the
 * parameters as a query, POST as a form, POSTFILE as a multipart form with the "file" header's
 * file. Results are never null: a failed typed call gives a new result with {@code _success}
 * false and the HTTP status or the error in {@code status}/{@code msg}.
 */
public class RequestBuilder {

    /**
     * One shared client, so all requests share its connection pool and timeouts.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    private static final Gson GSON = new Gson();

    private final String url;
    private final HttpConfig config;

    public RequestBuilder(String url, HttpConfig config) {
        this.url = url;
        this.config = config;
    }

    public Header createHeader(String name, Object value) {
        return new Header(name, value);
    }

    /**
     * Sends the request and parses the JSON body into {@code clazz}; success is status 200.
     */
    public <T extends CommonResponse> T execute(Class<T> clazz, HttpMethod method, Map<String, String> params, Header... headers) {
        T result = null;
        // Stays 0 if the call threw or a body was parsed, so a failure with no reply reports
        // status 0.
        int status = 0;
        String msg;
        try (Response response = call(CLIENT, "", method, params, headers)) {
            if (response.isSuccessful()) {
                // An empty body or a JSON null leaves result null, and the method falls through to
                // the failure path.
                result = GSON.fromJson(response.body().charStream(), clazz);
            } else {
                status = response.code();
            }
            // Used only when no result was parsed; a parsed result keeps the back end's own msg.
            msg = response.message();
        } catch (IOException | RuntimeException e) {
            // Catches parse errors as well as network errors, because Gson's syntax errors are
            // runtime exceptions.
            msg = e.toString();
        }
        if (result != null) {
            // An HTTP success is not enough: the envelope's own status must also be 200.
            result._success = result.status == 200;
            return result;
        }
        // Gson creates the instance, so a failure still returns the concrete type. Its _success
        // stays false.
        result = GSON.fromJson("{}", clazz);
        result.status = status;
        result.msg = msg;
        return result;
    }

    public NewsContentResult executeRaw(HttpMethod method, Map<String, String> params) {
        return executeRaw("", method, params);
    }

    public NewsContentResult executeRaw(String subPath, HttpMethod method) {
        return executeRaw(subPath, method, null);
    }

    /**
     * Sends the request and keeps the body as text in {@code content}; success is an HTTP 2xx.
     */
    public NewsContentResult executeRaw(String subPath, HttpMethod method, Map<String, String> params) {
        // Status and _success come from HTTP alone, so any 2xx reply counts as success whatever
        // its body says.
        NewsContentResult result = new NewsContentResult();
        try (Response response = call(CLIENT, subPath, method, params)) {
            result.status = response.code();
            result.msg = response.message();
            result._success = response.isSuccessful();
            // The whole body is read into memory as text.
            result.content = response.body().string();
        } catch (IOException | RuntimeException e) {
            // On a network error, status stays 0 and _success stays false.
            result.msg = e.toString();
        }
        return result;
    }

    /**
     * Saves the body into the "file" header's file, telling the "callback" header's listener the
     * progress. Returns 0 when saved, else the HTTP status; a broken transfer deletes the file.
     */
    public int executeDownload(String subPath, HttpMethod method, Header... headers) throws IOException {
        // The "file" header must be given. "callback" may be left out, and then no progress is
        // reported.
        File file = (File) find(headers, "file");
        ProgressInterceptor.ProgressResponseBody.ProgressListener listener =
                (ProgressInterceptor.ProgressResponseBody.ProgressListener) find(headers, "callback");
        // The derived client shares CLIENT's pool and settings. As a network interceptor it counts
        // the bytes as they come off the network.
        OkHttpClient client = listener == null ? CLIENT
                : CLIENT.newBuilder().addNetworkInterceptor(new ProgressInterceptor(listener)).build();
        try (Response response = call(client, subPath, method, null)) {
            if (!response.isSuccessful()) {
                return response.code();
            }
            // The path is made absolute first, so even a bare file name has a parent directory to
            // create.
            File dir = file.getAbsoluteFile().getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                sink.writeAll(response.body().source());
            } catch (IOException e) {
                // The partial file is removed so that no incomplete file is left under the target
                // name.
                file.delete();
                throw e;
            }
            // 0 is never an HTTP status, so a success cannot be mistaken for one.
            return 0;
        }
    }

    private Response call(OkHttpClient client, String subPath, HttpMethod method, Map<String, String> params, Header... headers) throws IOException {
        // subPath is appended to url as text before resolving, so the server redirection applies
        // to the combined URL.
        HttpUrl.Builder httpUrl = HttpUrl.get(config.resolve(url + subPath)).newBuilder();
        Request.Builder request = new Request.Builder();
        // Only POST and POSTFILE get a body; any other method sends params as a query. POST with
        // null params sends an empty form.
        if (method == HttpMethod.POST) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                params.forEach(form::add);
            }
            request.post(form.build());
        } else if (method == HttpMethod.POSTFILE) {
            MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                params.forEach(form::addFormDataPart);
            }
            // POSTFILE needs a "file" header. The file is sent as the "file" part with type
            // application/octet-stream.
            File file = (File) find(headers, "file");
            form.addFormDataPart("file", file.getName(),
                    RequestBody.create(MediaType.get("application/octet-stream"), file));
            request.post(form.build());
        } else if (params != null) {
            params.forEach(httpUrl::addQueryParameter);
        }
        return client.newCall(request.url(httpUrl.build()).build()).execute();
    }

    /**
     * Returns the first header with a matching name, or null if there is none. Varargs passes an
     * empty array when a call gives no headers.
     */
    private static Object find(Header[] headers, String name) {
        for (Header header : headers) {
            if (header.name.equals(name)) {
                return header.value;
            }
        }
        return null;
    }
}
