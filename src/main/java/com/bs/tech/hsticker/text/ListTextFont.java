package com.bs.tech.hsticker.text;

/**
 * One entry of the font picker, read from the text data JSON by Gson. Field names are the JSON
 * keys. An empty font_path stands for the platform default typeface.
 */
public class ListTextFont {
    public String font_name;
    /**
     * Path inside the assets folder when isAssets is true, else a file system path.
     */
    public String font_path;
    /**
     * Fonts shipped with the app live in the assets, so true unless the JSON says otherwise.
     */
    public boolean isAssets = true;
}
