package com.zenritec.sdk.lib.webkit.jsbridge.anotation

/**
 * A class whose @WebKitJSMethod methods serve H5 actions.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class WebKitModule
