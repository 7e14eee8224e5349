/*
 * Builds the list for the language picker from a string-array resource of language codes,
 * labelling each code in the language of the current configuration.
 */
package com.ralviria.foldergallery.util

import android.content.Context
import android.os.Build
import com.photo.video.editor.slideshow.videomaker.R
import com.ralviria.foldergallery.model.LanguageModel
import java.util.Locale

class LanguageHelper {
    companion object {
        fun getLocale(context: Context): Locale {
            // On API 24 and later this takes the first locale of the configuration's locale list;
            // older versions fall back to the JVM default locale.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) context.resources.configuration.locales[0] else Locale.getDefault()
        }

        fun getLanguageList(mContext: Context): ArrayList<LanguageModel> {
            val languageList = mContext.resources.getStringArray(R.array.entries_list_language)
            val languageModels = ArrayList<LanguageModel>()
            for (s in languageList) {
                val language = Locale(s).getDisplayLanguage(getLocale(mContext))
                // The index languageModels.size equals the current loop position, so the stored
                // code is s itself; for example, the entry "fr" under an English locale gives the
                // name "French".
                languageModels.add(LanguageModel(languageList[languageModels.size], language))
            }
            return languageModels
        }
    }
}
