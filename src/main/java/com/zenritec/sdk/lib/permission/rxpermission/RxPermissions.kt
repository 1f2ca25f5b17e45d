package com.zenritec.sdk.lib.permission.rxpermission

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable

/**
 * Runtime permission requests as Observables. Call on the main thread.
 */
class RxPermissions(private val activity: FragmentActivity) {
    /**
     * Emits the user's answer for the permission once (at once where it is granted already), then completes.
     */
    fun requestEach(permission: String): Observable<Permission> {
        return Observable.create { emitter ->
            var launcher: ActivityResultLauncher<String>? = null
            launcher = activity.activityResultRegistry.register(
                "RxPermissions#$permission", ActivityResultContracts.RequestPermission()
            ) { granted ->
                launcher?.unregister()
                val rationale = !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
                emitter.onNext(Permission(permission, granted, rationale))
                emitter.onComplete()
            }
            launcher.launch(permission)
        }
    }
}
