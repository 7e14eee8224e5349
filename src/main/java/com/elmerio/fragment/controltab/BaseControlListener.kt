/*
 * Callbacks marking when a control action starts and when it finishes.
 */
package com.elmerio.fragment.controltab

interface BaseControlListener {
    fun onActionStarted()
    fun onActionFinished()
}
