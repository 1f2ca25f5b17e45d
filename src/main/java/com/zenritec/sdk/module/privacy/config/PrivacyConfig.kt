/*
 * Holds three mutable privacy flags; each starts false and changes only when a caller assigns it.
 */
package com.zenritec.sdk.module.privacy.config

class PrivacyConfig {
    //是否需要隐藏在线sdk中的二次弹窗
    var isHideSecondPrivacyDialog: Boolean = false

    //显示请求网络说明
    var isShowNetworkIllustrate: Boolean = false

    //是否使用本地隐私协议网页
    var isOttUseLocalWebPrivacy: Boolean = false
}
