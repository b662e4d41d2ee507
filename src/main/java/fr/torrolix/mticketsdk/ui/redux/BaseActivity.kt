/*
 * Open base type for the app's activities; it adds nothing to AppCompatActivity.
 */
package fr.torrolix.mticketsdk.ui.redux

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity()
