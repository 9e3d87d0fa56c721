/*
 * Runs one answering session over a list of question ids, one question per ViewPager page, in one
 * of several modes chosen by the "type" extra. onCreate reads the extras: type 1 starts the
 * countdown handler and fetches the ids and section lists through getShiti, while other types use
 * the ids passed in; both paths end in initData, which builds the pager. Answers are read from the
 * static ZuoTiFragment.map keyed by question id, and allId, rids and kids are parallel lists whose
 * index i is pager page i. Submitting joins the answers into a "||"-separated string sent by
 * jiaojuan (type 1) or cuotiJiaoJuan (other types), and saving sends a JSON progress object
 * through saveJindu. vpSelect, kept current by the page listener, is the page index that
 * prev/next, the answer card and removal act on.
 */
package com.solsaza.zdjy.view.question;

import com.solsaza.zdjy.network.Domain;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.adapter.question.DatikaAdapter;
import com.solsaza.zdjy.adapter.question.XunTiAdapter;
import com.solsaza.zdjy.bean.question.CuoTiJiaoJuanJieGuoBean;
import com.solsaza.zdjy.bean.question.JiaoJuanJieGuoBean;
import com.solsaza.zdjy.bean.question.JinDuBean;
import com.solsaza.zdjy.bean.question.QuestionsBean;
import com.solsaza.zdjy.fragment.questionbank.ZuoTiFragment;
import com.solsaza.zdjy.network.InterKemu;
import com.solsaza.zdjy.network.RetrofitServer;
import com.solsaza.zdjy.utils.ToastUtil;
import com.solsaza.zdjy.utils.UserInfo;
import com.solsaza.zdjy.utils.dialog.DaTiKaDialog;
import com.solsaza.zdjy.utils.dialog.JiaoJuanDialog;
import com.solsaza.zdjy.utils.dialog.KeyBackDialog;
import com.solsaza.zdjy.utils.dialog.SaveJinDuDialog;
import com.solsaza.zdjy.utils.dialog.XunTiDialog;
import com.solsaza.zdjy.utils.fragment.FragmentAdapter;
import com.solsaza.zdjy.view.mine.login.LoginActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 答题
 */
public class AnswerActivity extends AppCompatActivity {

    /**
     * Views are injected by ButterKnife.bind in onCreate, so they are null until that call; type 1
     * shows llJishi (the hh:mm:ss timer) and saveJindu, while the other types show tvZuoti and
     * cuoTiYichu instead.
     */
    @BindView(R.id.tv_zuoti)
    TextView tvZuoti;
    @BindView(R.id.tv_hours)
    TextView tvHours;
    @BindView(R.id.tv_minutes)
    TextView tvMinutes;
    @BindView(R.id.tv_hs)
    TextView tvHs;
    @BindView(R.id.ll_jishi)
    LinearLayout llJishi;
    @BindView(R.id.cuoti_yichu)
    LinearLayout cuoTiYichu;
    @BindView(R.id.progress_num)
    TextView progressNum;
    @BindView(R.id.progress_max)
    TextView progressMax;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.datika)
    LinearLayout datika;
    @BindView(R.id.save_jindu)
    LinearLayout saveJindu;

    /**
     * rid and kid come from the extras and are sent unchanged with startDati, jiaojuan and
     * saveJindu, and passed as strings to FragmentAdapter.
     */
    private int rid;
    private int kid;
    /**
     * Mode from the extras: 1 runs the timed exam, 2 to 4 choose which section the question card
     * shows, and 5 also hides the card and remove buttons.
     */
    private int type;
    private PromptDialog promptDialog;
    /**
     * Only set for type 1 with saved progress; initData opens the pager at this index, so 3 saved
     * answers open page index 3, the fourth question.
     */
    private int firstSel;//做过的题数
    /**
     * Adapters for the four sections of the answer card; they stay in these fields between
     * openings, and datika re-attaches any one that is not null.
     */
    private DatikaAdapter danxuanAdapter;
    private DatikaAdapter duoxuanAdapter;
    private DatikaAdapter panduanAdapter;
    private DatikaAdapter jiandaAdapter;
    /**
     * Question count, used as the progress bar maximum, the offscreen page limit and the upper
     * bound for the next button.
     */
    private int nums;
    /**
     * Page order of the pager: index i here is page i, and rids.get(i) and kids.get(i) belong to
     * the same question; type 1 replaces this list with the ids returned by startDati.
     */
    private List<String> allId = new ArrayList<>();//所有的题目id
    private List<String> rids = new ArrayList<>();
    private List<String> kids = new ArrayList<>();
    /**
     * Section id lists from startDati, set only in type 1; the answer card maps a position in one
     * of them back to a page by finding that id in allId.
     */
    private List<String> danxuan;
    private List<String> duoxuan;
    private List<String> panduan;
    private List<String> jianda;
    private FragmentAdapter fragmentAdapter;
    /**
     * Unanswered count from the last submit or save scan.
     */
    private int num;

    /**
     * The default 9000 seconds shows as 02:30:00 and is used when the exam extras give no time.
     */
    private int syTime = 9000;//剩余时间（秒）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        promptDialog = new PromptDialog(this);
        // Non-cancelable loading indicator, closed in initData once the pager is built, or when loading
        // the exam's questions fails.
        promptDialog.showLoading("努力加载中", false);
        ButterKnife.bind(this);
        RetrofitServer.initRetrofit();

        // getStringArrayList returns null for a missing key, so allId, rids and kids may be null
        // after these reads.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            rid = getIntent().getExtras().getInt("rid");
            kid = getIntent().getExtras().getInt("kid");
            type = getIntent().getExtras().getInt("type");
            allId = getIntent().getExtras().getStringArrayList("ids");
            rids = getIntent().getExtras().getStringArrayList("rids");
            kids = getIntent().getExtras().getStringArrayList("kids");

            // Saved progress for this session, or null when none was passed; it goes to
            // FragmentAdapter so pages can restore answers.
            bean = (JinDuBean) bundle.getSerializable("bean");
            if (type == 1) {//考试
                // The extra "time" is in minutes: 90 gives 5400 seconds, shown as 01:30:00, and 0
                // falls back to 9000 seconds.
                int time = bundle.getInt("time");
                if (time == 0) {
                    syTime = 9000;
                } else {
                    syTime = time * 60;
                }

                tvZuoti.setVisibility(View.GONE);
                llJishi.setVisibility(View.VISIBLE);
                saveJindu.setVisibility(View.VISIBLE);
                cuoTiYichu.setVisibility(View.GONE);
                // Saved progress overrides the exam length with its stored remaining seconds, and
                // its answer count becomes the starting page.
                if (bean != null) {
                    if (bean.getJindu() != null && bean.getJindu().size() > 0) {
                        firstSel = bean.getJindu().size();
                    }
                    syTime = bean.getTime();
                }
                // 开始倒计时
                handler.sendEmptyMessage(0);
                // The countdown is already running while the exam questions load, so loading time
                // counts against the exam.
                getShiti(bean, firstSel);
            } else {
                tvZuoti.setVisibility(View.VISIBLE);
                llJishi.setVisibility(View.GONE);
                saveJindu.setVisibility(View.GONE);
                cuoTiYichu.setVisibility(View.VISIBLE);
                // Type 5 shares the practice layout but also hides the answer card, the remove
                // button and the timer.
                if (type == 5) {
                    tvZuoti.setText("课堂练习");
                    llJishi.setVisibility(View.GONE);
                    saveJindu.setVisibility(View.GONE);
                    cuoTiYichu.setVisibility(View.GONE);
                    datika.setVisibility(View.GONE);
                }
                // In practice modes the ids come straight from the extras, and the pager starts at
                // page 0 because firstSel stays 0 outside type 1.
                if (allId != null) {
                    nums = allId.size();
                    progress.setMax(nums);
                    progressMax.setText(nums + "");
                    initData(allId, bean, 0);
                }
            }
        }
        // Each session starts with an empty answer map; a screen recreated (e.g. rotated) keeps it.
        // Submit and save look answers up in it by question id, and a missing or empty value counts
        // as unanswered.
        if (savedInstanceState == null) {
            ZuoTiFragment.map = new HashMap<>();
        }
    }

    /**
     * The no-argument Handler binds to the thread that constructs the activity, the main thread,
     * so each tick may update views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Shows the current value before decrementing it, so the first tick displays the full
            // starting time. The message re-posts itself every 1000 ms, giving one tick per
            // second, until the time is up, when the paper is handed in as 立即交卷 does.
            secondToTime(syTime);
            if (syTime <= 0) {
                // Passing the 立即交卷 view makes the switch take the submit branch; with unanswered
                // questions that branch only opens the confirmation dialog instead of submitting.
                // The return stops further ticks.
                onViewClicked(findViewById(R.id.liji_jiaojuan));
                return;
            }
            // With syTime at 2 the ticks show 00:00:02, 00:00:01 and 00:00:00, and the third tick
            // submits, so hand-in comes about syTime seconds after the first tick.
            sendEmptyMessageDelayed(0, 1000);
            syTime--;
        }
    };

    /**
     * 把秒转换成时分秒
     *
     * @param time
     */
    private void secondToTime(long time) {
        // Splits seconds with modulo and division: 5400 gives hours 5400 % 86400 / 3600 = 1,
        // minutes 5400 % 3600 / 60 = 30 and seconds 0. Values of a full day or more wrap, because
        // the hours are taken modulo 86400.
        long hours = time % (60 * 60 * 24) / (60 * 60);
        long minutes = time % (60 * 60) / (60);
        long seconds = time % (60);

        if (tvHours != null && tvMinutes != null && tvHs != null) {
            // Each part is padded to two digits, so 1 hour, 30 minutes and 0 seconds show as "01",
            // "30", "00".
            if (hours >= 10) {
                tvHours.setText(hours + "");
            } else {
                tvHours.setText("0" + hours);
            }
            if (minutes >= 10) {
                tvMinutes.setText(minutes + "");
            } else {
                tvMinutes.setText("0" + minutes);
            }
            if (seconds >= 10) {
                tvHs.setText(seconds + "");
            } else {
                tvHs.setText("0" + seconds);
            }
        } else {
            if (hours >= 10) {
                tvHours.setText(hours + "");
            } else {
                tvHours.setText("0" + hours);
            }
            if (minutes >= 10) {
                tvMinutes.setText(minutes + "");
            } else {
                tvMinutes.setText("0" + minutes);
            }
            if (seconds >= 10) {
                tvHs.setText(seconds + "");
            } else {
                tvHs.setText("0" + seconds);
            }
        }
    }

    /**
     * Saved progress from the extras; delCuoti passes it again when it rebuilds the pager.
     */
    private JinDuBean bean = null;

    /**
     * 返回题目类信息
     *
     * @param jdbean
     * @param firstSel
     */
    private void getShiti(JinDuBean jdbean, int firstSel) {
        // Fetches the exam for this rid and kid; the result fills the section lists and replaces
        // allId before the pager is built.
        Call<ResponseBody> call = RetrofitServer.requestSerives.startDati(UserInfo.getToken(this), rid, kid);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading indicator is closed before the body is checked, so it also closes on
                // a null body, a failed parse or a non-1 status, and in those cases no pager is
                // built.
                promptDialog.dismissImmediately();
                if (response.body() == null) {
                    ToastUtil.showToast(AnswerActivity.this, "请求失败，请稍后重试");
                    return;
                }
                try {
                    String string = response.body().string();
                    // This local bean is the question response and hides the progress field of the
                    // same name; the saved progress is passed on as jdbean.
                    QuestionsBean bean = new Gson().fromJson(string, QuestionsBean.class);

                    if (bean.getStatus() == 1) {
                        danxuan = bean.getResult().getDanxuan();
                        duoxuan = bean.getResult().getDuoxuan();
                        panduan = bean.getResult().getPanduan();
                        jianda = bean.getResult().getJianda();

                        // nums and allId are both taken from the ids list, so the page count
                        // equals the number of ids.
                        nums = bean.getResult().getIds().size();
                        allId = bean.getResult().getIds();

                        initData(allId, jdbean, firstSel);
                    } else if (bean.getStatus() == -99) {//在别处登录
                        ToastUtil.showToast(AnswerActivity.this, "账号已在其他设备登录!");
                        Intent intent = new Intent(AnswerActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(AnswerActivity.this, bean.getMsg());
                    }
                } catch (Exception e) {
                    // Parse errors are only printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                promptDialog.dismissImmediately();
                ToastUtil.showToast(AnswerActivity.this, "请求失败，请稍后重试");
            }
        });
    }

    private void initData(List<String> allId, JinDuBean jdbean, int firstSel) {
        // Also called again by delCuoti after a removal, so the progress maximum and the adapter
        // are rebuilt from the shortened list.
        progress.setMax(nums);
        progressMax.setText(nums + "");
        // Setting the limit to the question count keeps every question page alive while swiping.
        viewpager.setOffscreenPageLimit(nums);

        // A new adapter is created on each call and receives the mode, ids, parallel lists and
        // saved progress.
        fragmentAdapter = new FragmentAdapter(type, rid + "", kid + "", rids, kids, allId, jdbean, getSupportFragmentManager());
        viewpager.setAdapter(fragmentAdapter);
        tabLayout.setupWithViewPager(viewpager);//将TabLayout和ViewPager关联起来。
        // Jumps straight to the first unanswered page when saved progress exists.
        if (firstSel != 0) {
            viewpager.setCurrentItem(firstSel);
        }
        promptDialog.dismissImmediately();
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Position is the page being scrolled from, and it settles on the shown page when
                // a scroll ends; the labels are 1-based, so page 0 shows "1".
                vpSelect = position;
                progress.setProgress(position + 1);
                progressNum.setText((position + 1) + "");
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Current page index, 0-based, read by prev/next, the answer card and removal.
     */
    private int vpSelect;

    /**
     * Also called by the countdown handler with the 立即交卷 view when time runs out.
     */
    @OnClick({R.id.title_back, R.id.shangyiti, R.id.datika, R.id.liji_jiaojuan, R.id.xiayiti, R.id.cuoti_yichu, R.id.save_jindu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                backDialog();
                break;
            case R.id.shangyiti:
                // Previous stops at page 0; next is bounded by nums.
                if (vpSelect > 0) {
                    viewpager.setCurrentItem(vpSelect - 1);
                }
                break;
            case R.id.xiayiti:
                if (vpSelect < nums) {
                    viewpager.setCurrentItem(vpSelect + 1);
                }
                break;
            case R.id.datika:
                // Exam mode opens the sectioned answer card, other modes the single-list card, and
                // both receive the current page's id.
                if (allId != null && allId.size() > 0) {
                    if (type == 1) {//考试
                        datika(allId.get(vpSelect));
                    } else {//巩固
                        xunti(allId.get(vpSelect));
                    }
                } else {
                    ToastUtil.showToast(this, "暂无试题!");
                }
                break;
            case R.id.liji_jiaojuan:
                // Scans every id in page order, counting empty or missing answers and appending
                // answered ones. With ids ["11","12","13"] and answers {11:"A", 13:"B"}, type 1
                // gives "11:A||13:B", and a practice type with rids ["7","7","8"] gives
                // "11:A:7||13:B:8", with num 1. The first answered entry starts the string without
                // a separator.
                num = 0;
                String result = "";
                if (allId != null && allId.size() > 0) {
                    for (int i = 0; i < allId.size(); i++) {
                        String id = allId.get(i);
                        String answer = ZuoTiFragment.map.get(id);
                        if (answer == null || answer.equals("")) {
                            num++;
                        } else {
                            // Only type 1 omits the rid, and types 2 to 5 append rids.get(i) at
                            // the same index as the id; other type values add nothing to the
                            // result.
                            if (type == 1) {
                                if (i == 0) {
                                    result = id + ":" + answer;
                                } else {
                                    if (result == null || result.equals("")) {
                                        result = id + ":" + answer;
                                    } else {
                                        result = result + "||" + id + ":" + answer;
                                    }
                                }
                            } else if (type == 2 || type == 3 || type == 4) {
                                if (i == 0) {
                                    result = id + ":" + answer + ":" + rids.get(i);
                                } else {
                                    if (result == null || result.equals("")) {
                                        result = id + ":" + answer + ":" + rids.get(i);
                                    } else {
                                        result = result + "||" + id + ":" + answer + ":" + rids.get(i);
                                    }
                                }
                            } else if (type == 5) {
                                if (i == 0) {
                                    result = id + ":" + answer + ":" + rids.get(i);
                                } else {
                                    if (result == null || result.equals("")) {
                                        result = id + ":" + answer + ":" + rids.get(i);
                                    } else {
                                        result = result + "||" + id + ":" + answer + ":" + rids.get(i);
                                    }
                                }
                            }
                        }
                    }
                }
                // With nothing unanswered the result is sent at once; otherwise the dialog shows
                // the unanswered count and asks first.
                if (num == 0) {
                    if (type == 1) {
                        jiaojuan(result);
                    } else {
                        cuotiJiaoJuan(result);
                    }
                } else {
                    jiaojuanDialog(num, result);
                }
                break;
            case R.id.cuoti_yichu://移除本题（移除错题）
                // Removes the current page's question; the id string is parsed to an int for the
                // request.
                delCuoti(Integer.parseInt(allId.get(vpSelect)));
                break;
            case R.id.save_jindu://保存进度
                // Builds {"time": remaining seconds, "jindu": [{"id", "content"}...]} from the
                // answered questions only; the keys match getTime and getJindu, which onCreate
                // reads back from the saved progress. With 5000 seconds left and only "11"
                // answered as "A", the object holds time 5000 and one jindu entry.
                JSONArray array = new JSONArray();
                JSONObject obj = new JSONObject();

                num = 0;
                if (allId != null && allId.size() > 0) {
                    for (int i = 0; i < allId.size(); i++) {
                        String id = allId.get(i);
                        String answer = ZuoTiFragment.map.get(id);
                        if (answer == null || answer.equals("")) {
                            num++;
                        } else {
                            JSONObject object = new JSONObject();
                            try {
                                object.put("id", id);
                                object.put("content", answer);
                                array.put(object);

                                // time and jindu are put only inside the loop, so with no answered
                                // question obj stays empty.
                                obj.put("time", syTime);
                                obj.put("jindu", array);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // All answered saves at once, some answered asks for confirmation first, and none
                // answered only shows a toast.
                if (num == 0) {
                    saveJindu(obj.toString());
                } else {
                    if (num != allId.size() && allId.size() > 0) {
                        baocunJinDuDialog(num, obj.toString());
                    } else {
                        ToastUtil.showToast(this, "无法保存进度!");
                    }
                }
                break;
        }
    }

    /**
     * 巩固题目题卡
     */
    private void xunti(String currentId) {
        // Shows the count only in the section matching type 2, 3 or 4; any other type shows the
        // list without a visible section.
        XunTiDialog dialog = new XunTiDialog(this);
        dialog.show();
        switch (this.type) {
            case 2:
                dialog.danxuanNum.setText(nums + "");
                dialog.xuntiDanxuan.setVisibility(View.VISIBLE);
                break;
            case 3:
                dialog.duoxuanNum.setText(nums + "");
                dialog.xuntiDuoxuan.setVisibility(View.VISIBLE);
                break;
            case 4:
                dialog.panduanNum.setText(nums + "");
                dialog.xuntiPanduan.setVisibility(View.VISIBLE);
                break;
        }

        // The adapter lists allId in page order, so a tapped position is also the page index.
        XunTiAdapter adapter = new XunTiAdapter(this, allId, currentId);
        dialog.recycler.setAdapter(adapter);
        adapter.onSelect(new InterKemu() {
            @Override
            public void onSelectKemuItem(int pos) {
                viewpager.setCurrentItem(pos);
                dialog.dismiss();
            }
        });
        dialog.imgCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 巩固题交卷
     */
    private void cuotiJiaoJuan(String result) {
        // Unlike jiaojuan, no loading indicator is shown for this request.
        Log.d("hao", "错题交卷==" + result);
        Call<ResponseBody> call = RetrofitServer.requestSerives.cuotiJiaojuan(UserInfo.getToken(this), result);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    ToastUtil.showToast(AnswerActivity.this, "请求失败，请稍后重试");
                    return;
                }
                try {
                    String string = response.body().string();
                    Log.d("hao", "错题交卷===" + string);

                    CuoTiJiaoJuanJieGuoBean bean = new Gson().fromJson(string, CuoTiJiaoJuanJieGuoBean.class);
                    // On success the result screen gets the response under "cuoti" with ids, rids
                    // and the current type, and this activity finishes.
                    if (bean.getStatus() == 1) {
                        Intent intent = new Intent(AnswerActivity.this, ChengJiDanActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("cuoti", bean);
                        bundle.putStringArrayList("ids", (ArrayList<String>) allId);
                        bundle.putStringArrayList("rids", (ArrayList<String>) rids);
                        bundle.putInt("type", type);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    } else if (bean.getStatus() == -99) {//在别处登录
                        ToastUtil.showToast(AnswerActivity.this, "账号已在其他设备登录!");
                        Intent intent = new Intent(AnswerActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(AnswerActivity.this, bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtil.showToast(AnswerActivity.this, "请求失败，请稍后重试");
            }
        });
    }

    /**
     * 移除错题
     */
    private void delCuoti(int tid) {
        // On success the question is also removed from this session; a failed request shows
        // nothing.
        Call<ResponseBody> call = RetrofitServer.requestSerives.delCuoti(UserInfo.getToken(this), tid);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String string = response.body().string();
                    JSONObject object = new JSONObject(string);
                    if (object.getInt("status") == 1) {
                        ToastUtil.showToast(AnswerActivity.this, object.getString("msg"));
                        // With allId ["11","12","13"], removing 12 leaves ["11","13"], nums
                        // becomes 2, and the rebuilt pager starts again at page 0, since firstSel
                        // is 0 in the practice modes that show this button.
                        for (int i = 0; i < allId.size(); i++) {
                            // Matches the id as a string or as a number. The pager is then rebuilt
                            // from shortened copies of the lists (the old adapter keeps its own),
                            // with rids and kids kept in step.
                            if (allId.get(i).equals(tid + "") || Integer.parseInt(allId.get(i)) == tid) {
                                allId = new ArrayList<>(allId);
                                rids = new ArrayList<>(rids);
                                kids = new ArrayList<>(kids);
                                allId.remove(i);
                                rids.remove(i);
                                kids.remove(i);
                                nums = allId.size();
                                initData(allId, bean, firstSel);
                                // Only the first matching index is removed.
                                break;
                            }
                        }

                    } else if (object.getInt("status") == -99) {//在别处登录
                        ToastUtil.showToast(AnswerActivity.this, "账号已在其他设备登录!");
                        Intent intent = new Intent(AnswerActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(AnswerActivity.this, object.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * 答题卡
     */
    private void datika(String currentId) {
        DaTiKaDialog dialog = new DaTiKaDialog(this);
        dialog.show();
        // Exam mode fills one adapter per non-empty section list and shows its size; jianda goes
        // to the anli section.
        if (this.type == 1) {
            if (danxuan != null && danxuan.size() > 0) {
                danxuanAdapter = new DatikaAdapter(this, danxuan, currentId);
                dialog.danxuanNum.setText(danxuan.size() + "");
            }
            if (duoxuan != null && duoxuan.size() > 0) {
                duoxuanAdapter = new DatikaAdapter(this, duoxuan, currentId);
                dialog.duoxuanNum.setText(duoxuan.size() + "");
            }
            if (panduan != null && panduan.size() > 0) {
                panduanAdapter = new DatikaAdapter(this, panduan, currentId);
                dialog.panduanNum.setText(panduan.size() + "");
            }
            if (jianda != null && jianda.size() > 0) {
                jiandaAdapter = new DatikaAdapter(this, jianda, currentId);
                dialog.anliNum.setText(jianda.size() + "");
            }
        } else {
            // Practice types 2 to 4 use one section over allId, whose positions are page indexes.
            if (this.type == 2) {
                danxuanAdapter = new DatikaAdapter(this, allId, currentId);
                dialog.danxuanNum.setText(allId.size() + "");
                dialog.danxuanRecycler.setAdapter(danxuanAdapter);
                danxuanAdapter.onSelect(new InterKemu() {
                    @Override
                    public void onSelectKemuItem(int pos) {
                        viewpager.setCurrentItem(pos);
                        dialog.dismiss();
                    }
                });
            }
            if (this.type == 3) {
                duoxuanAdapter = new DatikaAdapter(this, allId, currentId);
                dialog.duoxuanNum.setText(allId.size() + "");
                dialog.duoxuanRecycler.setAdapter(duoxuanAdapter);
                duoxuanAdapter.onSelect(new InterKemu() {
                    @Override
                    public void onSelectKemuItem(int pos) {
                        viewpager.setCurrentItem(pos);
                        dialog.dismiss();
                    }
                });
            }
            if (this.type == 4) {
                panduanAdapter = new DatikaAdapter(this, allId, currentId);
                dialog.panduanNum.setText(allId.size() + "");
                dialog.panduanRecycler.setAdapter(panduanAdapter);
                panduanAdapter.onSelect(new InterKemu() {
                    @Override
                    public void onSelectKemuItem(int pos) {
                        viewpager.setCurrentItem(pos);
                        dialog.dismiss();
                    }
                });
            }
        }

        // For types 2 to 4 these blocks attach the same adapter again and replace its callback
        // with one that, outside type 1, also jumps straight to pos.
        if (danxuanAdapter != null) {
            dialog.danxuanRecycler.setAdapter(danxuanAdapter);
            danxuanAdapter.onSelect(new InterKemu() {
                @Override
                public void onSelectKemuItem(int pos) {

                    // In exam mode a section position is mapped to a page by finding the same id
                    // in allId: with danxuan ["21","22"] and allId ["21","22","31"], tapping
                    // position 1 finds "22" at page 1.
                    if (AnswerActivity.this.type == 1) {
                        for (int i = 0; i < allId.size(); i++) {
                            if (danxuan.get(pos) == allId.get(i) || danxuan.get(pos).equals(allId.get(i))) {
                                viewpager.setCurrentItem(i);
                                dialog.dismiss();
                            }
                        }
                    } else {
                        viewpager.setCurrentItem(pos);
                        dialog.dismiss();
                    }
                }
            });
        }
        if (duoxuanAdapter != null) {
            dialog.duoxuanRecycler.setAdapter(duoxuanAdapter);
            duoxuanAdapter.onSelect(new InterKemu() {
                @Override
                public void onSelectKemuItem(int pos) {
                    if (AnswerActivity.this.type == 1) {
                        for (int i = 0; i < allId.size(); i++) {
                            if (duoxuan.get(pos) == allId.get(i) || duoxuan.get(pos).equals(allId.get(i))) {
                                viewpager.setCurrentItem(i);
                                dialog.dismiss();
                            }
                        }
                    } else {
                        viewpager.setCurrentItem(pos);
                        dialog.dismiss();
                    }
                }
            });
        }
        if (panduanAdapter != null) {
            dialog.panduanRecycler.setAdapter(panduanAdapter);
            panduanAdapter.onSelect(new InterKemu() {
                @Override
                public void onSelectKemuItem(int pos) {
                    if (AnswerActivity.this.type == 1) {
                        for (int i = 0; i < allId.size(); i++) {
                            if (panduan.get(pos) == allId.get(i) || panduan.get(pos).equals(allId.get(i))) {
                                viewpager.setCurrentItem(i);
                                dialog.dismiss();
                            }
                        }
                    } else {
                        viewpager.setCurrentItem(pos);
                        dialog.dismiss();
                    }
                }
            });
        }
        // The jianda list is shown in the anli recycler.
        if (jiandaAdapter != null) {
            dialog.anliRecycler.setAdapter(jiandaAdapter);
            jiandaAdapter.onSelect(new InterKemu() {
                @Override
                public void onSelectKemuItem(int pos) {
                    if (AnswerActivity.this.type == 1) {
                        for (int i = 0; i < allId.size(); i++) {
                            if (jianda.get(pos) == allId.get(i) || jianda.get(pos).equals(allId.get(i))) {
                                viewpager.setCurrentItem(i);
                                dialog.dismiss();
                            }
                        }
                    } else {
                        viewpager.setCurrentItem(pos);
                        dialog.dismiss();
                    }
                }
            });
        }

        dialog.imgCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 交卷时未完成题夹提示框
     */
    private void jiaojuanDialog(int num, String result) {
        // Reached both from the submit button and from the countdown at zero, so an expired exam
        // with unanswered questions waits for this confirmation.
        JiaoJuanDialog dialog = new JiaoJuanDialog(this);
        dialog.init();
        dialog.show();
        dialog.weiZuoTiNum.setText(num + "");
        dialog.tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.tvQueding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // num equal to the question count means nothing was answered, so nothing is sent;
                // with 10 questions and 3 unanswered, confirming submits the 7 answered ones.
                if (num >= allId.size()) {
                    ToastUtil.showToast(AnswerActivity.this, "请先答题!");
                } else {
                    if (type == 1) {
                        jiaojuan(result);
                    } else {
                        cuotiJiaoJuan(result);
                    }
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 保存进度提示框
     */
    private void baocunJinDuDialog(int num, String json) {
        // Confirming sends the JSON built by the save branch, which already omits unanswered
        // questions.
        SaveJinDuDialog dialog = new SaveJinDuDialog(this);
        dialog.init();
        dialog.show();
        dialog.weiZuoTiNum.setText(num + "");
        dialog.tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.tvQueding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveJindu(json);
                dialog.dismiss();
            }
        });
    }

    /**
     * 交卷
     */
    private void jiaojuan(String result) {
        // Submits the exam as form fields token, rid, kid and result. On status 1 it opens the
        // result screen with type 1, closes the loading indicator and finishes
        // the exam.
        promptDialog.showLoading("加载中", false);
        // Sent as form fields through OkGo, tagged with this activity, instead of the Retrofit
        // service used by the other requests.
        Map<String, String> map = new HashMap<>();
        map.put("token", UserInfo.getToken(this));
        map.put("rid", rid + "");
        map.put("kid", kid + "");
        map.put("result", result);
        OkGo.<String>post(Domain.HOST + "api.php/member/jiaojuan").tag(this).params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                String string = response.body().toString();
                JiaoJuanJieGuoBean bean = new Gson().fromJson(string, JiaoJuanJieGuoBean.class);
                if (bean.getStatus() == 1) {
                    Intent intent = new Intent(AnswerActivity.this, ChengJiDanActivity.class);
                    Bundle bundle = new Bundle();
                    // This path stores the result under "bean" with the rid, while cuotiJiaoJuan
                    // stores it under "cuoti" with rids.
                    bundle.putSerializable("bean", bean);
                    bundle.putStringArrayList("ids", (ArrayList<String>) allId);
                    bundle.putInt("rid", rid);
                    bundle.putInt("type", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    promptDialog.dismissImmediately();
                    finish();
                } else {
                    promptDialog.dismissImmediately();
                    ToastUtil.showToast(AnswerActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                Log.d("hao", "失败");
                promptDialog.dismissImmediately();
                ToastUtil.showToast(AnswerActivity.this, "请求失败，请稍后重试");
            }
        });
    }

    /**
     * 保存进度
     *
     * @param jindu
     */
    private void saveJindu(String jindu) {
        // Sends the progress JSON for this rid and kid; on success the activity finishes and the
        // timer stops in onDestroy.
        Call<ResponseBody> call = RetrofitServer.requestSerives.saveJinDu(UserInfo.getToken(this), rid, kid, jindu);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String string = response.body().string();
                    JSONObject object = new JSONObject(string);
                    if (object.getInt("status") == 1) {
                        ToastUtil.showToast(AnswerActivity.this, object.getString("msg"));
                        finish();
                    } else if (object.getInt("status") == -99) {//在别处登录
                        ToastUtil.showToast(AnswerActivity.this, "账号已在其他设备登录!");
                        Intent intent = new Intent(AnswerActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(AnswerActivity.this, object.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed save request shows nothing, and the activity stays open.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * 返回键提示框
     */
    private void backDialog() {
        // Shared by the title back button and the hardware back key; confirming finishes without
        // saving or submitting.
        KeyBackDialog keybackDialog = new KeyBackDialog(this);
        keybackDialog.show();
        keybackDialog.tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keybackDialog.dismiss();
            }
        });
        keybackDialog.tvQueding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keybackDialog.dismiss();
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending tick, so the countdown cannot submit after the screen is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of back opens the dialog and consumes the event; repeats and other
        // keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            backDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
