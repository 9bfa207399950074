/*
 * Stand-in for OpenInstall's AppInstallAdapter (com.fm.openinstall), an install-attribution
 * service no registry serves, written from the app's call sites.
 */
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppInstallAdapter {
    public abstract void onInstall(AppData appData);
}
