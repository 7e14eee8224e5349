/*
 * Shows a horizontal list of audio items loaded from AudioRepository and passes picks to the
 * ControlEffectListener through a TransitionAdapter. The items and the adapter are created lazily
 * when onViewCreated first reads the adapter, so the listener set by newInstance must already be
 * in place by then.
 */
package com.elmerio.fragment.controltab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmerio.adapter.TransitionAdapter
import com.elmerio.base.BaseBindingFragment
import app.binding.FragmentControlTransitionBinding
import listener.ControlEffectListener
import effect.AudioRepository

class AudioTabFragment : BaseBindingFragment<FragmentControlTransitionBinding>() {

    private var controlEffectListener: ControlEffectListener? = null
    /**
     * Loaded once per fragment instance, on first access.
     */
    private val audioItems by lazy { AudioRepository.loadAudioItems() }
    /**
     * Captures the listener held at first access; a later change to the field does not reach the
     * adapter.
     */
    private val adapter by lazy { TransitionAdapter(requireContext(), audioItems, controlEffectListener) }

    companion object {
        fun newInstance(controlEffectListener: ControlEffectListener): AudioTabFragment {
            val args = Bundle()
            val fragment = AudioTabFragment()
            fragment.arguments = args
            fragment.controlEffectListener = controlEffectListener
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.transitionList.adapter = adapter
        // Horizontal and not reversed, so items run left to right from position 0.
        val layoutManager = LinearLayoutManager(
            activity,
            RecyclerView.HORIZONTAL,
            false
        )
        binding.transitionList.layoutManager = layoutManager
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentControlTransitionBinding {
        return FragmentControlTransitionBinding.inflate(inflater)
    }
}
