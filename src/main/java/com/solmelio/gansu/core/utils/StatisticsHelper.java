package com.solmelio.gansu.core.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the user's behaviour (pages opened) for the statistics the app sends.
 */
public class StatisticsHelper {

    private static final List<String> pages = new ArrayList<>();

    private StatisticsHelper() {
    }

    public static synchronized void onPageStart(String page) {
        pages.add(page);
    }
}
