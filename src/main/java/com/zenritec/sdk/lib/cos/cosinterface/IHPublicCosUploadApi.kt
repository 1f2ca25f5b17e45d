package com.zenritec.sdk.lib.cos.cosinterface

import com.zenritec.sdk.lib.cos.task.IBaseTransferTask
import java.io.File

/**
 * Every upload method returns the transfer task, or null when no task was created. The File and
 * path overloads differ only in how the file is given. A type chooses the service type, and the
 * overloads without one pass null. The PrepareUrl variants take ICosUploadPrepareUrlListener, and
 * the implementation hands it to the ICosUploadListener parameter of the plain methods. So it must
 * stay a subtype of ICosUploadListener. customFileName is the only non-null parameter; every other
 * argument may be null.
 */
interface IHPublicCosUploadApi {

    /**
     * 普通方式：上传到服务器
     * @param file 需要上传的文件
     * @param iCosUploadListener 请求结果回调
     * @return 上传任务
     */
    fun uploadFile(
        file: File?,
        iCosUploadListener: ICosUploadListener?
    ): IBaseTransferTask?

    /**
     * 指定服务类型方式：上传到服务器
     * @param file 需要上传的文件
     * @param type 指定服务类型
     * @param iCosUploadListener 请求结果回调
     * @return 上传任务
     */
    fun uploadFile(
        file: File?,
        type: String?,
        iCosUploadListener: ICosUploadListener?
    ): IBaseTransferTask?

    /**
     * 普通方式：上传到服务器
     * @param filePath 需要上传的文件的路径
     * @param iCosUploadListener 请求结果回调
     * @return 上传任务
     */
    fun uploadFile(
        filePath: String?,
        iCosUploadListener: ICosUploadListener?
    ): IBaseTransferTask?

    /**
     * 指定服务类型方式：上传到服务器
     * @param filePath 需要上传的文件的路径
     * @param type 指定服务类型
     * @param iCosUploadListener 请求结果回调
     * @return 上传任务
     */
    fun uploadFile(
        filePath: String?,
        type: String?,
        iCosUploadListener: ICosUploadListener?
    ): IBaseTransferTask?

    /**
     * 自定义名称：上传到服务器
     * @param file 需要上传的文件
     * @param type 指定服务类型
     * @param customFileName 自定义上传的文件名称
     * @param iCosUploadListener 请求结果回调
     */
    fun uploadFileWithCustomFileName(
        file: File?,
        type: String?,
        customFileName:String,
        iCosUploadListener: ICosUploadListener?
    ):IBaseTransferTask?

    /**
     * 上传文件，结果通过ICosUploadPrepareUrlListener回调
     * @param file 需要上传的文件
     * @param iCosUploadListener 请求结果回调
     */
    fun uploadFileWithPrepareUrl(
        file: File?,
        iCosUploadListener: ICosUploadPrepareUrlListener?
    ):IBaseTransferTask?

    /**
     * 上传文件，结果通过ICosUploadPrepareUrlListener回调
     * @param filePath 需要上传的文件的路径
     * @param iCosUploadListener 请求结果回调
     */
    fun uploadFileWithPrepareUrl(
        filePath: String?,
        iCosUploadListener: ICosUploadPrepareUrlListener?
    ):IBaseTransferTask?

    /**
     * 指定服务类型上传文件，结果通过ICosUploadPrepareUrlListener回调
     * @param file 需要上传的文件
     * @param type 指定服务类型
     * @param iCosUploadListener 请求结果回调
     */
    fun uploadFileWithPrepareUrl(
        file: File?,
        type:String?,
        iCosUploadListener: ICosUploadPrepareUrlListener?
    ):IBaseTransferTask?

    /**
     * 指定服务类型上传文件，结果通过ICosUploadPrepareUrlListener回调
     * @param filePath 需要上传的文件的路径
     * @param type 指定服务类型
     * @param iCosUploadListener 请求结果回调
     */
    fun uploadFileWithPrepareUrl(
        filePath: String?,
        type:String?,
        iCosUploadListener: ICosUploadPrepareUrlListener?
    ):IBaseTransferTask?



    /**
     * 自定义上传cos文件名称
     * @param file 需要上传的文件
     * @param type 指定服务类型
     * @param customFileName 自定义上传的cos名称
     * @param iCosUploadListener 请求结果回调
     */
    fun uploadFileWithPrepareUrlAndCustomFileName(
        file: File?,
        type:String?,
        customFileName:String,
        iCosUploadListener: ICosUploadPrepareUrlListener?
    ):IBaseTransferTask?




}
