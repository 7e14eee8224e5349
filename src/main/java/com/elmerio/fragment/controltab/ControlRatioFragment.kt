/*
 * Shows a horizontal list of four crop ratios and reports the tapped one to a
 * ControlEffectListener as its row index and VideoRatio. The adapter is built lazily on first
 * access in onViewCreated, and its initially highlighted row is found by matching videoRatio
 * against cropSizeList. newInstance sets the listener directly on the fragment instance rather
 * than through the arguments bundle, which stays empty.
 */
package com.elmerio.fragment.controltab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentControlTransitionBinding
import com.daasuu.gpuv.player.VideoRatio
import com.elmerio.adapter.CropRatioAdapter
import com.elmerio.adapter.RatioAdapter
import com.elmerio.adapter.RatioItem
import com.elmerio.base.BaseBindingFragment
import com.elmerio.custom.LayoutSpacingDecoration
import com.photo.video.editor.slideshow.videomaker.R
import com.ralviria.foldergallery.view.DimenUtil
import listener.ControlEffectListener

class ControlRatioFragment : BaseBindingFragment<FragmentControlTransitionBinding>() {

    private var listener: ControlEffectListener? = null
    /**
     * Row order defines the indexes passed to onRatioSelected, from 0 for 1:1 through 3 for 9:16;
     * the two floats and the drawable go to the adapter as given.
     */
    private val cropSizeList: List<RatioItem> by lazy {
        arrayListOf(
            RatioItem(
                "1:1",
                1f,
                1f,
                R.drawable.ic_ratio_original_2_selector,
                VideoRatio.RATIO_1_1
            ),
            RatioItem(
                "16:9",
                5f,
                3f,
                R.drawable.ic_ratio_youtube_2_selector,
                VideoRatio.RATIO_16_9
            ),
            RatioItem(
                "4:3",
                4f,
                3f,
                R.drawable.ic_ratio_instagram_2_selector,
                VideoRatio.RATIO_4_3
            ),
            RatioItem(
                "9:16",
                9f,
                16f,
                R.drawable.ic_ratio_tiktok_2_selector,
                VideoRatio.RATIO_9_16
            )
        )
    }

    private var videoRatio: VideoRatio = VideoRatio.RATIO_1_1

    /**
     * Linear search by VideoRatio: with the default RATIO_1_1 it returns 0, and it returns -1 when
     * no row carries the ratio.
     */
    private fun findSelectedIndex(): Int {
        cropSizeList.forEachIndexed { index, ratioItem ->
            if (ratioItem.videoRatio == videoRatio) return index
        }
        return -1
    }

    /**
     * Created on first use, which is in onViewCreated, so the fragment is already attached when
     * context is read; each tapped row's index goes to selectCropSize.
     */
    val cropSizeAdapter: CropRatioAdapter by lazy {
        CropRatioAdapter(
            context,
            cropSizeList,
            findSelectedIndex(),
            R.layout.adapter_crop_size_2
        ).setOnRatioSelectedListener {
            selectCropSize(it)
        }
    }

    private val ratioList: List<VideoRatio> by lazy {
        VideoRatio.values().toList()
    }
    private val ratioAdapter: RatioAdapter by lazy {
        RatioAdapter(
            requireContext(),
            ratioList,
            listener
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.transitionList.adapter = cropSizeAdapter
        val layoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        binding.transitionList.layoutManager = layoutManager

        // 30 dp is converted to pixels for the current display density before being used as item
        // spacing.
        binding.transitionList.addItemDecoration(
            LayoutSpacingDecoration(
                DimenUtil.dpToPx(
                    activity,
                    30
                )
            )
        )
    }

    private fun selectCropSize(index: Int) {
        // The index must lie within cropSizeList, 0..3, or the lookup throws.
        listener?.onRatioSelected(index, cropSizeList[index].videoRatio)
    }

    companion object RatioFragmentFactory {

        fun newInstance(
            controlEffectListener: ControlEffectListener,
        ): ControlRatioFragment {
            val bundle = Bundle()
            val fragment = ControlRatioFragment()
            fragment.arguments = bundle
            fragment.listener = controlEffectListener
            return fragment
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentControlTransitionBinding {
        // Inflated without the container, so the root view gets default layout params.
        return FragmentControlTransitionBinding.inflate(inflater)
    }
}
