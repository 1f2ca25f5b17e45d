/*
 * Holds one download's fields as public, mutable values with no logic of its own; the no-argument
 * constructor leaves every field at its default.
 */
package com.zenritec.sdk.lib.download.core;

/**
 * A download, as IHDownloadTask_Preference keeps it.
 */
public class IHDownloadTask {
    public String downloadPath;
    public boolean isFront;
    public long totalBytes;
    public int id;
    public IHDownloadStatus status;
    public float speed;
    public long downloadBytes;
    public Object tag;
    public boolean isWifiRequried;
    public String fileName;
    public boolean isSpaceFree;
    public int level;
    public String url;

    public IHDownloadTask() {
    }
}
