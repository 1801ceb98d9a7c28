// Stand-in for the runtime-permission library (com.github.florent37.runtimepermission), which no
// registry here serves: only the members this app calls, written from its callers.
package com.github.florent37.runtimepermission.kotlin.coroutines.experimental

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.github.florent37.runtimepermission.kotlin.PermissionException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Asks the system for [permissions] and returns once all are granted. Throws [PermissionException]
 * naming the refused ones otherwise. Must be called on the main thread.
 */
suspend fun FragmentActivity.askPermission(vararg permissions: String) {
    val missing = permissions.filter {
        ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
    }
    if (missing.isEmpty()) return
    val results = suspendCancellableCoroutine<Map<String, Boolean>> { continuation ->
        val key = "askPermission#${System.nanoTime()}"
        lateinit var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>
        launcher = activityResultRegistry.register(key, ActivityResultContracts.RequestMultiplePermissions()) {
            launcher.unregister()
            if (continuation.isActive) continuation.resume(it)
        }
        continuation.invokeOnCancellation { launcher.unregister() }
        launcher.launch(missing.toTypedArray())
    }
    val refused = missing.filter { results[it] != true }
    if (refused.isEmpty()) return
    val (denied, foreverDenied) = refused.partition {
        ActivityCompat.shouldShowRequestPermissionRationale(this, it)
    }
    throw PermissionException(denied = denied, foreverDenied = foreverDenied)
}
