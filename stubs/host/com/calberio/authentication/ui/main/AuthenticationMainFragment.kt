// Stand-in of the host app's sign-in screen: one button signs the stand-in's account in, no credentials asked.
package com.calberio.authentication.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.calberio.authentication.SignedInUser
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.ToolbarOptions
import fr.torrolix.occitanie.R
import org.koin.android.ext.android.inject

class AuthenticationMainFragment : NavigationFragment() {

    private val signedIn: SignedInUser by inject()

    override fun hasToolbar() = ToolbarOptions(title = getString(R.string.mticket_login))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        Button(requireContext()).apply {
            setText(R.string.mticket_login)
            setOnClickListener {
                signedIn.user = SignedInUser.standIn().user
                findNavController().popBack()
            }
        }
}
