/*
 * Shows a layout while module.account.manager.LoginManager checks the saved login, then ends on
 * the callback's outcome.
 */
package com.ll.llgame.module.account.view.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.ll.llgame.R;
import com.ll.llgame.databinding.ActivityLoginAuthBinding;
import com.ll.llgame.module.account.manager.LoginManager;
import com.ll.llgame.view.activity.BaseActivity;
import com.xxlib.utils.ToastUtil;

/**
 * Checks the login: valid ends with RESULT_OK; expired opens the login page; other failures show a tip and end
 */
public class AuthActivity extends BaseActivity {

    /**
     * The result of LoginManager.checkAuthentication
     */
    public interface AuthCallback {
        void onAuthSuccess();

        void onAuthFailed(String errMsg);

        void onAuthExpired();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityLoginAuthBinding.inflate(getLayoutInflater()).getRoot());

        LoginManager.checkAuthentication(new AuthCallback() {
            @Override
            public void onAuthSuccess() {
                // RESULT_OK is set only here; the other outcomes finish with the default
                // RESULT_CANCELED.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onAuthFailed(String errMsg) {
                // An empty failure message falls back to the no-network tip.
                ToastUtil.showText(TextUtils.isEmpty(errMsg) ? getString(R.string.gp_game_no_net) : errMsg);
                finish();
            }

            @Override
            public void onAuthExpired() {
                ToastUtil.show(R.string.login_auth_expired);
                // Login here goes through core.login.LoginManager, a different class from the
                // imported one that ran the check. It is started before this page finishes, with
                // this page as the context.
                com.ll.llgame.core.login.LoginManager.getInstance().login(AuthActivity.this, null);
                finish();
            }
        });
    }
}
