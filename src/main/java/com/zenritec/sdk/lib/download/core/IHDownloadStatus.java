package com.zenritec.sdk.lib.download.core;

import java.io.Serializable;

/**
 * A download's state, kept in a file of its own by IHDownloadTask_Preference.
 */
public class IHDownloadStatus implements Serializable {
}
