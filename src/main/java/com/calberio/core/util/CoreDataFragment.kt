/*
 * The base for screens drawn by a data-binding layout. onCreateView inflates the layout, gives it
 * the view's lifecycle owner and the subclass's view model, and keeps the binding. onViewCreated
 * then lets the subclass observe the view model through registerUI, and onDestroyView drops the
 * binding. binding can be read only between those callbacks; reading it at any other time throws
 * IllegalStateException.
 */
package com.calberio.core.util

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.ToolbarOptions

/**
 * A screen drawn by the data-binding layout [layout], whose `viewModel` variable is [viewModel];
 * the subclass observes its view model in [registerUI] once the view exists. The toolbar shows
 * the app's name when [showToolbar], else none.
 */
abstract class CoreDataFragment<B : ViewDataBinding, VM : ViewModel>(
    @LayoutRes private val layout: Int,
    private val showToolbar: Boolean = false
) : NavigationFragment() {

    abstract val viewModel: VM

    /**
     * Null outside the view's lifetime, so the fragment holds no views once they are destroyed.
     */
    private var _binding: B? = null

    /** The layout's binding, while the view exists. */
    protected val binding: B get() = checkNotNull(_binding)

    override fun hasToolbar(): ToolbarOptions? = if (showToolbar) ToolbarOptions() else null

    /**
     * An extension on the view model, so a subclass calls the view model's members with no prefix.
     * By default it does nothing.
     */
    open fun VM.registerUI() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment system adds the view to the container itself.
        val binding = DataBindingUtil.inflate<B>(inflater, layout, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // the variable's id is the same in every module's BR, the app's layouts being bound together
        binding.setVariable(com.calberio.android.eticketing.BR.viewModel, viewModel)
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so binding is already set when registerUI reads it.
        viewModel.registerUI()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // From here on, binding throws until the next onCreateView.
        _binding = null
    }
}
