package com.bs.tech.hsticker.text;

import java.util.List;

/**
 * One text art preset, read from the text data JSON by Gson; field names are the JSON keys.
 * Asset paths (thumb, font, patterns, label frame) are relative to the assets folder. Gradients
 * are lists of color strings such as "#FFFF9A00", with a ColorItem gradient type. Keys missing
 * from the JSON keep the defaults below, which match TextSticker2's own defaults.
 */
public class ListTextArt {
    public String thumb_path;
    public String font_path;

    // ---------- Text fill ----------
    public int text_alpha = 255;
    public List<String> text_gradient;
    public int text_gradient_type = ColorItem.GRADIENT_LINEAR;
    public String text_pattern;

    // ---------- Label frame ----------
    public boolean is_label;
    public String label_frame;
    public int label_left;
    public int label_top;
    public int label_text_width;
    public int label_text_height;
    public int label_alpha = 255;

    // ---------- Border ----------
    public boolean is_border;
    public List<String> border_gradient;
    public int border_gradient_type = ColorItem.GRADIENT_LINEAR;
    public String border_pattern;
    public int border_width = 3;

    // ---------- Shadow ----------
    public boolean is_shadow;
    public List<String> shadow_gradient;
    public int shadow_gradient_type = ColorItem.GRADIENT_LINEAR;
    public String shadow_pattern;
    public int shadow_x = 5;
    public int shadow_y = 5;
    public int shadow_radius = 5;

    // ---------- Outer glow ----------
    public boolean is_blur_mask_filter;
    public String blur_mask_filter_color;
    public int blur_mask_filter_radius = 30;
}
