/*
 * Drives a customer-service screen for the app, filling contact rows, a VIP contact row, an
 * official-account shortcut and a three-column grid of agents from three view-model requests.
 * initView calls initViews, which looks up the views, prepares an empty grid and fires loadData.
 * The kefu-info callback stores its result in kefuInfo and wires the row buttons, and the QQ and
 * phone dialogs later read that field. Tapping an agent records selectedKid and opens a rating
 * dialog, then submitEvaluation sends the rating and reloads the grid. The "not satisfied" path
 * first collects a comment of 1 to 100 trimmed characters.
 */
package com.sy277.app.core.view.kefu;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.game277.btgame.R;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.core.callback.ApiCallback;
import com.sy277.app.core.utils.device.PhoneUtils;
import com.sy277.app.core.util.ui.ScreenUtils;
import com.sy277.app.core.util.DensityUtils;
import com.sy277.app.core.util.ToastUtils;
import com.sy277.app.core.data.model.kefu.EvaluationVo;
import com.sy277.app.core.data.model.kefu.KefuInfoDataVo;
import com.sy277.app.core.data.model.kefu.KefuPersionListVo;
import com.sy277.app.core.data.model.kefu.VipKefuInfoDataVo;
import com.sy277.app.core.view.kefu.adapter.KefuPersonAdapter;
import com.sy277.app.core.vm.kefu.KefuViewModel;
import com.sy277.app.utils.AppUtils;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app.core.ui.dialog.PopupDialog;

import java.util.ArrayList;

/**
 * Customer-service screen: it shows contact rows (QQ, QQ group, phone, email), an optional VIP
 * contact, a WeChat official-account shortcut and a grid of agents that can be rated. Views are
 * looked up and data is first loaded from initView, not from a separate view-created hook.
 */
public class KefuCenterFragment extends BaseFragment<KefuViewModel> {
    private LinearLayout llTop;
    private RecyclerView recyclerView;
    private TextView tvNeedBindPhone;
    private LinearLayout llKefu, llKefuVip;
    private LinearLayout llKefuItem1, llKefuItem2, llKefuItem3, llKefuItem4, llGradeKefu;
    /**
     * Each row pairs a text view with a button: row 1 holds the QQ number, row 2 the QQ group, row
     * 3 the service phone and row 4 the email, and the button's listener acts on that row's value.
     */
    private TextView tvKefuText1, tvKefuText2, tvKefuText3, tvKefuText4, tvKefuTips;//qq号，qq群，客服电话，客服邮箱
    private Button btnKefuText1, btnKefuText2, btnKefuText3, btnKefuText4, btnKefuVip;
    private TextView btnWechatOfficialAccounts;
    /**
     * Kid of the agent last tapped in the grid. Both rating paths read it when they submit, so it
     * must be set before either dialog opens.
     */
    private String selectedKid;

    KefuPersonAdapter personAdapter;
    /**
     * Last contact data bound by bindKefuInfo. It stays null until the kefu-info request succeeds,
     * and until then the QQ and phone dialogs do nothing after closing.
     */
    KefuInfoDataVo.DataBean kefuInfo;

    @Override
    public Object getStateEventKey() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kefu_center;
    }

    @Override
    public int getContentLayoutId() {
        return R.id.ll_content_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The title bar is set to white text and a white back icon, with the right action hidden,
        // before the content views are looked up.
        setTitleBarStyle(0);
        setTitleText("人工客服");
        setTitleColor(ContextCompat.getColor(_mActivity, com.sy277.app.core.R.color.white));
        setBackIcon(R.mipmap.ic_actionbar_back_white);
        setRightVisibility(View.GONE);
        initViews();
    }

    private void initViews() {
        llTop = findViewById(R.id.ll_top);
        llKefu = findViewById(R.id.ll_kefu);
        llKefuItem1 = findViewById(R.id.ll_kefu_item_1);
        tvKefuText1 = findViewById(R.id.tv_kefu_text_1);
        btnKefuText1 = findViewById(R.id.btn_kefu_text_1);

        llKefuItem2 = findViewById(R.id.ll_kefu_item_2);
        tvKefuText2 = findViewById(R.id.tv_kefu_text_2);
        btnKefuText2 = findViewById(R.id.btn_kefu_text_2);

        llKefuItem3 = findViewById(R.id.ll_kefu_item_3);
        tvKefuText3 = findViewById(R.id.tv_kefu_text_3);
        btnKefuText3 = findViewById(R.id.btn_kefu_text_3);

        llKefuItem4 = findViewById(R.id.ll_kefu_item_4);
        tvKefuText4 = findViewById(R.id.tv_kefu_text_4);
        btnKefuText4 = findViewById(R.id.btn_kefu_text_4);

        llGradeKefu = findViewById(R.id.ll_grade_kefu);
        tvNeedBindPhone = findViewById(R.id.tv_need_bind_phone);
        recyclerView = findViewById(R.id.recyclerView);

        llKefuVip = findViewById(R.id.ll_kefu_vip);
        btnKefuVip = findViewById(R.id.btn_kefu_vip);

        tvKefuTips = findViewById(R.id.tv_kefu_tips);
        // Html.fromHtml turns markup in the string resource into styled text, so the tips can
        // carry formatting that a plain setText would show as raw tags.
        tvKefuTips.setText(Html.fromHtml(_mActivity.getResources().getString(R.string.string_kefu_tips)));

        btnWechatOfficialAccounts = findViewById(R.id.btn_wechat_official_accounts);
        btnWechatOfficialAccounts.setOnClickListener(this::onWechatClick);

        initRecyclerView();
        // Loading starts only after the views are found and the adapter is attached, because every
        // callback writes into these views or into personAdapter.
        loadData();
    }

    /**
     * If the copy fails, nothing else happens. On success the button is disabled for 4000 ms so
     * that repeated taps cannot queue several launches, and then resetWechatButton runs.
     */
    private void onWechatClick(View v) {
        String oaName = "示例公众号";
        if (AppUtils.copyString(_mActivity, oaName)) {
            ToastUtils.showSuccess(_mActivity, "已复制，去微信搜索公众号，稍后自动为你调起微信");
            btnWechatOfficialAccounts.setEnabled(false);
            btnWechatOfficialAccounts.postDelayed(this::resetWechatButton, 4000);
        }
    }

    /**
     * Runs from the delayed post. It re-enables the button first, so the shortcut becomes usable
     * again even when the launch fails and only the warning toast appears.
     */
    private void resetWechatButton() {
        btnWechatOfficialAccounts.setEnabled(true);
        //调起微信
        if (!AppUtils.launchApp(_mActivity, "com.tencent.mm")) {
            ToastUtils.showWarning(_mActivity, "你未安装微信");
        }
    }

    private void initRecyclerView() {
        // Three columns per row. Nested scrolling is turned off so that the grid moves with the
        // surrounding scroll container instead of scrolling on its own.
        GridLayoutManager layoutManager = new GridLayoutManager(_mActivity, 3);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter starts with an empty list, and loadPersons later fills it in place through
        // clearData and addData.
        ArrayList<KefuPersionListVo.DataBean> list = new ArrayList<>();
        personAdapter = new KefuPersonAdapter(_mActivity, list);
        recyclerView.setAdapter(personAdapter);
        personAdapter.setListener(this::onPersonItemClick);
    }

    /**
     * While the bind-phone notice is visible, a tap only repeats that notice as a warning and no
     * rating can start. Otherwise only a tag of the agent item type records its kid and opens the
     * grade dialog.
     */
    private void onPersonItemClick(final View view, final int position, final Object tag) {
        if (tvNeedBindPhone.getVisibility() == View.VISIBLE) {
            ToastUtils.showWarning(_mActivity, tvNeedBindPhone.getText());
        } else {
            if (tag == null) return;
            if (tag instanceof KefuPersionListVo.DataBean) {
                // The grid is redrawn before the dialog opens so the adapter's item state is shown
                // as it stands at that moment. The dialog's dismiss listener clears the selection
                // again.
                personAdapter.notifyDataSetChanged();
                selectedKid = ((KefuPersionListVo.DataBean) tag).getKid();
                showGradeDialog();
            }
        }
    }

    /**
     * A null argument returns early and keeps any earlier kefuInfo. Button listeners are set only
     * here, so the row buttons react only after a successful kefu-info response.
     */
    private void bindKefuInfo(KefuInfoDataVo.DataBean kefuInfo) {
        if (kefuInfo == null) return;
        this.kefuInfo = kefuInfo;
        // When jy_kf is absent, rows 1 and 2 keep whatever the layout gives them, and only the
        // phone and email rows are updated.
        if (kefuInfo.getJy_kf() != null) {
            String hint = "(企业号)";
            String qqNum = kefuInfo.getJy_kf().getQq_num();
            if (qqNum == null) qqNum = "";

            // The suffix is styled as smaller grey text. For qqNum "12345" the content is 10
            // characters long, with start 5 and end 10. A null number becomes "", so only the
            // suffix remains and it spans 0 to 5. The size is 10 scaled by the inherited density
            // field.
            String content = qqNum + hint;
            SpannableString ss = new SpannableString(content);
            int start = qqNum.length();
            int end = hint.length() + qqNum.length();
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(_mActivity, R.color.color_818181)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan((int) (10 * density)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvKefuText1.setText(ss);

            if (!TextUtils.isEmpty(kefuInfo.getJy_kf().getQq_qun())) {
                llKefuItem2.setVisibility(View.VISIBLE);
                tvKefuText2.setText(kefuInfo.getJy_kf().getQq_qun());
            } else {
                llKefuItem2.setVisibility(View.GONE);
            }
        }
        // The phone row is hidden when the number is null or empty. The email text, by contrast,
        // is set without any check.
        if (!TextUtils.isEmpty(kefuInfo.getKefu_phone())) {
            llKefuItem3.setVisibility(View.VISIBLE);
            tvKefuText3.setText(kefuInfo.getKefu_phone());
        } else {
            llKefuItem3.setVisibility(View.GONE);
        }
        tvKefuText4.setText(kefuInfo.getTs_email());
        btnKefuText1.setOnClickListener(this::onQqClick);
        // The lambdas capture the kefuInfo argument, so the group and email buttons act on the
        // data from this bind even if a later bind replaces the field.
        btnKefuText2.setOnClickListener(v -> onQqGroupKeyClick(kefuInfo, v));
        btnKefuText3.setOnClickListener(this::onPhoneClick);
        btnKefuText4.setOnClickListener(v -> copyEmail(kefuInfo, v));
    }

    private void onQqClick(View v) {
        showQqDialog();
    }

    private void onQqGroupKeyClick(KefuInfoDataVo.DataBean kefuInfo, View v) {
        //唤醒QQ
        String key = kefuInfo.getJy_kf().getQq_qun_key();
        joinQqByKey(key);
    }

    private void onPhoneClick(View v) {
        showPhoneDialog();
    }

    private void copyEmail(KefuInfoDataVo.DataBean kefuInfo, View v) {
        // The success toast appears only when AppUtils.copyString reports that the copy worked.
        if (AppUtils.copyString(_mActivity, kefuInfo.getTs_email())) {
            ToastUtils.showSuccess(_mActivity, "复制成功");
        }
    }

    /**
     * 通过key唤起手Q加群界面
     *
     * @param k 群的key
     */
    private void joinQqByKey(String k) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + k));
        // startActivity throws when no installed app handles the scheme. The exception is caught
        // and turned into a warning toast instead of crashing the screen.
        try {
            _mActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showWarning(_mActivity, "未安装手Q或安装的版本不支持");
        }
    }

    /**
     * Builds an ACTION_VIEW intent from the given string. It is used only for the marketing URL
     * chosen in onQqContactClick.
     */
    private void openUrl(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }


    /**
     * Independent requests. Only the kefu-info request dismisses the loading indicator when it
     * finishes.
     */
    public void loadData() {
        loadKefuInfo();
        loadVipKefu();
        loadPersons();
    }

    /**
     * Each loader returns without doing anything when mViewModel is null. This one hides the
     * loading indicator in onAfter, and the response binds only when the state is OK and the
     * payload is non-null.
     */
    private void loadKefuInfo() {
        if (mViewModel == null) return;
        mViewModel.getKefuInfo(new ApiCallback<KefuInfoDataVo>() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(KefuInfoDataVo data) {
                if (data != null) {
                    if (data.isStateOK()) {
                        if (data.getData() != null) {
                            bindKefuInfo(data.getData());
                        }
                    }
                }
            }
        });
    }

    /**
     * The VIP row is shown or hidden only after a successful response with data. Until then it
     * keeps its layout visibility. Hiding the row also removes the button's listener.
     */
    private void loadVipKefu() {
        if (mViewModel == null) return;
        mViewModel.getVipKefuInfo(new ApiCallback<VipKefuInfoDataVo>() {

            @Override
            public void onSuccess(final VipKefuInfoDataVo data) {
                if (data != null) {
                    if (data.isStateOK()) {
                        if (data.getData() != null) {
                            final VipKefuInfoDataVo.DataBean dataBean = data.getData();
                            if (dataBean.isShowVipKefu()) {
                                llKefuVip.setVisibility(View.VISIBLE);
                                btnKefuVip.setOnClickListener(v -> copyVipQq(dataBean, v));
                            } else {
                                llKefuVip.setVisibility(View.GONE);
                                btnKefuVip.setOnClickListener(null);
                            }
                        }
                    }
                }
            }

            // Only level 2 copies vip_qq to the clipboard and shows a toast, and that toast
            // appears only if the copy succeeds.
            private void copyVipQq(VipKefuInfoDataVo.DataBean dataBean, View v) {
                int level = dataBean.getLevel();
                switch (level) {
                    case 1:
                        break;
                    case 2:
                        if (AppUtils.copyString(_mActivity, dataBean.getVip_qq())) {
                            ToastUtils.showSuccess(_mActivity, "已复制VIP客服QQ,请添加好友联系");
                        }
                        break;
                }
            }
        });
    }

    /**
     * The agent list is requested only for a logged-in user. Otherwise the grid keeps its empty
     * list.
     */
    private void loadPersons() {
        if (mViewModel == null) return;
        if (UserInfoModel.getInstance().isLogin()) {
            mViewModel.getKefuPersonList(new ApiCallback<KefuPersionListVo>() {
                @Override
                public void onSuccess(KefuPersionListVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            // A successful response always clears the old items and redraws, so a
                            // null payload leaves an empty grid rather than stale agents. A failed
                            // state leaves the items unchanged and shows the server message.
                            personAdapter.clearData();
                            if (data.getData() != null) {
                                personAdapter.addData(data.getData());
                            }
                            personAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showError(_mActivity, data.getMsg());
                        }
                    }
                }
            });
        }
    }

    /**
     * trend is 1 for satisfied, with an empty text, or -1 with the user's comment. Loading is
     * shown for the length of the request, and a success reloads the agent list so the grid shows
     * refreshed data.
     */
    private void submitEvaluation(String kid, int trend, String text) {
        if (mViewModel == null) return;
        mViewModel.kefuEvaluation(kid, trend, text, new ApiCallback<EvaluationVo>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoading();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(EvaluationVo data) {
                if (data != null) {
                    if (data.isStateOK()) {
                        // The thank-you toast follows the type returned by the server, not the
                        // trend that was sent. Types other than 1 and -1 show no toast but still
                        // reload the list.
                        if (data.getType() == 1) {
                            ToastUtils.show(_mActivity, "感谢您对我们工作的肯定！");
                        } else if (data.getType() == -1) {
                            ToastUtils.show(_mActivity, "我们将努力做的更好！");
                        }
                        loadPersons();
                    } else {
                        ToastUtils.showError(_mActivity, data.getMsg());
                    }
                }
            }
        });
    }

    private void showGradeDialog() {
        //弹出评分对话框
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.layout_dialog_grade_kefu, null);
        final PopupDialog popupDialog = new PopupDialog(_mActivity, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        LinearLayout llSatisfaction = popupDialog.findViewById(R.id.ll_grade_satisfaction);
        LinearLayout llNotSatisfaction = popupDialog.findViewById(R.id.ll_grade_not_satisfaction);
        GradientDrawable shapeSatisfaction = new GradientDrawable();
        shapeSatisfaction.setCornerRadius(20 * density);
        shapeSatisfaction.setColor(ContextCompat.getColor(_mActivity, R.color.color_main));
        llSatisfaction.setBackground(shapeSatisfaction);

        GradientDrawable shapeNotSatisfaction = new GradientDrawable();
        shapeNotSatisfaction.setCornerRadius(20 * density);
        shapeNotSatisfaction.setColor(ContextCompat.getColor(_mActivity, R.color.color_b19aff));
        llNotSatisfaction.setBackground(shapeNotSatisfaction);

        // Clearing the adapter selection whenever the sheet closes resets the grid, whether the
        // user rated or dismissed the sheet.
        popupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (personAdapter != null) {
                    personAdapter.clearSelection();
                }
            }
        });


        llSatisfaction.setOnClickListener(v -> onSatisfiedClick(popupDialog, v));

        // Unlike the satisfied path, this one opens the comment sheet without dismissing the grade
        // sheet, so the two bottom sheets stack.
        llNotSatisfaction.setOnClickListener(this::onNotSatisfiedClick);
        popupDialog.show();
    }

    /**
     * The evaluation is sent before dismissing, so selectedKid is read while it still holds the
     * tapped agent.
     */
    private void onSatisfiedClick(PopupDialog popupDialog, View v) {
        submitEvaluation(selectedKid, 1, "");
        popupDialog.dismiss();
    }

    private void onNotSatisfiedClick(View v) {
        showQuestionDialog();
    }

    private void showQuestionDialog() {
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.layout_dialog_edit_ask_question, null);
        final PopupDialog popupDialog = new PopupDialog(_mActivity, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        TextView tvTitle = popupDialog.findViewById(R.id.tv_title);
        TextView tvSubmit = popupDialog.findViewById(R.id.tv_btn_confirm);
        EditText etAnswer = popupDialog.findViewById(R.id.et_answer_commit);
        tvTitle.setText("满意度调查问卷");
        tvSubmit.setText("确认");
        etAnswer.setHint("请描述您所不满意的地方，我们将认真听取您的意见并及时改正。");
        // Closing the sheet by any means empties the input and hides the keyboard, so a reopened
        // sheet starts blank.
        popupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                etAnswer.getText().clear();
                hideSoftInput();
            }
        });
        tvSubmit.setOnClickListener(v -> onQuestionSubmitClick(etAnswer, popupDialog, v));
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(20 * density);
        shape.setColor(ContextCompat.getColor(_mActivity, R.color.color_main));
        tvSubmit.setBackground(shape);
        // The keyboard is requested for the input before the sheet is shown, so the user can type
        // at once.
        showSoftInput(etAnswer);
        popupDialog.show();
    }

    /**
     * The text is trimmed first. Blank input and input longer than 100 characters each show a
     * warning and leave the sheet open for editing, so 100 characters pass and 101 do not. Only
     * valid input is submitted as a -1 rating before the sheet closes.
     */
    private void onQuestionSubmitClick(EditText etAnswer, PopupDialog popupDialog, View v) {
        String text = etAnswer.getText().toString().trim();
        if (TextUtils.isEmpty(text))
            ToastUtils.showWarning(_mActivity, "请输入内容");
        else {
            int length = text.length();
            if (length > 100) {
                ToastUtils.showWarning(_mActivity, "100字以内哦~");
            } else {
                submitEvaluation(selectedKid, -1, text);
                popupDialog.dismiss();
            }
        }
    }

    private void showQqDialog() {
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.layout_dialog_kefu_qq, null);
        // The centered dialog is the screen width minus 24 dp wide, leaving a margin on each side.
        final PopupDialog dialog = new PopupDialog(_mActivity, view, ScreenUtils.getScreenWidth(_mActivity) - DensityUtils.dp2px(_mActivity, 24), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvContact = dialog.findViewById(R.id.tv_contact);
        tvCancel.setOnClickListener(v -> dismissQqDialog(dialog, v));
        tvContact.setOnClickListener(v -> onQqContactClick(dialog, v));
        dialog.show();
    }

    private static void dismissQqDialog(PopupDialog dialog, View v) {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * The dialog is dismissed first, and the action then depends on jy_kf. An is_yinxiao of 1
     * opens yinxiao_url in a viewer, and any other value copies the QQ number with a hint toast.
     */
    private void onQqContactClick(PopupDialog dialog, View v) {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        if (kefuInfo != null && kefuInfo.getJy_kf() != null) {
            if (kefuInfo.getJy_kf().getIs_yinxiao() == 1) {
                openUrl(kefuInfo.getJy_kf().getYinxiao_url());
            } else {
                if (AppUtils.copyString(_mActivity, kefuInfo.getJy_kf().getQq_num())) {
                    ToastUtils.showSuccess(_mActivity, "请在QQ中搜索并联系我们哦！");
                }
            }
        }
    }

    /**
     * Uses the same centered width as the QQ dialog. Its submit button leads to the call attempt
     * in onPhoneSubmitClick.
     */
    private void showPhoneDialog() {
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.layout_dialog_kefu_phone, null);
        final PopupDialog dialog = new PopupDialog(_mActivity, view, ScreenUtils.getScreenWidth(_mActivity) - DensityUtils.dp2px(_mActivity, 24), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvSubmit = dialog.findViewById(R.id.tv_submit);
        tvCancel.setOnClickListener(v -> dismissPhoneDialog(dialog, v));
        tvSubmit.setOnClickListener(v -> onPhoneSubmitClick(dialog, v));
        dialog.show();
    }

    private static void dismissPhoneDialog(PopupDialog dialog, View v) {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    private void onPhoneSubmitClick(PopupDialog dialog, View v) {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        if (kefuInfo != null) {
            // A call is attempted only on a device with telephony and a ready SIM. Both a failed
            // check and an exception from PhoneUtils.call end in the same warning toast.
            if (PhoneUtils.hasTelephony(_mActivity) && PhoneUtils.isSimReady(_mActivity)) {
                try {
                    PhoneUtils.call(_mActivity, kefuInfo.getKefu_phone());
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showWarning(_mActivity, "当前设备不支持通话");
                }
            } else {
                ToastUtils.showWarning(_mActivity, "当前设备不支持通话");
            }
        }
    }
}
