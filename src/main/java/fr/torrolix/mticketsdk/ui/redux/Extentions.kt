/*
 * Fetches view models through ViewModelProvider using the reducer's no-argument factory, so
 * repeated calls return the cached instance.
 */
package fr.torrolix.mticketsdk.ui.redux

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun <reified VM : ViewModel> FragmentActivity.getViewModel(): VM {
    val vmProvider = ViewModelProvider(this, BaseReducerVM.Factory)
    return vmProvider[VM::class.java]
}

/**
 * The id is the key, so one class can have several instances, one per id.
 */
inline fun <reified VM : ViewModel> FragmentActivity.getViewModel(id: String): VM {
    val vmProvider = ViewModelProvider(this, BaseReducerVM.Factory)
    return vmProvider[id, VM::class.java]
}

/**
 * The fragment version uses the activity as owner, so fragments in one activity that pass the same
 * id share one view model.
 */
inline fun <reified VM : ViewModel> Fragment.getViewModel(id: String): VM {
    val vmProvider = ViewModelProvider(requireActivity(), BaseReducerVM.Factory)
    return vmProvider[id, VM::class.java]
}
