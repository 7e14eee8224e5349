/*
 * Binds language entries to rows that show each name with a selected or unselected icon, and keeps
 * the chosen code in selectedLanguage, seeded from PrefsHelper. Tapping a row records that row's
 * code, reports its position through onItemClickListener, then redraws every row so only rows
 * whose code matches show the selected icon. updateList swaps the contents in place, while
 * selectLanguage changes the code without redrawing.
 */
package com.ralviria.foldergallery.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemLanguageBinding
import com.photo.video.editor.slideshow.videomaker.R
import com.ralviria.foldergallery.model.LanguageModel
import com.ralviria.foldergallery.util.PrefsHelper

class LanguageAdapter(
    val context: Context,
    mAllLanguage: ArrayList<LanguageModel>,
    private val onItemClickListener: (Int) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    /**
     * Holds the caller's list object itself, so updateList's clear and addAll also change the list
     * the caller passed in.
     */
    private val languages: ArrayList<LanguageModel> = mAllLanguage
    /**
     * A null stored language becomes an empty string, and rows are matched against this value
     * ignoring case.
     */
    var selectedLanguage: String = PrefsHelper.getLanguage(context) ?: ""

    class LanguageViewHolder(
        val binding: ItemLanguageBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Only the field changes here; rows keep their old icons until something rebinds them.
     */
    fun selectLanguage(lang : LanguageModel) {
        selectedLanguage = lang.languageCode
    }
    @SuppressLint("NotifyDataSetChanged")
    fun updateList(mListLang: List<LanguageModel>) {
        languages.clear()
        languages.addAll(mListLang)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        if (position !in languages.indices) return
        val item = languages.getOrNull(position) ?: return
        holder.binding.apply {
            tvLanguage.text = item.languageName
            if (item.languageCode.equals(selectedLanguage, ignoreCase = true)) {
                ivSelect.setImageResource(R.drawable.ic_selected)
            } else {
                ivSelect.setImageResource(R.drawable.ic_non_select)
            }

            root.setOnClickListener {
                // The position is read at tap time, not captured from the bind position, because
                // the holder may since have been rebound or moved; the indices check also rejects
                // NO_POSITION (-1).
                val pos = holder.absoluteAdapterPosition
                if (pos in languages.indices) {
                    selectedLanguage = languages[pos].languageCode
                    onItemClickListener(pos)
                    // A full refresh is needed because the row that was previously selected must
                    // be redrawn with the unselected icon.
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LanguageViewHolder(binding)
    }


    override fun getItemCount(): Int = languages.size


}
