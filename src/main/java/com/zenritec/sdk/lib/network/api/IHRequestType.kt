/*
 * Enumerates the body formats a request can use, JSON or text.
 */
package com.zenritec.sdk.lib.network.api

public enum class IHRequestType {
    JSON,
    TEXT
}
