/*
 * Takes the component's COS service types; the array may be null.
 */
package com.zenritec.sdk.lib.cos.cosinterface

interface IHPublicCosBaseApi {
    fun setServiceTypes(serviceTypes: Array<String>?)

    fun setServiceTypes(serviceTypes: Array<String>?, enableUploadAvatar: Boolean)
}
