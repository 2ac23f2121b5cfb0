/*
 * Base page that wraps every screen in a shared shell. The page's own layout goes under a title
 * bar, beside a loading view and an error view with a retry button. On creation it builds the view
 * model and registers with EventBus. It also watches the user-info LiveBus channel and calls
 * onLoginStateChanged when the login token changes, and named pages listen for share info as well.
 * The view then starts in the loading state, and initView runs either right after the view is made
 * or, for lazy pages, on first display.
 */
package com.sy277.app.base;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.game277.btgame.R;
import com.sy277.app.audit.view.game.AuditGameDetailInfoFragment;
import com.mvvm.event.LiveBus;
import com.sy277.app.config.Constants;
import com.sy277.app.core.data.model.jump.AppJumpInfoBean;
import com.sy277.app.core.data.model.share.ShareInfoVo;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.util.ToastUtils;
import com.sy277.app.core.ui.eventbus.EventCenter;
import com.sy277.app.core.view.login.LoginFragment;
import com.sy277.app.core.vm.BaseViewModel;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app.utils.share.ShareHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * A page: a title bar over the page layout, with loading and error states over the page's content
 * (getContentLayoutId()). mViewModel is made from the type argument VM.
 */
public abstract class BaseFragment<VM> extends SupportFragment {

    /**
     * Null when neither provideViewModel nor the type argument yields a view model.
     */
    protected VM mViewModel;
    /**
     * Pixels per dp of the current display, for sizing views in code.
     */
    protected float density;
    /**
     * Set only after a share reply that is OK, together with shareInfo.
     */
    protected ShareHelper shareHelper;
    protected ShareInfoVo.DataBean shareInfo;

    /**
     * The shell inflated in onCreateView; findViewById and the state methods read it, so they work
     * only after that call.
     */
    private View layoutView;
    private View loadingView;
    private View errorView;

    public abstract int getLayoutId();

    /** The id of the content that the loading and error states stand over; 0 for the whole page. */
    public int getContentLayoutId() {
        return 0;
    }

    public Object getStateEventKey() {
        return null;
    }

    /** Tells apart the state events of pages that share a state event key. */
    protected String getStateEventTag() {
        return null;
    }

    public Object getEmptyView() {
        return null;
    }

    /** A page with a name gets its share info on LiveBus under that name. */
    public Object getPageName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        density = getResources().getDisplayMetrics().density;
        // createViewModel uses _mActivity and the lifecycle, so it runs here, once the fragment is
        // attached.
        mViewModel = createViewModel();
        // Every page registers, so onEvent must keep its @Subscribe annotation, because EventBus
        // rejects a subscriber class with no such method; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // A one-element array, so the lambda can update the remembered token; it starts as the
        // token at creation, null when logged out.
        String[] loginToken = {loginToken()};
        // Any user-info post runs the check, but only a token change counts. Logging in moves null
        // to a token and logging out does the reverse, while a refresh of the same user's info
        // changes nothing.
        LiveBus.getDefault().subscribe(Constants.EVENT_USER_INFO).observe(this, user -> {
            if (!TextUtils.equals(loginToken[0], loginToken())) {
                loginToken[0] = loginToken();
                onLoginStateChanged();
            }
        });
        // getPageName is called again, not stored, so it must return the same key on each call.
        if (getPageName() != null) {
            MutableLiveData<Object> share = LiveBus.getDefault().subscribe(getPageName());
            // LiveData replays the channel's last value to a new observer; the flag drops that
            // first replay, so a page does not share a leftover value on opening.
            boolean[] stale = {share.getValue() != null};
            share.observe(this, value -> {
                ShareInfoVo vo = (ShareInfoVo) value;
                if (stale[0]) {
                    stale[0] = false;
                    return;
                }
                // Any reply ends the loading state, but only an OK reply builds a ShareHelper and
                // shares.
                hideLoading();
                if (vo.isStateOK()) {
                    shareInfo = vo.getData();
                    shareHelper = new ShareHelper(_mActivity);
                    shareHelper.share(shareInfo);
                }
            });
        }
    }

    /**
     * Null when no user info is held, so two logged-out states compare equal under
     * TextUtils.equals.
     */
    private static String loginToken() {
        UserInfoVo.DataBean user = UserInfoModel.getInstance().getUserInfo();
        return user == null ? null : user.getToken();
    }

    /** The user logged in, out, or changed. */
    protected void onLoginStateChanged() {
    }

    /** A view model that the page makes itself; null to have one made from VM. */
    public Object provideViewModel() {
        return null;
    }

    @SuppressWarnings("unchecked")
    private VM createViewModel() {
        Object provided = provideViewModel();
        if (provided != null) {
            return (VM) provided;
        }
        // Walks up from the concrete class, so deeper subclasses still find the argument; the
        // first parameterized superclass whose first type argument is a ViewModel class wins. For
        // P extends BaseListFragment<AuditGameViewModel>, the first step finds it.
        for (Class<?> c = getClass(); c != BaseFragment.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (argument instanceof Class && ViewModel.class.isAssignableFrom((Class<?>) argument)) {
                    Application application = _mActivity.getApplication();
                    // Scoped to this fragment, so the same instance outlives configuration changes
                    // of this page; the Android factory can build view models that take an
                    // Application.
                    ViewModel viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
                            .get((Class<ViewModel>) argument);
                    // Hands a base view model this page's lifecycle.
                    if (viewModel instanceof BaseViewModel) {
                        ((BaseViewModel<?>) viewModel).setPage(getLifecycle());
                    }
                    return (VM) viewModel;
                }
            }
        }
        // With no ViewModel type argument, as in BaseFragment<Object>, mViewModel stays null.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutView = inflater.inflate(R.layout.fragment_base, container, false);
        ViewGroup pageContainer = layoutView.findViewById(R.id.fl_base_container);
        // Index 0 places the page before any other child of the container, so any such sibling
        // draws above it.
        pageContainer.addView(inflater.inflate(getLayoutId(), pageContainer, false), 0);
        loadingView = layoutView.findViewById(R.id.tv_base_loading);
        errorView = layoutView.findViewById(R.id.ll_base_error);
        // Back defers to the activity, so the page stack pops as usual.
        layoutView.findViewById(R.id.iv_title_back).setOnClickListener(v -> _mActivity.onBackPressed());
        layoutView.findViewById(R.id.btn_base_retry).setOnClickListener(v -> onReload());
        return layoutView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every page starts in the loading state and stays there until the subclass calls
        // showSuccess, showError or hideLoading.
        showLoading();
        if (!isLazyLoad()) {
            initView(savedInstanceState);
        }
    }

    /** A lazy page sets itself up when it is first shown rather than when its view is made. */
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The fragment library calls this the first time the page is shown; only lazy pages set up
        // here, so initView runs exactly once either way.
        if (isLazyLoad()) {
            initView(savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void initView(Bundle savedInstanceState) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventCenter event) {
    }

    /** The error state's retry. */
    protected void onReload() {
        // Only shows the spinner; subclasses override it to request the data again and call
        // through.
        showLoading();
    }

    /**
     * Searches the whole shell, title bar included, not just the page layout.
     */
    public <T extends View> T findViewById(int id) {
        return layoutView.findViewById(id);
    }

    /** The page's whole view, title bar included. */
    public View getLayoutView() {
        return layoutView;
    }

    /** Shows the title bar. */
    public void initTitleBar() {
        findViewById(R.id.ll_game_title).setVisibility(View.VISIBLE);
    }

    public void initTitleBar(String title) {
        initTitleBar(title, true);
    }

    /** Shows the title bar with a title, and its back button when showBack. */
    public void initTitleBar(String title, boolean showBack) {
        setTitleText(title);
        findViewById(R.id.iv_title_back).setVisibility(showBack ? View.VISIBLE : View.GONE);
    }

    public void setTitleText(String title) {
        // Every title setter goes through here, so setting a title also shows the bar.
        initTitleBar();
        ((TextView) findViewById(R.id.tv_title_bar_title)).setText(title);
    }

    public void setTitleColor(int color) {
        ((TextView) findViewById(R.id.tv_title_bar_title)).setTextColor(color);
    }

    /** Style 0 is the app's coloured title bar, any other a white one. */
    public void setTitleBarStyle(int style) {
        // Any non-zero style, such as 1, gives white.
        findViewById(R.id.ll_game_title).setBackgroundColor(ContextCompat.getColor(_mActivity, style == 0 ? R.color.color_main : R.color.white));
    }

    public void setRightVisibility(int visibility) {
        findViewById(R.id.tv_title_bar_right).setVisibility(visibility);
    }

    public void showSoftInput(View view) {
        KeyboardUtils.showSoftInput(view);
    }

    public void hideSoftInput() {
        KeyboardUtils.hideSoftInput(_mActivity);
    }

    public void setTitleLineColor(int color) {
        findViewById(R.id.title_bottom_line).setBackgroundColor(color);
    }

    /** Runs the action once storage may be written. */
    public void checkPermissionAndRun(Runnable action) {
        // Asks for the storage group at run time; the action runs only in the granted callback,
        // and a denial just shows a toast.
        PermissionUtils.permission(PermissionConstants.STORAGE).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                action.run();
            }

            @Override
            public void onDenied() {
                ToastUtils.show(_mActivity, "请允许存储权限后再试");
            }
        }).request();
    }

    public void setBackIcon(int res) {
        ((ImageView) findViewById(R.id.iv_title_back)).setImageResource(res);
    }

    private View contentView() {
        // A page that names no content id, or one its layout lacks, falls back to the whole
        // container.
        View content = getContentLayoutId() == 0 ? null : findViewById(getContentLayoutId());
        return content == null ? findViewById(R.id.fl_base_container) : content;
    }

    public void showLoading() {
        // Showing loading also hides the error, which is how retry moves from the error state to
        // loading.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    public void hideLoading() {
        // Leaves the error and content views as they are.
        loadingView.setVisibility(View.GONE);
    }

    public void showSuccess() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        // Only this state method touches the content view; the others leave its visibility
        // unchanged.
        contentView().setVisibility(View.VISIBLE);
    }

    public void showError() {
        loadingView.setVisibility(View.GONE);
        // The content view keeps whatever visibility it had.
        errorView.setVisibility(View.VISIBLE);
    }

    /** True when a user is logged in; else the login page opens. */
    public boolean checkLogin() {
        if (UserInfoModel.getInstance().isLogin()) {
            return true;
        }
        // Pushes the login page onto this page's stack and returns false, so the caller stops its
        // action.
        start(new LoginFragment());
        return false;
    }

    public void appJump(AppJumpInfoBean jumpInfo) {
        // A null jump opens nothing.
        if (jumpInfo != null) {
            appJump(jumpInfo.getPage_type(), jumpInfo.getParam());
        }
    }

    /** Opens where a jump leads: its parameter, a link. */
    public void appJump(String pageType, String param) {
        // Only the parameter is read, as a link handed to whatever app handles ACTION_VIEW; an
        // empty parameter opens nothing.
        if (!TextUtils.isEmpty(param)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(param)));
        }
    }

    /** Opens a game's detail page. */
    public void goGameDetail(int gameid, int gameType) {
        // Every page, and through mFragment every feed row, opens game details as an audit detail
        // page pushed onto this stack.
        start(AuditGameDetailInfoFragment.newInstance(gameid, gameType));
    }

    /** Shows a short text by a view. */
    public void showTipPopup(String text, View anchor) {
        // Focusable, so the popup takes key input and back closes it; the layout's root must be a
        // TextView for the cast below.
        PopupWindow popup = new PopupWindow(LayoutInflater.from(_mActivity).inflate(R.layout.layout_tip_popup, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ((TextView) popup.getContentView()).setText(text);
        popup.showAsDropDown(anchor);
    }
}
