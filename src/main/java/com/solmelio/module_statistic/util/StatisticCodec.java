package com.solmelio.module_statistic.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The wire encoding of statistics bodies: Base64 of the UTF-8 JSON text.
 */
public class StatisticCodec {

    private StatisticCodec() {
    }

    public static String encode(String json) {
        // NO_WRAP keeps the output on one line with no breaks inside the form field. For example,
        // "{}" encodes to "e30=".
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
