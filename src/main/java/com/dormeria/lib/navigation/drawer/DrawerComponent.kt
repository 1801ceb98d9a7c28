/*
 * Global access to the drawer repository; instance must be set before first read.
 */
package com.dormeria.lib.navigation.drawer

interface DrawerComponent {

    companion object {
        lateinit var instance: DrawerComponent
    }

    fun drawerRepo(): DrawerRepository
}
