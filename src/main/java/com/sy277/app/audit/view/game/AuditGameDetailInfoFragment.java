/*
 * Shows a game's detail page: a header with icon, blurred backdrop, labels, size, summary,
 * discount, favorite and Q&A counts, and below it a swipeable pager with a welfare tab plus
 * optional comment and trade tabs. It also has bottom buttons to download, launch or comment.
 * initView reads the arguments, wires every view and starts loadGameData, which fetches the game
 * record and resets and reloads the comment and trade lists. When the game record arrives, it
 * becomes gameInfo, which the binding, favorite, download and comment-submit code all read.
 * Download state lives in the OkDownload store under the game's download tag. A single shared
 * listener pushes that state into the bottom button and a progress notification while the page is
 * alive.
 */
package com.sy277.app.audit.view.game;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.widget.MsgView;
import com.game277.btgame.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.sy277.app.adapter.SimplePagerAdapter;
import com.sy277.app.audit.AuditConfig;
import com.sy277.app.audit.data.model.comment.AuditCommentListVo;
import com.sy277.app.audit.data.model.comment.AuditCommentVo;
import com.sy277.app.audit.data.model.game.AuditGameDataVo;
import com.sy277.app.audit.data.model.game.AuditGameDesVo;
import com.sy277.app.audit.data.model.game.AuditGameRebateVo;
import com.sy277.app.audit.data.model.game.AuditGameWelfareVo;
import com.sy277.app.audit.data.model.mainpage.AuditGameInfoVo;
import com.sy277.app.audit.data.model.transaction.AuditTradeGoodInfoListVo;
import com.sy277.app.audit.data.model.transaction.AuditTradeGoodInfoVo;
import com.sy277.app.audit.view.comment.SubmitCommentFragment;
import com.sy277.app.audit.view.game.holder.AuditCommentItemHolder;
import com.sy277.app.audit.view.game.holder.AuditGameDesItemHolder;
import com.sy277.app.audit.view.game.holder.AuditGameRebateItemHolder;
import com.sy277.app.audit.view.game.holder.AuditGameWelfareItemHolder;
import com.sy277.app.audit.view.qa.AuditGameQAListFragment;
import com.sy277.app.audit.view.transaction.holder.AuditTradeItemHolder;
import com.sy277.app.audit.vm.game.AuditGameViewModel;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.config.Constants;
import com.sy277.app.core.callback.ApiCallback;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.game.GameExtraVo;
import com.sy277.app.core.data.model.nodata.EmptyDataVo;
import com.sy277.app.core.data.model.nodata.NoMoreDataVo;
import com.sy277.app.core.data.model.transaction.TradeGoodInfoVo;
import com.sy277.app.core.ui.eventbus.EventCenter;
import com.sy277.app.core.util.ApkUtils;
import com.sy277.app.core.util.ToastUtils;
import com.sy277.app.core.view.browser.BrowserActivity;
import com.sy277.app.core.view.main.holder.GameNoMoreItemHolder;
import com.sy277.app.core.view.transaction.TransactionGoodDetailFragment;
import com.sy277.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.sy277.app.glide.ImageLoader2;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app.notify.DownloadNotifier;
import com.sy277.app.utils.AppUtils;
import com.sy277.app.utils.storage.StorageUtils;
import com.sy277.app.widget.appbar.AppBarStateChangeListener;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 游戏详情页
 * 展示游戏基本信息、福利等Tab
 */
public class AuditGameDetailInfoFragment extends BaseFragment<AuditGameViewModel> implements View.OnClickListener {
    /**
     * Starts as the class's simple name; initView appends "_" plus the game id, giving, for
     * example, "AuditGameDetailInfoFragment_42".
     */
    private String tag = AuditGameDetailInfoFragment.class.getSimpleName();
    /**
     * Copied from AuditConfig when the fragment is created. It decides whether the comment tab,
     * the Q&A strip, the comment button row and the comment badge exist at all.
     */
    private final boolean COMMENT_ENABLED = AuditConfig.SHOW_COMMENT;

    private final boolean DOWNLOAD_ENABLED = AuditConfig.SHOW_DOWNLOAD;

    private final boolean TRADE_ENABLED = AuditConfig.SHOW_TRADE;

    /**
     * gameId and gameType are first read from the arguments. gameType is overwritten with the
     * server's game_type once the game record loads, so logic run before and after loading can see
     * different values.
     */
    protected int gameId;
    protected int gameType;

    /**
     * Read from the arguments in initView but not read anywhere else on this page.
     */
    protected boolean fromSdk;
    protected String sdkPackageName;
    /**
     * Null until the first successful load. Every click handler and the download-state code return
     * early, or do nothing, while it is null.
     */
    private AuditGameInfoVo gameInfo;

    // UI组件
    private SwipeRefreshLayout swipeRefreshLayout;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private ImageView gameBackgroundImage;
    private LinearLayout titleLayout;
    private TextView titleBottomLine;

    private FrameLayout tabContainer;
    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;
    private SimplePagerAdapter pagerAdapter;

    // Tab相关
    private RecyclerView welfareRecyclerView;
    private BaseRecyclerAdapter welfareAdapter;
    private XRecyclerView commentRecyclerView;

    private BaseRecyclerAdapter commentAdapter;

    private XRecyclerView tradeRecyclerView;
    private BaseRecyclerAdapter tradeAdapter;

    // 游戏信息UI组件
    private ImageView gameIcon;
    private TextView gameNameText;
    private LinearLayout gameTypeLayout;
    private TextView gameSizeText;
    private View midLine;
    private TextView gameIntroText;
    private FrameLayout cloudLayout;
    private FlexboxLayout labelsFlexboxLayout;

    private FrameLayout discountFrame;
    private LinearLayout gameDiscountLayout;
    private TextView gameDiscountText;
    private TextView discountLabelText;
    private LinearLayout recycleDiscountLayout;
    private LinearLayout qaLayout;
    private TextView playedCountText;
    private TextView solvedCountText;
    private TextView askQuestionsText;
    private ImageView favoriteIcon;

    // 底部按钮
    private LinearLayout bottomButtonLayout1;
    private LinearLayout bottomButtonLayout2;
    private LinearLayout submitCommentLayout;
    private FrameLayout downloadFrame;
    private TextView downloadText;
    private ProgressBar downloadProgressBar;

    private String gameName;
    /**
     * Current 1-based page of each list. -1 marks the list as exhausted, so onLoadMore stops
     * requesting more pages.
     */
    private int commentPage;
    private int tradePage;
    private int commentPageSize = 12;
    private int tradePageSize = 12;
    /**
     * Mirrors the server's is_favorite after each bind. It is flipped only when a favorite or
     * unfavorite call reports success, and the favorite icon's click uses it to pick add or
     * remove.
     */
    boolean favorited = false;

    /**
     * Shorter factories fill in fromSDK = false and an empty SDK package name.
     */
    public static AuditGameDetailInfoFragment newInstance(int gameId, int gameType) {
        return newInstance(gameId, gameType, false);
    }

    public static AuditGameDetailInfoFragment newInstance(int gameId, int gameType, boolean fromSDK) {
        return newInstance(gameId, gameType, fromSDK, "");
    }

    /**
     * These argument keys must match the ones initView reads back. A renamed key silently yields
     * 0, false or null there.
     */
    public static AuditGameDetailInfoFragment newInstance(int gameId, int gameType, boolean fromSDK, String sdkPackageName) {
        AuditGameDetailInfoFragment fragment = new AuditGameDetailInfoFragment();
        Bundle args = new Bundle();
        args.putInt("gameid", gameId);
        args.putInt("game_type", gameType);
        args.putBoolean("isFromSDK", fromSDK);
        args.putString("SDKPackageName", sdkPackageName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object getStateEventKey() {
        return Constants.AUDIT_GAME_DETAIL_STATE_KEY;
    }

    /**
     * Keys state events by game id, so two detail pages for different games do not share state.
     */
    @Override
    protected String getStateEventTag() {
        return String.valueOf(gameId);
    }

    /**
     * Arguments are read before super.initView and before any load, because loadGameData and
     * getStateEventTag both depend on gameId.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            gameId = getArguments().getInt("gameid");
            gameType = getArguments().getInt("game_type");
            fromSdk = getArguments().getBoolean("isFromSDK", false);
            sdkPackageName = getArguments().getString("SDKPackageName");
            // Only reached when arguments exist. Without them, gameId stays 0 and the tag keeps
            // the bare class name.
            tag += "_" + gameId;
        }
        // Views are looked up only after the base class has set up its layout, and initViews needs
        // them in place.
        super.initView(savedInstanceState);
        initViews();

        // The first load also fills the comment and trade lists, because loadGameData resets both
        // to page 1.
        loadGameData();
    }

    /**
     * 滚动AppBarLayout到最顶部
     */
    private void scrollAppBarToTop() {
        // Posting with a zero delay runs the expansion on a later turn of the main message loop,
        // after the views bound in the current pass have been laid out, rather than in the middle
        // of binding.
        appBarLayout.postDelayed(this::expandAppBar, 0);
    }

    /**
     * 展开AppBar
     */
    private void expandAppBar() {
        appBarLayout.setExpanded(true, true);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // 初始化基础视图
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        appBarLayout = findViewById(R.id.appBarLayout);
        collapsingToolbar = findViewById(R.id.collapsing);
        gameBackgroundImage = findViewById(R.id.iv_game_bg);
        titleLayout = findViewById(R.id.ll_game_title);
        titleBottomLine = findViewById(R.id.title_bottom_line);
        titleBottomLine.setVisibility(View.GONE);

        // Tab相关视图
        tabContainer = findViewById(R.id.fl_tab_layout);
        slidingTabLayout = findViewById(R.id.sliding_tab_layout);
        viewPager = findViewById(R.id.viewpager);

        // 设置toolbar
        initTitleBar("");

        // 初始化游戏信息视图
        initGameInfoViews();

        // 初始化底部按钮
        initBottomButtons();

        // 设置SwipeRefresh
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // The refresh spinner starts 20 px above the top of the view and travels down to 100 px,
        // so it shows below the collapsing header rather than behind it.
        swipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        // A pull-to-refresh re-runs the full load, so the header, comments and trades all go back
        // to their first page.
        swipeRefreshLayout.setOnRefreshListener(this::refreshData);

        // 初始化ViewPager和Tab
        initViewPager();
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        loadGameData();
    }


    /**
     * 初始化ViewPager和Tab
     */
    private void initViewPager() {
        // 初始化福利列表
        initWelfareList();

        // Pages and titles are built in step, so tab index i always names pageViews[i]. Welfare is
        // always index 0, and comment, when enabled, is index 1, which updateCommentBadge relies
        // on.
        List<View> pageViews = new ArrayList<>();

        pageViews.add(welfareRecyclerView);
        List<String> pageTitles = new ArrayList<>();
        pageTitles.add("福利");
        // A disabled tab's list is never created, so its RecyclerView and adapter fields stay
        // null. The load and badge code guard on the same flags before touching them.
        if (COMMENT_ENABLED) {
            initCommentList();
            pageViews.add(commentRecyclerView);
            pageTitles.add("点评");
        }
        if (TRADE_ENABLED) {
            initTradeList();
            pageViews.add(tradeRecyclerView);
            pageTitles.add("交易");
        }

        // SimplePagerAdapter takes a String array, so the title list is copied into one of the
        // same size.
        String[] titles = new String[pageTitles.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = pageTitles.get(i);
        }

        pagerAdapter = new SimplePagerAdapter(pageViews, titles);
        int titleSize = titles.length;
        tabContainer.setVisibility(View.VISIBLE);
        // Tab width follows the tab count: one tab hides the strip, two tabs get width 164 each,
        // and three get 108 each. Any other count keeps the tab layout's default.
        if (titleSize == 1) {
            tabContainer.setVisibility(View.GONE);
        } else if (titleSize == 2) {
            slidingTabLayout.setTabWidth(164);
        } else if (titleSize == 3) {
            slidingTabLayout.setTabWidth(108);
        }

        viewPager.setAdapter(pagerAdapter);
        viewPager.setBackgroundColor(ContextCompat.getColor(_mActivity, com.allen.library.R.color.white));
        // Must come after setAdapter, because SlidingTabLayout reads the pager's adapter to build
        // its tabs.
        slidingTabLayout.setViewPager(viewPager);
    }

    /**
     * 初始化福利列表
     */
    private void initWelfareList() {
        welfareRecyclerView = new RecyclerView(_mActivity);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        welfareRecyclerView.setLayoutParams(lp);
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        welfareRecyclerView.setLayoutManager(layoutManager);
        // Each item class maps to its own holder. The welfare list only ever holds the description
        // model followed by a no-more footer, as filled in onGameDataLoaded.
        welfareAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(AuditGameWelfareVo.class, new AuditGameWelfareItemHolder(_mActivity))
                .bind(AuditGameRebateVo.class, new AuditGameRebateItemHolder(_mActivity))
                .bind(AuditGameDesVo.class, new AuditGameDesItemHolder(_mActivity))
                .bind(NoMoreDataVo.class, new GameNoMoreItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, this);
        welfareRecyclerView.setAdapter(welfareAdapter);
    }

    /**
     * 初始化点评列表
     */
    private void initCommentList() {
        commentRecyclerView = new XRecyclerView(_mActivity);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        commentRecyclerView.setLayoutParams(lp);
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        commentRecyclerView.setLayoutManager(layoutManager);
        commentAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(AuditCommentVo.class, new AuditCommentItemHolder(_mActivity))
                .bind(NoMoreDataVo.class, new GameNoMoreItemHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, this);
        commentRecyclerView.setAdapter(commentAdapter);

        // Pull-to-refresh on the inner list is off, because refreshing goes through the outer
        // SwipeRefreshLayout. Only load-more at the bottom drives paging here.
        commentRecyclerView.setPullRefreshEnabled(false);
        // onRefresh only resets the page number and issues no request. Fresh data comes from
        // loadGameData, which sets page 1 and loads the comments again.
        commentRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                commentPage = 1;
            }

            @Override
            public void onLoadMore() {
                // Once a short or empty page has set commentPage to -1, further scroll-to-bottom
                // events are ignored instead of requesting page 0.
                if (commentPage < 0) return;
                commentPage++;
                loadComments();
            }
        });
    }

    /**
     * 初始化交易列表
     */
    private void initTradeList() {
        tradeRecyclerView = new XRecyclerView(_mActivity);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tradeRecyclerView.setLayoutParams(lp);
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        tradeRecyclerView.setLayoutManager(layoutManager);
        tradeAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(AuditTradeGoodInfoVo.class, new AuditTradeItemHolder(_mActivity))
                .bind(NoMoreDataVo.class, new GameNoMoreItemHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, this);
        tradeRecyclerView.setAdapter(tradeAdapter);
        tradeRecyclerView.setPullRefreshEnabled(false);
        tradeRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                tradePage = 1;
            }

            @Override
            public void onLoadMore() {
                if (tradePage < 0) return;
                tradePage++;
                loadTradeList();
            }
        });
        // Trade rows open the goods detail page. Comment rows have no click handler.
        tradeAdapter.setOnItemClickListener((view, position, data) -> {
            onTradeItemClick(view, position, data);
        });
    }

    /**
     * Items that are not TradeGoodInfoVo, such as the empty or no-more footers, fall through and
     * do nothing.
     */
    private void onTradeItemClick(View itemView, int position, Object data) {
        if (data == null) return;
        if (data instanceof TradeGoodInfoVo) {
            TradeGoodInfoVo vo = (TradeGoodInfoVo) data;
            start(TransactionGoodDetailFragment.newInstance(vo.getGid(), vo.getGameid(), vo.getGoods_pic()));
        }
    }

    /**
     * 初始化游戏信息视图
     */
    private void initGameInfoViews() {
        gameIcon = findViewById(R.id.gameIconIV);
        gameNameText = findViewById(R.id.tv_game_name);
        gameTypeLayout = findViewById(R.id.ll_game_type);
        gameSizeText = findViewById(R.id.tv_game_size);
        midLine = findViewById(R.id.view_mid_line);
        gameIntroText = findViewById(R.id.tv_game_intro);
        cloudLayout = findViewById(R.id.fl_cloud_layout);
        labelsFlexboxLayout = findViewById(R.id.flexbox_layout);

        discountFrame = findViewById(R.id.fl_discount);
        gameDiscountLayout = findViewById(R.id.ll_layout_game_discount);
        gameDiscountText = findViewById(R.id.tv_game_discount);
        discountLabelText = findViewById(R.id.tv_str_discount);
        recycleDiscountLayout = findViewById(R.id.ll_layout_game_recycle_discount);
        qaLayout = findViewById(R.id.ll_game_detail_qa);
        playedCountText = findViewById(R.id.tv_user_count_played_game);
        solvedCountText = findViewById(R.id.tv_question_count_solved);
        askQuestionsText = findViewById(R.id.tv_ask_questions);
        favoriteIcon = findViewById(R.id.iv_game_favorite);
        // The "ask" button gets a rounded red pill background: 16 dp corners, scaled by the screen
        // density.
        GradientDrawable qaBg = new GradientDrawable();
        float dp16 = 16 * density;
        qaBg.setCornerRadius(dp16);
        qaBg.setColor(Color.parseColor("#FF6C6C"));
        askQuestionsText.setBackground(qaBg);
        playedCountText.setText("游戏好不好玩，问问大家吧！");
        solvedCountText.setText("游戏好不好玩？怎么玩？赶紧请教大神吧！");
        // Opening Q&A needs a login; checkLogin gates the navigation.
        askQuestionsText.setOnClickListener(this::onAskQuestionClick);
        setupAppBarListener();
        favoriteIcon.setOnClickListener(this::onFavoriteClick);
        // The Q&A strip shares the comment feature flag, so it disappears together with the
        // comment tab.
        qaLayout.setVisibility(COMMENT_ENABLED ? View.VISIBLE : View.GONE);
    }

    private void onAskQuestionClick(View v) {
        if (checkLogin()) {
            start(AuditGameQAListFragment.newInstance(gameId));
        }
    }

    /**
     * Does nothing if the user is not logged in or the game record has not loaded yet.
     */
    private void onFavoriteClick(View v) {
        if (checkLogin()) {
            AuditGameInfoVo vo = gameInfo;
            if (vo != null) {
                // The current favorited flag picks the call. The icon and the flag change only
                // after the server confirms success.
                if (favorited) {
                    removeFavorite(vo.getGameid());
                } else {
                    addFavorite(vo.getGameid());
                }
            }
        }
    }

    /**
     * The 2 passed to favoriteGame is forwarded as-is to the view model.
     */
    private void addFavorite(int gameId) {
        if (mViewModel != null) {
            mViewModel.favoriteGame(gameId, 2, new ApiCallback() {
                @Override
                public void onSuccess(BaseVo baseVo) {
                    // A null response or a non-OK state shows no message and leaves the flag and
                    // icon unchanged.
                    if (baseVo != null && baseVo.isStateOK()) {
                        ToastUtils.show("收藏成功");
                        updateFavoriteIcon(true);
                    }
                }
            });
        }
    }

    private void removeFavorite(int gameId) {
        if (mViewModel != null) {
            mViewModel.unfavoriteGame(gameId, new ApiCallback() {
                @Override
                public void onSuccess(BaseVo baseVo) {
                    if (baseVo != null && baseVo.isStateOK()) {
                        ToastUtils.show("已取消收藏");
                        updateFavoriteIcon(false);
                    }
                }
            });
        }
    }

    /**
     * 设置AppBarLayout监听器
     */
    private void setupAppBarListener() {
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // A verticalOffset of 0 means the app bar is fully expanded. Any negative offset
                // means it is partly collapsed, and pull-to-refresh is blocked so a downward drag
                // scrolls the header back instead of triggering a reload.
                if (verticalOffset >= 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
                // 获取整体滚动范围
                float totalScrollRange = appBarLayout.getTotalScrollRange();
                //计算当前滚动的百分比数
                float verticalOffSetFloat = Math.abs(verticalOffset);
                // Percent runs from 0 when expanded to 1 when fully collapsed. For example, a 400
                // px range and a -200 offset give 0.5.
                float percent = verticalOffSetFloat / totalScrollRange;
                // 按滚动比例设置标题栏背景透明度
                int alpha = Math.round(255 * percent);
                // Continuing the example, 0.5 × 255 rounds to 128, which is "80" in hex, so the
                // title bar becomes "#80FFFFFF", a half-transparent white.
                String alphaHex = Integer.toHexString(alpha).toUpperCase();
                // Integer.toHexString drops leading zeros. For alpha below 16 it gives one digit,
                // and without this padding the string would be read as "#RGB"-style garbage
                // instead of "#AARRGGBB". For alpha = 10, alphaHex goes from "A" to "0A".
                if (alphaHex.length() == 1) alphaHex = '0' + alphaHex;
                // Only the alpha byte varies; the colour stays white, so the bar fades in rather
                // than changing hue.
                String color = "#" + alphaHex + "FFFFFF";
                // Any colour the string cannot be parsed into is logged and skipped, so a bad
                // value leaves the previous background instead of crashing the scroll callback.
                try {
                    titleLayout.setBackgroundColor(Color.parseColor(color));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onOffsetChanged(appBarLayout, verticalOffset);
            }

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Expanded gives a transparent bar with a white back arrow. Collapsed gives a
                // white bar with a dark arrow and the game name as title. In between, the title
                // text is cleared.
                if (state == State.EXPANDED) {
                    setToolbarExpandedStyle();
                } else if (state == State.COLLAPSED) {
                    setToolbarCollapsedStyle();
                } else if (state == State.IDLE) {
                    setTitleText("");
                }
            }
        });
        // Applied once at setup, so the bar starts in the expanded look before any offset event
        // arrives.
        setToolbarExpandedStyle();
    }

    /**
     * 设置工具栏展开状态样式
     */
    private void setToolbarExpandedStyle() {
        titleLayout.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.transparent));
        setBackIcon(R.mipmap.ic_actionbar_back_white);
        // Colour given as a plain int with no alpha byte; the collapsed style passes the same
        // colour with full alpha.
        setTitleLineColor(0xCCCCCC);
    }

    /**
     * 设置工具栏折叠状态样式
     */
    private void setToolbarCollapsedStyle() {
        titleLayout.setBackgroundColor(ContextCompat.getColor(_mActivity, com.allen.library.R.color.white));
        setBackIcon(R.mipmap.ic_actionbar_back);
        // gameName is null until bindGameInfo has run, so collapsing before the data arrives shows
        // an empty title.
        setTitleLineColor(0xFFCCCCCC);
        setTitleText(gameName);
    }

    /**
     * 初始化底部按钮
     */
    private void initBottomButtons() {
        bottomButtonLayout1 = findViewById(R.id.ll_bottom_button_1);
        bottomButtonLayout2 = findViewById(R.id.ll_bottom_button_2);
        downloadText = findViewById(R.id.tv_download);
        downloadFrame = findViewById(R.id.fl_download);
        downloadProgressBar = findViewById(R.id.download_progress);
        submitCommentLayout = findViewById(R.id.ll_submit_comment);
        submitCommentLayout.setOnClickListener(this);
        // The download frame and progress bar are each null-checked, so a layout without them
        // keeps only the comment button working.
        if (downloadFrame != null) {
            GradientDrawable downloadFrameBg = new GradientDrawable();
            float dp39 = 39 * density;
            downloadFrameBg.setCornerRadius(dp39);
            downloadFrameBg.setColor(ContextCompat.getColor(_mActivity, R.color.color_main));
            downloadFrame.setBackground(downloadFrameBg);
        }

        // The frame and the bar share one click path in onClick, so tapping either one toggles the
        // same download action.
        if (downloadFrame != null && downloadProgressBar != null) {
            downloadFrame.setOnClickListener(this);
            downloadProgressBar.setOnClickListener(this);
        }

        // Uses the gameType from the arguments, because the server value is not loaded yet. Type 3
        // never shows the download row here.
        bottomButtonLayout1.setVisibility(DOWNLOAD_ENABLED && gameType != 3 ? View.VISIBLE : View.GONE);
        bottomButtonLayout2.setVisibility(COMMENT_ENABLED ? View.VISIBLE : View.GONE);
    }

    /**
     * Writes the flag only when the icon view exists, keeping the two in step.
     */
    private void updateFavoriteIcon(boolean isFavorite) {
        if (favoriteIcon != null) {
            favorited = isFavorite;
            int resId = isFavorite ? R.mipmap.ic_game_favorite_2 : R.mipmap.ic_game_favorite_1;
            favoriteIcon.setImageResource(resId);
        }
    }

    @Override
    public void onEvent(EventCenter event) {
        super.onEvent(event);
        // Event code 20030 only re-reads the download state. Every event is also passed to
        // onUserReLogin, which checks its own code.
        if (event.getEventCode() == 20030) {
            refreshDownloadState();
        }
        onUserReLogin(event);
    }

    private void onUserReLogin(final EventCenter event) {
        // On event code 30000 the whole page reloads, picking up login-dependent fields such as
        // is_favorite.
        if (event.getEventCode() == 30000) {
            Logger.d("Audit用户重新登录了");
            loadGameData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back from hidden re-reads the download state, because downloads may have
        // progressed while the listener was not updating this page.
        if (!hidden) {
            refreshDownloadState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. Before the first load it returns early, because gameInfo is still
        // null.
        refreshDownloadState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The download goes on, but the page's listener and the notification it drives go with
        // the page. Opening the game again registers a new listener.
        Progress progress = gameInfo == null ? null : DownloadManager.getInstance().get(gameInfo.getGameDownloadTag());
        if (progress != null) {
            OkDownload.restore(progress).unRegister(downloadListener);
            DownloadNotifier.getInstance().cancel(gameInfo.getGameid());
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Both ids lead to the same handler. Any other view id that has this fragment as its click
        // listener is ignored.
        if (viewId == R.id.download_progress || viewId == R.id.fl_download) {
            onDownloadClick();
        } else if (viewId == R.id.ll_submit_comment) {
            openCommentSubmit();
        }
    }

    private void onDownloadClick() {
        if (checkLogin()) {
            // Returns early after the login check when the game record has not loaded.
            if (gameInfo == null) return;
            Logger.d("游戏下载地址为：" + gameInfo.getGame_download_url());
            // Type 3 games open their download URL in the in-app browser with the game name and
            // id, instead of fetching a file.
            if (gameType == 3) {
                BrowserActivity.launch(_mActivity,
                        gameInfo.getGame_download_url(), true,
                        gameInfo.getGamename(), String.valueOf(gameId));
            } else {
                startDownload();
            }

            // Any download or launch also favorites the game if it is not favorited yet.
            if (!favorited) {
                addFavorite(gameInfo.getGameid());
            }
        }
    }

    /**
     * 刷新下载状态
     */
    private void refreshDownloadState() {
        // Without a loaded game there is no download tag to look up. A logged-out user keeps
        // whatever label the layout shows.
        if (gameInfo == null) {
            return;
        }
        // Logged-out users never see stored progress; the button label stays as it was.
        if (!UserInfoModel.getInstance().isLogin()) {
            return;
        }

        // The store is keyed by the game's download tag, so a download started in an earlier
        // session is found again here. No record means "play now" for type 3 and "download now"
        // for the rest.
        Progress progress = DownloadManager.getInstance().get(gameInfo.getGameDownloadTag());
        if (progress == null) {
            downloadProgressBar.setVisibility(View.GONE);
            if (gameType == 3) {
                downloadText.setText("开始玩");
            } else {
                downloadText.setText("立即下载");
            }
        } else {
            updateProgress(progress);
            // Attaching the page's listener to the restored task lets progress events reach this
            // page's button and notification again.
            DownloadTask task = OkDownload.restore(progress);
            if (task != null)
                task.register(downloadListener);
        }
    }

    /**
     * 开始下载
     */
    private void startDownload() {
        // Three early exits come before any download work: the game is marked non-downloadable,
        // the server sent an error text, or the URL fails validation. Each shows a warning toast.
        if (gameInfo.getIs_deny() == 1) {
            ToastUtils.showWarning(_mActivity, "(T ^ T) 亲亲，此游戏暂不提供下载服务呢！");
            return;
        }
        // A non-empty error text from the server is shown verbatim as the reason.
        String downloadErrorInfo = gameInfo.getGame_download_error();
        if (!TextUtils.isEmpty(downloadErrorInfo)) {
            ToastUtils.showWarning(_mActivity, downloadErrorInfo);
            return;
        }
        // The URL is checked before any task is created, so a bad link never leaves a stored
        // download record behind.
        if (!AppUtils.isValidUrl(gameInfo.getGame_download_url())) {
            ToastUtils.showWarning(_mActivity, "_(:з」∠)_ 下载异常，请重登或联系客服看看哟~");
            return;
        }
        // No stored record means a fresh download that is built from gameInfo. Otherwise the
        // existing task is restored and its status decides the action.
        final Progress progress = DownloadManager.getInstance().get(gameInfo.getGameDownloadTag());
        if (progress == null) {
            checkPermissionAndRun(this::startDownloadFromInfo);
        } else {
            DownloadTask task = null;
            if (progress != null) {
                task = OkDownload.restore(progress);
                // The listener is attached before any start or pause, so the first state change
                // already updates the button.
                task.register(downloadListener);
                // Idle, failed, paused or queued tasks are started after the storage permission
                // check. Together with the LOADING branch this makes the button a start/pause
                // toggle.
                if (progress.status == Progress.NONE
                        || progress.status == Progress.ERROR
                        || progress.status == Progress.PAUSE
                        || progress.status == Progress.WAITING) {
                    DownloadTask finalTask = task;
                    checkPermissionAndRun(() -> startDownloadTask(finalTask));
                } else if (progress.status == Progress.LOADING) {
                    if (task != null)
                        task.pause();
                } else if (progress.status == Progress.FINISH) {
                    GameExtraVo extraData = (GameExtraVo) progress.extra1;
                    String packageName;
                    if (extraData == null)
                        packageName = "";
                    else
                        packageName = extraData.getClient_package_name();
                    // An empty or missing package name skips the installed check and falls through
                    // to the file check.
                    if (!TextUtils.isEmpty(packageName) && ApkUtils.isInstalled(_mActivity, packageName)) {
                        ApkUtils.open(_mActivity, packageName);
                    } else {
                        File file = new File(progress.filePath);
                        if (file.exists()) {
                            ApkUtils.install(_mActivity, file);
                        } else {
                            // The file was deleted after finishing, so the stored task is run
                            // again to re-download it into the same record.
                            DownloadTask finalTask1 = task;
                            checkPermissionAndRun(() -> startDownloadTaskLater(finalTask1));
                        }
                    }
                }
            }
            // Updates the button straight away from the status read above. Later changes arrive
            // through the listener.
            updateProgress(progress);
        }
    }

    /**
     * Adapter so checkPermissionAndRun can take a no-argument method reference while reading the
     * gameInfo current at run time.
     */
    private void startDownloadFromInfo() {
        startDownloadRequest(gameInfo);
    }

    private static void startDownloadTask(DownloadTask task) {
        if (task != null) {
            task.start();
        }
    }

    /**
     * Runs a second permission check around the start. It is reached from inside a callback that
     * has already passed one check.
     */
    private void startDownloadTaskLater(DownloadTask task) {
        checkPermissionAndRun(() -> runDownloadTask(task));
    }

    private static void runDownloadTask(DownloadTask task) {
        if (task != null) {
            task.start();
        }
    }

    // 下载监听器
    com.lzy.okserver.download.DownloadListener downloadListener = new com.lzy.okserver.download.DownloadListener("audit_download") {
        @Override
        public void onStart(Progress progress) {

        }

        @Override
        public void onProgress(Progress progress) {
            // Each progress tick updates both the in-page button and the system notification for
            // this download.
            updateProgress(progress);
            DownloadNotifier.getInstance().showProgress(_mActivity, progress);
        }

        @Override
        public void onError(Progress progress) {
            progress.exception.printStackTrace();
            GameExtraVo gameExtraVo = (GameExtraVo) progress.extra1;
            // Reads the game id from the GameExtraVo attached as extra1 when the request was
            // built, to cancel that game's notification.
            DownloadNotifier.getInstance().cancel(gameExtraVo.getGameid());
            Toast.makeText(_mActivity, R.string.string_download_game_fail, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFinish(Object o, Progress progress) {
            // The finished file is located through progress.filePath rather than the callback's
            // object, and installation starts only if that path exists.
            openDownloadedFile((File) o, progress);
        }

        public void openDownloadedFile(File file, Progress progress) {
            File apkFile = new File(progress.filePath);
            if (apkFile.exists()) {
                ApkUtils.install(_mActivity, apkFile);
            }
        }

        @Override
        public void onRemove(Progress progress) {
            // A removed task clears its notification using the game id stored in extra1.
            GameExtraVo gameExtraVo = (GameExtraVo) progress.extra1;
            DownloadNotifier.getInstance().cancel(gameExtraVo.getGameid());
        }
    };

    /**
     * 更新下载进度
     */
    private void updateProgress(Progress progress) {
        // Maps each download status to a button label and bar state. A null progress leaves the
        // views as they are.
        if (progress == null) return;
        // Running or queued: the bar shows whole percent and the label two decimals. A fraction of
        // 0.4567 gives bar 45 and label "已下载45.67%".
        if (progress.status == Progress.LOADING || progress.status == Progress.WAITING) {
            float fraction = progress.fraction;
            downloadProgressBar.setVisibility(View.VISIBLE);
            downloadProgressBar.setMax(100);
            downloadProgressBar.setProgress((int) (fraction * 100));
            downloadText.setText("已下载" + new DecimalFormat("#0.00").format(fraction * 100) + "%");
        } else if (progress.status == Progress.NONE) {
            float fraction = progress.fraction;
            downloadProgressBar.setVisibility(View.VISIBLE);
            downloadProgressBar.setMax(100);
            downloadProgressBar.setProgress((int) (fraction * 100));
            downloadText.setText("继续下载");
        } else if (progress.status == Progress.PAUSE) {
            float fraction = progress.fraction;
            downloadProgressBar.setVisibility(View.VISIBLE);
            downloadProgressBar.setMax(100);
            downloadProgressBar.setProgress((int) (fraction * 100));
            downloadText.setText("暂停中...");
        } else if (progress.status == Progress.ERROR) {
            downloadProgressBar.setVisibility(View.VISIBLE);
            downloadText.setText("下载暂停，点击继续");
        } else if (progress.status == Progress.FINISH) {
            GameExtraVo extraData = (GameExtraVo) progress.extra1;
            String packageName;
            if (extraData == null)
                packageName = "";
            else
                packageName = extraData.getClient_package_name();
            downloadProgressBar.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(packageName) && ApkUtils.isInstalled(_mActivity, packageName)) {
                downloadText.setText("打开");
            } else {
                File file = new File(progress.filePath);
                if (file.exists()) {
                    downloadText.setText("安装");
                } else {
                    downloadText.setText("立即下载");
                }
            }
        }
    }

    /**
     * 开始下载请求
     */
    private void startDownloadRequest(AuditGameInfoVo gameInfoVo) {
        // The download tag comes from the game record, and save() writes the task to the store.
        // Because of that, later DownloadManager lookups with the same tag find this download.
        GetRequest<File> request = OkGo.get(gameInfoVo.getGame_download_url());
        OkDownload.request(gameInfoVo.getGameDownloadTag(), request)
                .folder(StorageUtils.getInstance().getDownloadDir().getPath())
                .fileName(gameInfoVo.getGamename())
                .extra1(gameInfoVo.getGameExtraVo())
                .register(downloadListener)
                .save()
                .start();
    }

    /**
     * 打开评论提交页面
     */
    private void openCommentSubmit() {
        // Needs both a loaded game and a login. The game id is passed as a string together with
        // the game name.
        if (gameInfo != null && checkLogin()) {
            start(SubmitCommentFragment.newInstance(String.valueOf(gameInfo.getGameid()), gameInfo.getGamename()));
        }
    }

    @Override
    protected void onReload() {
        super.onReload();
        loadGameData();
    }

    /**
     * 绑定游戏信息数据
     */
    private void bindGameInfo() {
        // Fills the header from gameInfo in one pass; onGameDataLoaded calls it on every
        // successful load, so each step must also work as a re-bind.
        if (gameInfo == null) return;
        if (midLine != null) {
            midLine.setVisibility(View.VISIBLE);
        }
        // Stored so the collapsed toolbar style can show the name later without reading gameInfo
        // again.
        gameName = gameInfo.getGamename();
        // 设置游戏图标
        ImageLoader2.loadIcon(_mActivity, gameInfo.getGameicon(), gameIcon);

        // 设置游戏背景图
        Glide.with(_mActivity).asBitmap()
                .load(gameInfo.getGameicon())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        // The same icon URL is loaded a second time as a raw bitmap, and a blurred
                        // copy becomes the header backdrop. A null bitmap leaves the background
                        // unchanged.
                        if (bitmap != null) {
                            AppUtils.applyBlur(gameBackgroundImage, bitmap);
                        }
                    }
                });

        // 设置游戏名称
        if (gameNameText != null)
            gameNameText.setText(gameInfo.getGamename());

        // 设置标签
        if (gameType != 2) {
            // Type 2 skips top labels entirely, and the top-label row keeps whatever it held
            // before.
            updateTopLabels();
        }

        // 设置游戏大小
        if (gameSizeText != null) {
            // Size is shown in megabytes with an "M" suffix, for example 356 becomes "356M".
            gameSizeText.setText(gameInfo.getClient_size() + "M");

            // Type 3 games and games with size 0 hide both the size and the divider before it, so
            // no stray separator shows.
            if (gameType == 3 || gameInfo.getClient_size() == 0) {
                if (midLine != null) {
                    midLine.setVisibility(View.GONE);
                }
                gameSizeText.setVisibility(View.GONE);
            }
        }

        // 设置游戏简介
        if (gameIntroText != null) {
            // The summary is wrapped in double quotes. An empty summary also hides the divider.
            gameIntroText.setText("\"" + gameInfo.getGame_summary() + "\"");
            if (TextUtils.isEmpty(gameInfo.getGame_summary())) {
                midLine.setVisibility(View.GONE);
            }
        }

        // 设置折扣信息
        if (gameDiscountText != null) {
            // The discount value is shown as the raw number text, with no formatting or rounding.
            gameDiscountText.setText(String.valueOf(gameInfo.getDiscount()));
        }

        // 设置游戏标签
        updateGameLabels();

        // 设置收藏状态
        updateFavoriteIcon(gameInfo.getIs_favorite() == 1);

        // 设置统计信息
        updateCountTexts();

        // Runs last, after the tabs were built in initViewPager, because it addresses tab index 1
        // of the sliding tab layout.
        updateCommentBadge();
    }

    /**
     * Shows the comment count as a small badge on the comment tab.
     */
    private void updateCommentBadge() {
        AuditGameInfoVo vo = gameInfo;
        // Without the comment flag, index 1 would be the trade tab or would not exist, so the
        // badge is skipped.
        if (vo == null || !COMMENT_ENABLED) return;
        int commentCount = vo.getComment_count();
        if (commentCount > 0) {
            // Counts above 0 show a small pill badge: white text on a pale orange background with
            // 8 dp corners and 9 sp text. A count of 0 removes any badge left from an earlier
            // bind.
            slidingTabLayout.showMsg(1, commentCount);
            MsgView msgView = slidingTabLayout.getMsgView(1);
            if (msgView != null) {
                msgView.setTextColor(Color.parseColor("#FFFFFF"));
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(8 * density);
                drawable.setColor(Color.parseColor("#FFE6D9"));
                msgView.setBackground(drawable);
                msgView.setPadding((int) (4 * density), 0, (int) (4 * density), 0);
                msgView.setTextSize(9);
            }
        } else {
            slidingTabLayout.hideMsg(1);
        }
    }

    private void updateCountTexts() {
        AuditGameInfoVo vo = gameInfo;
        if (vo == null) return;
        // A play count of 0 keeps a prompt text. Otherwise the count is put into a string resource
        // and highlighted.
        int playCount = vo.getPlay_user_count();
        if (playCount == 0) {
            playedCountText.setText("游戏好不好玩，问问大家把！");
        } else {
            String countText = String.valueOf(playCount);
            String playedText = _mActivity.getResources().getString(R.string.string_game_played_count, countText);
            SpannableString spannableString = new SpannableString(playedText);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF6C6C"));
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(
                    (int) (17 * density)
            );
            // The highlight covers indices 1 up to 1 + digits, exclusive. For 1234 that is indices
            // 1 to 4, so the formatted resource is expected to place the count right after one
            // leading character.
            int length = 1 + countText.length();
            // Colours the count red and sizes it at 17 dp. SPAN_INCLUSIVE_EXCLUSIVE only matters
            // if text is later inserted at the span's edges.
            spannableString.setSpan(foregroundColorSpan, 1, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(absoluteSizeSpan, 1, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            playedCountText.setText(spannableString);
        }

        // The answer count is read but only shown when there is at least one question. Zero
        // questions keeps the prompt text.
        int answerCount = gameInfo.getAnswer_count();
        int questionCount = gameInfo.getQuestion_count();
        if (questionCount == 0) {
            solvedCountText.setText("游戏好不好玩？怎么玩？赶紧请教大神吧！");
        } else {
            // The solved-count resource is parsed as HTML, so markup inside it controls the
            // styling of the two numbers.
            solvedCountText.setText(Html.fromHtml(
                    _mActivity.getResources().getString(
                            R.string.string_game_solved_count,
                            String.valueOf(questionCount),
                            String.valueOf(answerCount)
                    )));
        }
    }

    /**
     * 更新游戏标签
     */
    private void updateGameLabels() {
        // Only type 1 shows the label cloud; every other type hides it. Labels are rebuilt from
        // scratch on each bind so reloads do not stack duplicates.
        if (gameType == 1) {
            labelsFlexboxLayout.removeAllViews();
            if (cloudLayout == null || labelsFlexboxLayout == null) {
                return;
            }
            // A null or empty label list hides the cloud instead of showing an empty box.
            if (gameInfo.getGame_labels() != null && gameInfo.getGame_labels().size() > 0) {
                cloudLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < gameInfo.getGame_labels().size(); i++) {
                    View tv = createLabelView(gameInfo.getGame_labels().get(i));
                    FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    // Each chip gets 4 dp side and 3 dp top and bottom margins, so wrapped rows in
                    // the flexbox keep even gaps.
                    layoutParams.setMargins((int) (4 * density), (int) (3 * density), (int) (4 * density), (int) (3 * density));
                    labelsFlexboxLayout.addView(tv, layoutParams);
                }
            } else {
                cloudLayout.setVisibility(View.GONE);
            }
        } else {
            cloudLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 更新顶部标签
     */
    private void updateTopLabels() {
        // Clears the row first, because each bind appends all labels again.
        gameTypeLayout.removeAllViews();
        if (gameInfo.getTop_labels() != null) {
            for (int i = 0; i < gameInfo.getTop_labels().size(); i++) {
                View tv;
                // Type 1 gets outlined grey chips in this row. Other types reuse the filled
                // coloured chips from createLabelView.
                if (gameType == 1) {
                    tv = createTopLabelView(gameInfo.getTop_labels().get(i));
                } else {
                    tv = createLabelView(gameInfo.getTop_labels().get(i));
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // Only a right margin of 6 dp, so chips line up flush on the left.
                layoutParams.setMargins(0, 0, (int) (6 * density), 0);
                gameTypeLayout.addView(tv, layoutParams);
            }
        }
    }

    /**
     * 创建顶部标签View
     */
    private View createTopLabelView(AuditGameInfoVo.GameLabelsBean gameLabelsBean) {
        // Builds an outlined chip: white fill, 1 dp light-grey border, 24 dp corner radius and 10
        // sp text.
        TextView tv = new TextView(_mActivity);
        tv.setTextColor(ContextCompat.getColor(_mActivity, com.allen.library.R.color.white));
        tv.setPadding((int) (4 * density), (int) (1 * density), (int) (4 * density), (int) (1 * density));
        tv.setIncludeFontPadding(false);
        tv.setGravity(Gravity.CENTER);
        tv.setText(gameLabelsBean.getLabel_name());
        // This later call wins, so the chip text ends up grey rather than the white set above.
        tv.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_8e8e94));
        GradientDrawable gradientDrawable = new GradientDrawable();
        float dp24 = 24 * density;
        gradientDrawable.setCornerRadius(dp24);
        gradientDrawable.setColor(ContextCompat.getColor(_mActivity, com.allen.library.R.color.white));
        gradientDrawable.setStroke((int) (1 * density), ContextCompat.getColor(_mActivity, R.color.color_cccccc));
        tv.setBackground(gradientDrawable);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
        return tv;
    }

    /**
     * 创建标签View
     */
    private View createLabelView(AuditGameInfoVo.GameLabelsBean gameLabelsBean) {
        // Builds a filled chip whose colour comes from the label's own bgcolor string. Text is
        // white and the height is fixed at 20 dp.
        TextView tv = new TextView(_mActivity);
        tv.setTextColor(ContextCompat.getColor(_mActivity, com.allen.library.R.color.white));
        tv.setPadding((int) (4 * density), (int) (1 * density), (int) (4 * density), (int) (1 * density));
        tv.setIncludeFontPadding(false);
        tv.setGravity(Gravity.CENTER);
        tv.setText(gameLabelsBean.getLabel_name());
        GradientDrawable gradientDrawable = new GradientDrawable();
        tv.setTextColor(Color.parseColor("#FFFFFF"));
        // Any exception while parsing bgcolor, such as a malformed or missing value, falls back to
        // the app's main colour.
        try {
            String bgcolor = gameLabelsBean.getBgcolor();
            gradientDrawable.setColor(Color.parseColor(bgcolor));
        } catch (Exception e) {
            e.printStackTrace();
            gradientDrawable.setColor(ContextCompat.getColor(_mActivity, R.color.color_main));
        }
        float dp24 = 24 * density;
        gradientDrawable.setCornerRadius(dp24);
        tv.setPadding((int) (6 * density), (int) (1 * density), (int) (6 * density), (int) (1 * density));
        tv.setBackgroundDrawable(gradientDrawable);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
        // These layout params set the 20 dp height, but callers pass their own params to addView,
        // and those take their place.
        tv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                (int) (20 * density)
        ));
        return tv;
    }

    /**
     * 加载游戏数据
     */
    private void loadGameData() {
        // Nothing loads before the view model exists. The game record, comments and trades are
        // requested in parallel, and each callback fills its own part independently.
        if (mViewModel != null) {
            mViewModel.getGameInfo(gameId, new ApiCallback<AuditGameDataVo>() {
                @Override
                public void onAfter() {
                    super.onAfter();
                    // onAfter runs whatever the outcome, so the refresh spinner always stops and
                    // the page leaves its loading state even on failure.
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // The content is marked shown even when the load failed; only a toast reports
                    // the error.
                    showSuccess();
                }

                @Override
                public void onSuccess(AuditGameDataVo data) {
                    onGameDataLoaded(data);
                }
            });

            // 同时加载点评数据
            if (COMMENT_ENABLED) {
                // Resetting to page 1 makes the result replace the list instead of appending, and
                // clears a -1 "exhausted" mark from an earlier load.
                commentPage = 1;
                loadComments();
            }
            if (TRADE_ENABLED) {
                tradePage = 1;
                loadTradeList();
            }
        }
    }

    /**
     * 加载点评数据
     */
    private void loadComments() {
        if (mViewModel != null) {
            // On page 1 the list's no-more flag is cleared, so load-more works again after a
            // reload that follows an exhausted list.
            if (commentPage == 1)
                if (commentRecyclerView != null)
                    commentRecyclerView.setNoMore(false);
            // Page and size go to the view model as-is; with size 12, page 3 asks for the 25th to
            // 36th comments.
            mViewModel.getCommentList(gameId, commentPage, commentPageSize, new ApiCallback<AuditCommentListVo>() {
                @Override
                public void onAfter() {
                    // loadMoreComplete is called even on failure, so the list's loading footer
                    // never stays stuck.
                    super.onAfter();
                    if (commentRecyclerView != null) {
                        commentRecyclerView.loadMoreComplete();
                    }
                }

                @Override
                public void onSuccess(AuditCommentListVo data) {
                    onCommentListLoaded(data);
                }
            });
        }
    }

    /**
     * 加载交易列表
     */
    private void loadTradeList() {
        // Mirrors loadComments for the trade list, with its own page counter and no-more flag.
        if (mViewModel != null) {
            if (tradePage == 1)
                if (tradeRecyclerView != null)
                    tradeRecyclerView.setNoMore(false);
            mViewModel.getTradeGoodList(gameId, tradePage, tradePageSize, new ApiCallback<AuditTradeGoodInfoListVo>() {
                @Override
                public void onAfter() {
                    super.onAfter();
                    if (tradeRecyclerView != null) {
                        tradeRecyclerView.loadMoreComplete();
                    }
                }

                @Override
                public void onSuccess(AuditTradeGoodInfoListVo data) {
                    onTradeListLoaded(data);
                }
            });
        }
    }

    /**
     * Adds one page of trades. A short page (fewer than 12 rows) or an empty page marks the list
     * as exhausted.
     */
    private void onTradeListLoaded(AuditTradeGoodInfoListVo data) {
        if (data == null) return;
        if (data.isStateOK()) {
            if (data.getData() != null && !data.getData().isEmpty()) {
                // Page 1 replaces the list; later pages append.
                if (tradePage == 1) {
                    tradeAdapter.clear();
                }
                tradeAdapter.addAllData(data.getData());
                // The no-more footer is added only past page 1, so a single short first page shows
                // its rows with no footer, unlike the comment list.
                if (data.getData().size() < tradePageSize) {
                    if (tradePage > 1) {
                        tradeAdapter.addData(new NoMoreDataVo());
                    }
                    // Sets the exhausted marker that onLoadMore checks; setNoMore stops the widget
                    // from firing load-more again.
                    tradePage = -1;
                    tradeRecyclerView.setNoMore(true);
                }
            } else {
                // An empty first page shows the empty-data placeholder with 24 dp top padding. An
                // empty later page just adds the no-more footer.
                if (tradePage == 1) {
                    tradeAdapter.clear();
                    EmptyDataVo emptyDataVo = new EmptyDataVo(R.mipmap.img_empty_data_2).setLayout(2).setPaddingTop((int) (24 * density));
                    tradeAdapter.addData(emptyDataVo);
                } else {
                    tradeAdapter.addData(new NoMoreDataVo());
                }
                tradePage = -1;
                tradeRecyclerView.setNoMore(true);
            }
            // A full refresh of the list after any change; a failed state only shows the server's
            // message and leaves the list as it was.
            tradeAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showError(_mActivity, data.getMsg());
        }
    }

    /**
     * 游戏数据加载完成回调
     */
    private void onGameDataLoaded(AuditGameDataVo data) {
        // A null response is ignored. A non-OK state shows the server message, and a missing data
        // object changes nothing.
        if (data == null) return;
        if (data.isStateOK()) {
            AuditGameInfoVo gameInfoVo = data.getData();
            if (gameInfoVo != null) {
                // Stored before binding, because bindGameInfo, the favorite handler and the
                // download code all read this field.
                gameInfo = gameInfoVo;
                // Switches gameType to the server's value, so the binding and download branches
                // follow the loaded record rather than the launch argument.
                gameType = gameInfo.getGame_type();
                bindGameInfo();
                // The welfare tab is rebuilt from scratch: one description item followed by the
                // no-more footer.
                welfareAdapter.clear();
                welfareAdapter.addData(gameInfo.getGameDesVo());
                welfareAdapter.addData(new NoMoreDataVo());
                welfareAdapter.notifyDataSetChanged();
                // Runs after gameInfo is set, because it needs the record's download tag.
                refreshDownloadState();
                // Reloading re-expands the header, so a refresh done while partly scrolled shows
                // the updated header at the top.
                scrollAppBarToTop();
            }
        } else {
            ToastUtils.showError(_mActivity, data.getMsg());
        }
    }

    /**
     * 点评列表加载完成回调
     */
    private void onCommentListLoaded(AuditCommentListVo data) {
        // Adds one page of comments: page 1 replaces the list, later pages append.
        if (data == null) return;
        if (data.isStateOK()) {
            if (data.getData() != null && !data.getData().isEmpty()) {
                if (commentPage == 1) {
                    commentAdapter.clear();
                }
                commentAdapter.addAllData(data.getData());
                // A page shorter than 12 means there are no more comments. Unlike the trade list,
                // the footer is added even on page 1.
                if (data.getData().size() < commentPageSize) {
                    commentPage = -1;
                    commentRecyclerView.setNoMore(true);
                    commentAdapter.addData(new NoMoreDataVo());
                }
            } else {
                // An empty first page shows the empty-data placeholder. An empty later page adds
                // the no-more footer. Both mark the list exhausted.
                if (commentPage == 1) {
                    commentAdapter.clear();
                    commentAdapter.addData(new EmptyDataVo(R.mipmap.img_empty_data_2));
                } else {
                    commentAdapter.addData(new NoMoreDataVo());
                }
                // Sets the exhausted marker, so onLoadMore ignores later scroll-to-bottom events
                // until the next full reload.
                commentPage = -1;
                commentRecyclerView.setNoMore(true);
            }
            commentAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showError(_mActivity, data.getMsg());
        }
    }

    @Override
    public int getLayoutId() {
        // Layout resource inflated for this fragment.
        return R.layout.fragment_audit_game_detail_info;
    }

    @Override
    public int getContentLayoutId() {
        // Id of the content container inside that layout, handed to the base class.
        return R.id.ll_content_layout;
    }
}
