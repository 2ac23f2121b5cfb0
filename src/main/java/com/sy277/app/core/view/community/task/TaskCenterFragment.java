/*
 * Shows the task center screen: a scrolling list whose header holds the user's profile, points and
 * a three-cell task grid, followed by task rows and trial-game rows. On first show, initView binds
 * the views, fills the header from the cached UserInfoModel, then refreshAll asks the view model
 * for task status and fresh user data. Those results, pull-to-refresh and login changes all redraw
 * the header and repopulate the adapter. Clicks on tasks go through handleTask, which switches on
 * a numeric task id to open a page, a dialog or the share flow. start and startForResult are
 * overridden so that new pages open in a FragmentHolderActivity when the host is MainActivity, or
 * through the parent fragment when nested.
 */
package com.sy277.app.core.view.community.task;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.game277.btgame.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.config.AppConfig;
import com.sy277.app.config.PageNames;
import com.sy277.app.core.callback.SimpleCallback;
import com.sy277.app.core.data.model.community.task.TaskInfoVo;
import com.sy277.app.core.data.model.community.task.TaskSignInfoVo;
import com.sy277.app.core.data.model.community.task.TaskStatusVo;
import com.sy277.app.core.data.model.tryplay.TryGameItemVo;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.ui.dialog.CustomDialog;
import com.sy277.app.core.util.ui.ScreenUtils;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.community.integral.ActValueListFragment;
import com.sy277.app.core.view.community.integral.CommunityIntegralMallFragment;
import com.sy277.app.core.view.community.integral.IntegralDetailFragment;
import com.sy277.app.core.view.community.qa.UserQaCollapsingCenterFragment;
import com.sy277.app.core.view.community.task.holder.TaskItemHolder;
import com.sy277.app.core.view.community.task.holder.TaskTryGameItemHolder;
import com.sy277.app.core.view.community.user.CommunityUserFragment;
import com.sy277.app.core.view.invite.InviteFriendFragment;
import com.sy277.app.core.view.main.MainActivity;
import com.sy277.app.core.view.tryplay.TryGameDetailFragment;
import com.sy277.app.core.view.tryplay.TryGamePlayListFragment;
import com.sy277.app.core.view.user.welfare.GameWelfareFragment;
import com.sy277.app.core.vm.community.task.TaskViewModel;
import com.sy277.app.glide.GlideUtils;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app.network.statistics.EventReporter;
import com.sy277.app.widget.imageview.ClipRoundImageView;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * 任务中心
 */
public class TaskCenterFragment extends BaseFragment<TaskViewModel> implements View.OnClickListener {
    /**
     * Read from the "isContainsStatus" argument; stays false when no arguments are given, which
     * keeps the appbar content hidden.
     */
    private boolean containsStatus;
    private LinearLayout appbarContent;
    private ImageView questionIcon;
    private XRecyclerView recyclerView;
    private FrameLayout taskHeader;
    private LinearLayout userHeader;
    private ClipRoundImageView userAvatar;
    private TextView userName;
    private TextView vitalityText;
    private TextView integralBalanceText;
    private LinearLayout integralBalanceLayout;
    private TextView integralMallText;
    private LinearLayout taskCenterLayout;

    private FrameLayout userLevelFrame;
    private ImageView userLevelIcon;
    private TextView userLevelText;

    /**
     * Holds a mix of TaskInfoVo rows and TryGameItemVo.DataBean rows; it is cleared and refilled
     * on every successful task status load.
     */
    BaseRecyclerAdapter adapter;

    private ImageView adImage;
    private ImageView taskBgImage;

    @Override
    public Object getPageName() {
        return PageNames.TASK_CENTER;
    }

    @Override
    public void start(ISupportFragment toFragment) {
        if (_mActivity instanceof MainActivity) {
            FragmentHolderActivity.startFragmentInActivity(_mActivity, (SupportFragment) toFragment);
        } else if (getParentFragment() != null && getParentFragment() instanceof SupportFragment) {
            SupportFragment fragment = (SupportFragment) getParentFragment();
            fragment.start(toFragment);
        } else {
            super.start(toFragment);
        }
    }

    @Override
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        if (_mActivity instanceof MainActivity) {
            FragmentHolderActivity.startFragmentForResult(_mActivity, (SupportFragment) toFragment, requestCode);
        } else if (getParentFragment() != null && getParentFragment() instanceof SupportFragment) {
            SupportFragment fragment = (SupportFragment) getParentFragment();
            fragment.startForResult(toFragment, requestCode);
        } else {
            super.startForResult(toFragment, requestCode);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            containsStatus = getArguments().getBoolean("isContainsStatus");
        }
        super.initView(savedInstanceState);
        // The second argument is true only when the host is not MainActivity.
        initTitleBar("任务中心", !(_mActivity instanceof MainActivity));
        bindViews();
        appbarContent.setVisibility(containsStatus ? View.VISIBLE : View.GONE);
        refreshUserInfo();
        refreshAll();
    }

    /**
     * recycler_view has to be found before initHeader runs, because initHeader adds the header to
     * it. The click listeners are set last, since their target views only exist once the header is
     * inflated.
     */
    private void bindViews() {
        appbarContent = findViewById(R.id.ll_content_appbar);
        questionIcon = findViewById(R.id.iv_task_question);
        recyclerView = findViewById(R.id.recycler_view);
        initHeader();
        initRecyclerView();

        integralBalanceLayout.setOnClickListener(this);
        questionIcon.setOnClickListener(this);
        vitalityText.setOnClickListener(this);
        integralMallText.setOnClickListener(this);
        userHeader.setOnClickListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    //RecyclerView头布局
    private void initHeader() {
        // The layout is inflated without a parent, so it carries no layout params of its own. The
        // explicit params below pin it to the full screen width.
        View v = LayoutInflater.from(_mActivity).inflate(R.layout.layout_task_center_header, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(_mActivity), ViewGroup.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(params);
        taskHeader = v.findViewById(R.id.fl_task_header);
        userHeader = v.findViewById(R.id.ll_user_header);
        adImage = v.findViewById(R.id.iv_task_ad);
        taskBgImage = v.findViewById(R.id.iv_task_bg);
        userAvatar = v.findViewById(R.id.iv_user_image);
        userName = v.findViewById(R.id.tv_user_name);
        userLevelFrame = v.findViewById(R.id.fl_user_level);
        userLevelIcon = v.findViewById(R.id.iv_user_level);
        userLevelText = v.findViewById(R.id.tv_user_level);
        vitalityText = v.findViewById(R.id.tv_user_vitality);
        integralBalanceLayout = v.findViewById(R.id.ll_integral_balance);
        integralBalanceText = v.findViewById(R.id.tv_integral_balance);
        integralMallText = v.findViewById(R.id.tv_integral_mall);
        integralMallText.setBackgroundResource(R.drawable.shape_btn_gradient_default);
        taskCenterLayout = v.findViewById(R.id.ll_task_center);
        // Added as an XRecyclerView header, the block scrolls with the list instead of staying
        // fixed above it.
        recyclerView.addHeaderView(v);
    }

    //刷新任务中心列表
    private void buildTaskList() {
        List<TaskInfoVo> list = new ArrayList<>();
        // Only the label changes with login and share mode; both variants keep id 4, so a tap goes
        // down the same handleTask path.
        if (UserInfoModel.getInstance().isLogin() && !AppConfig.isShareMode()) {
            list.add(new TaskInfoVo(4, R.mipmap.ic_task_item_invite_friend, "邀请好友", "最高奖励1W积分"));
        } else {
            list.add(new TaskInfoVo(4, R.mipmap.ic_task_item_invite_friend, "分享好友", "一起来赚金"));
        }
        list.add(new TaskInfoVo(5, R.mipmap.ic_task_item_game_comment, "游戏点评", "500积分/日"));
        list.add(new TaskInfoVo(6, R.mipmap.ic_task_item_game_qa, "游戏问答", "100积分/日"));

        taskCenterLayout.removeAllViews();
        for (TaskInfoVo vo : list) {
            View child = createTaskView(vo);
            taskCenterLayout.addView(child);
        }
    }

    /**
     * Each cell takes one third of the layout's inner width. If binding throws, the stack trace is
     * printed and the cell is still returned, possibly without its icon, text or click listener.
     */
    private View createTaskView(TaskInfoVo vo) {
        View rootView = LayoutInflater.from(_mActivity).inflate(R.layout.layout_item_task_center, null);
        // Splits the padded width into three equal cells, one per grid task. For example, 1080 px
        // minus 30 px padding on each side is 1020, which gives 340 px per cell.
        int itemWidth = (ScreenUtils.getScreenWidth(_mActivity) - taskCenterLayout.getPaddingLeft() - taskCenterLayout.getPaddingRight());
        rootView.setLayoutParams(new LinearLayout.LayoutParams(itemWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView iconImage = rootView.findViewById(R.id.iv_task_icon);
        TextView nameText = rootView.findViewById(R.id.tv_task_name);
        TextView tagText = rootView.findViewById(R.id.tv_item_tag);

        try {
            iconImage.setImageResource(vo.getIconRes());
            nameText.setText(vo.getTaskTitle());
            tagText.setText(vo.getTaskDescription());
            rootView.setOnClickListener(v -> onTaskItemClick(vo, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }


    /**
     * The clicked view is not used; only the task object decides what happens.
     */
    private void onTaskItemClick(TaskInfoVo vo, View v) {
        handleTask(vo);
    }


    /**
     * 加载列表头广告条
     *
     * @param illustrationBean 广告数据
     */
    private void loadHeaderAd(TaskSignInfoVo.TaskAppJumpInfoBean illustrationBean) {
        adImage.setVisibility(View.GONE);
        taskBgImage.setVisibility(View.VISIBLE);
        adImage.setOnClickListener(null);
        if (illustrationBean == null) return;

        adImage.setVisibility(View.VISIBLE);
        taskBgImage.setVisibility(View.GONE);
        Glide.with(_mActivity)
                .asBitmap()
                .load(illustrationBean.getAd_pic())
                .placeholder(R.mipmap.img_placeholder_v_1)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        if (bitmap != null) {
                            int screenWidth = ScreenUtils.getScreenWidth(_mActivity);
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            // Scales the bitmap to the screen width while keeping its aspect
                            // ratio. Multiplying before dividing keeps integer precision: a
                            // 750×300 bitmap on a 1080 px screen gives 1080*300/750 = 432 px.
                            int adHeight = screenWidth * height / width;
                            adImage.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, adHeight));
                            adImage.setImageBitmap(bitmap);
                        }
                    }
                });
        // The click handler is attached right away, so a tap works even before the bitmap has
        // loaded.
        adImage.setOnClickListener(v -> onHeaderAdClick(illustrationBean, v));
    }


    /**
     * Hands the bean to the inherited appJump; the view argument is ignored.
     */
    private void onHeaderAdClick(TaskSignInfoVo.TaskAppJumpInfoBean illustrationBean, View v) {
        appJump(illustrationBean);
    }

    //初始化RecyclerView
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(_mActivity);
        manager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        // Each row class is bound to its own holder, and this fragment is stored on the adapter
        // under tag_fragment.
        adapter = new BaseRecyclerAdapter.Builder<>()
                .bind(TaskInfoVo.class, new TaskItemHolder(_mActivity))
                .bind(TryGameItemVo.DataBean.class, new TaskTryGameItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshAll();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    //任务列表任务，跳转页面
    public void handleTask(TaskInfoVo vo) {
        switch (vo.getTaskId()) {
            case 1:
                start(new TaskSignInFragment());
                EventReporter.getInstance().reportEvent(8, 116);
                break;
            case 2:
                // The null left text hides the left button, and right action 1 only closes the
                // dialog, so this dialog is informational.
                showTaskDialog("每日充值",
                        "游戏内充值任意金额，即奖励50积分哦～",
                        null, "我知道了", 0, 1);
                EventReporter.getInstance().reportEvent(8, 117);
                break;
            case 3:
                start(new NewbieTaskListFragment());
                EventReporter.getInstance().reportEvent(8, 115);
                break;
            case 4:
                // The event is reported only after the login check passes.
                if (checkLogin()) {
                    //邀请好友
                    if (AppConfig.isShareMode()) {
                        // In share mode the inherited share objects are reused when both are
                        // present. Otherwise a loading state is shown and share info is requested,
                        // keyed by this page's name.
                        if (shareHelper != null && shareInfo != null) {
                            shareHelper.share(shareInfo);
                        } else if (mViewModel != null) {
                            showLoading();
                            mViewModel.getShareInfo((String) getPageName());
                        }
                    } else {
                        start(new InviteFriendFragment());
                    }
                    EventReporter.getInstance().reportEvent(8, 118);
                }

                break;
            case 5:
                showTaskDialog("优质点评有奖",
                        "点评你玩过的游戏（画面、玩法、操作、氪金等），优质点评可随机获得30~100积分奖励哦！",
                        "关闭", "前往参与", 1, 2);
                EventReporter.getInstance().reportEvent(8, 119);
                break;
            case 6:
                showTaskDialog("游戏问答",
                        "为其他玩家解答游戏问题，通过即可获得10积分，单日奖励上限100积分",
                        "关闭", "前往参与", 1, 3);
                EventReporter.getInstance().reportEvent(8, 120);
                break;
            case 7:
                // Opens the holder activity directly, whatever the host, rather than going through
                // start's routing.
                FragmentHolderActivity.startFragmentInActivity(_mActivity, TryGamePlayListFragment.newInstance());
                EventReporter.getInstance().reportEvent(8, 113);
                break;
            default:
                break;
        }
    }

    /**
     * pos is reported one-based, so the first trial row sends 1.
     */
    public void onTryGameClick(TryGameItemVo.DataBean vo, int pos) {
        FragmentHolderActivity.startFragmentInActivity(_mActivity, TryGameDetailFragment.newInstance(vo.getTid()));
        EventReporter.getInstance().reportEvent(8, 113, pos + 1);
    }

    //刷新用户信息
    private void refreshUserInfo() {
        UserInfoVo.DataBean udb = UserInfoModel.getInstance().getUserInfo();
        if (udb != null) {
            //头像
            GlideUtils.loadImageWithBorder(_mActivity, udb.getUser_icon(),
                    userAvatar,
                    R.mipmap.ic_user_login,
                    3, com.sy277.app.core.R.color.white);
            //用户名
            userName.setText(udb.getUser_nickname());
            //活力值
            vitalityText.setText("活力值:" + String.valueOf(udb.getAct_num()));
            //用户等级
            userLevelFrame.setVisibility(View.VISIBLE);
            UserInfoModel.setUserLevel(udb.getUser_level(), userLevelIcon, userLevelText);

            //积分
            integralBalanceText.setText(String.valueOf(udb.getIntegral()));
        } else {

            //头像
            GlideUtils.loadImageResource(_mActivity, R.mipmap.ic_user_un_login, userAvatar);
            //用户名
            userName.setText("请点击登录/注册");
            //活力值
            vitalityText.setText("活力值:0");
            //用户等级
            userLevelFrame.setVisibility(View.INVISIBLE);
            //积分
            integralBalanceText.setText("0");
        }
        //刷新任务列表
        buildTaskList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_integral_balance:
                //积分明细
                if (checkLogin()) {
                    start(new IntegralDetailFragment());
                    EventReporter.getInstance().reportEvent(8, 111);
                }
                break;
            case R.id.ll_user_header:
                //用户首页
                if (checkLogin()) {
                    start(CommunityUserFragment.newInstance(UserInfoModel.getInstance().getUserInfo().getUid()));
                    EventReporter.getInstance().reportEvent(8, 110);
                }
                break;
            case R.id.tv_integral_mall:
                //积分商城
                start(new CommunityIntegralMallFragment());
                EventReporter.getInstance().reportEvent(8, 112);
                break;
            case R.id.tv_user_vitality:
                //活力值
                if (checkLogin())
                    start(new ActValueListFragment());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onLoginStateChanged() {
        super.onLoginStateChanged();
        refreshUserInfo();
        loadTaskStatus();
    }

    //任务弹窗
    private void showTaskDialog(String title,
                                String text,
                                String btnLeftText,
                                String btnRightText,
                                int leftAction,
                                int rightAction) {
        CustomDialog dialog = new CustomDialog(_mActivity, LayoutInflater.from(_mActivity).inflate(R.layout.layout_dialog_task_tip, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        LinearLayout rootView = dialog.findViewById(R.id.ll_rootView);

        GradientDrawable gd = new GradientDrawable();
        // Sizes are in dp scaled by the inherited density. At density 3 the radius is 12 px, and
        // the stroke is (int) 1.5 = 1 px.
        gd.setCornerRadius(4.0f * density);
        gd.setColor(ContextCompat.getColor(_mActivity, com.sy277.app.core.R.color.white));
        gd.setStroke((int) (0.5 * density), ContextCompat.getColor(_mActivity, R.color.color_dcdcdc));
        rootView.setBackground(gd);

        TextView titleText = dialog.findViewById(R.id.tv_task_title);
        TextView textTxt = dialog.findViewById(R.id.tv_task_process);
        TextView leftBtn = dialog.findViewById(R.id.btn_txt_1);
        View midLine = dialog.findViewById(R.id.view_mid_line);
        TextView rightBtn = dialog.findViewById(R.id.btn_txt_2);

        titleText.setText(title);
        textTxt.setText(text);
        if (TextUtils.isEmpty(btnLeftText)) {
            leftBtn.setVisibility(View.GONE);
        } else {
            leftBtn.setVisibility(View.VISIBLE);
            leftBtn.setText(btnLeftText);
            leftBtn.setOnClickListener(view -> onDialogLeftClick(leftAction, dialog, view));
        }

        if (TextUtils.isEmpty(btnRightText)) {
            rightBtn.setVisibility(View.GONE);
            midLine.setVisibility(View.GONE);
        } else {
            rightBtn.setVisibility(View.VISIBLE);
            midLine.setVisibility(View.VISIBLE);
            rightBtn.setText(btnRightText);
            rightBtn.setOnClickListener(view -> onDialogRightClick(rightAction, dialog, view));
        }
        dialog.show();
    }

    //任务弹窗左按钮点击事件
    private void onDialogLeftClick(int leftAction, CustomDialog dialog, View view) {
        handleDialogAction(leftAction);
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    //任务弹窗右按钮点击事件
    private void onDialogRightClick(int rightAction, CustomDialog dialog, View view) {
        handleDialogAction(rightAction);
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Action 1 does nothing itself, since the caller dismisses the dialog. Action 2 opens the game
     * welfare page at index 0. Action 3 opens the user's Q&A page with the cached uid and
     * nickname. Both 2 and 3 require a passed login check.
     */
    private void handleDialogAction(int action) {
        switch (action) {
            case 1:
                //关闭
                break;
            case 2:
                //前往游戏福利
                if (checkLogin())
                    start(GameWelfareFragment.newInstance(0));
                break;
            case 3:
                //跳转到用户问答
                if (checkLogin())
                    start(UserQaCollapsingCenterFragment.newInstance(
                            UserInfoModel.getInstance().getUserInfo().getUid(),
                            UserInfoModel.getInstance().getUserInfo().getUser_nickname()));
                break;
            default:
                break;
        }
    }

    //刷新全部
    private void refreshAll() {
        loadTaskStatus();
        loadUserInfo();
    }

    //刷新任务状态
    private void loadTaskStatus() {
        if (mViewModel == null) return;
        mViewModel.getTaskStatus(new SimpleCallback<TaskStatusVo>() {
            @Override
            public void onAfter() {
                super.onAfter();
                showSuccess();
                recyclerView.refreshComplete();
            }

            @Override
            public void onSuccess(TaskStatusVo taskStatusVo) {
                adapter.clear();
                adapter.notifyDataSetChanged();

                // An invalid or empty response returns here, leaving the header ad untouched.
                if (taskStatusVo == null || !taskStatusVo.isStateOK() || taskStatusVo.getData() == null) {
                    return;
                }
                TaskStatusVo.DataBean data = taskStatusVo.getData();

                int sign_status = data.getSign_status();
                int today_pay_status = data.getToday_pay_status();
                int newbie_task_status = data.getNewbie_task_status();

                //广告图
                loadHeaderAd(data.getCenter_illustration());

                //限时任务
                if (data.getTrial_count() != 0) {
                    adapter.addData(new TaskInfoVo(7, R.mipmap.ic_task_item_limit_task, "限时任务", "试玩赚积分，海量等你拿！"));
                }

                //试玩游戏列表
                if (data.getTrial_list() != null && !data.getTrial_list().isEmpty()) {
                    adapter.addAllData(data.getTrial_list());
                }

                List<TaskInfoVo> list = new ArrayList<>();

                // The newbie row is placed by its status. With status 0 the rows are newbie,
                // sign-in, recharge. With status 1 they are sign-in, recharge, newbie. Any other
                // value leaves the newbie row out.
                if (newbie_task_status == 0) {
                    list.add(new TaskInfoVo(3, R.mipmap.ic_task_item_newbie_task, "新手任务", "1分钟教学，轻松领积分！").setTaskStatus(newbie_task_status));
                }

                list.add(new TaskInfoVo(1, R.mipmap.ic_task_item_daily_check, "每日签到", "签到领积分，连续签到积分翻倍哦~").setTaskStatus(sign_status));
                list.add(new TaskInfoVo(2, R.mipmap.ic_task_item_daily_recharge, "每日充值", "每日充值领积分，任意金额哦~").setTaskStatus(today_pay_status));

                if (newbie_task_status == 1) {
                    list.add(new TaskInfoVo(3, R.mipmap.ic_task_item_newbie_task, "新手任务", "1分钟教学，轻松领积分！").setTaskStatus(newbie_task_status));
                }

                adapter.addAllData(list);
            }
        });
    }

    //加载用户信息
    private void loadUserInfo() {
        if (mViewModel == null) return;
        // The returned object is not read; success only redraws the header from UserInfoModel.
        mViewModel.refreshUserData(new SimpleCallback<UserInfoVo>() {
            @Override
            public void onSuccess(UserInfoVo data) {
                refreshUserInfo();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task_center;
    }

    @Override
    public int getContentLayoutId() {
        return R.id.ll_content_layout;
    }
}
