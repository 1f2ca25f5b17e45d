package com.zenritec.sdk.lib.webkit.jsbridge.anotation

/**
 * Serves the H5 action of this name. The method may take a Context, the call's Uri and an
 * IHWebKitCallbackHandler, in any order.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class WebKitJSMethod(val action: String)
