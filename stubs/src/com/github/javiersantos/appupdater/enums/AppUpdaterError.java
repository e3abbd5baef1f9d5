// Stand-in for the app-update checker com.github.javiersantos:AppUpdater, which no registry here
// serves: why a check failed. The stand-in only fails when the installed version can't be read.
package com.github.javiersantos.appupdater.enums;

public enum AppUpdaterError {
    VERSION_NOT_FOUND
}
