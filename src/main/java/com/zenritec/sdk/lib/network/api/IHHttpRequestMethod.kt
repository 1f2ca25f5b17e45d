/*
 * Enumerates the HTTP request methods that callers can choose between.
 */
package com.zenritec.sdk.lib.network.api

public enum class IHHttpRequestMethod {
    POST,
    GET,
}
