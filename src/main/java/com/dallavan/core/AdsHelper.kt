package com.dallavan.core

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.alroren.core.AdLoader
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Native ad binding plus the app's share, rate and feedback actions. No ad loads in this build,
 * so the native ad helpers are only reached with an ad that some provider returned, which none
 * does; the app actions do the real Android thing.
 */
object AdsHelper {
    private const val STORE_WEB_URL = "https://play.google.com/store/apps/details?id="

    /**
     * Puts the ad into its view and shows the view; the media frame is shown only if showMedia.
     */
    @JvmStatic
    fun showNativeAd(nativeAd: NativeAd, adView: NativeAdView, showMedia: Boolean) {
        adView.setNativeAd(nativeAd)
        setMediaVisible(adView, showMedia)
        adView.visibility = View.VISIBLE
    }

    @JvmStatic
    fun populateNativeAd(nativeAd: NativeAd, adView: NativeAdView, showMedia: Boolean) {
        showNativeAd(nativeAd, adView, showMedia)
    }

    /**
     * darkMode has nothing to restyle: the ad layouts carry their own colours.
     */
    @JvmStatic
    @JvmOverloads
    fun populateNativeAdView(
        nativeAd: NativeAd,
        adView: NativeAdView,
        showMedia: Boolean,
        darkMode: Boolean = false
    ) {
        showNativeAd(nativeAd, adView, showMedia)
    }

    @JvmStatic
    fun populateAdView(nativeAd: NativeAd, adView: NativeAdView, showMedia: Boolean) {
        showNativeAd(nativeAd, adView, showMedia)
    }

    private fun setMediaVisible(view: View, visible: Boolean) {
        if (view is MediaView) {
            view.visibility = if (visible) View.VISIBLE else View.GONE
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                setMediaVisible(view.getChildAt(i), visible)
            }
        }
    }

    /**
     * Asks for the next interstitial after the user leaves for the store; none loads.
     */
    @JvmStatic
    fun loadAd(activity: Activity) {
        AdLoader.reload()
    }

    /**
     * Opens the store page of the package: the Play Store app if there is one, else the web page.
     */
    @JvmStatic
    @JvmOverloads
    fun rateApp(activity: Activity, packageName: String = activity.packageName) {
        try {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            )
        } catch (e: ActivityNotFoundException) {
            try {
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(STORE_WEB_URL + packageName))
                )
            } catch (e2: ActivityNotFoundException) {
                Toast.makeText(activity, "App not found!", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Offers the app's store link to any app that takes shared text.
     */
    @JvmStatic
    fun shareApp(activity: Activity) {
        val appName = activity.applicationInfo.loadLabel(activity.packageManager).toString()
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, appName)
            putExtra(Intent.EXTRA_TEXT, "$appName\n$STORE_WEB_URL${activity.packageName}")
        }
        try {
            activity.startActivity(Intent.createChooser(intent, appName))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, "App not found!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Opens an email app with the address and subject filled in.
     */
    @JvmStatic
    fun sendFeedback(context: Context, subject: String, email: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "App not found!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Explains that a permission was refused. Settings opens the app's settings page (for
     * requestCode); Cancel calls onCancel.
     */
    @JvmStatic
    fun showPermissionDialog(
        activity: Activity,
        themeResId: Int,
        requestCode: Int,
        onCancel: DialogInterface.OnClickListener
    ) {
        AlertDialog.Builder(activity, themeResId)
            .setMessage("This feature needs the permission you refused. You can allow it in the app's settings.")
            .setPositiveButton("Settings") { _, _ ->
                val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.packageName, null)
                )
                activity.startActivityForResult(intent, requestCode)
            }
            .setNegativeButton(android.R.string.cancel, onCancel)
            .show()
    }
}
