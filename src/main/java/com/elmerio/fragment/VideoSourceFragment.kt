/*
 * Fragment that loads the device's videos through a Loader and shows them in two lists: a
 * horizontal row of folders and a three-column grid. onViewCreated sets up both lists, shows the
 * spinner and starts the loader. onLoadFinished hides the spinner, fills the folder row and puts
 * every video in the grid. Tapping a folder swaps in a grid of that folder's videos, and tapping a
 * video replaces this fragment with the editor.
 */
package com.elmerio.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentGalleryVideoBinding
import com.elmerio.adapter.FolderAdapterRepo
import com.elmerio.adapter.VideoGalleryAdapter
import com.elmerio.base.BaseBindingFragment
import com.elmerio.loader.MediaDataList
import com.elmerio.loader.MediaItemLoader
import com.elmerio.model.IModel
import com.photo.video.editor.slideshow.videomaker.R

/**
 * The gallery of the device's videos: its folders above, the videos of the chosen folder (all
 * videos at first) below. Choosing a video opens it in the editor.
 */
class VideoSourceFragment : BaseBindingFragment<FragmentGalleryVideoBinding>(),
    LoaderManager.LoaderCallbacks<MediaDataList> {

    companion object {
        /**
         * The id only has to be unique within this fragment's LoaderManager.
         */
        private const val LOADER_ID = 1

        @JvmStatic
        fun newInstance(): VideoSourceFragment = VideoSourceFragment()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGalleryVideoBinding {
        return FragmentGalleryVideoBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.folderList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.galleryList.layoutManager = GridLayoutManager(context, 3)
        binding.progressBar.visibility = View.VISIBLE
        // initLoader reuses a loader already running under this id, for example after a rotation,
        // and hands over its last result without reloading.
        LoaderManager.getInstance(this).initLoader(LOADER_ID, null, this)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<MediaDataList> {
        return MediaItemLoader(requireContext(), IModel.MediaType.VIDEO)
    }

    override fun onLoadFinished(loader: Loader<MediaDataList>, data: MediaDataList) {
        binding.progressBar.visibility = View.GONE
        val videos = data.models
        binding.noVideoText.visibility = if (videos.isEmpty()) View.VISIBLE else View.GONE
        // A folder absent from modelsByFolder shows an empty grid instead of failing.
        binding.folderList.adapter = FolderAdapterRepo(
            IModel.MediaType.VIDEO, requireContext(), data.folderKeys
        ) { _, folder, _ ->
            showVideos(data.modelsByFolder[folder] ?: emptyList())
        }
        showVideos(videos)
    }

    override fun onLoaderReset(loader: Loader<MediaDataList>) {}

    private fun showVideos(videos: List<IModel>) {
        // Each call builds a new adapter, replacing the whole grid's content.
        binding.galleryList.adapter = VideoGalleryAdapter(requireContext(), videos) { _, video, _ ->
            openEditor(video)
        }
    }

    private fun openEditor(video: IModel) {
        // The editor gets a callback that finishes the hosting activity. It goes into frame_layout
        // with no transition.
        replaceFragment(ProjectEditVideoFragment.newInstance(video) {
            activity?.finish()
        }, R.id.frame_layout, TRANSITION_NONE)
    }
}
