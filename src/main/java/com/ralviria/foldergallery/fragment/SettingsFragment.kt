/*
 * Settings screen whose rows open the language picker, share the app, rate it, send feedback by
 * mail, or open the privacy policy in a browser, using AdsHelper helpers or plain intents.
 * onCreateView inflates the layout into the lateinit binding. onViewCreated then uses that binding
 * to show a native ad when one is available, wire each row's click handler and log the screen
 * view.
 */
package com.ralviria.foldergallery.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.binding.FragmentSettingBinding
import com.dallavan.core.AdsHelper
import com.alroren.core.bads.NativeAdProviderInstance
import com.alroren.core.utils.AnalyticsUtil
import com.ironsource.sdk.mediation.R
import com.ralviria.foldergallery.activity.SelectLanguageActivity
import com.ralviria.foldergallery.util.MediaUtils

class SettingsFragment : Fragment() {


    private lateinit var binding: FragmentSettingBinding
    private fun goBack() {
        // Does nothing when the fragment is not attached to an activity.
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun openLanguageScreen() {
        startActivity(Intent(context, SelectLanguageActivity::class.java))
        // The rate dialog is requested right after the language activity is launched, not after
        // that activity returns.
        MediaUtils.showRateDialog(activity)
    }

    private fun rateApp() {
        activity?.let {
            AdsHelper.rateApp(it, it.packageName)
        }
    }

    private fun shareApp() {
        activity?.let {
            AdsHelper.shareApp(it)
        }
    }

    private fun sendFeedback() {
        context?.let {
            AdsHelper.sendFeedback(it,getString(R.string.app_name),"feedback@mail.example")
        }
    }

    private fun openWebsite(){
        // Any exception, such as no app handling ACTION_VIEW for the link, becomes a short toast
        // instead of a crash.
        try {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/policy"))
            startActivity(browserIntent)
        } catch (e :Exception){
            Toast.makeText(context,"App not found!",Toast.LENGTH_SHORT).show()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            // When the provider returns no ad, the ad view is left as inflated.
            NativeAdProviderInstance.getNativeAd(it)?.let { nativeAd ->
                AdsHelper.showNativeAd(nativeAd,binding.layoutAdNative.adView, false)
            }
        }


        binding.btnBack.setOnClickListener { goBack() }
        binding.language.setOnClickListener {
            openLanguageScreen()
        }
        binding.shareUs.setOnClickListener {
            shareApp()
        }
        binding.rateUs.setOnClickListener {
            rateApp()
        }
        binding.feedback.setOnClickListener {
            sendFeedback()
        }
        binding.policy.setOnClickListener {
            openWebsite()
        }
        // Logged each time the view is created.
        AnalyticsUtil.logEvent("on_screen_setting")

    }
}
