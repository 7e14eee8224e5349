/*
 * Builds any ViewModel by reflection through its public single-String constructor, passing name; a
 * class without such a constructor makes getConstructor throw.
 */
package com.alroren.core.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class NamedViewModelFactory(
    private val name: String
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val constructor = modelClass.getConstructor(String::class.java)
        return constructor.newInstance(name)
    }
}
