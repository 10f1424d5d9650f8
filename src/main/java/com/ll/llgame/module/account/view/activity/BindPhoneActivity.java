package com.ll.llgame.module.account.view.activity;

import android.os.Bundle;
import android.view.View;

import com.common.proto.callback.AccountCallback;
import com.ll.llgame.R;
import com.ll.llgame.core.login.LoginManager;
import com.ll.llgame.core.manager.UserInfoManager;
import com.ll.llgame.databinding.ActivityBindPhoneBinding;
import com.ll.llgame.module.account.request.UserAccountApi;
import com.ll.llgame.view.activity.BaseActivity;
import com.xxlib.utils.ToastUtil;

/**
 * 绑定手机号页：给手机号发绑定验证码，再用验证码把手机号绑定到当前账号。
 * 由 core.login.LoginManager.startBindPhone 打开；关闭时回调绑定结果：成功 0，取消 RESULT_FAILED。
 */
public class BindPhoneActivity extends BaseActivity {

    /**
     * AccountProtos.LoginType.LT_Phone，bindContact 的手机号类型
     */
    private static final int TYPE_PHONE = 1;

    private ActivityBindPhoneBinding binding;
    private boolean bound;
    private boolean resultReported;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBindPhoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.bindPhoneTitleBar.setTitle(getString(R.string.login_bind_phone_title));
        binding.bindPhoneTitleBar.setLeftImgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.bindPhoneSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBindCode();
            }
        });
        binding.bindPhoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindPhone();
            }
        });
    }

    private void sendBindCode() {
        String phone = binding.bindPhoneNumber.getText().toString().trim();
        AccountReplyCallback.send(UserAccountApi.instance.requestBindCode(UserInfoManager.getUserName(), phone, TYPE_PHONE, AccountCallback.adapt(new AccountReplyCallback() {
            @Override
            void onReply() {
                ToastUtil.show(R.string.login_code_sent_tips);
            }
        })));
    }

    private void bindPhone() {
        final String phone = binding.bindPhoneNumber.getText().toString().trim();
        String code = binding.bindPhoneCode.getText().toString().trim();
        AccountReplyCallback.send(UserAccountApi.instance.bindContact(UserInfoManager.getUid(), null, phone, code, TYPE_PHONE, false, AccountCallback.adapt(new AccountReplyCallback() {
            @Override
            void onReply() {
                UserInfoManager.getUserInfo().setPhoneNum(phone);
                ToastUtil.show(R.string.login_bind_phone_success);
                bound = true;
                finish();
            }
        })));
    }

    @Override
    public void finish() {
        if (!resultReported) {
            resultReported = true;
            LoginManager.getInstance().onBindPhoneResult(bound ? 0 : LoginManager.RESULT_FAILED);
        }
        super.finish();
    }
}
