package com.ralviria.foldergallery.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {
    @JvmStatic
    fun hideKeyboard(context: Context?, inputView: View?) {
        // Any exception is swallowed. A null context skips hiding, but focus is still cleared
        // whenever a view is given.
        try {
            val inputMethodManager =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            if (inputView != null) {
                inputMethodManager?.hideSoftInputFromWindow(
                    inputView.windowToken, 0
                )
                inputView.clearFocus()
            }
        } catch (e: Exception) { }
    }
}
