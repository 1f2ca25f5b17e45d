/*
 * Persists and restores an IHDownloadTask through a named SharedPreferences file, one preference
 * key per field. The two object-typed fields, status and tag, go to separate files named prefsName
 * + ".status" and prefsName + ".tag" through FileObjectUtil. get rebuilds a fresh task from the
 * same keys, and clearFields removes only those two side files.
 */
package com.zenritec.sdk.lib.download.core;

import android.content.Context;
import android.content.SharedPreferences;

import fit.MM;
import fit.internal.FileObjectUtil;
import fit.internal.Utils;

public class IHDownloadTask_Preference implements MM<IHDownloadTask> {

    @Override
    public SharedPreferences.Editor save(Context context, String prefsName, IHDownloadTask target) {
        SharedPreferences.Editor spe = Utils.getSharedPreferenceEditor(context, prefsName);

        spe.putString("downloadPath", target.downloadPath);
        spe.putBoolean("isFront", target.isFront);
        spe.putLong("totalBytes", target.totalBytes);
        spe.putInt("id", target.id);
        FileObjectUtil.writeObject(context, prefsName + ".status", target.status);
        spe.putFloat("speed", target.speed);
        spe.putLong("downloadBytes", target.downloadBytes);
        FileObjectUtil.writeObject(context, prefsName + ".tag", target.tag);
        spe.putBoolean("isWifiRequried", target.isWifiRequried);
        spe.putString("fileName", target.fileName);
        spe.putBoolean("isSpaceFree", target.isSpaceFree);
        spe.putInt("level", target.level);
        spe.putString("url", target.url);

        return spe;
    }

    @Override
    public IHDownloadTask get(Context context, String prefsName) {
        // A prefs name that was never saved yields a task with null strings, false flags and zero
        // numbers. The key strings must match those used in save exactly.
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        IHDownloadTask t = new IHDownloadTask();

        t.downloadPath = sp.getString("downloadPath", null);
        t.isFront = sp.getBoolean("isFront", false);
        t.totalBytes = sp.getLong("totalBytes", 0);
        t.id = sp.getInt("id", 0);
        // Assumes whatever was stored under the .status file is an IHDownloadStatus; any other
        // stored type fails this cast at runtime.
        t.status = (IHDownloadStatus) FileObjectUtil.readObject(context, prefsName + ".status");
        t.speed = sp.getFloat("speed", 0);
        t.downloadBytes = sp.getLong("downloadBytes", 0);
        t.tag = FileObjectUtil.readObject(context, prefsName + ".tag");
        t.isWifiRequried = sp.getBoolean("isWifiRequried", false);
        t.fileName = sp.getString("fileName", null);
        t.isSpaceFree = sp.getBoolean("isSpaceFree", false);
        t.level = sp.getInt("level", 0);
        t.url = sp.getString("url", null);

        return t;
    }


    @Override
    public void clearFields(Context context, String prefsName) {
        FileObjectUtil.deleteFile(context, prefsName + ".status");
        FileObjectUtil.deleteFile(context, prefsName + ".tag");
    }
}
