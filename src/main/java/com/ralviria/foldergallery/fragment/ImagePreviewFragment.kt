/*
 * Shows one image full screen from a file path taken from the fragment arguments. Glide loads the
 * path at immediate priority into the image view, and the progress bar is hidden once the load
 * either succeeds or fails. The close label returns through the base fragment's goBack.
 */
package com.ralviria.foldergallery.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DialogFragmentViewImageBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.elmerio.base.BaseBindingFragment

class ImagePreviewFragment : BaseBindingFragment<DialogFragmentViewImageBinding>() {

    /**
     * Read once, on first access, from the "File_path" argument; null when there are no arguments
     * or that key is absent.
     */
    private val filePath: String? by lazy {
        arguments?.getString("File_path")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no path or no attached context, no request starts, so neither listener callback
        // runs to hide the progress bar.
        if (filePath != null && context != null) {
            Glide.with(requireContext())
                .load(filePath)
                .priority(Priority.IMMEDIATE)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.progressBar.visibility = View.GONE
                        // Returning false lets Glide continue its default failure handling, such
                        // as applying any error drawable to the target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.progressBar.visibility = View.GONE
                        // False lets Glide set the loaded drawable into binding.image itself.
                        return false
                    }

                })
                .into(binding.image)
        }

        binding.tvClose.setOnClickListener {
            onCloseClicked()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogFragmentViewImageBinding {
        return DialogFragmentViewImageBinding.inflate(inflater)
    }


    private fun onCloseClicked() {
        goBack()
    }
}
