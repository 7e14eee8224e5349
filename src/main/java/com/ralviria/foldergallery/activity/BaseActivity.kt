/*
 * Applies the saved app language to every subclass: attachBaseContext reads the stored code, falls
 * back to the device language when it is null or empty, and wraps the base context in a
 * configuration with that locale and layout direction.
 */
package com.ralviria.foldergallery.activity

import android.content.Context
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.ralviria.foldergallery.util.PrefsHelper
import java.util.Locale

open class BaseActivity : AppCompatActivity() {
    /**
     * True while the activity is stopped.
     */
    var onStop = false

    override fun attachBaseContext(newBase: Context?) {
        var lang = PrefsHelper.getLanguage(newBase)
        if (TextUtils.isEmpty(lang)) {
            lang = Locale.getDefault().language
        }

        val context: Context? = newBase?.let {
            // Lowercasing with Locale.ROOT gives the same result under any default locale, so a
            // stored "EN" becomes "en".
            val code = lang?.lowercase(Locale.ROOT) ?: Locale.getDefault().language
            val locale = Locale(code)
            Locale.setDefault(locale)

            val config = it.resources.configuration
            config.setLocale(locale)
            config.setLayoutDirection(locale)

            it.createConfigurationContext(config)
        }


        super.attachBaseContext(context)
    }
}
