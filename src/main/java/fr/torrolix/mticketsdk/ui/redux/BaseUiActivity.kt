/*
 * Links an activity to a reducer view model. In onCreate it feeds this activity's action subject
 * into the reducer, then renders each new state on the main thread. Subclasses supply the reducer
 * and render, and they emit actions through addAction. Both subscriptions end in onDestroy.
 */
package fr.torrolix.mticketsdk.ui.redux

import android.os.Bundle
import android.os.Handler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

abstract class BaseUiActivity<A : Any, S, R : BaseReducerVM<A, S>> : BaseActivity() {

    private lateinit var reducer: R

    private val actions: Subject<A> = PublishSubject.create()
    protected val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.reducer = reducerViewModel()

        // The activity's subject stays subscribed for as long as the disposable is held.
        this.reducer.sendAction(this.actions).addTo(this.disposables)

        this.reducer.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    this.render(it)
                }.addTo(this.disposables)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    abstract fun reducerViewModel(): R

    abstract fun render(state: S)

    protected fun addAction(uiAction: A) {
        // The Handler posts to the calling thread's looper. An action added during onCreate is
        // therefore emitted only after the state subscription below exists.
        Handler().post {
            this.actions.onNext(uiAction)
        }
    }
}
