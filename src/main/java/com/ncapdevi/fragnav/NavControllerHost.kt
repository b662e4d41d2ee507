/*
 * NavigationFragment casts its activity to this type to navigate and set the toolbar.
 */
package com.ncapdevi.fragnav

/**
 * The activity that holds the navigation of its [NavigationFragment]s and shows their toolbar.
 */
interface NavControllerHost {
    val navController: NavController

    fun showToolbar(options: ToolbarOptions?)
}
