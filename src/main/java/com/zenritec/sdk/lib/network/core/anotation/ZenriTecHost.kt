package com.zenritec.sdk.lib.network.core.anotation

import kotlin.reflect.KClass

/**
 * The adapter whose host is the base url of the annotated API interface.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ZenriTecHost(val value: KClass<out ZenriTecHostAdapter>)

/**
 * Gives an API's base url; implementations have a public no-argument constructor.
 */
interface ZenriTecHostAdapter {
    fun getHost(): String
}
