package com.elmerio.base

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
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

    open fun hideProgressBar() {}

    /**
     * Shows the fragment in the container in place of the one there, on the back stack.
     * Transitions are not animated.
     */
    fun replaceFragment(fragment: Fragment, @IdRes containerId: Int, transitionType: Int) {
        supportFragmentManager.beginTransaction()
            .replace(containerId, fragment, fragment.javaClass.name)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    fun isOneOf(fragment: Fragment, vararg classes: Class<*>): Boolean =
        classes.any { it.isInstance(fragment) }
}
