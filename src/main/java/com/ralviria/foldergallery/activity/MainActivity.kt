package com.ralviria.foldergallery.activity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.binding.ActivityMainBinding
import com.dallavan.core.AdsHelper
import com.elmerio.activity.EditVideoActivity
import com.elmerio.base.BaseActivityKt
import com.elmerio.utils.ToastCompat
import com.photo.video.editor.slideshow.videomaker.R
import com.ralviria.foldergallery.fragment.ExitAppFragment
import com.ralviria.foldergallery.fragment.SettingsFragment
import com.ralviria.foldergallery.util.AppConstants
import com.ralviria.foldergallery.util.PermissionUtils
import com.tbruyelle.rxpermissions3.RxPermissions

/**
 * The home screen: its buttons lead to the app's jobs; settings and the exit prompt open over it
 * in container_main.
 */
class MainActivity : BaseActivityKt<ActivityMainBinding>() {

    override fun createBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivSetting.setOnClickListener { showOver(SettingsFragment()) }
        binding.btnCreateVideo1.setOnClickListener { openWithMedia(0, SelectImageActivity::class.java) }
        binding.btnEditVideo.setOnClickListener { openWithMedia(1, EditVideoActivity::class.java) }
        binding.ivShare.setOnClickListener { AdsHelper.shareApp(this) }
        binding.ivRate.setOnClickListener { AdsHelper.rateApp(this, packageName) }
        binding.btnViewVideo1.setOnClickListener {
            startActivity(Intent(this, StudioActivity::class.java))
        }
        binding.btnFeedback.setOnClickListener {
            AdsHelper.sendFeedback(this, getString(R.string.app_name), "feedback@mail.example")
        }
    }

    /**
     * Opens screen if the media of kind (see PermissionUtils.hasMediaPermissions) may be read;
     * else asks for it as the studio does and opens screen once all is granted.
     */
    private fun openWithMedia(kind: Int, screen: Class<*>) {
        if (PermissionUtils.hasMediaPermissions(this, kind)) {
            startActivity(Intent(this, screen))
            return
        }
        RxPermissions(this).requestEach(*PermissionUtils.mediaPermissions(kind))
            .all { it.granted }
            .subscribe { granted ->
                if (granted) {
                    startActivity(Intent(this, screen))
                } else {
                    AdsHelper.showPermissionDialog(
                        this, R.style.AppCompatAlertDialogStyle, AppConstants.DEFAULT_DURATION_MS
                    ) { _, _ -> ToastCompat.showShortRes(this, R.string.msg_need_permission) }
                }
            }
    }

    private fun showOver(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container_main, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Back closes what is open over the home screen; on the home screen itself it asks before
     * the app is left.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            showOver(ExitAppFragment())
        }
    }
}
