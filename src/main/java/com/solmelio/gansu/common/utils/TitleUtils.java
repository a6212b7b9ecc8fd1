package com.solmelio.gansu.common.utils;

import android.text.Html;

/**
 * Titles as the back end sends them may hold HTML tags, entities and line breaks: shown as one
 * line of plain text.
 */
public class TitleUtils {

    private TitleUtils() {
    }

    public static String format(String title) {
        if (title == null) {
            // A null title shows as empty.
            return "";
        }
        // fromHtml turns paragraphs and breaks into newlines; they collapse here with other
        // whitespace into single spaces.
        return Html.fromHtml(title).toString().replaceAll("\\s+", " ").trim();
    }
}
