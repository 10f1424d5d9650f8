/*
 * Two tabs toggle the password and phone-code forms, with QQ and WeChat buttons beside them. Each
 * login path hands its request to module.account.manager.LoginManager and, if it was sent, shows a
 * loading dialog. The outcome comes back as a LoginResultEvent, which LoginResultSubscriber,
 * registered from onCreate to onDestroy, turns into onLoginResult. Success closes the page, and
 * failure only removes the dialog so the user can retry. Leaving by back without a success reports
 * a cancel to PageRouter.
 */
package com.ll.llgame.module.account.view.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.common.proto.callback.AccountCallback;
import com.common.proto.callback.CallbackResult;
import com.ll.llgame.R;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.databinding.ActivityLoginBinding;
import com.ll.llgame.module.account.manager.LoginManager;
import com.ll.llgame.module.account.request.UserAccountApi;
import com.ll.llgame.module.account.thirdparty.ThirdPartySignIn;
import com.ll.llgame.view.activity.BaseActivity;
import com.ll.llgame.view.dialog.DialogHelper;
import com.xxlib.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Login page: by account and password (with the cached salt, fetched first when missing), by phone code, or third party.
 * Opened by core.login.LoginManager; the result goes back to the caller as a LoginResultEvent.
 */
public class LoginActivity extends BaseActivity {

    /**
     * The phone type passed to requestVerifyCode.
     */
    private static final int LOGIN_TYPE_PHONE = 1;

    private ActivityLoginBinding binding;
    private LoginResultSubscriber loginResultSubscriber;
    /**
     * At most one loading dialog is held; onRequestSent replaces it, and every result or destroy
     * removes it.
     */
    private Dialog loadingDialog;
    private CountDownTimer codeTimer;
    /**
     * Set on success so that a later back press does not report a cancel.
     */
    private boolean loginSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.loginTitleBar.setTitle(getString(R.string.login_title));
        binding.loginTitleBar.setLeftImgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.loginTabPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPasswordLogin(true);
            }
        });
        binding.loginTabPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPasswordLogin(false);
            }
        });
        // The password form is the one shown when the page opens.
        showPasswordLogin(true);

        binding.loginPasswordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginByPassword();
            }
        });
        binding.loginSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVerifyCode();
            }
        });
        binding.loginPhoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginByPhoneCode();
            }
        });
        binding.loginQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginByThirdParty(ThirdPartySignIn.TYPE_QQ);
            }
        });
        binding.loginWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginByThirdParty(ThirdPartySignIn.TYPE_WECHAT);
            }
        });

        // The subscriber is a separate object holding this page; it is unregistered in onDestroy,
        // so events stop once the page is gone.
        loginResultSubscriber = new LoginResultSubscriber(this);
        EventBus.getDefault().register(loginResultSubscriber);
    }

    private void showPasswordLogin(boolean password) {
        binding.loginPasswordLayout.setVisibility(password ? View.VISIBLE : View.GONE);
        binding.loginPhoneLayout.setVisibility(password ? View.GONE : View.VISIBLE);
        binding.loginTabPassword.setTextColor(getResources().getColor(password ? R.color.primary_color : R.color.font_gray_666));
        binding.loginTabPhone.setTextColor(getResources().getColor(password ? R.color.font_gray_666 : R.color.primary_color));
    }

    private void loginByPassword() {
        String account = binding.loginAccount.getText().toString().trim();
        // The account is trimmed, but the password is kept exactly as typed.
        String password = binding.loginPassword.getText().toString();
        // Example: an account never salted reads empty here and takes the token path; one with a
        // cached salt logs in with it directly.
        String salt = LoginManager.getSalt(account);
        boolean sent;
        if (TextUtils.isEmpty(salt)) {
            // No cached salt: fetch it first, then log in
            sent = LoginManager.loginByUnityToken(account, password, true);
        } else {
            sent = LoginManager.loginByPassword(account, password, salt, true);
        }
        onRequestSent(sent);
    }

    private void sendVerifyCode() {
        String phone = binding.loginPhone.getText().toString().trim();
        // The code reply overrides onFailure to reset the button first, so after a failed request
        // the user can ask again at once.
        boolean sent = AccountReplyCallback.send(UserAccountApi.instance.requestVerifyCode(phone, LOGIN_TYPE_PHONE, AccountCallback.adapt(new AccountReplyCallback.CodeSent() {
            @Override
            public void onFailure(CallbackResult result) {
                stopCodeTimer();
                super.onFailure(result);
            }
        })));
        // The countdown starts as soon as the request is sent, not when the reply arrives; only a
        // failure reply cuts it short.
        if (sent) {
            startCodeTimer();
        }
    }

    private void startCodeTimer() {
        binding.loginSendCode.setEnabled(false);
        // 60 seconds in one-second ticks; the shown number is whole seconds left, truncated, e.g.
        // 45,300 ms left shows 45.
        codeTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.loginSendCode.setText(getString(R.string.login_send_code_countdown, (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // Running out and a failed request both end in the same reset.
                stopCodeTimer();
            }
        }.start();
    }

    private void stopCodeTimer() {
        // Works with no timer running, which is the case when a failure arrives after the
        // countdown has ended.
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
        binding.loginSendCode.setEnabled(true);
        binding.loginSendCode.setText(R.string.login_send_code);
    }

    private void loginByPhoneCode() {
        String phone = binding.loginPhone.getText().toString().trim();
        String code = binding.loginCode.getText().toString().trim();
        onRequestSent(LoginManager.loginByPhoneCode(phone, code, true));
    }

    private void loginByThirdParty(final String type) {
        // ThirdPartySignIn's step runs first. Only its success sends a login request, and its
        // failure shows the returned message without a loading dialog.
        ThirdPartySignIn.signIn(this, type, new ThirdPartySignIn.SignInCallback() {
            @Override
            public void onSignIn(String userName, String accessToken) {
                onRequestSent(LoginManager.loginByThirdParty(type, userName, accessToken, true));
            }

            @Override
            public void onSignInFailed(String message) {
                ToastUtil.showText(message);
            }
        });
    }

    /**
     * When nothing was sent, send shows the no-network tip and no dialog appears.
     */
    private void onRequestSent(boolean sent) {
        if (!AccountReplyCallback.send(sent)) {
            return;
        }
        // An earlier dialog is dismissed first, so a second tap never leaves one behind
        // unreferenced.
        dismissLoading();
        loadingDialog = DialogHelper.createLoadingDialog(this, true, getString(R.string.login_loading), null);
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Login result (from LoginResultSubscriber): success closes the page, failure stays for another try
     */
    public void onLoginResult(boolean success) {
        // The dialog goes either way; on failure the form keeps what was typed.
        dismissLoading();
        if (success) {
            // Set before finish so the onBackPressed check sees it.
            loginSuccess = true;
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The title bar's back button also routes here, so both ways out report the cancel; super
        // closes the page first.
        super.onBackPressed();
        if (!loginSuccess) {
            PageRouter.onLoginCancel(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it the bus would keep delivering results to
        // a destroyed page.
        EventBus.getDefault().unregister(loginResultSubscriber);
        dismissLoading();
        // Stops onTick from writing to views of the destroyed page.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }
}
