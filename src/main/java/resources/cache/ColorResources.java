/*
 * Loads ColorStateList resources. On API 23 and later it asks the context directly; below that it
 * inflates the XML itself and keeps a per-context cache. The cache weakly maps each Context to a
 * SparseArray of entries keyed by resource id, each holding the list and a copy of the
 * configuration it was built under. All cache reads and writes hold cacheLock. Drawables are
 * delegated to ResourceManagerInternal.
 */
package resources.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ColorStateListInflaterCompat;

import java.util.WeakHashMap;

@SuppressLint({"RestrictedAPI"})
public final class ColorResources {
    // One TypedValue per thread is reused as the scratch target of getValue, so loads on different
    // threads don't overwrite each other's value.
    public static final ThreadLocal<TypedValue> tempValue = new ThreadLocal<>();
    // Keys are held weakly, so the cache does not by itself keep a Context reachable.
    public static final WeakHashMap<Context, SparseArray<CacheEntry>> colorStateListCache = new WeakHashMap<>(0);
    public static final Object cacheLock = new Object();

    public static class CacheEntry {
        public final ColorStateList colorStateList;
        public final Configuration configuration;

        public CacheEntry(ColorStateList l, Configuration c) {
            this.colorStateList = l;
            this.configuration = c;
        }
    }

    public static ColorStateList loadColorStateList(Context context, int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColorStateList(resId);
        }
        ColorStateList csl = getCachedColorStateList(context, resId);
        if (csl != null) {
            return csl;
        }
        Resources r = context.getResources();
        TypedValue value = tempValue.get();
        if (value == null) {
            value = new TypedValue();
            tempValue.set(value);
        }
        // Passing true follows resource references, so an alias is resolved to the type of its
        // final value.
        r.getValue(resId, value, true);
        // Plain color values (TYPE_FIRST_COLOR_INT..TYPE_LAST_COLOR_INT) are not inflated from XML
        boolean isColorInt = value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
        csl = null;
        if (!isColorInt) {
            Resources resources = context.getResources();
            XmlResourceParser parser = resources.getXml(resId);
            try {
                csl = ColorStateListInflaterCompat.createFromXml(resources, parser, context.getTheme());
            } catch (Exception e) {
                Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
            } finally {
                parser.close();
            }
        }
        if (csl != null) {
            addCachedColorStateList(context, resId, csl);
            return csl;
        }
        // This is reached for plain color values and for failed inflation. That result is returned
        // uncached.
        return ContextCompat.getColorStateList(context, resId);
    }

    public static ColorStateList getCachedColorStateList(Context context, int resId) {
        synchronized (cacheLock) {
            SparseArray<CacheEntry> entries = colorStateListCache.get(context);
            if (entries != null && entries.size() > 0) {
                CacheEntry entry = entries.get(resId);
                if (entry != null) {
                    // If the configuration has changed since caching, for example after rotation,
                    // the entry is removed and null returned, so the caller inflates the list
                    // again.
                    if (entry.configuration.equals(context.getResources().getConfiguration())) {
                        return entry.colorStateList;
                    }
                    entries.remove(resId);
                }
            }

            return null;
        }
    }

    public static void addCachedColorStateList(Context context, int resId, ColorStateList colorStateList) {
        synchronized (cacheLock) {
            SparseArray<CacheEntry> entries = colorStateListCache.get(context);
            if (entries == null) {
                entries = new SparseArray<>();
                colorStateListCache.put(context, entries);
            }
            // The configuration is copied so that later changes to the live object cannot make a
            // stale entry look current.
            entries.append(resId, new CacheEntry(colorStateList, new Configuration(context.getResources().getConfiguration())));
        }
    }

    public static  Drawable loadDrawable( Context context,  int resId) {
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }
}
