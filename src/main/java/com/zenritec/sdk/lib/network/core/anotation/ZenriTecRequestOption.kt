package com.zenritec.sdk.lib.network.core.anotation

/**
 * Whether the SDK's interceptors handle the request.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ZenriTecRequestOption(val intercept: Boolean = true)
