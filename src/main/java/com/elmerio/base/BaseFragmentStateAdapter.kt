package com.elmerio.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Base adapter for ViewPager2 / RecyclerView fragment pages in Kotlin.
 * Subclasses must implement [createFragment] to provide the fragments for each page.
 */
abstract class BaseFragmentStateAdapter : FragmentStateAdapter {

    /**
     * Mirrors FragmentStateAdapter's three constructors so pages can be hosted by an activity, a
     * fragment, or an explicit manager and lifecycle.
     */
    constructor(fragmentActivity: FragmentActivity) : super(fragmentActivity)
    constructor(fragment: Fragment) : super(fragment)
    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle) : super(fragmentManager, lifecycle)
}
