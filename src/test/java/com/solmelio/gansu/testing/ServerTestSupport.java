package com.solmelio.gansu.testing;

import android.content.Context;

import com.solmelio.gansu.common.http.request.HttpConfig;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import server.NewsServer;

/**
 * Base of tests that reach the back end: starts the stand-in server once and points the request
 * layer at it through {@link HttpConfig#SERVER_PROPERTY}.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestSupport {

    protected static String serverUrl;

    protected final HttpConfig config = new HttpConfig();

    @BeforeClass
    public static void startServer() throws IOException {
        serverUrl = NewsServer.start();
        System.setProperty(HttpConfig.SERVER_PROPERTY, serverUrl);
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
