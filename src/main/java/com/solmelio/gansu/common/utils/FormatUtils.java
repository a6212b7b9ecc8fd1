package com.solmelio.gansu.common.utils;

import android.widget.EditText;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Formats counts and titles for display, and reads and checks input text.
 */
public class FormatUtils {

    /**
     * 11 digits, starting with 1 and a second digit from 3 to 9. The whole text must match, so
     * spaces or a country code fail.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    private FormatUtils() {
    }

    /**
     * A count as shown under an item: below ten thousand as it is, else in units of 万 ("1.2万").
     */
    public static String formatCount(int count) {
        // Rounded to one decimal: 12345 gives "1.2万" and 10000 gives "1.0万". The locale is fixed
        // so the decimal point is always ".".
        return count < 10000 ? String.valueOf(count) : String.format(Locale.CHINA, "%.1f万", count / 10000f);
    }

    public static String formatLongTitle(String title) {
        return TitleUtils.format(title);
    }

    /**
     * The field's text without surrounding blanks; never null.
     */
    public static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Whether the text is an 11-digit mainland mobile number.
     */
    public static boolean isPhoneNum(CharSequence text) {
        return text != null && PHONE.matcher(text).matches();
    }
}
