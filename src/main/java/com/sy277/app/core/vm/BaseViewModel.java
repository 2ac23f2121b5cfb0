package com.sy277.app.core.vm;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import java.lang.reflect.ParameterizedType;

/**
 * A view model over one repository, made from the type argument R.
 */
public class BaseViewModel<R> extends AndroidViewModel {

    protected R mRepository;

    @SuppressWarnings("unchecked")
    public BaseViewModel(Application application) {
        super(application);
        try {
            Class<R> type = (Class<R>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            mRepository = type.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
