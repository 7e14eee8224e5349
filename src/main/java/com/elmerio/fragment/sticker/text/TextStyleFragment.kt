/*
 * Hosts the text-styling panel: a horizontal strip of five category tabs above a container that
 * shows one child editor fragment at a time. Tapping a tab replaces the child with that category's
 * editor, built with the current sticker and this fragment as its callback target. Every callback
 * a child editor raises is passed on to the StyleListener, and stickerText is filled in when the
 * child sends no sticker. setTextItem swaps the sticker and pushes it into children already added,
 * and the alignment editor opens on its own 200 ms after the view appears.
 */
package com.elmerio.fragment.sticker.text

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.TabTextColorBinding
import com.bs.tech.hsticker.TextSticker2
import com.bs.tech.hsticker.text.ColorItem
import com.bs.tech.hsticker.text.ListTextFont
import com.dallavan.musicvideomaker.fragment.control_edit_image.text.ColorChildAlignFragment
import com.dallavan.musicvideomaker.fragment.control_edit_image.text.ColorChildBackgroundFragment
import com.dallavan.musicvideomaker.fragment.control_edit_image.text.ColorChildBorderFragment
import com.dallavan.musicvideomaker.fragment.control_edit_image.text.ColorChildShadowFragment
import com.dallavan.musicvideomaker.fragment.control_edit_image.text.ColorChildTextFragment
import com.elmerio.base.BaseBindingFragment
import com.elmerio.fragment.controltab.BaseControlListener
import com.photo.video.editor.slideshow.videomaker.R

class TextStyleFragment : BaseBindingFragment<TabTextColorBinding>(), ColorChildTextFragment.TextStyleListener, ColorChildBackgroundFragment.OnColorChangeListener, ColorChildBorderFragment.ColorSelectionListener, ColorChildShadowFragment.ColorShadowListener, ColorChildAlignFragment.OnItemSelectedListener {

    companion object {
        @JvmStatic
        fun newInstance(holder: TextSticker2?, applyCb: () -> Unit, listener: StyleListener?) = TextStyleFragment().apply {
            stickerText = holder
            applyCallback = applyCb
            this.listener = listener
        }
    }

    private var applyCallback: (() -> Unit)? = null

    private var stickerText: TextSticker2? = null

    /**
     * Order matters: the tab click handler matches positions through indexOf on this list, so
     * reordering entries changes which tab opens which editor.
     */
    private val categories by lazy {
        listOf(
            R.string.font,
            R.string.color,
            R.string.border,
            R.string.background,
            R.string.shadow
        )
    }

    private val categoryAdapter by lazy { CategoryAdapter() }

    /**
     * Index of the highlighted tab; it starts at 0 (font), the tab whose editor is the alignment
     * one that openAlignTab shows.
     */
    private var selectedIndex = 0

    private var listener:StyleListener? = null

    /**
     * Run through a delayed post on textColorContainer, so removeCallbacks can cancel it before it
     * fires.
     */
    private val openAlignTab = Runnable {
        replaceChildFragment(ColorChildAlignFragment.newInstance(stickerText,this))
    }

    override fun onPause() {
        // binding is only read while a view exists; cancelling the pending Runnable keeps the
        // child transaction from being committed while the fragment is paused.
        if (view != null) {
            binding.textColorContainer.removeCallbacks(openAlignTab)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Reposts only while the container is still empty. Example: onViewCreated posts the
        // Runnable, then onResume runs before 200 ms pass; the container is still empty, so the
        // first post is removed and one new post is queued, and the editor opens once.
        if (view != null && childFragmentManager.findFragmentById(R.id.fragment_text_color) == null) {
            binding.textColorContainer.removeCallbacks(openAlignTab)
            binding.textColorContainer.postDelayed(openAlignTab, 200)
        }
    }

    @SuppressLint("CommitTransaction")
    private fun replaceChildFragment(it: Fragment) {
        // Each replace is added to the back stack under the fragment's simple class name, so every
        // editor switch becomes an entry that Back can pop.
        childFragmentManager.beginTransaction().apply {
            replace(R.id.fragment_text_color, it)
            addToBackStack(it.javaClass.simpleName)
        }.commit()
    }

    fun setTextItem(select: TextSticker2?) {
        // A null sticker is ignored and the old one is kept. Editors created later get stickerText
        // through newInstance, so only children already added need this push, and each editor type
        // has its own setter name.
        select ?: return
        this.stickerText = select
        childFragmentManager.fragments.forEach { fragment ->
            if (fragment != null && fragment.isAdded) {
                if (fragment is ColorChildAlignFragment) {
                    fragment.setTextSticker(select)
                }
                if (fragment is ColorChildTextFragment) {
                    fragment.setTextSticker(select)
                }
                if (fragment is ColorChildBackgroundFragment) {
                    fragment.setTextSticker(select)
                }
                if (fragment is ColorChildBorderFragment) {
                    fragment.bindSticker(select)
                }
                if (fragment is ColorChildShadowFragment) {
                    fragment.updateSticker(select)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.colorList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.colorList.adapter = categoryAdapter
        // Open the alignment tab shortly after the view is shown
        binding.textColorContainer.postDelayed(openAlignTab, 200)
        binding.applyButton.setOnClickListener {
            applyCallback?.invoke()
        }
    }

    inner class CategoryAdapter : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.adapter_text_category, parent, false)
            return CategoryViewHolder(view)
        }

        override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
            holder.nameView.setText(getString(categories[position]))
            // Only the row equal to selectedIndex is marked selected, which lets its background
            // show the current tab.
            holder.itemView.isSelected = selectedIndex == position
            holder.itemView.setOnClickListener { holder.onClick(it) }
        }

        override fun getItemCount(): Int = categories.size

        inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
            val nameView: TextView = itemView.findViewById(R.id.tv_name)

            override fun onClick(v: View) {
                val position = bindingAdapterPosition
                // Tapping the tab already shown does nothing, so its editor is not rebuilt; at
                // start tab 0 counts as shown.
                if (position < 0 || position == selectedIndex) return
                val previousIndex = selectedIndex
                selectedIndex = position
                if (previousIndex in categories.indices) {
                    notifyItemChanged(previousIndex)
                }
                notifyItemChanged(position)
                // Each branch compares against an index taken from categories. Index 0 (font) has
                // no branch of its own and falls to else, which opens the alignment editor.
                // Example: tapping tab 1 opens the color editor, and going back to tab 0 opens the
                // alignment editor again.
                when (position) {
                    categories.indexOf(R.string.color) ->
                        replaceChildFragment(
                            ColorChildTextFragment.create(stickerText,this@TextStyleFragment)
                        )
                    categories.indexOf(R.string.border) ->
                        replaceChildFragment(
                            ColorChildBorderFragment.newInstance(stickerText,this@TextStyleFragment)
                        )
                    categories.indexOf(R.string.background) ->
                        replaceChildFragment(
                            ColorChildBackgroundFragment.newInstance(stickerText,this@TextStyleFragment)
                        )
                    categories.indexOf(R.string.shadow) ->
                        replaceChildFragment(
                            ColorChildShadowFragment.newInstance(stickerText,this@TextStyleFragment)
                        )

                    else ->
                        replaceChildFragment(
                            ColorChildAlignFragment.newInstance(stickerText,this@TextStyleFragment)
                        )
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TabTextColorBinding {
        return TabTextColorBinding.inflate(inflater)
    }

    /**
     * The overrides from here down relay each child callback to the listener; callbacks that carry
     * no sticker are sent with stickerText.
     */
    override fun onColorItemSelected(colorItem: ColorItem?, i: Int) {
        listener?.onTextColorSelected(stickerText, colorItem, i)
    }

    override fun onTextStickerChanged(textSticker: TextSticker2?) {
        listener?.onTextItemChanged(textSticker)
    }

    override fun onFontStyleChanged(sticker: TextSticker2?, fontStyle: Int) {
        listener?.onTextStyleChanged(sticker, fontStyle)
    }

    override fun onAlignmentChanged(sticker: TextSticker2?, alignment: Layout.Alignment?) {
        listener?.onTextAlignmentChanged(sticker, alignment)
    }

    /**
     * A scale change is reported to the listener as line spacing.
     */
    override fun onScaleChanged(sticker: TextSticker2?, scale: Float) {
        listener?.onLineSpacingChanged(sticker, scale)
    }

    override fun onItemSelected(sticker: TextSticker2?, fontItem: ListTextFont?, i: Int) {
        listener?.onItemSelected(sticker, fontItem, i)
    }

    override fun onUnderlineChanged(sticker: TextSticker2?, enabled: Boolean) {
        listener?.onUnderlineChanged(sticker, enabled)
    }

    /**
     * Stroke width is reported to the listener as letter spacing.
     */
    override fun onStrokeChanged(sticker: TextSticker2?, strokeWidth: Float) {
        listener?.onLetterSpacingChanged(sticker, strokeWidth)
    }

    /**
     * onActionStarted and onActionFinished are not declared in StyleListener, so they come from
     * BaseControlListener.
     */
    override fun onActionStarted() {
        listener?.onActionStarted()
    }

    override fun onActionFinished() {
        listener?.onActionFinished()
    }

    override fun onTextAlphaChanged(alpha: Int) {
        listener?.onTextOpacityChanged(stickerText,alpha)
    }

    override fun onBorderColorSelected(colorItem: ColorItem?, nLayer: Int) {
        listener?.onBorderColorSelected(stickerText, colorItem,nLayer)
    }

    /**
     * Border size is reported to the listener as border width.
     */
    override fun onBorderSizeChanged(borderSize: Int) {
        listener?.onBorderWidthChanged(stickerText,borderSize)
    }

    /**
     * Size is reported to the listener as shadow radius.
     */
    override fun onSizeChanged(size: Int) {
        listener?.onShadowRadiusChanged(stickerText,size)
    }

    override fun onShadowColorSelected(colorItem: ColorItem?, i: Int) {
        listener?.onShadowColorSelected(stickerText,colorItem,i)
    }

    override fun onOffsetYChanged(offsetY: Int) {
        listener?.onShadowOffsetYChanged(stickerText,offsetY)
    }

    override fun onOffsetXChanged(offsetX: Int) {
        listener?.onShadowOffsetXChanged(stickerText,offsetX)
    }

    override fun onBackgroundAlphaChanged(alpha: Int) {
        listener?.onBackgroundOpacityChanged(stickerText,alpha)
    }

    override fun onBackgroundColorSelected(colorItem: ColorItem?, i: Int) {
        listener?.onBackgroundColorSelected(stickerText,colorItem,i)
    }

    /**
     * Receives every styling change made in this panel; each method gets the sticker it applies
     * to, which is null when no sticker was set.
     */
    interface StyleListener: BaseControlListener {
        fun onTextItemChanged(textSticker: TextSticker2?)
        fun onItemSelected(sticker: TextSticker2?, fontItem: ListTextFont?, i: Int)
        fun onTextStyleChanged(sticker: TextSticker2?, fontStyle: Int)
        fun onTextAlignmentChanged(sticker: TextSticker2?, alignment: Layout.Alignment?)
        fun onBorderWidthChanged(sticker: TextSticker2?, width: Int)
        fun onLetterSpacingChanged(sticker: TextSticker2?, spacing: Float)
        fun onShadowOffsetXChanged(sticker: TextSticker2?, offset: Int)
        fun onShadowOffsetYChanged(sticker: TextSticker2?, offset: Int)
        fun onLineSpacingChanged(sticker: TextSticker2?, spacing: Float)
        fun onTextColorSelected(sticker: TextSticker2?, colorItem: ColorItem?, i: Int)
        fun onBackgroundColorSelected(sticker: TextSticker2?, colorItem: ColorItem?, i: Int)
        fun onShadowRadiusChanged(sticker: TextSticker2?, radius: Int)
        fun onShadowColorSelected(sticker: TextSticker2?, colorItem: ColorItem?, i: Int)
        fun onBackgroundOpacityChanged(sticker: TextSticker2?, alpha: Int)
        fun onUnderlineChanged(sticker: TextSticker2?, enabled: Boolean)
        fun onTextOpacityChanged(sticker: TextSticker2?, alpha: Int)
        fun onBorderColorSelected(sticker: TextSticker2?, colorItem: ColorItem?, i: Int)
    }

}
