/*
 * Downloads and caches the avatar and background images named in a signed ticket, and clears that
 * cache, reporting results through a ResourceCenter.Callback. Both entry points share one lazily
 * built ImageRepository, and each call initialises it from the given Context first. Work runs on
 * the IO scheduler, so callbacks arrive on a background thread, not on the caller's thread.
 */
package fr.torrolix.mticketsdk.utils

import android.content.Context
import fr.torrolix.mticketsdk.tool.ResourceCenter
import fr.torrolix.ticket.signedticket.entities.EValidationBuilder
import fr.torrolix.ticket.signedticket.helper.JWTValidator
import fr.torrolix.ticket.signedticket.persistence.ImagePersistenceFactory
import fr.torrolix.ticket.signedticket.remote.ImageServiceFactory
import fr.torrolix.ticket.signedticket.repositories.ImageRepository
import fr.torrolix.ticket.signedticket.repositories.ImageRepositoryFactory
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

object ImageCenter {

    private lateinit var imageRepository: ImageRepository

    /**
     * The repository is built only on the first call, and later calls keep it even when they pass
     * a different Context.
     */
    private fun init(ctx: Context) {
        if (!this::imageRepository.isInitialized) {
            imageRepository = ImageRepositoryFactory.getImageRepository(
                ImageServiceFactory.getImageService(ctx),
                ImagePersistenceFactory.getImagePersistence(ctx)
            )
        }
    }

    @JvmStatic
    fun load(
        ctx: Context,
        token: String,
        callback: ResourceCenter.Callback
    ) {
        init(ctx)
        val result: JWTValidator.JwtResult = JWTValidator(ctx = ctx).verify(token)
        val ticket = EValidationBuilder.parseTicketJson(jsonElement = result.payload)
        // When the payload does not parse into a ticket, no callback is invoked at all.
        if (ticket != null) {
            val avatarUrl = ticket.avatarUrl
            val backgroundUrl = ticket.backgroundUrl
            if (avatarUrl != null && backgroundUrl != null) {
                val compositeDisposable = CompositeDisposable()
                // Both downloads run as one merged Completable, so onCompleted fires once after
                // both finish, and the first failure goes to onError.
                imageRepository
                    .getImageWithCache(avatarUrl)
                    .toCompletable()
                    .mergeWith(
                        imageRepository
                            .getImageWithCache(backgroundUrl)
                            .toCompletable()
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe({
                        callback.onCompleted()
                        // Disposing here releases the subscription held by the per-call
                        // CompositeDisposable once a terminal event arrives.
                        compositeDisposable.dispose()
                    }, { throwable ->
                        callback.onError(throwable)
                        compositeDisposable.dispose()
                    })
                    .addTo(compositeDisposable)
            } else {
                // Both URLs are required, so one missing URL fails the whole load without
                // downloading the other.
                callback.onError(Throwable("null avatar/background url"))
            }
        }
    }

    @JvmStatic
    fun clearCache(ctx: Context, callback: ResourceCenter.Callback) {
        init(ctx)
        val compositeDisposable = CompositeDisposable()
        imageRepository
            .clearCache()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({
                callback.onCompleted()
                compositeDisposable.dispose()
            }, { throwable ->
                callback.onError(throwable)
                compositeDisposable.dispose()
            })
            .addTo(compositeDisposable)
    }
}
