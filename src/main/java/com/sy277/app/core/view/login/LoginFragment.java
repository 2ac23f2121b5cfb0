/*
 * Signs the user in from the login form. A tap on the login button sends the account and password
 * to the user view model. On an accepted reply the returned user is stored in UserInfoModel and
 * the page closes; otherwise the server's message is shown.
 */
package com.sy277.app.core.view.login;

import android.os.Bundle;
import android.widget.EditText;

import com.game277.btgame.R;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.core.callback.ApiCallback;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.util.ToastUtils;
import com.sy277.app.core.vm.user.UserViewModel;
import com.sy277.app.model.UserInfoModel;

/**
 * 登录: account and password are checked by the server; the user is kept and the page closes.
 */
public class LoginFragment extends BaseFragment<UserViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleText("登录");
        // Switches straight to the content state, because the page loads nothing before the user
        // acts.
        showSuccess();
        EditText account = findViewById(R.id.et_account);
        EditText password = findViewById(R.id.et_password);
        // The fields are read when the button is tapped, so the request carries the text as it is
        // at that moment.
        findViewById(R.id.btn_login).setOnClickListener(v -> mViewModel.login(account.getText().toString(),
                password.getText().toString(), new ApiCallback<UserInfoVo>() {
                    @Override
                    public void onSuccess(UserInfoVo data) {
                        if (data.isStateOK()) {
                            // The user is stored before pop() so it is already kept when the page
                            // closes.
                            UserInfoModel.getInstance().login(data.getData());
                            pop();
                        } else {
                            ToastUtils.show(_mActivity, data.getMsg());
                        }
                    }
                }));
    }
}
