/*
 * Lists background choices in a horizontal row and reports the tapped one to the
 * ControlEffectListener. The adapter is given onBackgroundChange as its callback, and that method
 * looks up the item by position, notifies the listener, then marks the position as selected in the
 * adapter. The class is open, so subclasses can replace the selection handling.
 */
package com.elmerio.fragment.controltab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.elmerio.adapter.BackgroundAdapter
import com.elmerio.base.BaseBindingFragment
import com.elmerio.utils.BackgroundConfig
import app.binding.ControlBackgroundBinding
import listener.ControlEffectListener

open class BackgroundTabFragment : BaseBindingFragment<ControlBackgroundBinding>() {

    private var controlEffectListener: ControlEffectListener? = null
    /**
     * Loaded once, on first access, and shared by the adapter and onBackgroundChange, so a
     * position indexes the same list in both.
     */
    protected val backgroundItems by lazy {
        BackgroundConfig.loadBackgroundItems()
    }

    protected val adapter by lazy {
        BackgroundAdapter(backgroundItems, ::onBackgroundChange)
    }

    /**
     * Position must be a valid index into backgroundItems, or the lookup throws before the
     * listener is notified.
     */
    open fun onBackgroundChange(position: Int) {
        val model = backgroundItems[position]
        controlEffectListener?.onBackgroundSelected(position, model)
        adapter.selectedPosition = position
    }

    companion object {
        /**
         * Always builds the base class, never a subclass.
         */
        fun newInstance(controlEffectListener: ControlEffectListener): BackgroundTabFragment {
            val args = Bundle()
            val fragment = BackgroundTabFragment()
            fragment.arguments = args
            fragment.controlEffectListener = controlEffectListener
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backgroundList.adapter = adapter
        binding.backgroundList.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ControlBackgroundBinding {
        return ControlBackgroundBinding.inflate(inflater)
    }
}
