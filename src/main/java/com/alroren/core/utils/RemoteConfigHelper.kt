/*
 * Wraps Firebase Remote Config. fetchRemoteConfig initializes Firebase, sets a 60-second minimum
 * fetch interval and defaults from a resource, then fetches and activates, calling onFetched
 * whether or not that succeeded; with a null activity nothing runs and onFetched is never called.
 * The getters read the shared instance and return defValue only when the read throws, not when a
 * key is missing.
 */
package com.alroren.core.utils

import android.app.Activity
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.ralviria.foldergallery.util.LogUtil

object RemoteConfigHelper {
    @JvmStatic
    fun fetchRemoteConfig(activity: Activity?, defaultsResId: Int, onFetched: () -> Unit) {
        activity?.let {
            FirebaseApp.initializeApp(activity)
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(60)
                .build()
            // Both setters are asynchronous and are not awaited before the fetch starts.
            remoteConfig.setConfigSettingsAsync(configSettings)
            remoteConfig.setDefaultsAsync(defaultsResId)

            remoteConfig.fetchAndActivate().addOnCompleteListener(activity) { task ->
                if (task.isSuccessful) {
                    LogUtil.logError("Fetch and activate succeeded")
                } else {
                    LogUtil.logError("Fetch failed ${task.exception}")
                }
                onFetched.invoke()
            }
        }
    }


    fun getString(key: String, defValue: String): String = try {
        FirebaseRemoteConfig.getInstance().getString(key)
    } catch (e: Exception) {
        defValue
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean =
        try {
            FirebaseRemoteConfig.getInstance().getBoolean(key)
        } catch (e: Exception) {
            defValue
        }

    fun getInt(key: String, defValue: Int): Int = try {
        // toInt keeps only the low 32 bits, so a stored 4294967301 reads as 5 rather than
        // defValue.
        FirebaseRemoteConfig.getInstance().getLong(key).toInt()
    } catch (e: Exception) {
        defValue
    }

    fun getLong(key: String, defValue: Long): Long = try {
        FirebaseRemoteConfig.getInstance().getLong(key)
    } catch (e: Exception) {
        defValue
    }

}
