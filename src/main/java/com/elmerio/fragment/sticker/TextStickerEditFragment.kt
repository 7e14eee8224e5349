/*
 * Hosts the text-sticker editing panel: a three-button tab strip over a non-swipeable ViewPager2
 * whose pages edit style, text art and, when a time range is enabled, the sticker's start and end
 * time. Factory methods fill the private fields before the fragment is attached, and setupViews
 * reads them in onViewCreated, so they must be set before the view is created. Style and art pages
 * report edits to an EditActionListener, which turns each callback into an action code plus an
 * ActionArgs bundle and applies it to the TextSticker in onAction. The trim page's apply path
 * turns a fractional progress range into start and end times on the StickerEntry, then calls
 * onDone.
 */
package com.elmerio.fragment.sticker

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.EditTextStickerBinding
import com.bs.tech.hsticker.StickerView
import com.bs.tech.hsticker.TextSticker
import com.bs.tech.hsticker.text.ColorItem
import com.bs.tech.hsticker.text.ListTextArt
import com.bs.tech.hsticker.text.ListTextFont
import com.dallavan.musicvideomaker.fragment.control_edit_image.text.ColorChildAlignFragment
import com.elmerio.base.BaseBindingFragment
import com.elmerio.base.BaseFragmentStateAdapter
import com.elmerio.fragment.sticker.text.TabTextArtFragment
import com.elmerio.fragment.sticker.text.TextStyleFragment
import com.elmerio.model.IModel
import com.elmerio.utils.ToastCompat
import com.photo.video.editor.slideshow.videomaker.R
import sticker.StickerEntry
import kotlin.math.floor
import kotlin.math.roundToLong

class TextStickerEditFragment :
    BaseBindingFragment<EditTextStickerBinding>(),
    View.OnClickListener {
    /**
     * Tab codes are also ViewPager2 positions and indexes into the button array in updateTabs.
     * createFragment builds pages only for 0 to 2 and returns an empty Fragment for any other
     * position.
     */
    companion object {
        const val TAB_BACKGROUND: Int = 0
        const val TAB_ART: Int = 1
        const val TAB_TIME: Int = 2
        const val TAB_EXTRA: Int = 3

        /**
         * Leaves timeRangeEnabled false, so the adapter has two pages and the time button is
         * hidden.
         */
        fun newWithTextSticker(
            stickerView: StickerView,
            sticker: TextSticker?,
            listener: EditActionListener? = null,
        ): TextStickerEditFragment {
            val fragment = TextStickerEditFragment()
            fragment.bindSticker(stickerView, sticker)
            fragment.listener = listener
            return fragment
        }

        /**
         * The tab is stored as given. This factory leaves timeRangeEnabled false, so only
         * TAB_BACKGROUND and TAB_ART match pages that exist.
         */
        fun newWithTab(
            stickerView: StickerView,
            textSticker: TextSticker,
            tab: Int,
            listener: EditActionListener? = null,
        ): TextStickerEditFragment {
            val fragment = TextStickerEditFragment()
            fragment.bindSticker(stickerView, textSticker)
            fragment.selectedTab = tab
            fragment.listener = listener
            return fragment
        }

        fun newWithXStickerTexts(
            stickerView: StickerView,
            xSticker: StickerEntry,
            durationMs: Long,
            texts: List<String>?,
            listener: EditActionListener? = null,
        ): TextStickerEditFragment {
            // The cast throws if the entry's sticker is not a TextSticker. The listener is
            // assigned again afterwards because newWithTextSticker is called here without it.
            val fragment = newWithTextSticker(stickerView, xSticker.sticker as TextSticker)
            fragment.xSticker = xSticker
            fragment.durationMs = durationMs
            fragment.texts = texts
            // Enabling the time range keeps the time button visible and adds the third pager page.
            fragment.timeRangeEnabled = true
            fragment.listener = listener
            return fragment
        }

        fun newWithXStickerVideo(
            stickerView: StickerView,
            xSticker: StickerEntry,
            video: IModel,
            listener: EditActionListener? = null,
        ): TextStickerEditFragment {
            val fragment = newWithTextSticker(stickerView, xSticker.sticker as TextSticker)
            fragment.xSticker = xSticker
            // The duration that later scales the trim fractions is read from the video model's
            // dateModified.
            fragment.durationMs = video.dateModified
            fragment.video = video
            fragment.timeRangeEnabled = true
            fragment.listener = listener
            return fragment
        }

        fun newWithXStickerDuration(
            stickerView: StickerView,
            xSticker: StickerEntry,
            video: IModel,
            durationListener: VideoTrimFragment.TrimListener? = null,
            listener: EditActionListener? = null,
        ): TextStickerEditFragment {
            val fragment = newWithTextSticker(stickerView, xSticker.sticker as TextSticker)
            fragment.xSticker = xSticker
            fragment.durationMs = video.dateModified
            fragment.video = video
            fragment.timeRangeEnabled = true
            fragment.listener = listener
            // durationListener is handed unchanged to the VideoTrimFragment built for the time
            // page.
            fragment.durationListener = durationListener
            return fragment
        }
    }

    /**
     * Set by the factories before attachment. createFragment reads textSticker when a page is
     * built, so pages built later get the sticker last set by updateTextSticker.
     */
    private var textSticker: TextSticker? = null
    private var stickerView: StickerView? = null
    private var listener: EditActionListener? = null
    private var xSticker: StickerEntry? = null
    private var video: IModel? = null
    private var durationMs: Long = 0
    private var texts: List<String>? = null
    /**
     * Current tab index. It is kept only in memory and is not written to the saved-state Bundle.
     */
    private var selectedTab = 0

    private var timeRangeEnabled = false

    private var durationListener: VideoTrimFragment.TrimListener? = null

    private fun bindSticker(stickerView: StickerView, sticker: TextSticker?) {
        this.stickerView = stickerView
        this.textSticker = sticker
    }

    private fun setupViews(view: View?) {
        // Without a time range the time button is removed from the layout (GONE), so the strip
        // shows two tabs.
        if (!this.timeRangeEnabled) {
            binding.btnTime.visibility = View.GONE
        }
        // The keyboard button stays at half alpha, the same as an unselected tab.
        binding.btnKeyboard.alpha = 0.5f

        // Highlights the starting tab before the pager exists, so the strip and the page agree
        // from the first frame.
        updateTabs(selectedTab)

        val adapter = EditPagerAdapter(this)
        // Swiping is off, so pages change only through the tab buttons in onClick.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = adapter
        binding.viewPager.currentItem = selectedTab
        // With at most three pages, a limit of 2 keeps every page created from any current page.
        // This lets updateTextSticker and onApplyEdit find them as child fragments.
        binding.viewPager.offscreenPageLimit = 2

        binding.btnKeyboard.setOnClickListener(this)
        binding.btnBackgroundColor.setOnClickListener(this)
        binding.btnArt.setOnClickListener(this)

        binding.btnTime.setOnClickListener(this)
    }

    private fun updateTabs(selected: Int) {
        val tabs = arrayOf<View?>(binding.btnBackgroundColor, binding.btnArt, binding.btnTime)
        // Always walks all three buttons. For example, selected = 1 makes the art button opaque
        // and selected and dims the other two to 0.5. An out-of-range value leaves every button
        // dimmed and unselected.
        for (i in 0..<3) {
            tabs[i]!!.setAlpha(if (i == selected) 1f else 0.5f)
            tabs[i]!!.setSelected(i == selected)
        }
    }

    /**
     * Replaces the held sticker and pushes it into the style and art pages that are already added.
     * Pages not yet created pick it up from textSticker in createFragment.
     */
    fun updateTextSticker(sticker: TextSticker?) {
        this.textSticker = sticker
        for (fragment in childFragmentManager.getFragments()) {
            if (fragment is TextStyleFragment && fragment.isAdded()) {
                fragment.setTextItem(sticker)
            } else if (fragment is TabTextArtFragment && fragment.isAdded()) {
                fragment.setSelectedSet(sticker)
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        when (v.id) {
            // In time-range mode with an entry that holds a sticker, the entry's own sticker is
            // edited. Otherwise the held textSticker is sent, which may be null. Nothing happens
            // without a listener.
            R.id.btn_keyboard -> if (listener != null && xSticker != null && timeRangeEnabled && xSticker!!.sticker != null) {
                listener!!.onEditText(xSticker!!.sticker as TextSticker)
            } else if (listener != null) {
                listener!!.onEditText(textSticker)
            }

            R.id.btn_background_color -> {
                // Each tab branch does the same three steps: it stores the tab, restyles the strip
                // and moves the pager to the matching position.
                this.selectTab(TAB_BACKGROUND)
                updateTabs(TAB_BACKGROUND)
                binding.viewPager.currentItem = TAB_BACKGROUND
            }

            R.id.btn_art -> {
                this.selectTab(TAB_ART)
                updateTabs(TAB_ART)
                binding.viewPager.currentItem = TAB_ART
            }

            R.id.btn_time -> {
                this.selectTab(TAB_TIME)
                updateTabs(TAB_TIME)
                binding.viewPager.currentItem = TAB_TIME
            }

            R.id.btn_apply -> if (listener != null) {
                listener!!.onDone(textSticker)
            }

            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
    }

    private fun selectTab(tab: Int) {
        selectedTab = tab
    }

    /**
     * container is not passed to inflate, so the root view's layout attributes have no parent to
     * apply to.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): EditTextStickerBinding {
        return EditTextStickerBinding.inflate(inflater)
    }

    /**
     * Maps each style, art and font callback to an action code and args, then applies it through
     * onAction. Subclasses must supply onDone and onEditText and may override
     * onAction.
     */
    abstract class EditActionListener : TextStyleFragment.StyleListener,
        ColorChildAlignFragment.OnItemSelectedListener,
        TabTextArtFragment.TextArtListener {
        abstract fun onDone(textSticker: TextSticker?)

        abstract fun onEditText(sticker: TextSticker?)

        /**
         * Color callbacks pass the ColorItem with its list index. onAction forwards the index as
         * intValue to the sticker's color setter.
         */
        override fun onTextColorSelected(sticker: TextSticker?, color: ColorItem?, index: Int) {
            this.onAction(TEXT_COLOR, sticker, ObjectArgValue(color, index))
        }

        override fun onLineSpacingChanged(sticker: TextSticker?, value: Float) {
            this.onAction(LINE_SPACING, sticker, EditArgValue(value))
        }

        override fun onTextAlignmentChanged(sticker: TextSticker?, alignment: Layout.Alignment?) {
            this.onAction(ALIGNMENT, sticker, EditArgValue(alignment))
        }

        override fun onTextOpacityChanged(sticker: TextSticker?, value: Int) {
            this.onAction(TEXT_OPACITY, sticker, EditArgValue(value))
        }

        /**
         * This action carries no args. RESET_STYLE is the one branch in onAction that does not
         * read args.
         */
        override fun onTextItemChanged(sticker: TextSticker?) {
            this.onAction(RESET_STYLE, sticker, null)
        }

        override fun onCategorySelected(sticker: TextSticker?) {
            // Sends ART with group -1 and a null art. The base onAction has no ART branch, so
            // only an overriding listener reacts.
            this.onAction(ART, sticker, ObjectArgValue(-1, null as ListTextArt?))
        }

        override fun onUnderlineChanged(sticker: TextSticker?, value: Boolean) {
            this.onAction(UNDERLINE, sticker, EditArgValue(value))
        }

        override fun onShadowOffsetYChanged(sticker: TextSticker?, value: Int) {
            this.onAction(SHADOW_OFFSET_Y, sticker, EditArgValue(value))
        }

        override fun onBorderWidthChanged(sticker: TextSticker?, value: Int) {
            this.onAction(OUTLINE_WIDTH, sticker, EditArgValue(value))
        }

        override fun onBackgroundColorSelected(sticker: TextSticker?, color: ColorItem?, index: Int) {
            this.onAction(BACKGROUND_COLOR, sticker, ObjectArgValue(color, index))
        }

        override fun onShadowOffsetXChanged(sticker: TextSticker?, value: Int) {
            this.onAction(SHADOW_OFFSET_X, sticker, EditArgValue(value))
        }

        override fun onShadowColorSelected(sticker: TextSticker?, color: ColorItem?, index: Int) {
            this.onAction(SHADOW_COLOR, sticker, ObjectArgValue(color, index))
        }

        override fun onTextStyleChanged(sticker: TextSticker?, value: Int) {
            this.onAction(FONT_STYLE, sticker, EditArgValue(value))
        }

        override fun onBorderColorSelected(sticker: TextSticker?, color: ColorItem?, index: Int) {
            this.onAction(OUTLINE_COLOR, sticker, ObjectArgValue(color, index))
        }

        override fun onLetterSpacingChanged(sticker: TextSticker?, value: Float) {
            this.onAction(LETTER_SPACING, sticker, EditArgValue(value))
        }

        override fun onShadowRadiusChanged(sticker: TextSticker?, value: Int) {
            this.onAction(SHADOW_RADIUS, sticker, EditArgValue(value))
        }

        override fun onBackgroundOpacityChanged(sticker: TextSticker?, value: Int) {
            this.onAction(BACKGROUND_OPACITY, sticker, EditArgValue(value))
        }

        /**
         * groupId travels as intValue and the art as textArt.
         */
        override fun onTextArtApplied(sticker: TextSticker?, art: ListTextArt?, groupId: Int) {
            this.onAction(ART, sticker, ObjectArgValue(groupId, art))
        }

        // Actions without a branch here (such as ART) are left to overriding listeners.
        open fun onAction(
            @EditActionType action: Int, sticker: TextSticker?, args: ActionArgs?,
        ) {
            // With no sticker, every branch below is skipped.
            if (sticker == null) return

            // Every branch except RESET_STYLE dereferences args with !!, so null args for those
            // codes throw NullPointerException.
            when (action) {
                TEXT_COLOR -> {
                    sticker.setTextureColor(args!!.color, args.intValue)
                }

                TEXT_OPACITY -> {
                    sticker.setAlpha(args!!.intValue)
                }

                BACKGROUND_COLOR -> {
                    // A null color means none. The fill is cleared instead of recolored, and the
                    // outline and shadow branches follow the same rule.
                    if (args!!.color == null) {
                        sticker.clearFill()
                    } else {
                        sticker.setFillColor(args.color, args.intValue)
                    }
                }

                BACKGROUND_OPACITY -> {
                    sticker.setFillAlpha(args!!.intValue)
                }

                OUTLINE_COLOR -> {
                    if (args!!.color == null) {
                        sticker.clearBorder()
                    } else {
                        sticker.setBorderColor(args.color, args.intValue)
                    }
                }

                OUTLINE_WIDTH -> {
                    sticker.setBorderWidth(args!!.intValue)
                }

                SHADOW_COLOR -> {
                    if (args!!.color == null) {
                        sticker.clearShadow()
                    } else {
                        sticker.setShadowColor(args.color, args.intValue)
                    }
                }

                SHADOW_RADIUS -> {
                    sticker.setShadowRadius(args!!.intValue)
                }

                SHADOW_OFFSET_X -> {
                    sticker.setShadowDx(args!!.intValue)
                }

                SHADOW_OFFSET_Y -> {
                    sticker.setShadowDy(args!!.intValue)
                }

                ALIGNMENT -> {
                    // alignment is also asserted non-null, so an EditArgValue built from a null
                    // alignment throws here.
                    sticker.setAlignment(args!!.alignment!!)
                }

                FONT_STYLE -> {
                    sticker.setFontStyle(args!!.intValue)
                }

                UNDERLINE -> {
                    sticker.setUnderline(args!!.boolValue)
                }

                RESET_STYLE -> sticker.reset()

                LINE_SPACING -> {
                    // The slider value is passed as the first spacing argument, with 1.0f fixed as
                    // the second.
                    sticker.setSpacing(args!!.floatValue, 1.0f)
                }

                LETTER_SPACING -> {
                    sticker.setLetterSpacing(args!!.floatValue)
                }

                FONT -> {
                    // The font must be non-null. Its path and isAssets flag are passed straight to
                    // the sticker.
                    sticker.setFontPath(args!!.font!!.font_path, args.font!!.isAssets)
                }
            }
        }

        /**
         * The list index is dropped, and only the font reaches onAction through the FONT code.
         */
        override fun onItemSelected(sticker: TextSticker?, font: ListTextFont?, index: Int) {
            this.onAction(FONT, sticker, ObjectArgValue(font))
        }

        /**
         * Marks onAction's action parameter as one of the codes in the companion below.
         */
        @Retention(AnnotationRetention.RUNTIME)
        annotation class EditActionType

        /**
         * One carrier serves every action. Each branch reads only the field it needs, and fields a
         * constructor does not set hold neutral defaults.
         */
        interface ActionArgs {
            val textArt: ListTextArt?
            val floatValue: Float
            val color: ColorItem?

            val intValue: Int

            val boolValue: Boolean

            val alignment: Layout.Alignment?

            val font: ListTextFont?

            val stringValue: String?
        }

        /**
         * Each constructor fills one value. For example, EditArgValue(12) gives intValue 12 with
         * floatValue 0f, boolValue false and alignment null. The object getters return null here
         * and are overridden in ObjectArgValue.
         */
        private open class EditArgValue : ActionArgs {
            override var floatValue: Float = 0f
                protected set
            override var intValue: Int = 0
                protected set
            override var boolValue: Boolean = false
                protected set
            override var alignment: Layout.Alignment? = null
                protected set
            protected var rawString: String? = null

            constructor(value: Int) {
                this.intValue = value
            }

            constructor(value: Float) {
                this.floatValue = value
            }

            constructor(value: Boolean) {
                this.boolValue = value
            }

            constructor(value: Layout.Alignment?) {
                this.alignment = value
            }

            constructor(value: String?, bool: Boolean) {
                rawString = value
                this.boolValue = bool
            }

            override val color: ColorItem?
                get() = null

            override val textArt: ListTextArt?
                get() = null

            override val font: ListTextFont?
                get() = null

            override val stringValue: String?
                get() = null
        }

        /**
         * Adds one object (a color, font or art) on top of an int. A color keeps its list index
         * and an art keeps its group id, both as intValue.
         */
        private class ObjectArgValue : EditArgValue {
            override val color: ColorItem?
            override val textArt: ListTextArt?
            override val font: ListTextFont?

            constructor(color: ColorItem?, value: Int) : super(value) {
                this.color = color
                this.textArt = null
                this.font = null
            }

            /**
             * A font argument carries -1 as intValue. onAction reads only the font for FONT.
             */
            constructor(font: ListTextFont?) : super(-1) {
                this.color = null
                this.textArt = null
                this.font = font
            }

            constructor(value: Int, art: ListTextArt?) : super(value) {
                this.color = null
                this.textArt = art
                this.font = null
            }
        }

        /**
         * Action codes 0 to 17, one per kind of edit, passed as the first argument of onAction.
         */
        companion object {
            const val TEXT_COLOR: Int = 0
            const val TEXT_OPACITY: Int = 1
            const val BACKGROUND_COLOR: Int = 2
            const val BACKGROUND_OPACITY: Int = 3
            const val OUTLINE_COLOR: Int = 4
            const val OUTLINE_WIDTH: Int = 5
            const val SHADOW_COLOR: Int = 6
            const val SHADOW_RADIUS: Int = 7
            const val SHADOW_OFFSET_X: Int = 8
            const val SHADOW_OFFSET_Y: Int = 9
            const val ALIGNMENT: Int = 10
            const val FONT_STYLE: Int = 11
            const val UNDERLINE: Int = 12
            const val RESET_STYLE: Int = 13
            const val LINE_SPACING: Int = 14
            const val LETTER_SPACING: Int = 15
            const val ART: Int = 16
            const val FONT: Int = 17
        }
    }

    /**
     * An inner class, so pages read the outer fragment's current textSticker, listener, xSticker,
     * video and durationListener at the moment they are created.
     */
    private inner class EditPagerAdapter(fragment: Fragment) :
        BaseFragmentStateAdapter(fragment) {
        // Applies the trimmed time range to the sticker entry, then notifies the listener.
        private fun onApplyEdit() {
            // Takes the first VideoTrimFragment among the child fragments. In two-page mode no
            // such page exists.
            var found: VideoTrimFragment? = null
            for (f in childFragmentManager.getFragments()) {
                if (f is VideoTrimFragment) {
                    found = f
                    break
                }
            }
            val trim = found

            // If no VideoTrimFragment is attached, apply does nothing here: no times are written
            // and onDone is not called.
            if (trim != null) {
                // An invalid trim shows a toast and leaves the entry's times untouched.
                if (!trim.isTrimValid()) {
                    ToastCompat.showShortRes(getContext(), R.string.time_fail)
                    return
                }
                // The range holds fractions of durationMs. With durationMs 8000 and a range of
                // (0.3003, 0.6007), the start is floor(2402.4) = 2402 and the end rounds 4805.6 to
                // 4806. The start rounds down and the end rounds to the nearest value.
                val progressRange = trim.getProgressRange()
                if (xSticker != null) {
                    xSticker!!.startTime = (floor(progressRange.first * durationMs).toFloat()).toLong()
                }
                if (xSticker != null) {
                    xSticker!!.endTime = (progressRange.second * durationMs).roundToLong()
                }
                // onDone receives the text sticker, not the entry. The new times are already
                // written on xSticker.
                if (listener != null) {
                    listener!!.onDone(textSticker)
                }
            }
        }

        /**
         * Each page gets the sticker held at creation time. Later changes reach built pages only
         * through updateTextSticker.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                TAB_BACKGROUND -> TextStyleFragment.newInstance(
                    textSticker,
                    this::onApplyEdit,
                    listener
                )

                TAB_ART -> TabTextArtFragment.newInstance(
                    textSticker,
                    this::onApplyEdit,
                    listener
                )

                // The time page needs a non-null video, which is set only by the factories that
                // take an IModel.
                TAB_TIME -> VideoTrimFragment.create(
                    0,
                    xSticker,
                    video!!,
                    durationListener,
                    this::onApplyEdit
                )

                else -> Fragment()
            }
        }

        /**
         * Three pages with a time range, otherwise two, matching whether the time button is shown.
         */
        override fun getItemCount(): Int {
            return (if (timeRangeEnabled) 3 else 2)
        }
    }
}
