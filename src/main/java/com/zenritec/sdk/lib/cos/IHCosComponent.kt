/*
 * Gives the process one entry point for COS uploads and tags, forwarding each call to one of three
 * managers: general uploads go to IHCosUploadManager, avatar uploads to IHCosUploadAvatarManager
 * and tag operations to IHCosTagManager. getInstance creates the single instance lazily with
 * double-checked locking. initialize passes the context to all three managers and registers
 * account actions, and an atomic flag makes repeated calls return early. destroy tears down the
 * avatar and common managers and clears the flag, so the next initialize runs every step again.
 */
package com.zenritec.sdk.lib.cos

import android.content.Context
import android.graphics.Bitmap

import com.zenritec.sdk.lib.cos.cosinterface.ICosTagListener
import com.zenritec.sdk.lib.cos.cosinterface.ICosUploadListener
import com.zenritec.sdk.lib.cos.cosinterface.ICosUploadPrepareUrlListener
import com.zenritec.sdk.lib.cos.manager.IHCosAccountManager
import com.zenritec.sdk.lib.cos.manager.IHCosUploadAvatarManager
import com.zenritec.sdk.lib.cos.manager.IHCosUploadManager
import com.zenritec.sdk.lib.cos.manager.tag.IHCosTagManager
import com.zenritec.sdk.lib.cos.task.IBaseTransferTask

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.JvmStatic

class IHCosComponent : IHPublicCosApi {
    private val mCommonService = IHCosUploadManager()
    private val mAvatarService = IHCosUploadAvatarManager()
    private val mTagService = IHCosTagManager()
    /**
     * Set at the very end of initialize and cleared by destroy.
     */
    private var mInitialized = AtomicBoolean(false)

    companion object {
        // Volatile so that a thread reading a non-null instance outside the lock also sees a fully
        // constructed object.
        @Volatile
        private var instance: IHPublicCosApi? = null

        @JvmStatic
        fun getInstance(): IHPublicCosApi {
            // The outer check skips the lock once the instance exists; the inner check stops two
            // threads that both saw null from each creating an instance.
            if (instance == null) {
                synchronized(IHCosComponent::class.java) {
                    if (instance == null) {
                        instance = IHCosComponent()
                    }
                }
            }
            // Non-null here, since the block above assigns the field whenever it was null.
            return instance!!
        }
    }

    override fun getComponentName(): String {
        return "IHCosComponent"
    }

    override fun initialize(context: Context) {
        // Once initialization has finished, later calls return here, so the managers are not
        // initialized twice and account actions are not registered again.
        if (mInitialized.get()) {
            return
        }
        mCommonService.initialize(context)
        mAvatarService.initialize(context)
        mTagService.initialize(context)
        IHCosAccountManager.registerAccountAction()

        // Set only after every step, so if one of them throws, the flag stays false and a later
        // call starts again from the first manager.
        mInitialized.set(true)
    }

    /**
     * Updates the service types for uploads and tags but leaves the avatar upload setting as it
     * was.
     */
    override fun setServiceTypes(serviceTypes: Array<String>?) {
        mCommonService.setServiceTypes(serviceTypes)
        mTagService.setServiceType(serviceTypes)
    }

    /**
     * Same as the one-argument form, and also switches avatar uploading on or off.
     */
    override fun setServiceTypes(serviceTypes: Array<String>?, enableUploadAvatar: Boolean) {
        mCommonService.setServiceTypes(serviceTypes)
        mTagService.setServiceType(serviceTypes)
        mAvatarService.setUploadEnable(enableUploadAvatar)
    }

    /**
     * 底层文件上传方法，使用serviceType对其进行对应的目录分类
     */
    override fun uploadFile(
        file: File?,
        type: String?,
        iCosUploadListener: ICosUploadListener?
    ): IBaseTransferTask? {
        // Returns whatever task the common manager returns; the declared type allows null.
        return mCommonService.uploadFile(file, type, iCosUploadListener)
    }

    override fun uploadFileWithCustomFileName(
        file: File?,
        type: String?, customFileName: String, iCosUploadListener: ICosUploadListener?
    ): IBaseTransferTask? {
        // Same as the typed File upload, with customFileName also handed to the common manager.
        return mCommonService.uploadFileWithCustomFileName(file, type, customFileName, iCosUploadListener)
    }

    /**
     * 底层文件上传方法，使用默认服务类型对其进行对应的目录分类
     */
    override fun uploadFile(file: File?, iCosUploadListener: ICosUploadListener?): IBaseTransferTask? {
        return mCommonService.uploadFile(file, iCosUploadListener)
    }

    /**
     * 底层文件上传方法，使用serviceType对其进行对应的目录分类
     */
    override fun uploadFile(
        filePath: String?,
        type: String?,
        iCosUploadListener: ICosUploadListener?
    ): IBaseTransferTask? {
        return mCommonService.uploadFile(filePath, type, iCosUploadListener)
    }

    /**
     * 底层文件上传方法，使用默认服务类型对其进行对应的目录分类
     */
    override fun uploadFile(filePath: String?, iCosUploadListener: ICosUploadListener?): IBaseTransferTask? {
        return mCommonService.uploadFile(filePath, iCosUploadListener)
    }

    /**
     * 底层文件上传方法，使用serviceType对其进行对应的目录分类
     * @param iCosUploadListener 多接口获取上传url参数，进度参数返回接口为upLoadProgressListener。
     */
    override fun uploadFileWithPrepareUrl(
        file: File?,
        type: String?,
        iCosUploadListener: ICosUploadPrepareUrlListener?
    ): IBaseTransferTask? {
        // The prepare-URL variants take an ICosUploadPrepareUrlListener in place of
        // ICosUploadListener and otherwise forward the same arguments as the plain uploads.
        return mCommonService.uploadFileWithPrepareUrl(file, type, iCosUploadListener)
    }

    override fun uploadFileWithPrepareUrlAndCustomFileName(
        file: File?,
        type: String?, customFileName: String, iCosUploadListener: ICosUploadPrepareUrlListener?
    ): IBaseTransferTask? {
        return mCommonService.uploadFileWithPrepareUrlAndCustomFileName(
            file, type, customFileName, iCosUploadListener
        )
    }

    /**
     * 底层文件上传方法，使用默认的服务类型对其进行对应的目录分类
     * @param iCosUploadListener 多接口获取上传url参数，进度参数返回接口为upLoadProgressListener。
     */
    override fun uploadFileWithPrepareUrl(
        file: File?,
        iCosUploadListener: ICosUploadPrepareUrlListener?
    ): IBaseTransferTask? {
        return mCommonService.uploadFileWithPrepareUrl(file, iCosUploadListener)
    }

    /**
     * 底层文件上传方法，使用serviceType对其进行对应的目录分类
     * @param iCosUploadListener 多接口获取上传url参数，进度参数返回接口为upLoadProgressListener
     */
    override fun uploadFileWithPrepareUrl(
        filePath: String?,
        type: String?,
        iCosUploadListener: ICosUploadPrepareUrlListener?
    ): IBaseTransferTask? {
        return mCommonService.uploadFileWithPrepareUrl(filePath, type, iCosUploadListener)
    }

    /**
     * 底层文件上传方法，使用默认的服务类型对其进行对应的目录分类
     * @param iCosUploadListener 多接口获取上传url参数，进度参数返回接口为upLoadProgressListener
     */
    override fun uploadFileWithPrepareUrl(
        filePath: String?,
        iCosUploadListener: ICosUploadPrepareUrlListener?
    ): IBaseTransferTask? {
        return mCommonService.uploadFileWithPrepareUrl(filePath, iCosUploadListener)
    }

    /**
     * 上传用户头像，用户头像的文件名是UserId.png,上传后的服务类型是用户uid
     */
    override fun uploadAvatar(file: File?, iCosUploadListener: ICosUploadListener?): IBaseTransferTask? {
        // Avatar uploads go to the avatar manager, not the common one, so the service types set
        // through setServiceTypes are not passed along with them.
        return mAvatarService.uploadAvatar(file, iCosUploadListener)
    }

    /**
     * 上传用户头像，用户头像的文件名是UserId.png,上传后的服务类型是用户uid
     */
    override fun uploadAvatar(filePath: String?, iCosUploadListener: ICosUploadListener?): IBaseTransferTask? {
        return mAvatarService.uploadAvatar(filePath, iCosUploadListener)
    }

    override fun uploadAvatarImage(
        bitmap: Bitmap?,
        iCosUploadListener: ICosUploadListener?
    ): IBaseTransferTask? {
        return mAvatarService.uploadAvatarImage(bitmap, iCosUploadListener)
    }

    override fun uploadAvatarImage(
        bitmap: Bitmap?,
        quality: Float,
        iCosUploadListener: ICosUploadListener?
    ): IBaseTransferTask? {
        // quality is passed unchanged; the shorter overload above leaves its value to the avatar
        // manager.
        return mAvatarService.uploadAvatarImage(bitmap, quality, iCosUploadListener)
    }

    override fun setTagsForCosUrl(
        cosUrl: String,
        tags: Map<String, String>,
        listener: ICosTagListener.ISetTagsListener
    ) {
        // Tag calls return nothing here, and their results reach the caller only through the
        // listener.
        mTagService.setTagsForCosUrl(cosUrl, tags, listener)
    }

    override fun getTagsForCosUrl(cosUrl: String, listener: ICosTagListener.IGetTagsListener) {
        mTagService.getTagsForCosUrl(cosUrl, listener)
    }

    override fun deleteTagsForCosUrl(cosUrl: String, listener: ICosTagListener.IDeleteTagsListener) {
        mTagService.deleteTagsForCosUrl(cosUrl, listener)
    }

    /**
     * Only the avatar and common managers are destroyed; the tag manager is initialized again in
     * full when initialize next runs after the flag is cleared.
     */
    override fun destroy() {
        mAvatarService.destroy()
        mCommonService.destroy()
        mInitialized.set(false)
    }

}
