/*
 * Stand-in for the Tencent COS SDK's credentials (the SDK is not served here): only what this
 * project calls, written from its callers.
 */
package com.tencent.qcloud.core.auth

interface QCloudCredentialProvider {
    fun getCredentials(): QCloudLifecycleCredentials
}

/**
 * A secret id and key that hold from startTime to expiredTime, in seconds.
 */
abstract class QCloudLifecycleCredentials(
    val secretId: String,
    val secretKey: String,
    val startTime: Long,
    val expiredTime: Long
) {
    fun isValid(): Boolean {
        val now = System.currentTimeMillis() / 1000
        return secretId.isNotEmpty() && secretKey.isNotEmpty() && now <= expiredTime
    }
}

class SessionQCloudCredentials(
    secretId: String,
    secretKey: String,
    val token: String,
    startTime: Long,
    expiredTime: Long
) : QCloudLifecycleCredentials(secretId, secretKey, startTime, expiredTime)
