package com.zenritec.sdk.lib.permission.rxpermission

/**
 * The answer to one permission request; shouldShowRequestPermissionRationale is false for a refusal
 * that the user asked not to be asked again.
 */
data class Permission(val name: String, val granted: Boolean, val shouldShowRequestPermissionRationale: Boolean)
