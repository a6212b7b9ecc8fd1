package com.solmelio.gansu.common.http.request;

import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;

/**
 * Where requests go: relative paths resolve against the base URL, absolute URLs are used as given.
 * When the system property {@link #SERVER_PROPERTY} names a server (its URL, ending in "/"),
 * relative paths resolve against it instead, and absolute URLs on the back end's hosts are sent
 * to it with their path and query kept.
 */
public class HttpConfig {

    /** The base URL of the back end; relative paths carry no leading "/". */
    public static final String BASE_URL = "https://api.news-portal.example/";
    /** System property holding the address of the server that stands in for every back-end host. */
    public static final String SERVER_PROPERTY = "gansu.server";

    /**
     * Only absolute URLs on these hosts are sent to the server; other absolute URLs are used as
     * given.
     */
    private static final List<String> HOSTS = Arrays.asList(HttpUrl.get(BASE_URL).host(),
            "media-platform.example", "activity.news-portal.example", "linkage.news-portal.example");

    /**
     * The full URL of a relative path or absolute URL, following the server setting.
     */
    public String resolve(String url) {
        // Read on every call, so setting or clearing the property takes effect on the next
        // request.
        String server = System.getProperty(SERVER_PROPERTY);
        // parse gives null for text without an http or https scheme, and that is how a relative
        // path is detected. For example, "news/list" becomes BASE_URL followed by "news/list".
        HttpUrl absolute = HttpUrl.parse(url);
        if (absolute == null) {
            return (server != null ? server : BASE_URL) + url;
        }
        if (server == null || !HOSTS.contains(absolute.host())) {
            return url;
        }
        String query = absolute.encodedQuery();
        // encodedPath starts with "/", which is dropped because the server ends in "/". Path
        // "/a/b" with query "x=1" becomes the server followed by "a/b?x=1". Any fragment is lost.
        return server + absolute.encodedPath().substring(1) + (query == null ? "" : "?" + query);
    }
}
