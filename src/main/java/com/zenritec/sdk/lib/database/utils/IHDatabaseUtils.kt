/*
 * Declares an empty singleton object that holds no state or functions.
 */
package com.zenritec.sdk.lib.database.utils

object IHDatabaseUtils {
}
