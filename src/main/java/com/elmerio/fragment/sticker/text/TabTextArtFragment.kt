/*
 * Lets the user pick a text-art style for a text sticker from a horizontal list of categories, led
 * by a "none" entry, and a four-column grid of the arts in the chosen category. Category data
 * comes from TextStickerDataProvider; if it is still loading, a local broadcast signals completion
 * and the fragment reads the data then. updateCategories and the category clicks refill the shared
 * textArts list, recompute which art matches the selected sticker, and pass that index to
 * TextArtAdapter. onArtSelected and the none entry report through TextArtListener, and the apply
 * button through applyCallback. setupViews must run before any data update, since those use
 * artAdapter.
 */
package com.elmerio.fragment.sticker.text

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.TabTextArtBinding
import com.bs.tech.hsticker.TextSticker2
import com.bs.tech.hsticker.text.CategoriesTextArt
import com.bs.tech.hsticker.text.ListTextArt
import com.elmerio.base.BaseBindingFragment
import com.elmerio.loader.TextStickerDataProvider
import com.photo.video.editor.slideshow.videomaker.R

class TabTextArtFragment : BaseBindingFragment<TabTextArtBinding>(), TextArtAdapter.ArtSelectListener {

    private var selectedSet: TextSticker2? = null
    private var callback: TextArtListener? = null
    private var applyCallback: (() -> Unit)? = null
    private val textArts = ArrayList<ListTextArt>()
    private val categories = ArrayList<CategoriesTextArt?>()
    /**
     * -1 means no art in the current list matches the selected sticker.
     */
    private var selectedArtIndex = -1
    /**
     * Index into categories, where 0 is the "none" placeholder; the default 1 is the first real
     * category.
     */
    private var selectedCategoryIndex = 1
    private lateinit var artAdapter: TextArtAdapter
    private val categoryAdapter by lazy { TextCategoryAdapter() }

    private fun setupViews() {
        binding.categoryList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.categoryList.adapter = categoryAdapter

        artAdapter = TextArtAdapter(context, textArts, selectedArtIndex, this).apply {
            attachRecyclerView(binding.artList)
        }
        binding.artList.layoutManager = GridLayoutManager(context, 4)
        binding.artList.adapter = artAdapter

        binding.applyButton.setOnClickListener {
            applyCallback?.invoke()
        }
    }

    private fun registerReceiver() {
        context?.let {
            // Unregistering first keeps a single registration even though this method runs again
            // from the receiver itself.
            LocalBroadcastManager.getInstance(it).unregisterReceiver(textDataReceiver)
            LocalBroadcastManager.getInstance(it).registerReceiver(textDataReceiver, IntentFilter("NOTIFICATION_LOAD_TEXT_DATA_COMPLETE"))
        }
        // While the provider is loading, the data is read later, when the load-complete broadcast
        // calls this method again.
        if (TextStickerDataProvider.getInstance().isLoading) return
        updateCategories(TextStickerDataProvider.getInstance().textArts)
    }

    var textDataReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == null) return
            when(intent.action) {
                "NOTIFICATION_LOAD_TEXT_DATA_COMPLETE" -> {
                    registerReceiver()
                }
            }
        }
    }

    private fun refreshSelectedIndex() {
        selectedArtIndex = -1
        // Matching is by thumb_path, ignoring case, and the first match wins; an empty list, no
        // selected sticker or a sticker without textArt leaves the index at -1.
        if (textArts.size <= 0 || selectedSet == null) return
        val selected = selectedSet!!.textArt ?: return
        for (i in textArts.indices) {
            if (selected.thumb_path.equals(textArts[i].thumb_path, ignoreCase = true)) {
                selectedArtIndex = i
                break
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateCategories(categories: List<CategoriesTextArt>?) {
        if (categories == null) return
        this.categories.clear()
        this.categories.addAll(categories)
        // A null at index 0 stands for the "none" entry and shifts real categories up by one: with
        // 3 loaded categories the list holds 4 entries and index 1 is the first real one.
        this.categories.add(0, null)
        this.textArts.clear()
        // The bounds check skips filling arts if the kept category index no longer exists, for
        // example index 5 after a reload with only 3 categories.
        if (selectedCategoryIndex > 0 && selectedCategoryIndex < this.categories.size) {
            this.textArts.addAll(this.categories[selectedCategoryIndex]!!.list_text_art)
        }
        refreshSelectedIndex()
        artAdapter.updateSelection(selectedArtIndex, false)

        artAdapter.notifyDataSetChanged()
        categoryAdapter.notifyDataSetChanged()
    }

    private inner class TextCategoryAdapter : RecyclerView.Adapter<TextCategoryAdapter.CategoryViewHolder>() {

        override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
            val item = categories[position]
            // Position 0 is drawn as the none button; other rows show the name and are marked
            // selected when they match selectedCategoryIndex.
            if (item == null || position <= 0) {
                holder.noneButton.visibility = View.VISIBLE
                holder.nameView.visibility = View.GONE
            } else {
                holder.noneButton.visibility = View.GONE
                holder.nameView.visibility = View.VISIBLE
                holder.nameView.text = item.category_name
                holder.itemView.isSelected = selectedCategoryIndex == position
            }
            holder.itemView.setOnClickListener(holder)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
            val itemView = LayoutInflater.from(context).inflate(R.layout.adapter_text_category, parent, false)
            return CategoryViewHolder(itemView)
        }

        override fun getItemCount(): Int = categories.size

        inner class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
            val noneButton: View = view.findViewById(R.id.btn_none)
            val nameView: TextView = view.findViewById(R.id.tv_name)

            @SuppressLint("NotifyDataSetChanged")
            override fun onClick(view: View) {
                // A negative position means the holder is no longer bound to a row, so the click
                // is ignored.
                val index = bindingAdapterPosition
                if (index < 0) {
                    return
                }
                // Only real categories change the selection; the none entry leaves
                // selectedCategoryIndex and the art list as they are.
                if (index in 1 until itemCount) {
                    val oldSelected = selectedCategoryIndex
                    selectedCategoryIndex = index
                    if (oldSelected != selectedCategoryIndex) {
                        notifyItemChanged(oldSelected)
                    }
                    notifyItemChanged(index)
                }
                if (index == 0) {
                    // Choosing none reports the current sticker to the listener instead of loading
                    // arts.
                    callback?.onCategorySelected(selectedSet)
                } else {
                    textArts.clear()
                    if (selectedCategoryIndex > 0 && selectedCategoryIndex < categories.size) {
                        textArts.addAll(categories[selectedCategoryIndex]!!.list_text_art)
                    }
                }
                refreshSelectedIndex()
                binding.artList.scrollToPosition(0)
                // The second argument is true only for the none entry, and only real categories
                // replay the grid animation.
                artAdapter.updateSelection(selectedArtIndex, index == 0)
                if (index != 0) {
                    artAdapter.playLayoutAnimation()
                }
            }
        }
    }

    override fun onArtSelected(art: ListTextArt?, index: Int) {
        callback?.onTextArtApplied(selectedSet, art, index)
        if (selectedCategoryIndex >= 0 && selectedCategoryIndex < categories.size) {
        }
    }

    /**
     * artAdapter is lateinit and set in setupViews, so this must only be called after the view has
     * been created.
     */
    fun setSelectedSet(selectedSet: TextSticker2?) {
        this.selectedSet = selectedSet
        refreshSelectedIndex()
        artAdapter.updateSelection(selectedArtIndex, true)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TabTextArtBinding {
        return TabTextArtBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        registerReceiver()
    }

    override fun onDestroyView() {
        context?.let {
            // Unregistered here so no broadcast reaches the fragment after its views, which
            // updateCategories uses, are gone.
            LocalBroadcastManager.getInstance(it).unregisterReceiver(textDataReceiver)
        }
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(selectedSet: TextSticker2?, applyCb: () -> Unit, callback: TextArtListener?): TabTextArtFragment {
            return TabTextArtFragment().apply {
                this.selectedSet = selectedSet
                this.callback = callback
                this.applyCallback = applyCb
            }
        }
    }

    /**
     * Receives art picks with their grid index, and the none choice, together with the sticker
     * being edited.
     */
    interface TextArtListener {
        fun onTextArtApplied(textSticker: TextSticker2?, art: ListTextArt?, index: Int)
        fun onCategorySelected(textSticker: TextSticker2?)
    }
}
