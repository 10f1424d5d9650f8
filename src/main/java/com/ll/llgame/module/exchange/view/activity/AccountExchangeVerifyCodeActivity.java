/*
 * Collects an SMS verification code before an account-exchange request is submitted. Intent extras
 * supply either a sale item or a game account uin, plus a code type. Tapping the input's
 * right-hand text asks the presenter to send a code for that type. onVerifySuccess then marks the
 * code as sent and starts a 120-second countdown that blocks resending. The confirm button hands
 * the typed code to submitCheck for a sale item or to submitCode for an account uin, behind a
 * loading dialog. Once a code has been sent, leaving the page asks for confirmation first.
 */
package com.ll.llgame.module.exchange.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.game.proto.GameProto;
import com.game.proto.SaleItemProto;
import com.sdk.core.mvp.BaseView;
import com.google.protobuf.InvalidProtocolBufferException;
import com.ll.llgame.R;
import com.ll.llgame.core.manager.UserInfoManager;
import com.ll.llgame.databinding.VerifyCodeBinding;
import com.ll.llgame.module.exchange.contract.AccountVerifyContract;
import com.ll.llgame.module.exchange.presenter.VerifyCodePresenter;
import com.ll.llgame.view.activity.BaseActivity;
import com.ll.llgame.view.dialog.CommonDialogBuilder;
import com.xxlib.utils.PhoneUtils;
import com.xxlib.utils.ToastUtil;

public class AccountExchangeVerifyCodeActivity extends BaseActivity implements View.OnClickListener,
        AccountVerifyContract.VerifyView {
    private VerifyCodeBinding binding;
    private AccountVerifyContract.Presenter presenter;
    private SaleItemProto.SaleItem saleItem;
    private GameProto.GameUin accountGameUin;
    /**
     * Stays -1 when the intent has no code-type extra, and is passed unchanged to
     * presenter.selectType on every resend tap.
     */
    private int codeType;
    private CountDownTimer countDownTimer;
    /**
     * onTick and onFinish touch the resend text only while this is true, and cancelCountDown
     * clears it.
     */
    private boolean isCountingDown = false;
    /**
     * Set by onVerifySuccess and cleared by cancelCountDown; onBackPressed uses it to choose
     * between a confirm dialog and an immediate finish.
     */
    private boolean codeSent = false;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = VerifyCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Extras are read before the presenter and views exist, so the fields are filled before
        // any click can reach onClick.
        readIntentExtras();
        initPresenter();
        initView();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // The sale-item extra wins: the uin extra is read only when no sale-item extra exists,
            // so at most one of saleItem and accountGameUin gets set. A parse failure only prints
            // the trace and leaves the field null.
            if (intent.hasExtra("INTENT_KEY_OF_SALE_ITEM")) {
                byte[] data = intent.getByteArrayExtra("INTENT_KEY_OF_SALE_ITEM");
                if (data != null) {
                    try {
                        saleItem = SaleItemProto.SaleItem.parseFrom(data);
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            } else if (intent.hasExtra("INTENT_KEY_OF_ACCOUNT_GAME_UIN")) {
                byte[] data = intent.getByteArrayExtra("INTENT_KEY_OF_ACCOUNT_GAME_UIN");
                if (data != null) {
                    try {
                        accountGameUin = GameProto.GameUin.parseFrom(data);
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            }

            codeType = intent.getIntExtra("INTENT_KEY_OF_CODE_TYPE", -1);
        }
    }

    private void initPresenter() {
        presenter = new VerifyCodePresenter();
        // The activity registers itself as the presenter's view, so presenter results come back
        // through the VerifyView callbacks below.
        presenter.attachView(this);
    }

    private void initView() {
        binding.titleBar.setTitle("验证身份");
        binding.titleBar.setLeftImgOnClickListener(this);

        binding.codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        binding.codeInput.setRightTextClickListener(this::requestVerifyCode);
        // The tip text shows the stored phone number in masked form.
        binding.tipsText.setText(getString(R.string.verify_code_tips,
                PhoneUtils.maskPhone(UserInfoManager.getInstance().getPhoneNum())));

        binding.confirmButton.setOnClickListener(this);
    }

    private void requestVerifyCode(View view) {
        presenter.selectType(codeType);
    }

    /**
     * The timer is built once and reused, so each successful send restarts the full 120 seconds.
     */
    private synchronized void startCountDown() {
        if (countDownTimer == null) {
            // Runs 120000 ms with a tick every 1000 ms. A tick at 119000 ms left shows 119 in the
            // resend text, because the division is integer division.
            countDownTimer = new CountDownTimer(120000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (isCountingDown) {
                        binding.codeInput.setRightTextEnabled(false);
                        binding.codeInput.getRightTextView().setTextColor(getResources().getColor(R.color.font_gray_ccc));
                        binding.codeInput.setRightText(getString(R.string.gp_game_input_get_vcode_again, millisUntilFinished / 1000));
                    }
                }

                @Override
                public void onFinish() {
                    if (isCountingDown) {
                        // When time runs out, the resend text is enabled again, turned blue and
                        // given the send-again label.
                        binding.codeInput.setRightTextEnabled(true);
                        binding.codeInput.getRightTextView().setTextColor(getResources().getColor(R.color.common_blue));
                        binding.codeInput.setRightText(getString(R.string.login_get_verified_code_again));
                        isCountingDown = false;
                    }
                }
            };
        }

        isCountingDown = true;
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the timer so its callbacks do not touch the views after the activity is destroyed.
        cancelCountDown();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_img:
                onBackPressed();
                break;
            case R.id.confirm_button:
                if (TextUtils.isEmpty(binding.codeInput.getText())) {
                    ToastUtil.show("验证码不能为空");
                } else {
                    // A sale item takes priority over an account uin. When neither was parsed from
                    // the intent, the tap shows no dialog and submits nothing.
                    if (presenter != null && saleItem != null) {
                        showLoadingDialog(false, "正在提交", null);
                        presenter.submitCheck(saleItem, binding.codeInput.getText());
                    } else if (presenter != null && accountGameUin != null) {
                        showLoadingDialog(false, "正在提交", null);
                        presenter.submitCode(accountGameUin, binding.codeInput.getText());
                    }
                }

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Once a code has been sent, ask before leaving
        if (codeSent) {
            showBackConfirmDialog();
        } else {
            finish();
        }
    }

    @Override
    public void dismissDialog() {
        // Hides the loading dialog through onVerifyFailure, then closes the page.
        onVerifyFailure();
        finish();
    }

    @Override
    public void onVerifySuccess() {
        codeSent = true;
        // Only a successful send arms the back confirmation and starts the countdown.
        startCountDown();
    }

    @Override
    public void onVerifyFailure() {
        dismissLoadingDialog();
    }

    /**
     * Does nothing if no code was ever sent. Otherwise it resets both flags, so a later back press
     * leaves without asking.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            isCountingDown = false;
            codeSent = false;
        }
    }

    protected void showBackConfirmDialog() {
        CommonDialogBuilder.DialogButtonListener listener = new CommonDialogBuilder.DialogButtonListener() {
            @Override
            public void onPositiveClick(Dialog dialog, Context context) {
                // The countdown is cancelled before finishing, so no tick runs against a closing
                // page.
                cancelCountDown();
                dialog.dismiss();
                finish();
            }

            @Override
            public void onNegativeClick(Dialog dialog, Context context) {
                dialog.dismiss();
            }
        };

        showConfirmDialog(getString(R.string.tips), getString(R.string.gp_user_sms_code_back_confirm_tips),
                getString(R.string.ok), getString(R.string.cancel), listener);
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    /**
     * The activity serves both as the host activity and as the BaseView the presenter reports to.
     */
    @Override
    public BaseView getRequest() {
        return this;
    }
}
