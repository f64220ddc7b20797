// Stand-in for com.commit451.nativestackblur.NativeStackBlur (a native stack-blur library, not
// served by any registry): the same kind of blur in plain Java. Two box blurs of half the radius,
// run across and then down, give the triangle-weighted average a stack blur of the radius gives.
package com.commit451.nativestackblur;

import android.graphics.Bitmap;

public class NativeStackBlur {

    /**
     * Returns a new bitmap of the same size: src blurred with the given radius in pixels.
     */
    public static Bitmap process(Bitmap src, int radius) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] pixels = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        int boxRadius = Math.max(1, radius / 2);
        int[] temp = new int[w * h];
        for (int pass = 0; pass < 2; pass++) {
            // Rows into temp, then columns of temp back into pixels.
            boxBlur(pixels, temp, w, h, boxRadius, 1, w);
            boxBlur(temp, pixels, h, w, boxRadius, w, 1);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * Averages each pixel of lines * length with its neighbours within r along a line; a line
     * starts every lineStep entries and its pixels are step entries apart. Edges repeat the end
     * pixel.
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int r, int step, int lineStep) {
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int a = 0, red = 0, green = 0, blue = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[base + clamp(i, length) * step];
                a += p >>> 24;
                red += (p >> 16) & 0xFF;
                green += (p >> 8) & 0xFF;
                blue += p & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                out[base + i * step] = ((a / window) << 24) | ((red / window) << 16) | ((green / window) << 8) | (blue / window);
                int leaving = in[base + clamp(i - r, length) * step];
                int entering = in[base + clamp(i + r + 1, length) * step];
                a += (entering >>> 24) - (leaving >>> 24);
                red += ((entering >> 16) & 0xFF) - ((leaving >> 16) & 0xFF);
                green += ((entering >> 8) & 0xFF) - ((leaving >> 8) & 0xFF);
                blue += (entering & 0xFF) - (leaving & 0xFF);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
