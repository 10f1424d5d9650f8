/*
 * Two steps, each on its own button. The code button asks for a bind code for the typed phone
 * under the current user name, and the bind button sends phone and code under the current uid.
 * Success writes the phone into the shared UserInfo, sets bound and finishes. finish then reports
 * once to core.login.LoginManager, so leaving by the title bar, the back key or success each
 * yields a single result.
 */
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
 * Bind phone page: sends a bind code to the phone, then binds the phone to the current account with it.
 * Opened by core.login.LoginManager.startBindPhone; on close reports 0 when bound, else RESULT_FAILED.
 */
public class BindPhoneActivity extends BaseActivity {

    /**
     * AccountProtos.LoginType.LT_Phone, the phone type of bindContact
     */
    private static final int TYPE_PHONE = 1;

    private ActivityBindPhoneBinding binding;
    /**
     * Set only by a successful bind reply; finish reads it to choose 0 or RESULT_FAILED.
     */
    private boolean bound;
    /**
     * Makes the report one-time even if finish runs more than once.
     */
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
        // Input is trimmed but not checked here; an empty phone is sent as is, and any error comes
        // back through AccountReplyCallback.
        AccountReplyCallback.send(UserAccountApi.instance.requestBindCode(UserInfoManager.getUserName(), phone, TYPE_PHONE, AccountCallback.adapt(new AccountReplyCallback.CodeSent())));
    }

    private void bindPhone() {
        final String phone = binding.bindPhoneNumber.getText().toString().trim();
        String code = binding.bindPhoneCode.getText().toString().trim();
        AccountReplyCallback.send(UserAccountApi.instance.bindContact(UserInfoManager.getUid(), null, phone, code, TYPE_PHONE, false, AccountCallback.adapt(new AccountReplyCallback() {
            @Override
            void onReply() {
                // Updated locally before finishing, so pages reading UserInfo see the new phone
                // without another fetch.
                UserInfoManager.getUserInfo().setPhoneNum(phone);
                ToastUtil.show(R.string.login_bind_phone_success);
                // Must come before finish, which reports the result from this flag.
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
