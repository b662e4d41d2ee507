/*
 * Same action-to-render loop as the activity base, but tied to the fragment's view lifecycle. It
 * connects in onViewCreated and cuts off in onDestroyView, so a recreated view reconnects.
 * Subclasses supply the reducer and render, and they emit actions through addAction.
 */
package fr.torrolix.mticketsdk.ui.redux

import android.os.Bundle
import android.os.Handler
import android.view.View
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

abstract class BaseUiFragment<A : Any, S, R : BaseReducerVM<A, S>> : BaseFragment() {

    private lateinit var reducer: R

    private val actions: PublishSubject<A> = PublishSubject.create()
    protected val disposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The reducer is looked up again each time the view is created.
        this.reducer = reducerViewModel()

        this.reducer.sendAction(this.actions).addTo(this.disposables)

        this.reducer.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    this.render(it)
                }.addTo(this.disposables)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() leaves the composite usable, so the next onViewCreated can add new
        // subscriptions.
        disposables.clear()
    }

    abstract fun reducerViewModel(): R

    abstract fun render(state: S)

    protected fun addAction(uiAction: A) {
        // The action is posted to run later on this thread's looper, after the current work ends.
        Handler().post {
            this.actions.onNext(uiAction)
        }
    }
}
