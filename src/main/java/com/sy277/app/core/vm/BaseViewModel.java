/*
 * Builds each feature view model's repository by reflection from the subclass's type argument,
 * then hands the page lifecycle and a user refresh on to that repository.
 */
package com.sy277.app.core.vm;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;

import com.sy277.app.core.callback.ApiCallback;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.data.repository.BaseRepository;

import java.lang.reflect.ParameterizedType;

/**
 * A view model over one repository, made from the type argument R.
 */
public class BaseViewModel<R extends BaseRepository> extends AndroidViewModel {

    protected R mRepository;

    @SuppressWarnings("unchecked")
    public BaseViewModel(Application application) {
        super(application);
        try {
            // Reads the argument from the runtime class's direct superclass, so only a class
            // declared as extending BaseViewModel<SomeRepository> works: for CommunityViewModel
            // this yields CommunityRepository, while a deeper subclass or a raw use fails the
            // cast.
            Class<R> type = (Class<R>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            // The repository needs an accessible no-argument constructor.
            mRepository = type.newInstance();
        } catch (ReflectiveOperationException e) {
            // Reflection failures become an unchecked error, which fails construction.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The page that the replies go to: the one that made or, once it is recreated, last took this
     * view model; those of a destroyed page reach none of its callbacks.
     */
    public void setPage(Lifecycle page) {
        mRepository.setPage(page);
    }

    /** Reloads the logged-in user from the server, e.g. after a payment. */
    public void autoLogin() {
        // The callback ignores the reply, so any effect of the refresh rests with the repository.
        mRepository.refreshUserData(new ApiCallback<UserInfoVo>() {
            @Override
            public void onSuccess(UserInfoVo data) {
            }
        });
    }
}
