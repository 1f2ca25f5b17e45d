package com.zenritec.sdk.lib.cos.bean

/**
 * A COS credential as the server gives it (seconds for the times, MB for max_file_size); left and
 * right are the encrypted secret id and key. Objects go to bucket under the key prefix path.
 */
class CosCredentialBean {
    var service_type: String = ""
    var protocol: String = ""
    var region: String = ""
    var bucket: String = ""
    var path: String = ""
    var left: String = ""
    var right: String = ""
    var session_token: String = ""
    var start_time: Long = 0
    var expired_time: Long = 0
    var max_file_size: Long = 0
}
