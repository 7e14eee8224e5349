package com.elmerio.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.ralviria.foldergallery.activity.BaseActivity

/**
 * Generic base for Activities using ViewBinding with Kotlin.
 * Automatically inflates and sets the binding layout.
 */
abstract class BaseActivityKt<VB : ViewBinding> : BaseActivity() {

    protected lateinit var binding: VB

    abstract fun createBinding(): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run after super.onCreate; binding is lateinit, so reading it before this line
        // throws.
        binding = createBinding()
        setContentView(binding.root)
    }
}
