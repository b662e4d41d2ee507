/*
 * Resets local state after a switch to a new server address. First, in order, it deletes the
 * alerting subscriber, deletes local data, saves the new address under two preference keys, drops
 * the realm name and calls fresh on the network. Then it starts a background coroutine that
 * removes auth tokens, logs the user out and runs the optional user cleanups. invoke returns once
 * the first part is done, without waiting for the coroutine.
 */
package com.calberio.menu.settings.general.usecases

import android.app.Activity
import android.content.SharedPreferences
import android.util.Log

import androidx.core.content.edit

import com.calberio.core.domain.RemoveAuthTokensUseCase
import com.calberio.core.domain.RemoveUserUseCase
import com.calberio.feature.interop.auth.ClearUserDataUseCase
import com.calberio.feature.interop.instantbase.DeleteLocalDataUseCase
import com.calberio.feature.interop.instantbase.IUserManager
import com.calberio.feature.interop.instantbase.alerting.AlertingCompatInterop
import com.calberio.repository.core.data.transport.NetworkRepository
import com.`is`.android.sharedextensions.fresh

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ResetDataOnEnvSwitch(
   private val networkRepository: NetworkRepository,
   private val prefs: SharedPreferences,
   private val deleteLocalData: DeleteLocalDataUseCase,
   private val removeAuthTokensUseCase : RemoveAuthTokensUseCase,
   private val clearUserData : ClearUserDataUseCase? = null,
   private val removeUser : RemoveUserUseCase? = null,
   private val alerting: AlertingCompatInterop,
   private val userManager: IUserManager,
) {
   suspend operator fun invoke(newAddress: String, activity: Activity) {
      alerting.deleteSubscriber()
      deleteLocalData()
      // commit = true writes synchronously, so the new address is stored before the network is
      // touched.
      prefs.edit(commit = true) {
         putString("pref_ipserver_spinner_2", newAddress)
         putString("KEY_ADDRESS_IP_CUSTOM_2", newAddress)
         remove("pref_realm_name")
      }
      // Errors from the background cleanup are only logged, so they never reach the caller.
      val handler = CoroutineExceptionHandler { _, throwable ->
         Log.e("ResetDataOnEnvSwitch", "ResetDataSetup failure", throwable)
      }
      networkRepository.getNetwork().fresh()
      // The cleanup runs on GlobalScope, so cancelling the caller does not stop it; its steps run
      // in order, and a throw skips the ones after it.
      GlobalScope.launch(handler) {
         removeAuthTokensUseCase()
         userManager.gim().logOut()

         // A cleanup that was not injected (null) is skipped.
         clearUserData?.invoke()
         removeUser?.invoke()
      }
   }
}
