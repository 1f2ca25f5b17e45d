/*
 * Holds one mutable global flag, false by default, shared across the process.
 */
package com.zenritec.sdk.lib.environment.constant

public object EnvironmentConstant {
    // 将会被修改，不能为常量
    var isInSDK: Boolean = false
}
