package com.`is`.android

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.calberio.mticket.torrolix.TorrolixDemoFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ncapdevi.fragnav.NavController
import com.ncapdevi.fragnav.NavControllerHost
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.ToolbarOptions
import fr.torrolix.occitanie.R

/**
 * The launcher: it hosts the project's navigation (a stack of screens above the bottom bar) and
 * shows the toolbar that the current screen asks for.
 */
class MainActivity : AppCompatActivity(), NavControllerHost {

    override lateinit var navController: NavController
        private set

    private lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        toolbar = findViewById(R.id.toolbar)
        showToolbar(null)
        navController = NavController(
            supportFragmentManager,
            R.id.main_container,
            findViewById<BottomNavigationView>(R.id.bottom_bar)
        )
        if (savedInstanceState == null) navController.setRoot(TorrolixDemoFragment())
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val screen = supportFragmentManager.findFragmentById(R.id.main_container) as? NavigationFragment
                if (screen?.onBackPressed() != true && !navController.popBack()) finish()
            }
        })
    }

    override fun showToolbar(options: ToolbarOptions?) {
        toolbar.title = options?.title ?: getString(R.string.app_name)
        val icon = options?.navigationIcon
        if (icon != null) toolbar.setNavigationIcon(icon) else toolbar.navigationIcon = null
        toolbar.setNavigationOnClickListener(options?.navigationClickListener)
    }
}
