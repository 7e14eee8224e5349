/*
 * Holds one language entry: its code and its display name.
 */
package com.ralviria.foldergallery.model

data class LanguageModel(
    var languageCode: String,
    var languageName: String
)
