package com.ll.llgame.module.account.view.activity;

import android.os.Bundle;
import android.view.View;

import com.ll.llgame.R;
import com.ll.llgame.core.push.PushManager;
import com.ll.llgame.databinding.ActivityLoginSetPasswordBinding;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.view.activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 新用户登录后的设置登录密码页（type 3）。账号接口没有设置密码的请求，页面只作提示；
 * 离开本页时完成这次登录：发出登录成功的 LoginResultEvent 并通知推送登录状态。
 */
public class SetLoginPasswordActivity extends BaseActivity {

    /**
     * 新用户登录后打开
     */
    private static final int TYPE_AFTER_LOGIN = 3;

    private boolean loginReported;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLoginSetPasswordBinding binding = ActivityLoginSetPasswordBinding.inflate(getLayoutInflater());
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
                finish();
            }
        });
    }

    @Override
    public void finish() {
        if (!loginReported && getIntent().getIntExtra("type", 0) == TYPE_AFTER_LOGIN) {
            loginReported = true;
            AccountEvents.LoginResultEvent event = new AccountEvents.LoginResultEvent();
            event.setSuccess(true);
            EventBus.getDefault().post(event);
            PushManager.getInstance().onLoginStateChanged(1);
        }
        super.finish();
    }
}
