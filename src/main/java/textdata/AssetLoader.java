package textdata;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.bs.tech.hsticker.text.CategoriesTextArt;
import com.bs.tech.hsticker.text.ListTextArt;
import com.bs.tech.hsticker.text.ListTextFont;
import com.elmerio.utils.DebugLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the text sticker data and the images and fonts it names from the app's assets. Paths are
 * relative to the assets folder; a "file:///android_asset/" prefix is also accepted.
 */
public class AssetLoader {

    public static final String TEXT_ART_JSON = "textdata/text_arts.json";
    public static final String FONTS_JSON = "textdata/fonts.json";

    private static final String ASSET_URI_PREFIX = "file:///android_asset/";

    /**
     * Typefaces are kept once loaded: font lists bind the same fonts again and again, and each
     * Typeface.createFromAsset call reads the whole file.
     */
    private static final Map<String, Typeface> typefaces = new HashMap<>();

    /**
     * Text art categories from TEXT_ART_JSON, in file order. Categories and arts that are null in
     * the JSON are dropped. A missing or broken file gives an empty list.
     */
    public static List<CategoriesTextArt> loadTextArtCategories(Context context) {
        List<CategoriesTextArt> categories = readJsonList(context, TEXT_ART_JSON, CategoriesTextArt.class);
        List<CategoriesTextArt> result = new ArrayList<>();
        for (CategoriesTextArt category : categories) {
            if (category == null) {
                continue;
            }
            List<ListTextArt> arts = new ArrayList<>();
            if (category.list_text_art != null) {
                for (ListTextArt art : category.list_text_art) {
                    if (art != null) {
                        arts.add(art);
                    }
                }
            }
            category.list_text_art = arts;
            result.add(category);
        }
        return result;
    }

    /**
     * Fonts from FONTS_JSON, in file order; the first entry is the default typeface. A missing or
     * broken file gives an empty list.
     */
    public static List<ListTextFont> loadTextFonts(Context context) {
        List<ListTextFont> result = new ArrayList<>();
        for (ListTextFont font : readJsonList(context, FONTS_JSON, ListTextFont.class)) {
            if (font != null) {
                result.add(font);
            }
        }
        return result;
    }

    /**
     * Decodes an image from the assets, or from the file system when the path is absolute.
     * Returns null for an empty path or an image that cannot be read. The caller owns the bitmap.
     */
    public static Bitmap loadBitmap(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return null;
        }
        String assetPath = toAssetPath(path);
        if (assetPath.startsWith("/")) {
            return BitmapFactory.decodeFile(assetPath);
        }
        try (InputStream in = context.getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            DebugLog.log("AssetLoader cannot load bitmap " + path + ": " + e);
            return null;
        }
    }

    /**
     * Typeface of a font file in the given style (Typeface.NORMAL, BOLD, ITALIC, BOLD_ITALIC). An
     * empty path means the default typeface. Returns null when the font cannot be loaded.
     */
    public static Typeface loadTypeface(Context context, boolean fromAsset, String path, int style) {
        if (TextUtils.isEmpty(path)) {
            return Typeface.defaultFromStyle(style);
        }
        Typeface base;
        try {
            base = loadBaseTypeface(context, fromAsset, path);
        } catch (RuntimeException e) {
            DebugLog.log("AssetLoader cannot load font " + path + ": " + e);
            return null;
        }
        if (base == null) {
            return null;
        }
        return style == Typeface.NORMAL ? base : Typeface.create(base, style);
    }

    private static Typeface loadBaseTypeface(Context context, boolean fromAsset, String path) {
        String key = (fromAsset ? "asset:" : "file:") + path;
        synchronized (typefaces) {
            Typeface cached = typefaces.get(key);
            if (cached != null) {
                return cached;
            }
        }
        Typeface typeface;
        if (fromAsset) {
            if (context == null) {
                return null;
            }
            typeface = Typeface.createFromAsset(context.getAssets(), toAssetPath(path));
        } else {
            File file = new File(path);
            if (!file.isFile()) {
                return null;
            }
            typeface = Typeface.createFromFile(file);
        }
        if (typeface != null) {
            synchronized (typefaces) {
                typefaces.put(key, typeface);
            }
        }
        return typeface;
    }

    private static String toAssetPath(String path) {
        return path.startsWith(ASSET_URI_PREFIX) ? path.substring(ASSET_URI_PREFIX.length()) : path;
    }

    private static <T> List<T> readJsonList(Context context, String assetPath, Class<T> itemClass) {
        Type type = TypeToken.getParameterized(List.class, itemClass).getType();
        try (Reader reader = new InputStreamReader(context.getAssets().open(assetPath), StandardCharsets.UTF_8)) {
            List<T> list = new Gson().fromJson(reader, type);
            return list != null ? list : new ArrayList<>();
        } catch (Exception e) {
            DebugLog.log("AssetLoader cannot read " + assetPath + ": " + e);
            return new ArrayList<>();
        }
    }
}
