package com.solmelio.gansu.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Pictures the app draws itself.
 */
public class ImageUtils {

    private ImageUtils() {
    }

    /**
     * A QR code of the content, half the screen wide, with the logo (if any) in its middle; null
     * when the content cannot be encoded. High error correction keeps it readable under the logo.
     */
    public static Bitmap createQrCode(Context context, String content, Bitmap logo) {
        // A square half the screen wide: 1080 px gives 540 × 540.
        int size = context.getResources().getDisplayMetrics().widthPixels / 2;
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // The quiet zone is one module wide.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // BitMatrix is read as (column, row); pixels are stored row by row.
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap qr = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        qr.setPixels(pixels, 0, size, 0, 0, size, size);
        if (logo != null) {
            // The logo fills a square one fifth of the side, centred. At 540 px that is 108 px
            // starting at 216, stretched to fit.
            int side = size / 5;
            int start = (size - side) / 2;
            new Canvas(qr).drawBitmap(logo, null, new Rect(start, start, start + side, start + side), null);
        }
        return qr;
    }
}
