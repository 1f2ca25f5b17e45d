package com.zenritec.sdk.lib.component

import android.content.Context

/**
 * A part of the SDK that the host initializes with its context and destroys when done.
 */
interface IComponent {
    fun initialize(context: Context)
    fun getComponentName(): String
    fun destroy()
}
