/*
 * Shows a searchable list of languages with a default entry at index 0 and applies the user's
 * pick. The languages list is the same instance the adapter displays and is refilled in place,
 * while allLanguages keeps the helper's unfiltered list. Typing in the search box refilters after
 * a short pause. On first run, opened by SplashActivity with key_setup_language, it shows consent
 * handling and applying saves at once. Otherwise a back button appears, and applying asks for
 * confirmation before saving and restarting MainActivity in a fresh task.
 */
package com.ralviria.foldergallery.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.binding.SelectLanguageBinding
import com.dallavan.core.AdsHelper
import com.alroren.core.bads.AdSource
import com.alroren.core.bads.NativeAdProvider
import com.alroren.core.utils.AnalyticsUtil
import com.alroren.core.utils.ConsentDialogs
import com.alroren.core.utils.ConsentForm
import com.alroren.core.utils.ConsentPreferences
import com.photo.video.editor.slideshow.videomaker.R
import com.ralviria.foldergallery.MyApplicationKT
import com.ralviria.foldergallery.adapters.LanguageAdapter
import com.ralviria.foldergallery.model.LanguageModel
import com.ralviria.foldergallery.util.KeyboardUtils
import com.ralviria.foldergallery.util.LanguageHelper
import com.ralviria.foldergallery.util.LogUtil
import com.ralviria.foldergallery.util.MediaUtils
import com.ralviria.foldergallery.util.PrefsHelper

class SelectLanguageActivity : BaseActivity() {
    private lateinit var binding: SelectLanguageBinding
    private lateinit var languages: ArrayList<LanguageModel>
    /**
     * Unfiltered copy of the helper's languages, taken before the default entry is inserted; every
     * search filters from it.
     */
    private val allLanguages = ArrayList<LanguageModel>()
    /**
     * Lazy because languages is lateinit and only assigned in onCreate, so the adapter is first
     * built after that assignment; the callback it is given hides the search keyboard.
     */
    private val adapter by lazy {
        LanguageAdapter(this, languages) {
            KeyboardUtils.hideKeyboard(this, binding.edtSearch)
        }
    }

    private var searchText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SelectLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        MyApplicationKT.pause.set(1)
        val nativeAd = NativeAdProvider.nativeAd(this)
        if (nativeAd != null) {
            AdsHelper.showNativeAd(nativeAd, binding.layoutAdNative.adView, false)
        }
        languages = LanguageHelper.getLanguageList(this)
        allLanguages.clear()
        allLanguages += languages

        val defaultText = getString(R.string.default_language)
        languages.add(0, LanguageModel("", defaultText))
        val currentCode = LanguageHelper.getLocale(this).language
        // The default entry has an empty code; when the current language, say "xx", matches no
        // listed code, that entry is preselected.
        if (languages.none { it.languageCode == currentCode }) {
            adapter.selectLanguage(languages[0])
        }
        binding.rvLanguage.adapter = adapter
        binding.tvSelectLanguage.isSelected = true
        // True only on the first-run path; it decides both the consent handling and how applying
        // behaves.
        val openAtStartup = intent.getBooleanExtra("key_setup_language", false)
        if (openAtStartup) {
            AnalyticsUtil.logEvent("on_screen_language_first_open")
            // The consent form appears while consent is still needed, the consent dialog
            // otherwise.
            if (ConsentPreferences.isConsentNeeded()) {
                ConsentForm.showConsentDialog(this)
            } else {
                ConsentDialogs.showConsentDialog(this)
            }
        } else {
            AnalyticsUtil.logEvent("on_screen_language")
            binding.btnBack.visibility = View.VISIBLE
            binding.btnBack.setOnClickListener { onBackClicked(it) }
        }

        val handler = Handler(Looper.getMainLooper())
        val updateList = Runnable {
            updateLanguageList()
        }
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                searchText = s.toString()
                // Each edit cancels the pending update and reposts it 250 ms later, so typing
                // "fre" quickly filters once, 250 ms after the last key.
                handler.removeCallbacks(updateList)
                handler.postDelayed(updateList, 250)
            }
        })
        // Enter on key down only hides the keyboard and returns true to consume the event; other
        // keys return false and reach the field.
        binding.edtSearch.setOnKeyListener { _, keyCode, event ->
            if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                KeyboardUtils.hideKeyboard(this, binding.edtSearch)
                true
            } else {
                false
            }
        }
        binding.btnApply.setOnClickListener { onLanguageSelected(openAtStartup, it) }
    }

    private fun onLanguageSelected(openAtStartup: Boolean, v: View) {
        LogUtil.logDebugWithTag("zzz", "selected language ${adapter.selectedLanguage}")
        if (openAtStartup) {
            // First run saves without asking and replaces this screen with MainActivity.
            PrefsHelper.saveLanguage(this, adapter.selectedLanguage)
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
            // Stores whether an ad has already been shown into the flag SplashActivity resets at
            // launch.
            SplashActivity.shown = AdSource.instance.hasShownAd()
            MediaUtils.showRateDialog(this)
        } else {
            // Later changes ask first; Cancel has no listener, so it only dismisses the dialog.
            val alertDialog = AlertDialog.Builder(this)
            with(alertDialog) {
                setTitle(getString(R.string.change_language))
                setMessage(getString(R.string.msg_change_language))
                setPositiveButton(R.string.ok) { dialog, which ->
                    onConfirmLanguage(dialog, which)
                }
                setNegativeButton(R.string.cancel, null)
                show()
            }
        }
    }

    private fun onConfirmLanguage(dialog: DialogInterface?, which: Int) {
        PrefsHelper.saveLanguage(this, adapter.selectedLanguage)
        val intent = Intent(this, MainActivity::class.java)
        // Clearing the task and starting MainActivity in a new one drops the old activities, so
        // none stays on the back stack with the previous locale.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun onBackClicked(v: View) {
        finish()
    }

    private fun updateLanguageList() {
        // Refills the adapter's own list in place; matching ignores case, so "ENG" keeps
        // "English", and an empty result shows tvEmpty.
        languages.clear()
        if (searchText.isEmpty()) {
            languages += allLanguages
        } else {
            languages += allLanguages.filter { it.languageName.contains(searchText, true) }
        }
        if (languages.isEmpty()) {
            binding.tvEmpty.visibility = View.VISIBLE
        } else {
            binding.tvEmpty.visibility = View.GONE
        }
        adapter.notifyDataSetChanged()
    }
}
