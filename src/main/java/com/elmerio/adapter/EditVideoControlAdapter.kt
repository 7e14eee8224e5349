package com.elmerio.adapter

import androidx.fragment.app.Fragment
import com.elmerio.base.BaseFragmentStateAdapter
import com.elmerio.fragment.ProjectEditVideoFragment
import com.elmerio.fragment.controltab.AudioMixFragment
import com.elmerio.fragment.controltab.AudioTabFragment
import com.elmerio.fragment.controltab.BackgroundTabFragment
import com.elmerio.fragment.controltab.ControlRatioFragment
import com.photo.video.editor.slideshow.videomaker.R

/**
 * Pages follow the order of ProjectEditVideoFragment.CONTROL_ITEMS. Each page is found by the index
 * of its title string id.
 */
class EditVideoControlAdapter(private val fragment: ProjectEditVideoFragment) :
    BaseFragmentStateAdapter(fragment) {

    companion object {
        // title string ids of the control tabs, in tab order
        private val controlTitleIds = ProjectEditVideoFragment.CONTROL_ITEMS.map { it.first }
        /**
         * This is computed once, when the companion object is first used.
         */
        private val controlCount = controlTitleIds.size

        fun getControlTitleIds(): List<Int> {
            return controlTitleIds
        }
        fun getControlCount(): Int {
            return controlCount
        }
    }

    override fun getItemCount() = controlCount

    override fun createFragment(position: Int): Fragment {
        // A title missing from CONTROL_ITEMS gives an index of -1 and never matches, and a repeated
        // title matches only its first index. The sticker and text tabs get a plain empty
        // Fragment.
        return when (position) {
            controlTitleIds.indexOf(R.string.control_effect) -> AudioTabFragment.newInstance(fragment)

            controlTitleIds.indexOf(R.string.control_background) -> BackgroundTabFragment.newInstance(
                fragment
            )

            controlTitleIds.indexOf(R.string.control_ratio) -> ControlRatioFragment.newInstance(
                fragment
            )

            controlTitleIds.indexOf(R.string.control_music) -> AudioMixFragment.newInstance(fragment)

            controlTitleIds.indexOf(R.string.control_sticker) -> Fragment()
            controlTitleIds.indexOf(R.string.control_text) -> Fragment()
            else -> Fragment()
        }
    }
}
