/*
 * Finds a reachable server base address by walking URL.HTTP_URLS in order. For each entry it tries
 * a DNS lookup on a background task. The first one that resolves sets URL.CURRENT_URL and ends
 * with onSuccess. A failed lookup moves on to the next index, and running out of entries ends with
 * onFailure. Probes run one after another, each started from the previous one's callback, so only
 * one lookup is in flight per chain.
 */
package com.sy277.app.network

import com.blankj.utilcode.util.ThreadUtils
import com.sy277.app.config.URL
import com.sy277.app.network.listener.NetworkListener
import com.orhanobut.logger.Logger
import java.net.InetAddress
import java.net.UnknownHostException

/**
 * 轮询可用的网络访问地址
 */
object NetworkManager {
    /**
     * 遍历HTTP_URLS 得到能访问的URL
     */
    fun probeUrl(index: Int, netWorkListener: NetworkListener) {
        // Start with index 0. For three URLs, index 3 means all three failed.
        if (index >= URL.HTTP_URLS.size) { // 轮询到最后一个都无法正常访问,则返回
            netWorkListener.onFailure()
            return
        }

        val url = URL.HTTP_URLS[index]

        probeHost(url, index, netWorkListener)
    }

    /**
     * 通过域名解析出IP
     */
    private fun probeHost(url: String, index: Int, listener: NetworkListener) {
        var host = url
        if (host.contains("://")) {
            val parts = host.split("://")
            host = parts[1]
        }

        // Runs the lookup on a one-thread pool. The task's result is delivered to onSuccess or
        // onFail.
        ThreadUtils.executeByFixed(1, object : ThreadUtils.SimpleTask<Boolean?>() {
            var ip: String = ""

            override fun doInBackground(): Boolean {
                try {
                    val inetAddress = InetAddress.getByName(host)
                    this.ip = inetAddress?.hostAddress ?: ""
                } catch (e: UnknownHostException) {
                    e.printStackTrace()
                    // An unresolved host returns false, which makes onSuccess try the next index.
                    return false
                }
                return true
            }

            override fun onSuccess(result: Boolean?) {
                if (result != null && result) {
                    // 域名解析成功，更新当前访问地址
                    URL.CURRENT_URL = url + "/index.php/App/index"
                    Logger.d("轮询结果IP ： " + URL.CURRENT_URL)
                    listener.onSuccess()
                } else {
                    // 解析失败，接着尝试后面的地址
                    probeUrl(index + 1, listener)
                }
            }

            override fun onFail(t: Throwable) {
                // Any other exception thrown by the lookup also advances to the next URL.
                probeUrl(index + 1, listener)
            }
        })
    }
}
