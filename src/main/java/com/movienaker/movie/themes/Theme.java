package com.movienaker.movie.themes;

/**
 * The slideshow themes. Shine is the default.
 */
public enum Theme {
    Shine
}
