/*
 * Runs the video-editing screen. On create it registers stickers, loads a banner ad into
 * flBannerAdsAc, and picks the main fragment for frame_layout from the launching intent. An IModel
 * under the video extra key opens the project editor; without one, the source picker opens. Back
 * presses go first to an export fragment in frame_layout_full_ac, then to the editor. Otherwise
 * they are ignored for the picker, pop the back stack for other BaseFragments, or fall to the
 * default handling.
 */
package com.elmerio.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.ActivityEditVideoBinding
import com.alroren.core.AdLoader
import com.alroren.core.utils.AnalyticsUtil
import com.elmerio.base.BaseActivityKt
import com.elmerio.base.BaseFragment
import com.elmerio.fragment.ExportVideoFragment
import com.elmerio.fragment.ProjectEditVideoFragment
import com.elmerio.fragment.VideoSourceFragment
import com.elmerio.model.IModel
import com.photo.video.editor.slideshow.videomaker.R
import com.ralviria.foldergallery.util.StickerUtil

class EditVideoActivity : BaseActivityKt<ActivityEditVideoBinding>() {

    override fun createBinding(): ActivityEditVideoBinding {
        return ActivityEditVideoBinding.inflate(layoutInflater)
    }

    companion object {
        @JvmStatic
        fun getVideoExtraKey(): String = videoExtraKey
        @JvmStatic
        fun getGoHomeExtraKey(): String = goHomeExtraKey

        private val videoExtraKey = "dw.extra.video.edit"
        private val goHomeExtraKey = "dw.extra.go.to.home.screen"
    }

    private fun loadBannerAd() {
        AdLoader.loadBanner(this, binding.flBannerAdsAc, false)


    }

    private fun showContent(intent: Intent?) {

        // With no intent there is nothing to show, so the activity closes at once.
        if (intent == null) {
            finish()
            return
        }

        // A missing extra gives null here, which selects the source picker below.
        val baseProject = intent.getParcelableExtra<IModel>(videoExtraKey)

        if (baseProject != null) {

            // The callback handed to the editor closes this activity when the editor asks to exit.
            val fragment = ProjectEditVideoFragment.newInstance(baseProject) {

                Intent().apply {
                    putExtra("EXTRA_FROM_VIDEO", false)
                }

                finish()
            }

            replaceFragment(fragment, R.id.frame_layout, 0)

        } else {

            replaceFragment(VideoSourceFragment.newInstance(), R.id.frame_layout, 0)
        }

    }


    override fun hideProgressBar() {
        super.hideProgressBar()
        // Hiding the progress bar also removes the banner container from the layout.
        binding.flBannerAdsAc.visibility = View.GONE
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.frame_layout)
        val fullFragment = supportFragmentManager.findFragmentById(R.id.frame_layout_full_ac)

        // The full-screen container is checked first, so an open export screen takes back before
        // the editor beneath it.
        if (fullFragment is ExportVideoFragment && fullFragment.isAdded) {
            fullFragment.goBack()
            return
        }

        // The editor handles back itself (the panel's back arrow comes here too): it closes its
        // innermost panel, then asks to exit.
        if (fragment is ProjectEditVideoFragment) return fragment.onBackPressed()

        // Back is ignored while the source picker is the main fragment. A fragment must be
        // present in the main container here.
        if (isOneOf(
                fragment!!,
                VideoSourceFragment::class.java
            )
        ) return

        // Other BaseFragments are popped off the back stack, and any other fragment falls to the
        // default back handling.
        if (fragment is BaseFragment) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Stickers are registered before showContent creates the fragments.
        StickerUtil.registerStickers()

        loadBannerAd()
        showContent(intent)
        // Logged on every onCreate, including when the activity is recreated.
        AnalyticsUtil.logEvent("on_screen_edit_video")
    }
}
