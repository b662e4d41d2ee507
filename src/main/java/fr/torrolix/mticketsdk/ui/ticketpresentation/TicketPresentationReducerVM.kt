/*
 * Turns a stream of ticket presentation actions into a stream of screen states for one ticket. The
 * ticket and the image repository are set after construction, so both inject calls must come
 * before any action that reads them. Each action type is split off with ofType and handled by its
 * own branch, and the branches are merged into one state stream. Button actions map directly to
 * states, while avatar and background actions fetch images through the repository.
 */
package fr.torrolix.mticketsdk.ui.ticketpresentation

import fr.torrolix.mticketsdk.ui.redux.BaseReducerVM
import fr.torrolix.ticket.signedticket.entities.EValidation
import fr.torrolix.ticket.signedticket.entities.isExpired
import fr.torrolix.ticket.signedticket.repositories.ImageRepository
import io.reactivex.Observable

class TicketPresentationReducerVM : BaseReducerVM<TicketPresentationAction, TicketPresentationState>() {
    /**
     * Read only by the avatar and background branches; because it is lateinit, using those
     * branches before inject throws.
     */
    lateinit var imageRepository: ImageRepository

    lateinit var eValidation: EValidation
    fun inject(imageRepository: ImageRepository) {
        this.imageRepository = imageRepository
    }
    fun inject(validation: EValidation) {
        this.eValidation = validation
    }

    /**
     * Returns true only when both inject overloads have run. reduce reads eValidation for profile,
     * QR, avatar and background actions, so those actions fail until this returns true.
     */
    fun isInitialized(): Boolean {
        return (::imageRepository.isInitialized &&
                ::eValidation.isInitialized
                )
    }

    override fun Observable<TicketPresentationAction>.reduce(): Observable<TicketPresentationState> {
        // mergeArray subscribes to every branch at once, so states come out in the order the
        // branches emit them; a slow image load can deliver its state after the states of later
        // actions.
        return Observable.mergeArray(
            showTicketProfile(ofType(TicketPresentationAction.ShowTicketProfile::class.java)),
            ofType(TicketPresentationAction.PressProfileBackButton::class.java)
                .map {
                    TicketPresentationState.OnProfileBackButtonPressed()
                },
            ofType(TicketPresentationAction.PressQRButton::class.java)
                .map {
                    TicketPresentationState.OnQRButtonPressed()
                },
            ofType(TicketPresentationAction.ShowTicketQR::class.java)
                .map {
                    TicketPresentationState.OnTicketQR(eValidation)
                },
            ofType(TicketPresentationAction.PressQRBackButton::class.java)
                .map {
                    TicketPresentationState.OnQRBackButtonPressed()
                },
            ofType(TicketPresentationAction.EmitTokenError::class.java)
                .map { error ->
                    TicketPresentationState.OnTokenError(error.throwable)
                },
            loadAvatar(ofType(TicketPresentationAction.LoadAvatar::class.java)),
            loadBackground(ofType(TicketPresentationAction.LoadBackground::class.java))
        )
            .onErrorReturn {
                // Any error from a branch, such as a failed image load, becomes a single
                // OnUnknownError state; the merged stream then completes and emits nothing more.
                TicketPresentationState.OnUnknownError(it)
            }


    }


    /**
     * Checks the ticket's expiry when each action arrives and picks the state from that result;
     * either state carries the same eValidation.
     */
    private fun showTicketProfile(profileActions: Observable<TicketPresentationAction.ShowTicketProfile>): Observable<TicketPresentationState> {
        return profileActions.map {
            if (eValidation.isExpired())
                TicketPresentationState.OnTicketExpired(eValidation)
            else
                TicketPresentationState.OnTicketValid(eValidation)
        }
    }

    private fun loadAvatar(avatarActions: Observable<TicketPresentationAction.LoadAvatar>): Observable<TicketPresentationState> {
        // flatMap allows several loads to run at once; each one emits a single OnAvatar when its
        // image is ready.
        return avatarActions.flatMap<TicketPresentationState> {
            val avatarUrl = eValidation.avatarUrl
            // A missing URL is reported as an ordinary OnNullJsonError state rather than a stream
            // error, so later actions are still handled.
            if (avatarUrl != null) {
                imageRepository.getImageWithCache(avatarUrl)
                    .flatMapObservable {
                        Observable.just(TicketPresentationState.OnAvatar(it))
                    }
            } else Observable.just(TicketPresentationState.OnNullJsonError(Throwable("null avatarUrl!!")))
        }
    }

    private fun loadBackground(backgroundActions: Observable<TicketPresentationAction.LoadBackground>): Observable<TicketPresentationState> {
        return backgroundActions.flatMap<TicketPresentationState> { action ->
            val backgroundUrl = eValidation.backgroundUrl
            if (backgroundUrl != null) {
                imageRepository.getImageWithCache(backgroundUrl)
                    .flatMapObservable { image ->
                        if (action.isExpired)
                            Observable.just(TicketPresentationState.OnBackgroundExpired(image))
                        else
                            Observable.just(TicketPresentationState.OnBackground(image))
                    }
            } else Observable.just(TicketPresentationState.OnNullJsonError(Throwable("null backgroundUrl!!")))
        }
    }
}
