package com.sy277.app.utils

import android.content.Context

object PackageUtils {
    fun isWeChatInstalled(context: Context): Boolean {
        val packageManager = context.packageManager
        val pinfo = packageManager.getInstalledPackages(0)

        // Returns true only on an exact package name match. A null list counts as not installed.
        if (pinfo != null) {
            for (i in pinfo.indices) {
                val pn = pinfo[i].packageName
                if (pn == "com.tencent.mm") {
                    return true
                }
            }
        }
        return false
    }

}
