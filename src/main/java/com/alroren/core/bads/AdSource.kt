package com.alroren.core.bads

/**
 * Keeps track of the full-screen ads shown in this process. No ad loads in this build, so none
 * is ever shown.
 */
class AdSource private constructor() {

    fun hasShownAd(): Boolean = false

    companion object {
        val instance: AdSource by lazy { AdSource() }
    }
}
