/*
 * Checks which picture an ImageView shows by comparing a single pixel. glyph takes the first fully
 * opaque pixel of a bitmap drawable. assertShows gets that pixel for the expected resource, polls
 * the view until its pixel matches, then asserts the match.
 */
package com.jaltenor.appmaster.collection.fake_call.Activities_Call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

/** Waits for Glide to settle, then compares the caller's picture with a placeholder's colour. */
final class CallerPicture {
    /**
     * Walks pixels row by row, so index i maps to column i mod width and row i div width; with
     * width 4, i=5 is column 1, row 1. The first pixel with alpha 255 is returned, and the
     * drawable must be a BitmapDrawable or the cast throws.
     */
    private static int glyph(Drawable d) {
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        for (int i = 0; ; i++) {
            int px = b.getPixel(i % b.getWidth(), i / b.getWidth());
            if (Color.alpha(px) == 255) return px;
        }
    }

    static void assertShows(ImageView image, int res) throws InterruptedException {
        int g = glyph(image.getContext().getDrawable(res));
        // Runs at most 300 rounds of idling plus a 10 ms sleep, about 3 s, letting the image load
        // land. The assert after the loop still fails if the pixels never matched.
        for (int i = 0; i < 300 && glyph(image.getDrawable()) != g; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(g, glyph(image.getDrawable()));
    }
}
