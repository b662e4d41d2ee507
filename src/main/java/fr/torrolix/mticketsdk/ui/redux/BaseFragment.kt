/*
 * Open base type for the app's fragments; it adds nothing to Fragment.
 */
package fr.torrolix.mticketsdk.ui.redux

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment()
