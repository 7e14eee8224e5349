package com.bs.tech.hsticker.text;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of text art presets, read from the text data JSON by Gson. Field names are the
 * JSON keys.
 */
public class CategoriesTextArt {
    public String category_name;
    /**
     * Never null after loading: a category without the key keeps this empty list.
     */
    public List<ListTextArt> list_text_art = new ArrayList<>();
}
