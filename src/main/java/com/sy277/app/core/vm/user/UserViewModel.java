/*
 * Sends a login to UserRepository, handing the UserInfoVo reply to the caller's callback.
 */
package com.sy277.app.core.vm.user;

import android.app.Application;

import com.sy277.app.core.callback.HttpCallback;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.data.repository.user.UserRepository;
import com.sy277.app.core.vm.BaseViewModel;

public class UserViewModel extends BaseViewModel<UserRepository> {

    public UserViewModel(Application application) {
        super(application);
    }

    public void login(String username, String password, HttpCallback<UserInfoVo> callback) {
        // The credentials pass as given; this method stores no user itself, so any saving of the
        // result happens outside it.
        mRepository.login(username, password, callback);
    }
}
