/*
 * Turns a stream of actions into a shared stream of states through the subclass's reduce. Views
 * push actions in with sendAction and read results from state. The subject stores nothing, so an
 * action that arrives while no one subscribes to state yields no state.
 */
package fr.torrolix.mticketsdk.ui.redux

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

abstract class BaseReducerVM<A : Any, S> : ViewModel() {

    private val actions: Subject<A> = PublishSubject.create()

    // Each incoming action is run through reduce on its own, the results are shared
    open val state: Observable<S> = this.actions
            .flatMap {
        // Each action gets its own publish scope, and flatMap merges the results.
        Observable.just(it).publish {
            it.reduce()
        }
    }.share()

    abstract fun Observable<A>.reduce(): Observable<S>

    open fun sendAction(action: Observable<A>): Disposable =
            action.subscribe(this.actions::onNext)

    /**
     * Builds view models through their no-argument constructor.
     */
    companion object Factory : ViewModelProvider.NewInstanceFactory()
}
