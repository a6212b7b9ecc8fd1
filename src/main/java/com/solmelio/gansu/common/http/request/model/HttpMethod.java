package com.solmelio.gansu.common.http.request.model;

/**
 * How a request is sent: GET with a query, POST with a form, POSTFILE as a multipart form with a
 * file, DOWNLOAD as a GET whose body is saved to a file.
 */
public enum HttpMethod {
    /**
     * In RequestBuilder only POST and POSTFILE carry a body; every other value is sent as a GET
     * with a query.
     */
    GET, POST, POSTFILE, DOWNLOAD
}
