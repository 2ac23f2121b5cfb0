/*
 * Reports whether the WeChat package is installed by scanning the package list that PackageManager
 * returns.
 */
package com.sy277.app.utils

import android.content.Context

object PackageUtils {
    fun isWeChatInstalled(context: Context): Boolean {
        val packageManager = context.packageManager
        // Flag 0 requests basic package info only. A null result falls through to false.
        val packages = packageManager.getInstalledPackages(0)

        if (packages != null) {
            for (i in packages.indices) {
                val packageName = packages[i].packageName
                // Only an exact package-name match counts.
                if (packageName == "com.tencent.mm") {
                    return true
                }
            }
        }
        return false
    }

}
