/*
 * Robolectric tests for ColorResources. It loads a color resource as a ColorStateList and a
 * drawable resource as a BitmapDrawable. Its cache hands back a stored ColorStateList only while
 * the configuration it was stored under is still current.
 */
package resources.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.BitmapDrawable;

import com.jaltenor.appmaster.collection.fake_call.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ColorResourcesTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void loadsColorAndDrawable() {
        // R.color.red must resolve to the opaque default color 0xFFE53935.
        assertEquals(0xFFE53935, ColorResources.loadColorStateList(ctx, R.color.red).getDefaultColor());
        assertTrue(ColorResources.loadDrawable(ctx, R.drawable.ic_selected) instanceof BitmapDrawable);
    }

    @Test
    public void cachedEntryHoldsOnlyForItsConfiguration() {
        ColorStateList csl = ColorStateList.valueOf(0xFF00FF00);
        ColorResources.addCachedColorStateList(ctx, R.color.green, csl);
        assertSame(csl, ColorResources.getCachedColorStateList(ctx, R.color.green));
        // Adding the land qualifier changes the current configuration, so the same id now misses
        // the cache and gives null.
        RuntimeEnvironment.setQualifiers("+land");
        assertNull(ColorResources.getCachedColorStateList(ctx, R.color.green));
    }
}
