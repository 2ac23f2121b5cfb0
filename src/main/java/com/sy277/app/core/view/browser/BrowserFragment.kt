/*
 * Shows a web page or H5 game inside the com.tencent.smtt WebView, hosted by a Fragmentation
 * fragment. When the view is created, it reads one-shot launch parameters from MMKV and deletes
 * them. It then either loads an HTML string from KeyValueStore or loads the URL, with login
 * credentials appended, and pops itself when there is no URL. Every view lookup goes through a
 * lazily filled cache keyed by resource id, which is cleared in onDestroyView after the WebView is
 * destroyed. In H5 game mode, back calls a page function; otherwise back walks the WebView history
 * before popping.
 */
package com.sy277.app.core.view.browser

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.game277.btgame.R
import com.sy277.app.model.UserInfoModel
import com.sy277.app.utils.cache.KeyValueStore
import com.tencent.mmkv.MMKV
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.DownloadListener
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.umeng.analytics.MobclickAgent

import me.yokeyword.fragmentation.SupportFragment

import com.sy277.app.newproject.R as ProjectR

class BrowserFragment : SupportFragment() {
    /**
     * Assigned only in loadBrowserParams, so reading these before onViewCreated throws; initPage
     * later appends to url, so it is not always the value read from MMKV.
     */
    lateinit var url: String
    lateinit var gameName: String
    lateinit var gameId: String
    lateinit var gash: String
    /**
     * loadLocalHtml becomes true only when gash equals "gash"; the other two flags come straight
     * from MMKV.
     */
    private var isH5Game = false
    private var loadLocalHtml = false
    private var isStore = false
    /**
     * Created inside initWebView, which runs before applyGameMode, so the game id reaches an
     * existing bridge there.
     */
    private var jsInterface: JavaScriptInterface? = null
    private var rootView: View? = null
    /**
     * Stays null until the first findCachedView call creates it.
     */
    private var viewCache: HashMap<Int?, View?>? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any failure while reading parameters or building the page is printed and reported to
        // analytics, then swallowed, so the fragment stays on screen with whatever state was
        // already set.
        try {
            loadBrowserParams()
        } catch (e: Exception) {
            e.printStackTrace()
            MobclickAgent.reportError(_mActivity, e)
        }
    }

    private var layoutRes = R.layout.fragment_browser
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This root becomes this.view, which findCachedView searches by id.
        rootView = inflater.inflate(layoutRes, null, false)
        return rootView
    }

    fun loadBrowserParams() {
        // The keys are removed right after they are read, so a later open without fresh parameters
        // sees the defaults; for example, an empty url makes the fragment pop.
        url = MMKV.defaultMMKV().decodeString("BROWSER_URL", "")
        isH5Game = MMKV.defaultMMKV().decodeBool("BROWSER_IS_H5_GAME", false)
        gameName = MMKV.defaultMMKV().decodeString("BROWSER_GAME_NAME", "")
        gameId = MMKV.defaultMMKV().decodeString("BROWSER_GAME_ID", "")
        gash = MMKV.defaultMMKV().decodeString("BROWSER_GASH", "")
        isStore = MMKV.defaultMMKV().decodeBool("BROWSER_STORE", false)
        MMKV.defaultMMKV().removeValuesForKeys(
            arrayOf(
                "BROWSER_URL",
                "BROWSER_IS_H5_GAME",
                "BROWSER_GAME_NAME",
                "BROWSER_GAME_ID",
                "BROWSER_STORE",
                "BROWSER_GASH"
            )
        )
        // This check comes before the empty-url check, so stored HTML loads even when url is
        // empty.
        if (gash == "gash") {
            loadLocalHtml = true
            initPage()
            applyGameMode()
            return
        }
        // With no URL, initPage never runs and the WebView stays unconfigured before the pop.
        if (TextUtils.isEmpty(url)) {
            pop()
            return
        }
        initPage()
        applyGameMode()
    }

    private fun applyGameMode() {
        // Game mode hides the toolbar and hands the game id to the JavaScript bridge.
        if (isH5Game) {
            (findCachedView(ProjectR.id.ll_toolbar) as LinearLayout).visibility = View.GONE
            jsInterface?.setGameid(gameId)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    private fun initPage() {
        // Store pages never get credentials. For a logged-in user, "h/x" becomes
        // "h/x?username=u&token=t" and "h/x?a=1" becomes "h/x?a=1&username=u&token=t". A null
        // userInfo gives empty values.
        if (!isStore) {
            if (UserInfoModel.getInstance().isLogin) {
                val userInfo = UserInfoModel.getInstance().userInfo
                val username = userInfo?.username ?: ""
                val token = userInfo?.token ?: ""
                if (url.contains("?")) {
                    url += "&username=$username&token=$token"
                } else {
                    url += "?username=$username&token=$token"
                }
            }
        }
        if (isH5Game) {
            // The page title from onReceivedTitle later replaces this name.
            setTitle(gameName)
        }
        initWebView()
        (findCachedView(ProjectR.id.tv_close_page) as TextView).setOnClickListener { pop() }
        (findCachedView(ProjectR.id.ic_actionbar_back) as ImageView).setOnClickListener {
            // The toolbar back arrow follows the same history-first rule as the non-game back key.
            goBackOrPop()
        }
    }

    private fun initWebView() {
        (findCachedView(ProjectR.id.webView) as WebView).setDrawingCacheEnabled(true)
        (findCachedView(ProjectR.id.webView) as WebView).setWebChromeClient(
            BrowserChromeClient()
        )
        (findCachedView(ProjectR.id.webView) as WebView).setWebViewClient(
            BrowserWebViewClient()
        )
        (findCachedView(ProjectR.id.webView) as WebView).setDownloadListener(
            BrowserDownloadListener()
        )
        (findCachedView(ProjectR.id.webView) as WebView).settings.layoutAlgorithm =
            WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        (findCachedView(ProjectR.id.webView) as WebView).settings.useWideViewPort = true
        (findCachedView(ProjectR.id.webView) as WebView).settings.loadWithOverviewMode = true
        (findCachedView(ProjectR.id.webView) as WebView).settings.run {
            javaScriptEnabled = true
            blockNetworkImage = false
            allowContentAccess = true
            databaseEnabled = true
            domStorageEnabled = true
            setAppCacheEnabled(true)
            savePassword = false
            saveFormData = false
            useWideViewPort = true
            loadWithOverviewMode = true
        }
        // The HTML string is read from KeyValueStore under "gash" and loaded with no base URL.
        if (loadLocalHtml) {
            val html = KeyValueStore.getInstance(_mActivity).get("gash")
            (findCachedView(ProjectR.id.webView) as WebView).loadDataWithBaseURL(
                null,
                html,
                "text/html",
                "utf-8",
                null
            )
        } else {
            (findCachedView(ProjectR.id.webView) as WebView).loadUrl(url)
        }
        // The bridge is built and registered after the load has already been started, under the
        // name returned by getInterface.
        jsInterface = JavaScriptInterface(_mActivity,
                findCachedView(ProjectR.id.webView) as WebView
            )
        (findCachedView(ProjectR.id.webView) as WebView).addJavascriptInterface(
            jsInterface, jsInterface?.getInterface()
        )
    }

    override fun onBackPressedSupport(): Boolean {
        // In game mode the page's backfatherpage function is called and the default Fragmentation
        // back handling still runs; in the other mode back is always consumed here.
        if (isH5Game) {
            if ((findCachedView(ProjectR.id.webView) as WebView?) != null) {
                (findCachedView(ProjectR.id.webView) as WebView).loadUrl("javascript:backfatherpage()")
            }
            return super.onBackPressedSupport()
        }
        goBackOrPop()
        return true
    }

    private fun goBackOrPop() {
        if ((findCachedView(ProjectR.id.webView) as WebView?) != null) {
            // When the page has history, the close-page control is made visible so the user can
            // leave in one tap instead of stepping back through every page.
            if ((findCachedView(ProjectR.id.webView) as WebView).canGoBack()) {
                (findCachedView(ProjectR.id.tv_close_page) as TextView?)?.visibility = View.VISIBLE
                (findCachedView(ProjectR.id.webView) as WebView).goBack()
            } else {
                pop()
            }
        } else {
            pop()
        }
    }

    override fun onResume() {
        super.onResume()
        // These calls forward the fragment lifecycle to the WebView; the null check covers the
        // time before the view exists.
        if ((findCachedView(ProjectR.id.webView) as WebView?) != null) {
            (findCachedView(ProjectR.id.webView) as WebView).onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        if ((findCachedView(ProjectR.id.webView) as WebView?) != null) {
            (findCachedView(ProjectR.id.webView) as WebView).onPause()
        }
    }

    private fun setTitle(title: String?) {
        (findCachedView(ProjectR.id.ic_actionbar_title) as TextView?)?.text = title
    }

    private inner class BrowserChromeClient : WebChromeClient() {
        override fun onProgressChanged(
            view: WebView,
            newProgress: Int,
        ) {
            // The bar is visible while progress is below 100 and hidden at exactly 100; for
            // example, 40 shows it filled to 40.
            if ((findCachedView(ProjectR.id.progress) as ProgressBar?) != null) {
                if (newProgress < 100) {
                    (findCachedView(ProjectR.id.progress) as ProgressBar?)?.visibility = View.VISIBLE
                    (findCachedView(ProjectR.id.progress) as ProgressBar?)?.progress = newProgress
                }
                if (newProgress == 100) {
                    (findCachedView(ProjectR.id.progress) as ProgressBar?)?.visibility = View.GONE
                }
            }
            super.onProgressChanged(view, newProgress)
        }

        override fun onReceivedTitle(
            view: WebView,
            title: String,
        ) {
            super.onReceivedTitle(view, title)
            // Each page title replaces the toolbar title, including the game name set in initPage.
            setTitle(title)
        }
    }

    private inner class BrowserWebViewClient : WebViewClient() {
        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?,
        ) {
            // The default handling cancels the load on certificate errors
            super.onReceivedSslError(view, handler, error)
        }
    }

    private inner class BrowserDownloadListener : DownloadListener {
        override fun onDownloadStart(
            url: String,
            userAgent: String,
            contentDisposition: String,
            mimetype: String,
            contentLength: Long,
        ) {
            // Downloads are handed to an external app as an ACTION_VIEW intent; if no app handles
            // the URI, the exception is printed and nothing else happens.
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The first call only creates the map. A missing entry, or a stored null, falls through to
     * findViewById on the fragment's view and stores the result. It returns null whenever the
     * fragment has no view.
     */
    fun findCachedView(resId: Int): View? {
        var view: View? = null
        if (viewCache == null) {
            viewCache = HashMap()
        } else {
            view = viewCache!![resId]
        }

        if (view == null) {
            view = this.view

            // Before onCreateView or after onDestroyView nothing is looked up or cached.
            if (view == null) {
                return null
            }

            val waitToBindView = view.findViewById<View>(resId)
            viewCache!![resId] = waitToBindView
            return waitToBindView
        }
        return view
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        // The WebView is destroyed here, while the view and its cache still hold it.
        if ((findCachedView(ProjectR.id.webView) as WebView?) != null) {
            (findCachedView(ProjectR.id.webView) as WebView).destroy()
        }
        super.onDestroyView()
        // Clearing after super means a recreated view hierarchy never gets views from the
        // destroyed one.
        clearViewCache()
    }
}
