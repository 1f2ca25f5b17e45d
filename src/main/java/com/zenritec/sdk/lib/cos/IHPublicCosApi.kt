/*
 * Declares what a host calls on the COS component: avatar uploads and url tags, on top of the
 * lifecycle, service type and upload calls it inherits. Avatar uploads may return null, or else a
 * task the caller can pause, resume or cancel. Tag calls answer only through their listener.
 */
package com.zenritec.sdk.lib.cos

import android.graphics.Bitmap
import com.zenritec.sdk.lib.component.IComponent
import com.zenritec.sdk.lib.cos.cosinterface.ICosTagListener
import com.zenritec.sdk.lib.cos.cosinterface.ICosUploadListener
import com.zenritec.sdk.lib.cos.cosinterface.IHPublicCosBaseApi
import com.zenritec.sdk.lib.cos.cosinterface.IHPublicCosUploadApi
import com.zenritec.sdk.lib.cos.task.IBaseTransferTask
import java.io.File

/**
 * The COS component's whole surface: uploads, avatar uploads and object tags.
 */
interface IHPublicCosApi : IComponent, IHPublicCosBaseApi, IHPublicCosUploadApi {
    /**
     * The same four overloads as IHCosUploadAvatarManager: a file, a path, a bitmap, and a bitmap
     * with a quality from 0 to 1.
     */
    fun uploadAvatar(file: File?, iCosUploadListener: ICosUploadListener?): IBaseTransferTask?

    fun uploadAvatar(filePath: String?, iCosUploadListener: ICosUploadListener?): IBaseTransferTask?

    fun uploadAvatarImage(bitmap: Bitmap?, iCosUploadListener: ICosUploadListener?): IBaseTransferTask?

    fun uploadAvatarImage(bitmap: Bitmap?, quality: Float, iCosUploadListener: ICosUploadListener?): IBaseTransferTask?

    fun setTagsForCosUrl(cosUrl: String, tags: Map<String, String>, listener: ICosTagListener.ISetTagsListener)

    fun getTagsForCosUrl(cosUrl: String, listener: ICosTagListener.IGetTagsListener)

    fun deleteTagsForCosUrl(cosUrl: String, listener: ICosTagListener.IDeleteTagsListener)
}
