package com.zenritec.sdk.lib.network.core.anotation

/**
 * Query parameters left out of a request's signature, and whether the general parameters are signed.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ZenriTecUnSignParams(vararg val value: String, val isGeneralParamsSign: Boolean = true)
