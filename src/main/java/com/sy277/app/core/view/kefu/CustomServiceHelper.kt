/*
 * Builds a CustomServiceBean that describes the current user and passes it to CustomServicePlugin
 * to open the customer service screen. checkPermissionsAndOpen first checks the camera and storage
 * permission groups. If either is missing, it requests both through PermissionUtils. The
 * rationale, a grant, and the ignore button of the denial dialog each end in launchService. The
 * boolean passed along picks the data: true sends fixed placeholder values, and false sends the
 * signed-in user's data or signed-out placeholders. Every bean carries an id that getOrCreateUuid
 * keeps in MMKV.
 */
package com.sy277.app.core.view.kefu

import android.app.Activity
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.UtilsTransActivity
import com.qk.plugin.customservice.CustomServiceBean
import com.qk.plugin.customservice.CustomServicePlugin
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.sy277.app.core.R
import com.sy277.app.core.util.HashUtils
import com.sy277.app.model.UserInfoModel
import com.sy277.app.network.util.DeviceIdProvider
import com.tencent.mmkv.MMKV
import java.util.UUID

/**
 * 客服服务助手类
 */
object CustomServiceHelper {

    /**
     * 打开客服（无权限检查）
     */
    fun openService(activity: Activity) {
        // Opens through openService with the signed-in user's data and skips the permission check,
        // unlike launchService.
        CustomServicePlugin.getInstance().openService(activity, createUserServiceBean())
    }

    /**
     * 检查权限并打开客服
     */
    fun checkPermissionsAndOpen(activity: Activity, needPermissionCheck: Boolean) {
        // Both groups must be granted to skip the request; if either is missing, both are
        // requested together.
        if (!PermissionUtils.isGranted("android.permission-group.CAMERA")
            || !PermissionUtils.isGranted("android.permission-group.STORAGE")) {
            // The rationale listener and the callback get the same activity and flag, so whichever
            // path runs later launches with the same data choice.
            PermissionUtils.permission(PermissionConstants.CAMERA, PermissionConstants.STORAGE)
                .rationale(PermissionGrantListener(activity, needPermissionCheck))
                .callback(PermissionDenyListener(activity, needPermissionCheck))
                .request()
        } else {
            launchService(activity, needPermissionCheck)
        }
    }

    /**
     * 启动客服服务
     */
    private fun launchService(activity: Activity, useDefaultData: Boolean) {
        // The flag is the needPermissionCheck value from checkPermissionsAndOpen: true gives the
        // placeholder bean, and false gives the bean built from UserInfoModel.
        val customServiceBean = if (useDefaultData) {
            createDefaultServiceBean()
        } else {
            createUserServiceBean()
        }
        CustomServicePlugin.getInstance().launchService(activity, customServiceBean)
    }

    /**
     * 创建默认客服数据
     */
    private fun createDefaultServiceBean(): CustomServiceBean {
        // No user data is read here; only the stored id is real, and the balance is fixed at "1".
        return CustomServiceBean().apply {
            setUuid(getOrCreateUuid())
            setUserName("忘記密碼")
            setPingtaibi("未知")
            setUid("忘記密碼")
            setNickName("忘記密碼")
            setTgid("未知")
            setChannelId("未知")
            setAvatar("")
            setAppKey("YOUR_CUSTOM_SERVICE_KEY")
            setBalance("1")
        }
    }

    /**
     * 创建用户客服数据
     */
    private fun createUserServiceBean(): CustomServiceBean {
        val userInfoModel = UserInfoModel.getInstance()
        val userInfoBean = userInfoModel.userInfo
        
        return CustomServiceBean().apply {
            // The two branches set the same fields except balance, which stays unset when signed
            // out.
            if (UserInfoModel.getInstance().isLogin()) {
                setUuid(getOrCreateUuid())
                setPingtaibi(userInfoBean?.getPingtaibi() ?: "0")
                setUid(userInfoBean?.uid?.toString() ?: "未知")
                // Tgid and channel id come from the same expression, and the device id fills both
                // when the user has no tgid.
                setTgid(userInfoBean?.getTgid() ?: DeviceIdProvider.getDeviceId())
                setChannelId(userInfoBean?.getTgid() ?: DeviceIdProvider.getDeviceId())
                var img = ""
                userInfoBean?.user_icon?.let {
                    img = it
                }
                setAvatar(img)
                var balance = "0"
                userInfoBean?.pingtaibi?.let {
                    balance = it
                }
                // Missing or non-numeric balance text becomes 0f. For example, "12.5" with
                // username "abc" gives "abc(12.5)", while null or "x" gives "abc(0.0)", because
                // Float.toString prints 0f as 0.0.
                val parsedBalance = balance.toFloatOrNull() ?: 0f
                val displayName = (userInfoBean?.username ?: "未知用户名") + "($parsedBalance)"
                setUserName(displayName)
                setNickName(displayName)
                setBalance(parsedBalance.toString())
            } else {
                setUuid(getOrCreateUuid())
                setUserName("未登录")
                setPingtaibi("未知")
                setUid("未登录")
                setNickName("未登录")
                setTgid("未知")
                setChannelId("未知")
                setAvatar("")
            }
            
            // Set after both branches, so signed-in and signed-out beans carry the same key.
            setAppKey("YOUR_CUSTOM_SERVICE_KEY")
        }
    }

    /**
     * 获取或创建UUID
     */
    private fun getOrCreateUuid(): String {
        // Only the hashed key decides whether to create a new id; the raw string under
        // "277sy_uuid" is written here and not read by this object.
        return if (!MMKV.defaultMMKV().contains("277sy_uuid_id")) {
            // The current time is appended to a random UUID before hashing, and the bean gets the
            // hash, not the raw string.
            val uuidStr = UUID.randomUUID().toString() + System.currentTimeMillis()
            val uuidId = HashUtils.hash(uuidStr)
            MMKV.defaultMMKV().putString("277sy_uuid", uuidStr)
            MMKV.defaultMMKV().putString("277sy_uuid_id", uuidId)
            uuidId
        } else {
            // The fallback applies only if the stored value reads back as null; it is a fresh
            // random value that is not saved.
            val defaultValue = UUID.randomUUID().toString()
            MMKV.defaultMMKV().getString("277sy_uuid_id", defaultValue) ?: defaultValue
        }
    }

    /**
     * 权限请求说明监听器
     */
    private class PermissionGrantListener(
        private val activity: Activity,
        private val useDefaultData: Boolean
    ) : PermissionUtils.OnRationaleListener {
        /**
         * The library calls this when a rationale would be shown; here the service opens at once
         * and shouldRequest is not used.
         */
        override fun rationale(utilsActivity: UtilsTransActivity, shouldRequest: PermissionUtils.OnRationaleListener.ShouldRequest) {
            launchService(activity, useDefaultData)
        }
    }

    /**
     * 权限请求结果回调
     */
    class PermissionDenyListener(
        private val activity: Activity,
        private val useDefaultData: Boolean
    ) : PermissionUtils.SimpleCallback {
        /**
         * Backs the second dialog button: it closes the dialog and opens the app's system settings
         * page without launching the service.
         */
        private object DialogDismissListener : QMUIDialogAction.ActionListener {
            override fun onClick(dialog: QMUIDialog?, index: Int) {
                dialog?.dismiss()
                PermissionUtils.launchAppDetailsSettings()
            }
        }

        /**
         * On a grant, the service opens with the flag carried from checkPermissionsAndOpen.
         */
        override fun onGranted() {
            launchService(activity, useDefaultData)
        }

        /**
         * On denial, a message dialog offers two actions, and only the first one still opens the
         * service, without the permissions.
         */
        override fun onDenied() {
            val qmuiDialogBuilder = QMUIDialog.MessageDialogBuilder(activity)
            qmuiDialogBuilder.setTitle(com.game277.btgame.R.string.tishi)
            qmuiDialogBuilder.setMessage(com.game277.btgame.R.string.dlg_msg_kefu_permission_dlg)
            qmuiDialogBuilder.addAction(com.game277.btgame.R.string.hulve, object : QMUIDialogAction.ActionListener {
                override fun onClick(dialog: QMUIDialog?, index: Int) {
                    dialog?.dismiss()
                    launchService(activity, useDefaultData)
                }
            })
            qmuiDialogBuilder.addAction(com.game277.btgame.R.string.qianwangkaiqi, DialogDismissListener)
            qmuiDialogBuilder.create(R.style.QMUI_Dialog).show()
        }
    }
}
