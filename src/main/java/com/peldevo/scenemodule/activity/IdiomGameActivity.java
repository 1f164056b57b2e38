/*
 * Runs an idiom quiz screen. It fetches a puzzle from the server and lays its characters out in a
 * 24-cell grid, with one blank cell marked "x". Candidate answers appear in a four-column grid.
 * Tapping an answer fills the blank locally and posts it; the reply carries the next puzzle,
 * whether the answer was correct and the tries left, after which a reward dialog opens whose type
 * may come from a second request. Both adapters share activity state: binding the word grid
 * records the blank cell in nullIndex, and answer taps read it along with the isSubmiting guard. A
 * receiver for the install-package action updates shared Config state and refreshes any open
 * reward dialog.
 */
package com.peldevo.scenemodule.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldevo.scenemodule.R;
import com.peldevo.scenemodule.adutil.ShowFeedUtil;
import com.peldevo.scenemodule.constant.AdConfigUtil;
import com.peldevo.scenemodule.listener.NormalTypeCallback;
import com.peldevo.scenemodule.model.IdiomExtraRewardBean;
import com.peldevo.scenemodule.model.IdiomGameBean;
import com.peldevo.scenemodule.model.IdiomWordsBean;
import com.peldevo.scenemodule.util.GsonUtils;
import com.peldevo.scenemodule.util.LogUtil;
import com.peldevo.scenemodule.util.OkNetUtils;
import com.peldevo.scenemodule.util.Px2dpUtil;
import com.peldevo.scenemodule.util.StringUtilMy;
import com.peldevo.scenemodule.util.Utils;
import com.peldevo.scenemodule.weight.GridDividerItemDecoration;
import com.peldevo.scenemodule.weight.IdiomExtraRewardDialog;
import com.peldevo.scenemodule.weight.IdiomRewardDialog;
import com.peldevo.scenemodule.weight.IdiomRewardDialogNew;
import com.peldevo.scenemodule.weight.IdiomTipsDialog;
import com.peldevo.scenemodule.weight.RoundTextView;
import com.peldevo.scenemodule.weight.ToastUtils;
import com.peldevo.taskcenter.constant.ConstantTask;
import com.peldevo.taskcenter.model.SuperTypeInfo;
import com.peldevo.taskcenter.util.ActionReportUtil;
import com.peldevo.taskcenter.util.Config;
import com.peldevo.taskcenter.util.PermissUtil;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 成语答题页面
 */

public class IdiomGameActivity extends BaseActivity {
    private RecyclerView mWordRv;
    private RecyclerView mAnswerRv;
    private ImageView mTipsIv;
    private RoundTextView mRewardRtv;
    private ImageView mBackIv;

    private WordsAdapter adapter;
    private AnswerAdapter answerAdapter;

    /**
     * Backing list for the word grid. initIdiom rebuilds it in place and the word adapter holds
     * this same object, so edits made through adapter.getList() change this list too.
     */
    private List<IdiomWordsBean> list = new ArrayList<>();
    private IdiomRewardDialog adDialog;
    private IdiomRewardDialogNew rewardDialog;//答题后的奖励对话框
    /**
     * Server id of the puzzle on screen. It is sent with each answer and replaced by the id in
     * every successful reply.
     */
    private int idiom_id;
    private RoundTextView mCreativeButton;
    private TextView mCurrentNumTv;
    private TextView mTodayNumTv;
    private IdiomGameBean.XcxBean xcxBean;
    private String activeRule;
    /**
     * Running count of correct answers. It starts from the server's correct_sum and is incremented
     * locally on each correct reply. It is handed as text to the extra reward dialog.
     */
    private int currectNum;
    private List<IdiomExtraRewardBean.ListBean> extraList;
    /**
     * Correct answers still needed for the first extra-reward entry. Example: limit 3 and two
     * correct replies leave 1, shown as "再答对1题"; at 0 or below the button reads "领取奖励".
     */
    private int limit;
    private FrameLayout mBannerContainer;
    private boolean isTown = false;
    /**
     * Grid position of the blank cell, written only when WordsAdapter binds an "x" word. Until
     * such a bind it keeps its previous value, starting at 0.
     */
    private int nullIndex;
    private int failIndex = 0;

    /**
     * 任务类型，默认1
     */
    private int TaskType = 1;
    private int position = 0;
    /**
     * Becomes true after the first accepted submit and is never cleared. It decides whether
     * returnResult sets a result.
     */
    private boolean hasAnswer = false;
    private String unitStr = "";
    /**
     * Remaining tries as last reported by the server. Only the value 0 triggers the "used up"
     * toast.
     */
    private int today_hits = -1;//今日剩余答题次数
    /**
     * Set when an answer is tapped and cleared in both the success and error callbacks of
     * submitAnswer. While it is true, further answer taps are ignored.
     */
    private boolean isSubmiting = false;

    ViewGroup container;
    ViewGroup adContainer;
    TextView tv_title;
    ImageView image;
    private RelativeLayout layout_idiom_game;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_idiom_game;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarFullTransparent();
        final Intent intent = getIntent();
        if (intent != null) {
            // type and position are read only when their extras are present, so they otherwise
            // keep their defaults of 1 and 0.
            isTown = intent.getBooleanExtra("town", false);
            if (intent.hasExtra("type")) {
                TaskType = intent.getIntExtra("type", 1);
            }
            if (intent.hasExtra("position")) {
                position = intent.getIntExtra("position", 0);
            }
        }
        failIndex = 0;
        mWordRv = (RecyclerView) getViewById(R.id.word_rv);
        mAnswerRv = (RecyclerView) getViewById(R.id.answer_rv);
        mTipsIv = (ImageView) getViewById(R.id.tips_iv);
        mRewardRtv = (RoundTextView) getViewById(R.id.reward_rtv);
        mCurrentNumTv = (TextView) getViewById(R.id.current_num_tv);
        mTodayNumTv = (TextView) getViewById(R.id.today_num_tv);
        mBackIv = (ImageView) getViewById(R.id.back_iv);
        mBannerContainer = (FrameLayout) getViewById(R.id.banner_container);

        // Six columns turn the 24 word cells into four rows; answers use four columns.
        GridLayoutManager wordLay = new GridLayoutManager(mContext, 6);
        GridLayoutManager answerLay = new GridLayoutManager(mContext, 4);
        mWordRv.setLayoutManager(wordLay);
        mAnswerRv.setLayoutManager(answerLay);
        mWordRv.setNestedScrollingEnabled(false);
        mAnswerRv.setNestedScrollingEnabled(false);
        mWordRv.addItemDecoration(new GridDividerItemDecoration(Utils.dip2px(mContext, 5), 0x07));
        mAnswerRv.addItemDecoration(new GridDividerItemDecoration(Utils.dip2px(mContext, 10), 0x07));

        container = (ViewGroup) getViewById(R.id.container);
        adContainer = (ViewGroup) getViewById(R.id.ad_container);
        tv_title = (TextView) getViewById(R.id.title);
        image = (ImageView) getViewById(R.id.image);
        layout_idiom_game = (RelativeLayout) getViewById(R.id.layout_idiom_game);

        //加载广告
        loadBannerAd();
        isSubmiting = false;
        // Must stay paired with unregisterReceiver in onDestroy, which throws if the receiver was
        // never registered.
        regiterBroad();
        ActionReportUtil.activeReport(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // rewardDialog is nulled on dismiss, so this refreshes the super-task state only while the
        // dialog is showing, such as after returning from another app.
        if(rewardDialog != null){
            rewardDialog.updateSuperState();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiverMsg);
    }


    private void loadBannerAd() {
        try {
            // Banner width is the screen width in dp less 40. The try block keeps an ad failure
            // from breaking the screen.
            int appW = (int) Px2dpUtil.getScreenWidthDp(this) - 40;
            ShowFeedUtil showFeedUtil = new ShowFeedUtil(this, mBannerContainer, appW, 0);
            showFeedUtil.loadBannerPar();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    protected void setListener() {
        mTipsIv.setOnClickListener(this);
        mRewardRtv.setOnClickListener(this);
        mBackIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.tips_iv) {
            // activeRule stays null until getIdiomData succeeds.
            new IdiomTipsDialog(mContext, activeRule).createDialog().show();
        }

        if (view.getId() == R.id.reward_rtv) {
            try {
                // The refresh listener reloads the reward list, so the button text follows what
                // the dialog claims.
                IdiomExtraRewardDialog idiomExtraRewardDialog = new IdiomExtraRewardDialog(mContext, String.valueOf(currectNum));
                idiomExtraRewardDialog.setUnitStr(unitStr);
                idiomExtraRewardDialog.setOnRefreshListener(new IdiomExtraRewardDialog.OnRefreshListener() {
                    @Override
                    public void doRefresh() {
                        getExtraRewardList();
                    }
                });
                idiomExtraRewardDialog.createDialog().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (view.getId() == R.id.back_iv) {
            onBackPressed();
        }
    }

    @Override
    public void setData() {
        super.setData();
        returnResult();
    }

    /**
     * Sets result code 1013 with the task type and position only after at least one accepted
     * submit. Otherwise this method sets no result.
     */
    public void returnResult() {
        try {
            LogUtil.e("TaskType=" + TaskType + "  " + "position=" + position + "  " + "hasAnswer=" + hasAnswer);
            if (hasAnswer) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("type", TaskType);
                bundle.putInt("position", position);
                intent.putExtras(bundle);
                setResult(1013, intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The two requests are independent and update separate views, so their replies may arrive
        // in either order.
        getIdiomData();
        getExtraRewardList();
    }

    private void getIdiomData() {
        // On status 1 this builds the grid, creates the answer adapter, sets the counters and
        // picks a background. Any other status toasts the server message. A null body or a network
        // error changes nothing on screen.
        OkNetUtils.getBaseGetRequest(mContext, "http://task.idiomgame.example/index.php/bu/idiom").execute(new NormalTypeCallback<IdiomGameBean>(IdiomGameBean.class) {
            @Override
            public void onSuccess(Response<IdiomGameBean> response) {
                IdiomGameBean idiomGameBean = response.body();
                if (idiomGameBean != null) {
                    if (idiomGameBean.getStatus() == 1) {
                        List<IdiomGameBean.WordsBean> words = idiomGameBean.getWords();
                        if (words != null && words.size() > 0) {
                            initIdiom(words);
                        }

                        List<String> answer_list = idiomGameBean.getAnswer_list();
                        if (answer_list != null && answer_list.size() > 0) {
                            // The answer adapter is created only here. submitAnswer calls setList
                            // on it, so it relies on this first load having returned answers.
                            answerAdapter = new AnswerAdapter(answer_list);
                            mAnswerRv.setAdapter(answerAdapter);
                        }
                        xcxBean = idiomGameBean.getXcx();
                        currectNum = idiomGameBean.getCorrect_sum();
                        mCurrentNumTv.setText(String.format("累计答对：%s题", currectNum));
                        mTodayNumTv.setText(String.format("今日剩余答题次数：%s次", idiomGameBean.getToday_hits()));
                        activeRule = idiomGameBean.getActive_rule();
                        idiom_id = idiomGameBean.getIdiom_id();
                        unitStr = idiomGameBean.getUnit();
                        // The unit "BT" picks the alternate background; any other value, null
                        // included, uses the default.
                        if ("BT".equals(unitStr)) {
                            layout_idiom_game.setBackgroundResource(R.drawable.idiom_bg_bt);
                        } else {
                            layout_idiom_game.setBackgroundResource(R.drawable.idiom_bg);
                        }
                        today_hits = idiomGameBean.getToday_hits();
                        if (today_hits == 0) {
                            ToastUtils.show(IdiomGameActivity.this, "今日次数已用完");
                        }

                    } else {
                        String msg = idiomGameBean.getMsg();
                        ToastShort("" + msg);
                    }
                }

            }

            @Override
            public void onError(Response<IdiomGameBean> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Posts idiom_id and the chosen answer. The casts keep the chained params calls typed as
     * PostRequest.
     */
    private void submitAnswer(String answer) {
        ((PostRequest) ((PostRequest) OkNetUtils.getBasePostRequest(mContext, "http://task.idiomgame.example/index.php/bu/submit_idiom")
                .params("idiom_id", idiom_id)).params("answer", answer)).execute(new NormalTypeCallback<IdiomGameBean>(IdiomGameBean.class) {
            @Override
            public void onSuccess(Response<IdiomGameBean> response) {
                try {
                    // The guard is cleared first so that taps are re-enabled whatever the reply
                    // contains.
                    isSubmiting = false;
                    IdiomGameBean idiomGameBean = response.body();
                    if (idiomGameBean != null) {
                        if (idiomGameBean.getStatus() == 1) {
                            // Status 1 means the submit was accepted, whether or not the answer
                            // was right. The reply also carries the next puzzle, which is drawn
                            // straight away.
                            hasAnswer = true;
                            idiom_id = idiomGameBean.getIdiom_id();
                            mTodayNumTv.setText(String.format("今日剩余答题次数：%s次", idiomGameBean.getToday_hits()));
                            List<IdiomGameBean.WordsBean> words = idiomGameBean.getWords();
                            if (words != null && words.size() > 0) {
                                initIdiom(words);
                            }
                            List<String> answer_list = idiomGameBean.getAnswer_list();
                            if (answer_list != null && answer_list.size() > 0) {
                                answerAdapter.setList(answer_list);
                            }
                            xcxBean = idiomGameBean.getXcx();
                            int is_correct = idiomGameBean.getIs_correct();
                            // Only is_correct == 1 moves the counters. Example: limit 1 drops to
                            // 0, so the button switches to "领取奖励".
                            if (is_correct == 1) {
                                currectNum++;
                                mCurrentNumTv.setText(String.format("累计答对：%s题", currectNum));
                                limit--;
                                if (limit <= 0) {
                                    mRewardRtv.setText("领取奖励");
                                } else {
                                    mRewardRtv.setText(Html.fromHtml(String.format("再答对<font color='#FF0036'>%s</font>题领取奖励", limit)));
                                }
                            }
                            today_hits = idiomGameBean.getToday_hits();
                            if (today_hits == 0) {
                                ToastUtils.show(IdiomGameActivity.this, "今日次数已用完");
                            }
                            // Every accepted submit ends in a reward dialog, through superCheck.
                            superCheck(idiomGameBean);
                        } else {
                            try {
                                String msg = idiomGameBean.getMsg();
                                ToastUtils.show(IdiomGameActivity.this, "" + msg);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The banner is reloaded after every reply that reaches this point, including
                    // ones with a status other than 1.
                    loadBannerAd();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("aaa", "成语弹框报异常==" + e.getMessage());
                }

            }


            @Override
            public void onError(Response<IdiomGameBean> response) {
                super.onError(response);
                isSubmiting = false;
            }
        });
    }

    /**
     * When the static superAvalable flag is on, this first fetches super-task info. Both success
     * and error then show the dialog; the error path passes null, so the dialog appears either
     * way.
     */
    public void superCheck(IdiomGameBean idiomGameBean) {
        /*超级任务可用时先请求任务信息*/
        if (AdConfigUtil.superAvalable) {
            ((PostRequest) OkNetUtils.getBasePostRequest(this, "http://task.idiomgame.example/index.php/seniority/sen")
                    .params("ad_type", AdConfigUtil.adTypeParam))
                    .execute(new NormalTypeCallback<SuperTypeInfo>(SuperTypeInfo.class) {
                        @Override
                        public void onSuccess(Response<SuperTypeInfo> response) {
                            LogUtil.e("onSuccess====");
                            SuperTypeInfo superTypeInfo = response.body();
                            Log.e("fei11","superCheckInfo===" + GsonUtils.toJson(superTypeInfo));
                            showSuperDialog(superTypeInfo, idiomGameBean);
                        }

                        @Override
                        public void onError(Response<SuperTypeInfo> response) {
                            super.onError(response);
                            LogUtil.e("onError222====");
                            showSuperDialog(null, idiomGameBean);
                        }


                    });
        } else {
            showSuperDialog(null, idiomGameBean);
        }
    }

    /**
     * 根据超级任务信息弹出奖励对话框；
     * type 为 2 且取不到当前包名时按 3 处理
     *
     * @param info 超级任务信息，可为 null
     */
    private void showSuperDialog(SuperTypeInfo info, IdiomGameBean idiomGameBean) {
        // These defaults apply when info is null, its status is not 1, or reading it throws.
        // Example: status 1 with type 2 but no package found gives type 3, while coin still comes
        // from info.
        int type = 3;
        int coin = 0;
        int ad = 3;
        int logId = 0;
        String currentPkg = "";
        try {
            if (info != null) {
                if (info.getStatus() == 1) {
                    coin = info.getCoin();
                    type = info.getType();
                    if (type == 1) {
                        ad = info.getAd();
                        logId = info.getLogid();
                    } else if (type == 2) {
                        currentPkg = PermissUtil.getCurrentPkg(this, info.getPackagename());
                        if (currentPkg == null || "".equals(currentPkg)) {
                            type = 3;
                        }

                    }
                } else if (info.getStatus() == 0) {
                    //状态为0时关闭超级任务
                    AdConfigUtil.superAvalable = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The dialog is kept in a field so that onResume and the receiver can refresh it. The
            // dismiss listener clears the field.
            rewardDialog = new IdiomRewardDialogNew(mContext, idiomGameBean);
            rewardDialog.setDialogType(type, coin, logId, ad, currentPkg);
            IdiomRewardDialogNew dialog = rewardDialog.createDialog();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    Log.e("aaa","弹框消失了==");
                    rewardDialog = null;
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void getExtraRewardList() {
        // Only the first list entry is used. Its status 1 shows the claim text; otherwise limit is
        // taken from it. Example: limit 5 reads "再答对5题领取奖励". limit is not updated when status is
        // 1.
        OkNetUtils.getBasePostRequest(mContext, "http://task.idiomgame.example/index.php/bu/reward_list").execute(new NormalTypeCallback<IdiomExtraRewardBean>(IdiomExtraRewardBean.class) {
            @Override
            public void onSuccess(Response<IdiomExtraRewardBean> response) {
                IdiomExtraRewardBean idiomExtraRewardBean = response.body();
                if (idiomExtraRewardBean != null) {
                    extraList = idiomExtraRewardBean.getList();
                    if (extraList != null && extraList.size() > 0) {
                        IdiomExtraRewardBean.ListBean listBean = extraList.get(0);
                        if ( listBean.getStatus() == 1) {
                            mRewardRtv.setText("领取奖励");
                        } else {
                            limit = listBean.getLimit();
                            mRewardRtv.setText(Html.fromHtml(String.format("再答对<font color='#FF0036'>%s</font>题领取奖励", limit)));
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds 24 empty cells, then puts each word at its 1-based index; index 1 lands in cell 0. An
     * index outside 1 to 24 throws, and the exception is not caught here. Cells left without a
     * word bind as invisible.
     */
    private void initIdiom(List<IdiomGameBean.WordsBean> words) {
        list.clear();
        for (int i = 0; i < 24; i++) {
            IdiomWordsBean wordsBean = new IdiomWordsBean();
            list.add(wordsBean);
        }
        for (int i = 0; i < words.size(); i++) {
            IdiomGameBean.WordsBean wordsBean = words.get(i);
            list.get(wordsBean.getIndex() - 1).setWord(wordsBean.getWord());
        }
        if (adapter == null) {
            adapter = new WordsAdapter(list);
            mWordRv.setAdapter(adapter);
        } else {
            // The adapter already holds this same list, so this only triggers a redraw.
            adapter.setList(list);
        }
    }

    class WordsAdapter extends RecyclerView.Adapter<WordsAdapter.ViewHolder> {

        private List<IdiomWordsBean> list;

        public WordsAdapter(List<IdiomWordsBean> list) {
            this.list = list;
        }

        public List<IdiomWordsBean> getList() {
            return list;
        }

        public void setList(List<IdiomWordsBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_idiom_word_view, viewGroup, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            IdiomWordsBean idiomWordsBean = list.get(position);
            // INVISIBLE rather than GONE keeps the cell's slot, so the grid shape stays fixed.
            if (TextUtils.isEmpty(idiomWordsBean.getWord())) {
                viewHolder.itemWordsRtv.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.itemWordsRtv.setVisibility(View.VISIBLE);
                if (TextUtils.equals("x", idiomWordsBean.getWord())) {
                    // The blank cell is found during binding, so nullIndex is known only once that
                    // cell has been bound.
                    nullIndex = position;
                    viewHolder.itemWordsRtv.setText("");
                } else {
                    viewHolder.itemWordsRtv.setText(idiomWordsBean.getWord());
                }
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private RoundTextView itemWordsRtv;

            public ViewHolder(View itemView) {
                super(itemView);
                itemWordsRtv = itemView.findViewById(R.id.item_words_rtv);
            }
        }
    }

    class AnswerAdapter extends RecyclerView.Adapter<AnswerAdapter.ViewHolder> {

        private List<String> list;

        public AnswerAdapter(List<String> list) {
            this.list = list;
        }

        public void setList(List<String> list) {
            // Clears and refills the list held since construction, which is the list object from
            // the first server reply.
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_idiom_answer_view, viewGroup, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewholder, int position) {
            String word = list.get(position);
            viewholder.itemAnswerTv.setText(word);
            viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Blank answers are ignored, and so is any tap while an earlier submit is
                        // still pending.
                        if (StringUtilMy.stringAvalable(word)) {
                            if (isSubmiting) {
                                return;
                            }
                            isSubmiting = true;
                            // The submit is sent first; the blank is then filled straight away
                            // with the chosen word. The next successful reply's initIdiom replaces
                            // the whole grid.
                            submitAnswer(word);
                            List<IdiomWordsBean> list = adapter.getList();
                            if (list != null && list.size() > 0) {
                                // The bounds check guards against a stale nullIndex if the list is
                                // shorter than the recorded position.
                                if (nullIndex >= 0  && nullIndex < list.size()) {
                                    IdiomWordsBean words = list.get(nullIndex);
                                    words.setWord(word);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private TextView itemAnswerTv;

            public ViewHolder(View itemView) {
                super(itemView);
                itemAnswerTv = itemView.findViewById(R.id.item_answer_tv);
            }
        }
    }

    public void regiterBroad() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConstantTask.updateInstallPkg);
        // RECEIVER_NOT_EXPORTED means other apps cannot deliver this action to the receiver.
        ContextCompat.registerReceiver(this, receiverMsg, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    BroadcastReceiver receiverMsg = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            try {
                String action = intent.getAction();
                if (ConstantTask.updateInstallPkg.equals(action)) {
                    String installPkgPar = intent.getStringExtra("pkg");
                    // The package is stored only when it is non-empty and state is 0. State then
                    // becomes 1, so the first package is kept until Config.state returns to 0.
                    if (StringUtilMy.stringAvalable(installPkgPar) && Config.state == 0) {
                        Config.installPkg = installPkgPar;
                        Config.state = 1;
                    }
                    // The open dialog is refreshed on every such broadcast, even one without a
                    // usable package.
                    if (rewardDialog != null) {
                        rewardDialog.updateSuperState();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

}
