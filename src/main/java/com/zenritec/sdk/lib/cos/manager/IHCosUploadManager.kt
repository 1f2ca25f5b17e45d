/*
 * Sends every upload overload into one private method that builds an IHCosUploadFileTask, calls
 * start() on it and returns it. initialize must run first: it stores the Context and sets an
 * AtomicBoolean. setServiceTypes and each upload check that flag and, when it is unset, show a
 * toast and stop, so uploads return null. The service types saved by setServiceTypes are handed to
 * every task created after that call. Path overloads turn a null or empty path into a null File,
 * and the prepare-URL overloads delegate to the plain overloads, so all inputs reach the same task
 * constructor.
 */
package com.zenritec.sdk.lib.cos.manager

import android.content.Context
import androidx.lifecycle.ViewModel
import com.zenritec.sdk.lib.component.IComponent
import com.zenritec.sdk.lib.cos.IHCosComponent
import com.zenritec.sdk.lib.cos.cosinterface.ICosUploadListener
import com.zenritec.sdk.lib.cos.cosinterface.ICosUploadPrepareUrlListener
import com.zenritec.sdk.lib.cos.cosinterface.IHPublicCosBaseApi
import com.zenritec.sdk.lib.cos.cosinterface.IHPublicCosUploadApi
import com.zenritec.sdk.lib.cos.manager.task.impl.IHCosUploadFileTask
import com.zenritec.sdk.lib.cos.task.IBaseTransferTask
import com.zenritec.sdk.lib.utils.L
import com.zenritec.sdk.lib.utils.ToastUtils
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class IHCosUploadManager() : ViewModel(), IComponent, IHPublicCosBaseApi, IHPublicCosUploadApi {

    companion object {
        private const val TAG = "RealCosApi"
    }

    /**
     * Set only by the first initialize call; realUpload2Cos returns null while it is still null.
     */
    private var mContext: Context? = null

    //已配置的服务类型
    private var mServiceTypeConfigs: Array<String> = arrayOf()

    /**
     * Nothing in this class sets it back to false, so once initialized the first Context stays for
     * the life of the instance.
     */
    private val mInitialized: AtomicBoolean = AtomicBoolean(false)


    /**
     * 初始化组件，仅首次调用生效
     */
    override fun initialize(context: Context) {
        // A second or later call returns here, so any different Context passed then is ignored.
        if (mInitialized.get()) {
            return
        }
        this.mContext = context
        mInitialized.set(true)
    }

    override fun getComponentName(): String {
        return IHCosComponent.getInstance().getComponentName()
    }


    /**
     * A null or empty array keeps the previous configuration and only logs an error. A non-empty
     * array replaces the old one by reference, so later changes to the caller's array reach new
     * tasks.
     */
    override fun setServiceTypes(serviceTypes: Array<String>?) {
        if (!mInitialized.get()) {
            ToastUtils.showLongSafe("please initialize firstly")
            return
        }
        if (null == serviceTypes || serviceTypes.isEmpty()) {
            L.e(TAG, "init serviceTypes is empty!")
            return
        }
        mServiceTypeConfigs = serviceTypes
    }

    /**
     * Checks initialization before delegating; the single-argument overload repeats the check, but
     * after this early return the toast appears only once.
     */
    override fun setServiceTypes(serviceTypes: Array<String>?, enableUploadAvatar: Boolean) {
        if (!mInitialized.get()) {
            ToastUtils.showLongSafe("please initialize firstly")
            return
        }
        setServiceTypes(serviceTypes)
    }


    override fun uploadFile(
        file: File?,
        iCosUploadListener: ICosUploadListener?
    ): IBaseTransferTask? {
        // A null type reaches IHCosUploadFileTask unchanged, together with the configured service
        // types.
        return uploadFile(file, null, iCosUploadListener)
    }

    override fun uploadFile(
        file: File?,
        type: String?,
        iCosUploadListener: ICosUploadListener?
    ): IBaseTransferTask? {
        return realUpload2Cos(file, type, null, iCosUploadListener)
    }

    override fun uploadFileWithCustomFileName(
        file: File?,
        type: String?,
        customFileName:String,
        iCosUploadListener: ICosUploadListener?
    ): IBaseTransferTask? {
        return realUpload2Cos(file, type, customFileName, iCosUploadListener)
    }

    override fun uploadFile(
        filePath: String?,
        iCosUploadListener: ICosUploadListener?
    ): IBaseTransferTask? {
        return uploadFile(filePath, null, iCosUploadListener)
    }

    override fun uploadFileWithPrepareUrl(
        file: File?,
        type: String?,
        iCosUploadListener: ICosUploadPrepareUrlListener?
    ): IBaseTransferTask? {
        // ICosUploadPrepareUrlListener is accepted where ICosUploadListener is expected, so the
        // prepare-URL variants follow the plain upload path and differ only in the listener object
        // the task receives.
        return uploadFile(file, type, iCosUploadListener)
    }

    override fun uploadFileWithPrepareUrlAndCustomFileName(
        file: File?,
        type: String?,
        customFileName: String,
        iCosUploadListener: ICosUploadPrepareUrlListener?
    ): IBaseTransferTask? {
        return uploadFileWithCustomFileName(file, type, customFileName, iCosUploadListener)
    }

    override fun uploadFileWithPrepareUrl(
        file: File?,
        iCosUploadListener: ICosUploadPrepareUrlListener?
    ): IBaseTransferTask? {
        return uploadFile(file, iCosUploadListener)
    }

    override fun uploadFileWithPrepareUrl(
        filePath: String?,
        type: String?,
        iCosUploadListener: ICosUploadPrepareUrlListener?
    ): IBaseTransferTask? {
        return uploadFile(filePath, type, iCosUploadListener)
    }

    override fun uploadFileWithPrepareUrl(
        filePath: String?,
        iCosUploadListener: ICosUploadPrepareUrlListener?
    ): IBaseTransferTask? {
        return uploadFile(filePath, iCosUploadListener)
    }

    override fun uploadFile(
        filePath: String?,
        type: String?,
        iCosUploadListener: ICosUploadListener?,
    ): IBaseTransferTask? {
        // For example, a filePath of "" or null yields file = null. That null is passed on to the
        // task rather than being rejected here.
        val file = if (filePath.isNullOrEmpty()) {
            null
        } else {
            File(filePath)
        }
        return realUpload2Cos(file, type, null, iCosUploadListener)
    }

    private fun realUpload2Cos(
        file: File?,
        type: String?,
        customFileName: String? = null,
        iCosUploadListener: ICosUploadListener? = null,
    ): IBaseTransferTask? {
        // Returns before any task exists, so the caller gets null and the listener is never
        // called.
        if (!mInitialized.get()) {
            ToastUtils.showLongSafe("please initialize firstly")
            return null
        }
        // mContext is a mutable property and cannot be smart-cast, so it is null-checked inside
        // let. start() runs inside apply, so the returned task has already been started.
        return mContext.let {
            if (null != it)
                IHCosUploadFileTask(
                    it,
                    file,
                    type,
                    mServiceTypeConfigs,
                    customFileName,
                    iCosUploadListener
                ).apply {
                    start()
                }
            else
                null
        }
    }

    override fun destroy() {
        L.d(TAG, "clear")
    }
}
