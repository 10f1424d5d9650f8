/*
 * One input and a done button send the password through UserAccountApi, and a zero reply toasts
 * and finishes. finish is where the login is completed. When the page was opened with type 3, it
 * posts a successful LoginResultEvent and tells PushManager once, whether the password was set or
 * the user left through the title bar or back key.
 */
package com.ll.llgame.module.account.view.activity;

import android.os.Bundle;
import android.view.View;

import com.common.proto.callback.AccountCallback;
import com.ll.llgame.R;
import com.ll.llgame.core.push.PushManager;
import com.ll.llgame.databinding.ActivityLoginSetPasswordBinding;
import com.ll.llgame.module.account.request.UserAccountApi;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.view.activity.BaseActivity;
import com.xxlib.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Set login password page after a new user's login (type 3): sends the password by UserAccountApi.setPassword
 * and closes on success; leaving the page ends the login: posts a successful LoginResultEvent and tells push.
 */
public class SetLoginPasswordActivity extends BaseActivity {

    /**
     * Opened after a new user's login
     */
    private static final int TYPE_AFTER_LOGIN = 3;

    /**
     * Guards the post so it happens once even if finish is called again.
     */
    private boolean loginReported;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActivityLoginSetPasswordBinding binding = ActivityLoginSetPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.loginSetPasswordTitleBar.setTitle(getString(R.string.login_set_password_title));
        binding.loginSetPasswordTitleBar.setLeftImgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.loginSetPasswordDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password is sent untrimmed and unchecked; server errors come back as a toast
                // through AccountReplyCallback.
                setPassword(binding.loginSetPasswordInput.getText().toString());
            }
        });
    }

    private void setPassword(String password) {
        AccountReplyCallback.send(UserAccountApi.instance.setPassword(password, AccountCallback.adapt(new AccountReplyCallback() {
            @Override
            void onReply() {
                ToastUtil.show(R.string.login_set_password_success);
                finish();
            }
        })));
    }

    @Override
    public void finish() {
        // A missing type extra reads 0, so pages opened without type 3 just close and report
        // nothing.
        if (!loginReported && getIntent().getIntExtra("type", 0) == TYPE_AFTER_LOGIN) {
            loginReported = true;
            AccountEvents.LoginResultEvent event = new AccountEvents.LoginResultEvent();
            event.setSuccess(true);
            // Posted to the default bus; a LoginActivity still registered would close on it.
            EventBus.getDefault().post(event);
            // 1 is the login state in LoginStateListener's numbering.
            PushManager.getInstance().onLoginStateChanged(1);
        }
        super.finish();
    }
}
