/*
 * Runs the account login flows (password, phone code, third-party and salt-then-password) and
 * turns each server reply into stored login state, a toast or dialog, and an EventBus
 * LoginResultEvent. Each login sends its request through UserAccountApi with an anonymous
 * AccountCallback. On success it saves the login info and the LAST_LOGIN_TYPE preference, then
 * calls requestUserInfo. That call posts the final success event, opens the set-password screen,
 * or posts a failure event. Every failure goes through handleAccountResult, which calls
 * showLoginError and then posts a failure event carrying the reply's result code.
 */
package com.ll.llgame.module.account.manager

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.game.proto.UserAccount
import com.common.proto.callback.AccountCallback
import com.common.proto.callback.CallbackResult
import com.veltevio.basic_lib.floatview.LocalFloatViewManager
import com.veltevio.statistics.core.StatisticsManager
import com.ll.llgame.R
import com.ll.llgame.core.manager.ActivityStackManager
import com.ll.llgame.core.ThreadPoolHelper
import app.config.AppConfig
import com.ll.llgame.common.router.PageRouter
import com.ll.llgame.core.manager.UserInfoManager
import com.ll.llgame.core.push.PushManager
import com.ll.llgame.module.account.request.UserAccountApi
import com.ll.llgame.module.account.view.activity.AuthActivity
import com.ll.llgame.module.account.view.activity.SetLoginPasswordActivity
import com.ll.llgame.module.common.event.AccountEvents
import com.ll.llgame.view.dialog.CommonDialogBuilder
import com.ll.llgame.view.dialog.DialogHelper
import com.xxlib.utils.AppContext
import com.xxlib.utils.ToastUtil
import com.xxlib.utils.log.LogUtil
import com.xxlib.utils.preference.PreferenceUtils
import org.greenrobot.eventbus.EventBus

/**
 * 账号登录逻辑
 */
object LoginManager {
    private val TAG = "LoginManager"

    /**
     * 保存盐值
     */
    fun saveSalt(userName: String?, salt: String?) {
        // Salts are stored per user name in the shared user info, and getSalt reads them back with
        // the same key.
        UserInfoManager.getUserInfo().setSalt(userName, salt)
    }

    @JvmStatic
    fun getSalt(userName: String?): String {
        return UserInfoManager.getUserInfo().getSalt(userName)
    }


    /**
     * 账号密码登录
     */
    @JvmStatic
    fun loginByPassword(
        userName: String?,
        password: String?,
        salt: String?,
        fromLoginPage: Boolean
    ): Boolean {
        // Returns the Boolean from UserAccountApi.requestLogin unchanged. The outcome of the login
        // itself arrives later through the callback. password and salt must be non-null, because
        // the !! throws before any request is made.
        return UserAccountApi.requestLogin(
            userName,
            password!!,
            salt!!,
            object : AccountCallback {
                override fun onSuccess(result: CallbackResult) {
                    // The cast assumes the API always puts an AccountProto in mResult when it
                    // reports success.
                    val loginRsp: UserAccount.AccountProto = result.mResult as UserAccount.AccountProto

                    if (loginRsp.result == 0) {
                        // A result of 0 without unityLoginRes cannot be saved as a login, so it
                        // goes down the same failure path as a rejected login.
                        if (loginRsp.unityLoginRes == null) {
                            onFailure(result)
                            return
                        }
                        // 登录成功
                        StatisticsManager.getInstance().getReporter().onEvent(202407)

                        // Login info is keyed by the user name given by the caller, and the same
                        // name is kept as the last registered account.
                        UserInfoManager.saveLoginInfo(loginRsp.unityLoginRes, userName)
                        PreferenceUtils.putString("REGISTER_CUR_ACCOUNT", userName)

                        // LAST_LOGIN_TYPE is written as 1 here, 2 for phone-code login and 3 for
                        // third-party login.
                        PreferenceUtils.putInt("LAST_LOGIN_TYPE", 1)
                        // Uses the default arguments, so no network toast is shown and the
                        // set-password screen is never opened after a password login.
                        requestUserInfo()
                    } else {
                        if (loginRsp.result == 1026) {
                            // For result 1026, the stored salt for this user name is blanked
                            // before the failure is reported.
                            UserInfoManager.getUserInfo().setSalt(userName, "")
                        }

                        onFailure(result)
                    }
                }

                override fun onFailure(result: CallbackResult) {
                    LogUtil.i(TAG, "requestLogin, result.mErrorCode = " + result.mErrorCode)
                    // mResult is cast as nullable here, so a failure without a reply still reaches
                    // handleAccountResult and is shown as a generic failure.
                    handleAccountResult(result.mResult as UserAccount.AccountProto?, fromLoginPage)
                }

                override fun onProgress(current: Int, total: Int) {

                }
            }
        )
    }

    /**
     * 手机号验证码登录
     */
    @JvmStatic
    fun loginByPhoneCode(phone: String?, code: String?, fromLoginPage: Boolean): Boolean {
        return UserAccountApi.requestPhoneLogin(
            phone, code,
            object : AccountCallback {
                override fun onSuccess(result: CallbackResult) {
                    val loginRsp: UserAccount.AccountProto = result.mResult as UserAccount.AccountProto
                    if (loginRsp.result == 0) {
                        if (loginRsp.unityLoginRes == null) {
                            onFailure(result)
                            return
                        }
                        //登录成功
                        StatisticsManager.getInstance().getReporter().onEvent(202424)
                        // The phone number is used both as the login-info key and as the
                        // remembered phone account.
                        UserInfoManager.saveLoginInfo(loginRsp.unityLoginRes, phone)
                        PreferenceUtils.putString("PHONE_VERIFY_CODE_ACCOUNT", phone)
                        PreferenceUtils.putInt("LAST_LOGIN_TYPE", 2)
                        // The new-user flag is only honoured when set-password is enabled. For
                        // example, if isNewUser is true but the feature is off, isReg is false and
                        // a normal success event is posted.
                        val isReg = if (AppConfig.isSetPasswordEnabled()) {
                            loginRsp.unityLoginRes.isNewUser
                        } else {
                            false
                        }
                        requestUserInfoAfterLogin(isReg)
                    } else {
                        onFailure(result)
                    }
                }

                override fun onFailure(result: CallbackResult) {
                    LogUtil.i(
                        TAG,
                        "requestLogin, result.mErrorCode = " + result.mErrorCode
                    )
                    handleAccountResult(result.mResult as UserAccount.AccountProto?, fromLoginPage)
                }

                override fun onProgress(current: Int, total: Int) {

                }
            }
        )
    }


    /**
     * 第三方登录
     */
    @JvmStatic
    fun loginByThirdParty(
        type: String?,
        userName: String?,
        accessToken: String?,
        fromLoginPage: Boolean
    ): Boolean {
        return UserAccountApi.requestThirdPartyLogin(type, userName, accessToken,
            object : AccountCallback {
                override fun onSuccess(result: CallbackResult) {
                    val loginRsp: UserAccount.AccountProto = result.mResult as UserAccount.AccountProto

                    if (loginRsp.result == 0) {
                        if (loginRsp.unityLoginRes == null) {
                            onFailure(result)
                            return
                        }
                        // 登录成功
                        StatisticsManager.getInstance().getReporter().onEvent(202415)

                        // Unlike the other logins, login info here is keyed by the third-party
                        // type string, not by userName.
                        UserInfoManager.saveLoginInfo(loginRsp.unityLoginRes, type)
                        PreferenceUtils.putInt("LAST_LOGIN_TYPE", 3)

                        val isReg = if (AppConfig.isSetPasswordEnabled()) {
                            loginRsp.unityLoginRes.isNewUser
                        } else {
                            false
                        }
                        requestUserInfoAfterLogin(isReg)
                    } else {
                        onFailure(result)
                        // This event is reported only for replies the server rejected, after the
                        // failure handling. Transport failures reach onFailure directly and skip
                        // it.
                        StatisticsManager.getInstance().getReporter().onEvent(202416)
                    }
                }

                override fun onFailure(result: CallbackResult) {
                    LogUtil.i(
                        TAG,
                        "requestLogin, result.mErrorCode = " + result.mErrorCode
                    )
                    handleAccountResult(result.mResult as UserAccount.AccountProto?, fromLoginPage)
                }

                override fun onProgress(current: Int, total: Int) {

                }
            })

    }

    /**
     * Shows the error first and then posts the failure event. When there is no reply proto, the
     * event carries 1005 as its error code.
     */
    private fun handleAccountResult(loginRsp: UserAccount.AccountProto?, fromLoginPage: Boolean) {
        showLoginError(loginRsp, fromLoginPage)
        val errorCode = loginRsp?.result ?: 1005

        val eventBus = EventBus.getDefault()
        var event =
            AccountEvents.LoginResultEvent()
        event.setSuccess(false)
        event.setErrorCode(errorCode)
        eventBus.post(event)
    }


    @JvmStatic
    fun requestUserInfo(showToast: Boolean = false, gotoSetPassword: Boolean = false) {
        // The user-info request is started from a thread-pool worker, so callers on the main
        // thread return at once.
        ThreadPoolHelper.getExecutor().execute(object : Runnable {
            override fun run() {
                LogUtil.i("InitManager", "requestUserinfo")
                // A false return means the request was not sent. That case is handled right away
                // below with the same failure event, using code 1005.
                if (!UserAccountApi.requestUserInfo(object : AccountCallback {
                        override fun onSuccess(result: CallbackResult) {
                            val loginRsp: UserAccount.AccountProto = result.mResult as UserAccount.AccountProto
                            // Only a reply with result 0 and requestType 14 counts as user info.
                            // Anything else is routed to onFailure.
                            if (loginRsp.result == 0 && loginRsp.requestType == 14) {
                                val userInfo = loginRsp.userInfo
                                // When userInfo is null, nothing is updated and no
                                // LoginResultEvent is posted at all.
                                if (userInfo != null) {
                                    UserInfoManager.updateUserInfo(userInfo)

                                    // When going to set a password, no success event is posted
                                    // here. The top activity of the stack starts
                                    // SetLoginPasswordActivity with type 3 instead.
                                    if (gotoSetPassword) {
                                        LocalFloatViewManager.getInstance().showDefault()
                                        val intent = Intent(
                                            AppContext.getContext(),
                                            SetLoginPasswordActivity::class.java
                                        )
                                        intent.putExtra("type", 3)
                                        ActivityStackManager.getInstance().getTopActivity().startActivity(intent)
                                    } else {
                                        val eventBus = EventBus.getDefault()
                                        val event =
                                            AccountEvents.LoginResultEvent()
                                        event.setSuccess(true)
                                        eventBus.post(event)
                                        // Push state is told about the login only on the path that
                                        // posts the success event.
                                        PushManager.getInstance().onLoginStateChanged(1)
                                    }
                                }
                            } else {
                                onFailure(result)
                            }
                        }

                        override fun onFailure(result: CallbackResult) {
                            LogUtil.i(
                                TAG,
                                "requestUserinfo onFailure result.mErrorCode" + result.mErrorCode
                            )
                            // The toast appears only when showToast is true, which is the case for
                            // the phone-code and third-party logins through
                            // requestUserInfoAfterLogin.
                            if (showToast) {
                                ToastUtil.show(AppContext.getApplication(), R.string.gp_game_no_net)
                            }

                            // 请求userinfo失败 也派发登录消息
                            val eventBus = EventBus.getDefault()
                            var event =
                                AccountEvents.LoginResultEvent()
                            event.setSuccess(false)
                            // Unlike handleAccountResult, this uses the callback's mErrorCode
                            // rather than the proto's result code, and it shows no login error
                            // message.
                            event.setErrorCode(result.mErrorCode)
                            eventBus.post(event)
                        }

                        override fun onProgress(current: Int, total: Int) {

                        }
                    })) {

                    if (showToast) {
                        ToastUtil.show(AppContext.getApplication(), R.string.gp_game_no_net)
                    }

                    // 请求userinfo失败 也派发登录消息
                    val eventBus = EventBus.getDefault()
                    var event =
                        AccountEvents.LoginResultEvent()
                    event.setSuccess(false)
                    event.setErrorCode(1005)
                    eventBus.post(event)
                }
            }
        })
    }

    /**
     * Always asks for the no-network toast, and passes on whether to open the set-password screen.
     */
    private fun requestUserInfoAfterLogin(gotoSetPassword: Boolean) {
        requestUserInfo(true, gotoSetPassword)
    }

    /**
     * 获取盐值后登录
     */
    @JvmStatic
    fun loginByUnityToken(unityToken: String?, salt: String?, fromLoginPage: Boolean): Boolean {
        // The return value only reports the salt request. The nested loginByPassword result is
        // ignored, and its outcome arrives through the usual events.
        return UserAccountApi.requestLoginSalt(
            unityToken,
            object : AccountCallback {
                override fun onSuccess(result: CallbackResult) {
                    val loginRsp: UserAccount.AccountProto = result.mResult as UserAccount.AccountProto

                    val userInfo: UserAccount.UnityLoginRes = loginRsp.unityLoginRes
                    val requestSalt = userInfo.salt

                    // A failed reply or a missing salt is reported through the normal failure path
                    // without trying to log in.
                    if (loginRsp.result == 0 && loginRsp.hasUnityLoginRes() && requestSalt != null) {
                        // The fetched salt is stored under the unity token as the user name. The
                        // caller's salt argument is then passed as the password, and the fetched
                        // salt as the salt.
                        saveSalt(unityToken, requestSalt)
                        //获取到salt直接登录
                        loginByPassword(unityToken, salt, requestSalt, fromLoginPage)
                    } else {
                        onFailure(result)
                    }
                }

                override fun onFailure(result: CallbackResult) {
                    handleAccountResult(result.mResult as UserAccount.AccountProto?, fromLoginPage)
                }

                override fun onProgress(current: Int, total: Int) {

                }
            }
        )
    }

    /**
     * 查看登录是否过期
     */
    @JvmStatic
    fun checkAuthentication(callback: AuthActivity.AuthCallback?) {
        // Runs on the caller's thread, with no executor, and reports only through the
        // AuthCallback. It never posts a LoginResultEvent.
        if (!UserAccountApi.requestUserInfo(
                object : AccountCallback {
                    override fun onSuccess(result: CallbackResult) {
                        val loginRsp: UserAccount.AccountProto = result.mResult as UserAccount.AccountProto
                        if (loginRsp.result == 0 && loginRsp.requestType == 14) {
                            // Success needs the same result 0 and requestType 14 check as
                            // requestUserInfo.
                            callback?.onAuthSuccess()
                        } else {
                            onFailure(result)
                        }
                    }

                    override fun onFailure(result: CallbackResult) {
                        // An mErrorCode of 1001 skips the reply check and goes straight to logout
                        // and onAuthExpired.
                        if (result.mErrorCode != 1001) {
                            // A reply with result 1004 also falls through to logout and expiry.
                            if ((result.mResult != null) && (result.mResult as UserAccount.AccountProto).result == 1004) {
                                //登录已过期
                            } else {
                                // Every other failure reports the server's errMsg, or null when
                                // there is no reply, and keeps the user logged in.
                                callback?.onAuthFailed(if (result.mResult != null) (result.mResult as UserAccount.AccountProto).errMsg else null)
                                return
                            }
                        }
                        UserInfoManager.logout()
                        callback?.onAuthExpired()
                    }

                    override fun onProgress(current: Int, total: Int) {}
                }
            )
        ) {
            // If the request could not be sent, this is treated as a failure with no message and
            // does not log the user out.
            callback?.onAuthFailed(null)
        }
    }


    /**
     * Cases are checked in order: no reply, 1035, 1036, and then the toast cases, where 1028 also
     * logs out.
     */
    private fun showLoginError(loginRsp: UserAccount.AccountProto?, fromLoginPage: Boolean) {
        if (loginRsp == null) {
            ToastUtil.showText("登录失败")
            return
        }

        // Result 1035 shows nothing, but handleAccountResult still posts the failure event
        // afterwards.
        if (loginRsp.result == 1035) {
            return
        }

        //登录失败次数过多 弹窗提示
        if (loginRsp.result == 1036) {
            // Result 1036 shows the dialog instead of a toast, so its errMsg is never displayed.
            showTooManyAttemptsDialog(fromLoginPage)
            return
        }

        if (loginRsp.result == 1028) {
            // Logging out does not end this step, and the toast below is still shown.
            UserInfoManager.logout()
        }
        if (!TextUtils.isEmpty(loginRsp.errMsg)) {
            ToastUtil.showText(loginRsp.errMsg)
        } else {
            // With an empty errMsg, the toast shows the raw result code, for example "登录失败(1030)".
            ToastUtil.showText("登录失败(" + loginRsp.result + ")")
        }
    }

    private fun showTooManyAttemptsDialog(fromLoginPage: Boolean) {
        // The event is reported each time the dialog is shown, before it appears.
        StatisticsManager.getInstance().getReporter().onEvent(202418)
        val builder = CommonDialogBuilder()
        builder.setCancelable(true)
        builder.setTitle(AppContext.getContext().getString(R.string.tips))
        builder.setContent("登录失败次数过多，请次日重试，或切换到账号密码登录")
        builder.setPositiveText("切换")
        builder.setNegativeText("取消")
        // The listener keeps fromLoginPage, so the choice in the dialog goes back to the same
        // entry point.
        builder.setListener(LoginManager.SwitchLoginListener(fromLoginPage))
        DialogHelper.showDialog(builder)
    }

    /**
     * Both buttons dismiss the dialog and finish the hosting activity whenever the context is an
     * Activity.
     */
    private class SwitchLoginListener(private val fromLoginPage: Boolean) :
        CommonDialogBuilder.DialogButtonListener {
        override fun onPositiveClick(dialog: Dialog, context: Context) {
            // The login activity is started before the current one finishes, so the new screen is
            // already on its way when the old one closes.
            PushManager.startLoginActivity(context, 2, fromLoginPage)
            dialog.dismiss()
            if (context is Activity) {
                context.finish()
            }
        }

        override fun onNegativeClick(dialog: Dialog, context: Context) {
            dialog.dismiss()
            if (context is Activity) {
                context.finish()
            }
            // Cancelling also informs PageRouter with the stored fromLoginPage flag and reports a
            // statistics event.
            PageRouter.onLoginCancel(fromLoginPage)
            StatisticsManager.getInstance().getReporter().onEvent(202419)
        }
    }
}
