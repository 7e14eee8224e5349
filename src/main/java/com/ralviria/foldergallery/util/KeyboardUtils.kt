/*
 * Hides or shows the soft keyboard for a given view, looking up the input method service from the
 * context on each call. A null view makes either call do nothing, and a null context only skips
 * the keyboard request.
 */
package com.ralviria.foldergallery.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {
    @JvmStatic
    fun hideKeyboard(context: Context?, inputView: View?) {
        // Any exception from the service lookup or the hide request is swallowed, so callers never
        // see a failure from here.
        try {
            val inputMethodManager =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            if (inputView != null) {
                inputMethodManager?.hideSoftInputFromWindow(
                    inputView.windowToken, 0
                )
                // Focus is cleared even when no input method manager could be obtained.
                inputView.clearFocus()
            }
        } catch (e: Exception) { }
    }

    /**
     * Focuses the view and asks for the soft keyboard on it.
     */
    @JvmStatic
    fun showKeyboard(context: Context?, inputView: View?) {
        if (inputView == null) return
        // Focus is requested first because the soft input is shown for the focused view.
        inputView.requestFocus()
        val inputMethodManager =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT)
    }
}
