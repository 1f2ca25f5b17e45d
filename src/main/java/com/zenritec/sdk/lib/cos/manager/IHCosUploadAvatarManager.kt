/*
 * Each upload becomes one AvatarUploadTask, which does its checks on its own thread. The path and
 * bitmap overloads first turn their input into a file and then pass through uploadAvatar's checks
 * on the caller's thread. The task checks the file and the sign-in, and asks IHCosAvatarDataSource
 * for a credential when it has no usable one. It then checks the file size and hands the file to
 * CosUploadManager.
 */
package com.zenritec.sdk.lib.cos.manager

import android.content.Context
import android.graphics.Bitmap
import com.zenritec.sdk.lib.component.IComponent
import com.zenritec.sdk.lib.cos.IHCosComponent
import com.zenritec.sdk.lib.cos.bean.CosFailMessage
import com.zenritec.sdk.lib.cos.constant.CosErrorCode
import com.zenritec.sdk.lib.cos.cosinterface.ICosUploadListener
import com.zenritec.sdk.lib.cos.manager.datasource.IHCosAvatarDataSource
import com.zenritec.sdk.lib.cos.task.IBaseTransferTask
import com.zenritec.sdk.lib.cos.task.IHBaseCosTransferTask
import com.zenritec.sdk.lib.utils.FileSizeUtil
import com.zenritec.sdk.lib.utils.L
import com.zenritec.sdk.lib.utils.TimeUtils
import com.zenritec.sdk.lib.utils.ToastUtils
import java.io.File

/**
 * Uploads the signed-in user's avatar as <uid>.png with the avatar credential, whose service type is
 * the uid. Before initialize, or while avatar upload is off, uploads do nothing and return null.
 */
class IHCosUploadAvatarManager : IComponent {
    companion object {
        private const val TAG = "AvatarCosApi"
    }

    private var mContext: Context? = null

    /**
     * Volatile, so a change made on another thread is seen by the next uploadAvatar.
     */
    @Volatile
    private var mUploadEnable = true

    override fun initialize(context: Context) {
        mContext = context
    }

    override fun getComponentName(): String {
        return IHCosComponent.getInstance().getComponentName()
    }

    fun setUploadEnable(enable: Boolean) {
        mUploadEnable = enable
    }

    fun uploadAvatar(file: File?, iCosUploadListener: ICosUploadListener?): IBaseTransferTask? {
        val context = mContext
        if (context == null) {
            ToastUtils.showLongSafe("please initialize firstly")
            return null
        }
        if (!mUploadEnable) {
            L.e(TAG, "avatar upload is off")
            return null
        }
        // The task is returned at once; its result arrives only through the listener.
        return AvatarUploadTask(context, file, iCosUploadListener).apply { start() }
    }

    fun uploadAvatar(filePath: String?, iCosUploadListener: ICosUploadListener?): IBaseTransferTask? {
        // A null or empty path becomes a null file, which the task reports as 100003.
        return uploadAvatar(if (filePath.isNullOrEmpty()) null else File(filePath), iCosUploadListener)
    }

    fun uploadAvatarImage(bitmap: Bitmap?, iCosUploadListener: ICosUploadListener?): IBaseTransferTask? {
        return uploadAvatarImage(bitmap, 1f, iCosUploadListener)
    }

    /**
     * The bitmap is written as PNG (quality 0 to 1) to the cache folder and uploaded from there.
     */
    fun uploadAvatarImage(bitmap: Bitmap?, quality: Float, iCosUploadListener: ICosUploadListener?): IBaseTransferTask? {
        val context = mContext
        if (context == null || bitmap == null) {
            // Routing through uploadAvatar keeps its answers. Without a context it shows a toast
            // and returns null. With upload on, a null bitmap starts a task that fails with
            // 100003.
            return uploadAvatar(null as File?, iCosUploadListener)
        }
        val file = File(context.cacheDir, "avatar_${System.currentTimeMillis()}.png")
        // A quality of 0.8 becomes 80. The file name carries the current time in milliseconds, so
        // each call writes a new file.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, (quality * 100).toInt(), it) }
        return uploadAvatar(file, iCosUploadListener)
    }

    override fun destroy() {
        mContext = null
        // Dropping the credential makes the first upload after the next initialize fetch a new
        // one.
        IHCosAvatarDataSource.clear()
    }

    /**
     * Same checks and one-retry rule as IHCosUploadFileTask, on the avatar credential.
     */
    private class AvatarUploadTask(
        val context: Context,
        val file: File?,
        val iCosUploadListener: ICosUploadListener?
    ) : IHBaseCosTransferTask() {
        private fun fail(code: Int) {
            iCosUploadListener?.onFail(CosFailMessage(code, CosErrorCode.getMessage(code)))
        }

        override fun run() {
            super.run()
            // This also catches the null file that the path and bitmap overloads pass on.
            if (file?.exists() != true) {
                fail(100003)
                return
            }
            if (!IHCosAccountManager.isLogin()) {
                fail(100011)
                return
            }
            val credential = IHCosAvatarDataSource.mAvatarCosCredentialBean
            val service = IHCosAvatarDataSource.mAvatarCosXmlService
            // Usable means the credential and the service are both set and expired_time is not
            // below the current server time; anything else leads to a fetch.
            if (credential == null || service == null || credential.expired_time < TimeUtils.getCurrentServerTime()) {
                // The first pass sets the flag, so the rerun after a request fails here instead of
                // asking again. A credential that is still missing gives 100010, and one that is
                // still expired gives 100018. The flag is then cleared.
                if (mAlreadyRequest.get()) {
                    fail(if (credential == null) 100010 else 100018)
                    mAlreadyRequest.set(false)
                    return
                }
                mAlreadyRequest.set(true)
                // The request runs on this thread. On code 0, run() starts over and rereads the
                // stored credential; -1 becomes 100010, and other codes pass through with their
                // message.
                IHCosAvatarDataSource.getCredential(context) { code, message ->
                    when (code) {
                        0 -> run()
                        -1 -> fail(100010)
                        else -> iCosUploadListener?.onFail(CosFailMessage(code, message))
                    }
                }
                // The rerun or the failure happens inside the callback, so this pass ends here.
                return
            }
            // The size is compared in MB: a 2.5 MB file against a max_file_size of 2 fails with
            // 100019.
            if (FileSizeUtil.getFileOrFilesSize(file.absolutePath, FileSizeUtil.SIZETYPE_MB) > credential.max_file_size) {
                fail(100019)
                return
            }
            // Setting cosXmlTask applies any pause or cancel that was asked for while this thread
            // was still checking.
            cosXmlTask = CosUploadManager.transferUploadFile(
                service, credential, file, IHCosAccountManager.getUid() + ".png", iCosUploadListener
            )
        }
    }
}
