/*
 * Shows one course's video player, chapter list and HTML detail page, either as a free course
 * (type 1) or a paid course (type 2). onCreate reads type, kid and isti from the intent, sets up
 * the player and WebView, then calls getFreeData or getFufeiData; each marks the first playable
 * item as selected and passes the chapters to a static adapter. String events received by
 * urlEventBus then drive the screen: "gobuy" shows the pay overlay, "finish" may show the answer
 * prompt or the pay overlay, and any other non-empty string is played as a video URL. Purchases go
 * through getData and buyDialogToast to ConfirmOrderActivity, or through tiyanPay to
 * ZhiFuActivity; both set tiyan to 2 so that onResume reloads the paid data. The network
 * callbacks, the event handler and the click handlers all share bean, isbuy, tid and rids.
 */
package com.solsaza.zdjy.view.home;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.adapter.coures.ChapterAdapter;
import com.solsaza.zdjy.adapter.coures.FufeiVideoAdapter;
import com.solsaza.zdjy.bean.course.FreeCourseBean;
import com.solsaza.zdjy.bean.course.FuFeiBean;
import com.solsaza.zdjy.network.RetrofitServer;
import com.solsaza.zdjy.utils.MyJZVideoPlayer;
import com.solsaza.zdjy.utils.ToastUtil;
import com.solsaza.zdjy.utils.UserInfo;
import com.solsaza.zdjy.utils.dialog.BuyVideoDialog;
import com.solsaza.zdjy.utils.dialog.PerfectDataDialog;
import com.solsaza.zdjy.view.MainActivity;
import com.solsaza.zdjy.view.mine.PerfectInformationActivity;
import com.solsaza.zdjy.view.mine.login.LoginActivity;
import com.solsaza.zdjy.view.order.ConfirmOrderActivity;
import com.solsaza.zdjy.view.order.ZhiFuActivity;
import com.solsaza.zdjy.view.question.AnswerActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoDataActivity extends AppCompatActivity {

    @BindView(R.id.tv_home)
    LinearLayout tvHome;
    @BindView(R.id.tv_xiangqing)
    TextView tvXiangqing;
    @BindView(R.id.tv_mulu)
    TextView tvMulu;
    @BindView(R.id.coures_recycler)
    RecyclerView couresRecycler;
    @BindView(R.id.mulu)
    RelativeLayout mulu;
    @BindView(R.id.video)
    LinearLayout video;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.make_up_pay)
    RelativeLayout makeUpPay;
    @BindView(R.id.tv_go_pay)
    TextView tvGoBuy;
    @BindView(R.id.look_tishi)
    TextView shoufeiBuyTishi;
    @BindView(R.id.video_title)
    TextView videoTitle;
    @BindView(R.id.keshi_num)
    TextView keshiNum;
    @BindView(R.id.bottom_tv_mianfei)
    TextView bottomTvMianfei;
    @BindView(R.id.bottom_price)
    TextView bottomPrice;
    @BindView(R.id.view_xiangqing)
    View viewXiangqing;
    @BindView(R.id.view_mulu)
    View viewMulu;
    @BindView(R.id.mianfei)
    TextView mianfei;
    @BindView(R.id.qiye_price)
    TextView qiyePrice;
    @BindView(R.id.geren_price)
    TextView gerenPrice;
    @BindView(R.id.xiangqing)
    RelativeLayout xiangqing;
    @BindView(R.id.ll_geren_price)
    LinearLayout ll_geren_price;
    @BindView(R.id.fufei)
    LinearLayout fufei;
    @BindView(R.id.videoplayer)
    MyJZVideoPlayer videoplayer;
    @BindView(R.id.make_up_dati)
    RelativeLayout makeUpDati;
    /**
     * Any value other than 1 or 2, including 0 when the intent has no extras, loads no data and
     * leaves the layout's default views.
     */
    private int type;//1.免费  2.收费
    /**
     * These static adapters are reassigned on every successful load, and other classes can still
     * reach them after this activity has finished.
     */
    public static FufeiVideoAdapter adapter;
    public static ChapterAdapter freeadapter;
    /**
     * Id of the selected video, parsed from its string id; tv_start sends it to seeVideo together
     * with kid.
     */
    private int vid;
    private int kid;
    /**
     * Course id taken from kinfo and passed to FufeiVideoAdapter; it keeps its previous value when
     * the paid response has an empty id.
     */
    private int seeKid;
    private List<FreeCourseBean.ResultBean.SplistBean> freeSplist;
    private List<FuFeiBean.ResultBean.SplistBean> fufeiSplist;
    private String videoPath;
    /**
     * Purchase quantity sent to querenOrder. Every buy flow resets it to 1, and the dialog's minus
     * button never takes it below 1.
     */
    private int num = 1;
    private FuFeiBean bean;
    /**
     * 1 when idle, 2 after leaving for a payment or order screen; onResume reloads the paid data
     * once and sets it back to 1.
     */
    private int tiyan = 1;
    private String grPrice;
    private String qyPrice;
    /**
     * Read once in onCreate. At level 1 the course price fills both grPrice and qyPrice; at level
     * 2 grPrice gets price and qyPrice gets yuanjia.
     */
    private int level;
    private String xiangqingH5;
    private String title;
    private String picPath;
    /**
     * Parsed from pay.order_id and sent to tiyanPay; it stays 0 when the response has no pay
     * object.
     */
    private int orderid;
    /**
     * Purchase state from the server: 1 starts the buy flow, 2 starts the make-up payment, and 3
     * hides tvBuy and shows tvStart. It stays 0 until the paid data loads.
     */
    private int isbuy;
    private int isti = 0;
    private String chajia;
    /**
     * Question ids (tid, from getCids) and rids of the selected item, handed to AnswerActivity.
     * rids is cleared and refilled, while tid is replaced by the bean's list, which can be null.
     */
    private List<String> tid = new ArrayList<>();
    private List<String> rids = new ArrayList<>();

    /**
     * Hold the last-read question groups of the selected item; they are read only while filling
     * rids.
     */
    private List<FuFeiBean.ResultBean.SplistBean.ListBean.TidsBean.DanxuanBean> danxuan;
    private List<FuFeiBean.ResultBean.SplistBean.ListBean.TidsBean.DuoxuanBean> duoxuan;
    private List<FuFeiBean.ResultBean.SplistBean.ListBean.TidsBean.JiandaBean> jianda;
    private List<FuFeiBean.ResultBean.SplistBean.ListBean.TidsBean.PanDuanBean> panduan;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_data);
        ButterKnife.bind(this);
        // Must run before the requestSerives calls below, which all use it.
        RetrofitServer.initRetrofit();
        // Registered here and unregistered in onDestroy, so urlEventBus receives events for the
        // whole life of the activity.
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
            kid = bundle.getInt("kid");
            isti = bundle.getInt("isti");
        }
        // Read once here, so a level change takes effect only when the screen is opened again;
        // buyDialogToast reads it again on its own.
        level = UserInfo.getLevel(this);
        // The player uses this static setting when it goes fullscreen; tv_start sets it again
        // before each playback.
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        // Gives the player an empty source so it has a state before any course data arrives.
        videoplayer.setUp("", 0, "");

        // Zoom plus a wide viewport lets a detail page laid out for desktop be scaled down and
        // pinched.
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        //用ViewPort来适应
        webView.getSettings().setUseWideViewPort(true);

        // SINGLE_COLUMN together with overview mode fits the page to the screen width when it
        // first loads.
        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //支持js
        webSettings.setJavaScriptEnabled(true);
        //开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        // Returning false turns off the RecyclerView's own vertical scrolling.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        couresRecycler.setLayoutManager(mLinearLayoutManager);
        if (type == 1) {//免费
            getFreeData(kid);
        } else if (type == 2) {//付费
            // Level 1 users see only one price, so the row for the second price is removed.
            if (level == 1) {
                ll_geren_price.setVisibility(View.GONE);
            }
            // For paid courses the start and free labels are swapped for the buy button and the
            // price; getFufeiData may later swap tvBuy back to tvStart.
            tvStart.setVisibility(View.GONE);
            tvBuy.setVisibility(View.VISIBLE);
            mianfei.setVisibility(View.GONE);
            fufei.setVisibility(View.VISIBLE);
            bottomPrice.setVisibility(View.VISIBLE);
            bottomTvMianfei.setVisibility(View.GONE);
            getFufeiData(kid);
        }
    }

    /**
     * The first onResume after onCreate does nothing, because tiyan starts at 1. A reload happens
     * only after tiyanPay or the buy dialog has set tiyan to 2, and only for paid courses with a
     * non-zero kid.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (type == 2) {
            if (kid != 0) {
                if (tiyan == 2) {
                    tiyan = 1;
                    getFufeiData(kid);
                }
            }
        }
    }

    /**
     * Loads the paid course, fills the header and prices, picks the first item with a non-empty
     * video_path, builds the adapter and collects that item's question ids. Each call parses a new
     * bean, so a reload resets the selection to the first playable item.
     */
    private void getFufeiData(int kid) {
        Call<ResponseBody> call = RetrofitServer.requestSerives.fufeiVideosData(UserInfo.getToken(this), kid, isti);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit returns a null body for non-2xx responses, so this also covers server
                // errors.
                if (response.body() == null) {
                    ToastUtil.showToast(VideoDataActivity.this, "请求失败，请稍后重试");
                    return;
                }
                try {
                    // string() consumes the body, so it is read exactly once and then logged and
                    // parsed.
                    String s = response.body().string();
                    Log.d("hao", "收费课程==" + s);
                    bean = new Gson().fromJson(s, FuFeiBean.class);
                    if (bean.getStatus() == 1) {
                        isbuy = bean.getResult().getIsbuy();
                        // For isbuy 1, tvBuy keeps the text and visibility set in onCreate.
                        if (isbuy == 2) {//体验
                            tvBuy.setText("补交余下费用");
                        } else if (isbuy == 3) {//已购
                            tvBuy.setVisibility(View.GONE);
                            tvStart.setVisibility(View.VISIBLE);
                        }
                        // pay is read only when present; otherwise orderid and chajia keep their
                        // previous values.
                        if (bean.getResult().getPay() != null) {
                            orderid = Integer.parseInt(bean.getResult().getPay().getOrder_id());
                            chajia = bean.getResult().getPay().getChajia();
                        }
                        xiangqingH5 = bean.getResult().getH5();
                        videoTitle.setText(bean.getResult().getKinfo().getTitle());
                        keshiNum.setText(bean.getResult().getKeshi());
                        picPath = bean.getResult().getKinfo().getPic_path();
                        // Level 1 shows price in both the enterprise field and the bottom bar.
                        // Level 2 shows price as the personal price and yuanjia as both the
                        // enterprise and bottom prices.
                        if (level == 1) {
                            qyPrice = bean.getResult().getKinfo().getPrice();
                            grPrice = bean.getResult().getKinfo().getPrice();
                            qiyePrice.setText("¥" + bean.getResult().getKinfo().getPrice());
                            bottomPrice.setText("¥" + bean.getResult().getKinfo().getPrice());
                        } else if (level == 2) {
                            grPrice = bean.getResult().getKinfo().getPrice();
                            qyPrice = bean.getResult().getKinfo().getYuanjia();
                            gerenPrice.setText("¥" + bean.getResult().getKinfo().getPrice());
                            qiyePrice.setText("¥" + bean.getResult().getKinfo().getYuanjia());
                            bottomPrice.setText("¥" + bean.getResult().getKinfo().getYuanjia());
                        }
                        title = bean.getResult().getKinfo().getTitle();
                        Glide.with(VideoDataActivity.this).load(bean.getResult().getKinfo().getPic_path()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.xiangqing_moren).into(videoplayer.thumbImageView);
                        fufeiSplist = bean.getResult().getSplist();
                        // An empty or null chapter list leaves the player, the adapter and the pay
                        // overlay unchanged.
                        if (bean.getResult().getSplist() != null && bean.getResult().getSplist().size() > 0) {
                            // vid starts at the first item of the first chapter (whose list must
                            // not be empty) and follows the video picked below.
                            vid = Integer.parseInt(bean.getResult().getSplist().get(0).getList().get(0).getId());
                            if (bean.getResult().getKinfo().getId() != null && !bean.getResult().getKinfo().getId().equals(""))
                                seeKid = Integer.parseInt(bean.getResult().getKinfo().getId());
                            boolean hasVideo = false;
                            // Setting idx past the size makes the outer loop end once the inner
                            // break runs, so only the first match is taken. Example: chapters [[a
                            // without path, b with path], [c with path]] selects b, and vid
                            // becomes b's id.
                            for (int idx = 0; idx < bean.getResult().getSplist().size(); idx++) {
                                for (int j = 0; j < bean.getResult().getSplist().get(idx).getList().size(); j++) {
                                    if (bean.getResult().getSplist().get(idx).getList().get(j).getVideo_path() != null && !bean.getResult().getSplist().get(idx).getList().get(j).getVideo_path().equals("")) {
                                        hasVideo = true;
                                        videoPath = bean.getResult().getSplist().get(idx).getList().get(j).getVideo_path();
                                        vid = Integer.parseInt(bean.getResult().getSplist().get(idx).getList().get(j).getId());
                                        // The selection is marked on the bean before the adapter
                                        // is built, so the adapter gets a list in which the
                                        // playable item is already selected.
                                        bean.getResult().getSplist().get(idx).getList().get(j).setSel(true);
                                        idx = bean.getResult().getSplist().size() + 100;
                                        break;
                                    }
                                }
                            }

                            if (hasVideo) videoplayer.setUp(videoPath, 0, "");
                            adapter = new FufeiVideoAdapter(VideoDataActivity.this, bean.getResult().getSplist(), seeKid, title);
                            couresRecycler.setAdapter(adapter);
                            // Finds the item marked above and gathers its rids in the order
                            // danxuan, duoxuan, jianda, panduan. If no item was marked, tid and
                            // rids keep their earlier contents.
                            for (int idx = 0; idx < bean.getResult().getSplist().size(); idx++) {
                                for (int j = 0; j < bean.getResult().getSplist().get(idx).getList().size(); j++) {
                                    if (bean.getResult().getSplist().get(idx).getList().get(j).isSel()) {
                                        FuFeiBean.ResultBean.SplistBean.ListBean.TidsBean tidBean = bean.getResult().getSplist().get(idx).getList().get(j).getTids();
                                        rids.clear();
                                        danxuan = tidBean.getDanxuan();
                                        if (danxuan != null && danxuan.size() > 0) {
                                            for (int k = 0; k < danxuan.size(); k++) {
                                                rids.add(danxuan.get(k).getRid());
                                            }
                                        }
                                        duoxuan = tidBean.getDuoxuan();
                                        if (duoxuan != null && duoxuan.size() > 0) {
                                            for (int k = 0; k < duoxuan.size(); k++) {
                                                rids.add(duoxuan.get(k).getRid());
                                            }
                                        }
                                        jianda = tidBean.getJianda();
                                        if (jianda != null && jianda.size() > 0) {
                                            for (int k = 0; k < jianda.size(); k++) {
                                                rids.add(jianda.get(k).getRid());
                                            }
                                        }
                                        panduan = tidBean.getPanduan();
                                        if (panduan != null && panduan.size() > 0) {
                                            for (int k = 0; k < panduan.size(); k++) {
                                                rids.add(panduan.get(k).getRid());
                                            }
                                        }
                                        // A null or empty cids list later stops the answer prompt
                                        // and makes tv_go_dati show a toast.
                                        tid = tidBean.getCids();
                                        idx = bean.getResult().getSplist().size() + 100;
                                        break;
                                    }
                                }
                            }
                            // No item had a playable path, so the pay overlay is shown. Its text
                            // is set only for isbuy 1; other states keep the layout's text. With a
                            // path (also on the reload after paying) the overlay is hidden.
                            if (!hasVideo) {
                                makeUpPay.setVisibility(View.VISIBLE);
                                if (isbuy == 1) {
                                    shoufeiBuyTishi.setText("请先购买再观看!");
                                    tvGoBuy.setText("立即购买");
                                }
                            } else {
                                makeUpPay.setVisibility(View.GONE);
                            }
                        }
                    } else if (bean.getStatus() == -99) {
                        ToastUtil.showToast(VideoDataActivity.this, "账号已在其他设备登录!");
                        Intent intent = new Intent(VideoDataActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(VideoDataActivity.this, bean.getMsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the free course into a local bean, which hides the field, so the field bean stays null
     * for free courses. Unlike the paid loader, any non-null video_path counts, including an empty
     * string.
     */
    private void getFreeData(int kid) {
        Call<ResponseBody> call = RetrofitServer.requestSerives.freeVideosData(UserInfo.getToken(this), kid, isti);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    ToastUtil.showToast(VideoDataActivity.this, "请求失败，请稍后重试");
                    return;
                }
                try {
                    String s = response.body().string();
                    Log.d("hao", "免费课程==" + s);
                    FreeCourseBean bean = new Gson().fromJson(s, FreeCourseBean.class);
                    if (bean.getStatus() == 1) {
                        freeSplist = bean.getResult().getSplist();
                        videoTitle.setText(bean.getResult().getKinfo().getTitle());
                        keshiNum.setText(bean.getResult().getKeshi() + "");
                        title = bean.getResult().getKinfo().getTitle();
                        Glide.with(VideoDataActivity.this).load(bean.getResult().getKinfo().getPic_path()).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.xiangqing_moren).into(videoplayer.thumbImageView);
                        if (bean.getResult().getSplist() != null && bean.getResult().getSplist().size() > 0) {
                            // setUp runs after each chapter's inner loop; when a match sets i past
                            // the size, the outer loop ends. Example: chapters [[x with null
                            // path], [y with path]]: the first pass calls setUp with the current
                            // videoPath, then the second pass selects y and plays y.
                            for (int i = 0; i < bean.getResult().getSplist().size(); i++) {
                                for (int j = 0; j < bean.getResult().getSplist().get(i).getList().size(); j++) {
                                    if (bean.getResult().getSplist().get(i).getList().get(j).getVideo_path() != null) {
                                        videoPath = bean.getResult().getSplist().get(i).getList().get(j).getVideo_path();
                                        bean.getResult().getSplist().get(i).getList().get(j).setSel(true);
                                        vid = Integer.parseInt(bean.getResult().getSplist().get(i).getList().get(j).getId());
                                        i = bean.getResult().getSplist().size() + 1;
                                        break;
                                    }
                                }
                                videoplayer.setUp(videoPath, 0, "");
                                seeKid = Integer.parseInt(bean.getResult().getKinfo().getId());
                            }
                            // The adapter receives the kinfo id as a string, not the parsed
                            // seeKid.
                            freeadapter = new ChapterAdapter(VideoDataActivity.this, bean.getResult().getKinfo().getId(), bean.getResult().getSplist(), title);
                            couresRecycler.setAdapter(freeadapter);
                        }
                    } else if (bean.getStatus() == -99) {
                        ToastUtil.showToast(VideoDataActivity.this, "账号已在其他设备登录!");
                        Intent intent = new Intent(VideoDataActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(VideoDataActivity.this, bean.getMsg());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Runs on the main thread for every String posted on the default bus. For paid courses it
     * first rebuilds tid and rids from whichever item is currently marked isSel in bean. This
     * requires bean to have loaded, which needs a successful getFufeiData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void urlEventBus(String url) {
        if (type == 2) {
            for (int i = 0; i < bean.getResult().getSplist().size(); i++) {
                for (int j = 0; j < bean.getResult().getSplist().get(i).getList().size(); j++) {
                    if (bean.getResult().getSplist().get(i).getList().get(j).isSel()) {
                        FuFeiBean.ResultBean.SplistBean.ListBean.TidsBean tidBean = bean.getResult().getSplist().get(i).getList().get(j).getTids();
                        rids.clear();
                        danxuan = tidBean.getDanxuan();
                        if (danxuan != null && danxuan.size() > 0) {
                            for (int k = 0; k < danxuan.size(); k++) {
                                rids.add(danxuan.get(k).getRid());
                            }
                        }
                        duoxuan = tidBean.getDuoxuan();
                        if (duoxuan != null && duoxuan.size() > 0) {
                            for (int k = 0; k < duoxuan.size(); k++) {
                                rids.add(duoxuan.get(k).getRid());
                            }
                        }
                        jianda = tidBean.getJianda();
                        if (jianda != null && jianda.size() > 0) {
                            for (int k = 0; k < jianda.size(); k++) {
                                rids.add(jianda.get(k).getRid());
                                Log.d("hao", "简答题==" + jianda.get(k).getId());
                            }
                        }
                        panduan = tidBean.getPanduan();
                        if (panduan != null && panduan.size() > 0) {
                            for (int k = 0; k < panduan.size(); k++) {
                                rids.add(panduan.get(k).getRid());
                            }
                        }
                        tid = tidBean.getCids();
                        i = bean.getResult().getSplist().size() + 100;
                        break;
                    }
                }
            }
        }
        // A null or empty string changes nothing beyond the recomputation above.
        if (url != null && !url.equals("")) {
            // The title follows the selected item before the event is acted on.
            setVideoTitle();
            // Shows the pay overlay; its text is set only when isbuy is 1.
            if (url.equals("gobuy")) {

                makeUpPay.setVisibility(View.VISIBLE);
                if (isbuy == 1) {
                    shoufeiBuyTishi.setText("请先购买再观看!");
                    tvGoBuy.setText("立即购买");
                }
            } else if (url.equals("finish")) {
                if (type == 2) {//付费
                    if (isbuy == 2) {//体验
                        isAllPlaying();
                    } else if (isbuy == 3) {//正常购买
                        if (tid != null && tid.size() > 0) {
                            makeUpDati.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                makeUpDati.setVisibility(View.GONE);
                makeUpPay.setVisibility(View.GONE);
                videoplayer.setUp(url, 0, "");
                videoplayer.startVideo();
            }
        }
    }

    /**
     * Sets the header to the title of the first selected item. The free list is checked first, and
     * each course type fills only one of the two lists.
     */
    private void setVideoTitle() {
        if (freeSplist != null && freeSplist.size() > 0) {
            for (int i = 0; i < freeSplist.size(); i++) {
                for (int j = 0; j < freeSplist.get(i).getList().size(); j++) {
                    if (freeSplist.get(i).getList().get(j).isSel()) {
                        videoTitle.setText(freeSplist.get(i).getList().get(j).getTitle());
                        Log.d("hao", "免费视频标题:" + freeSplist.get(i).getList().get(j).getTitle());
                        return;
                    }
                }
            }
        } else if (fufeiSplist != null && fufeiSplist.size() > 0) {
            for (int i = 0; i < fufeiSplist.size(); i++) {
                for (int j = 0; j < fufeiSplist.get(i).getList().size(); j++) {
                    if (fufeiSplist.get(i).getList().get(j).isSel()) {
                        videoTitle.setText(fufeiSplist.get(i).getList().get(j).getTitle());
                        Log.d("hao", "付费视频标题:" + fufeiSplist.get(i).getList().get(j).getTitle());
                        return;
                    }
                }
            }
        }
    }

    /**
     * isread becomes false if any paid item has isread 0. Example: three items with isread 1, 0, 1
     * give false, and for isbuy 2 the pay overlay is shown. When all items are read, the overlay
     * is left as it was.
     */
    private void isAllPlaying() {
        boolean isread = true;
        if (type == 2) {
            for (int i = 0; i < fufeiSplist.size(); i++) {
                for (int j = 0; j < fufeiSplist.get(i).getList().size(); j++) {
                    if (fufeiSplist.get(i).getList().get(j).getIsread() == 0) {
                        isread = false;
                    }
                }
            }
        }
        if (!isread) {
            if (type == 2) {
                if (isbuy == 2) {//体验
                    //下方显示提示
                    makeUpPay.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The player may handle back first; only when backPress returns false does the activity handle
     * it.
     */
    @Override
    public void onBackPressed() {
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Playback stops whenever the screen leaves the foreground, including when it opens the
     * payment and order screens.
     */
    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * A single handler for all bound clicks, dispatched on the view id.
     */
    @OnClick({R.id.tv_home, R.id.mulu, R.id.tv_start, R.id.xiangqing, R.id.tv_buy, R.id.make_up_pay, R.id.tv_go_pay, R.id.tv_jixu_xuexi, R.id.rl_back, R.id.tv_go_dati})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_home:
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            // Plays the path chosen at load, hides the answer prompt and reports the view with kid
            // and vid. Without a path it shows a toast instead.
            case R.id.tv_start:
                if (videoPath != null && !videoPath.equals("")) {
                    makeUpDati.setVisibility(View.GONE);
                    JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    videoplayer.setUp(videoPath, 0, "");
                    videoplayer.startVideo();
                    seeVideo(kid, vid);
                } else {
                    ToastUtil.showToast(this, "暂无课程视频!");
                }
                break;
            // For isbuy 1, level 1 opens the buy dialog directly, while level 2 first checks with
            // the server through getData. For isbuy 2 it starts the make-up payment. Other states
            // do nothing.
            case R.id.tv_buy:
                if (isbuy == 1) {
                    num = 1;
                    if (level == 1) {
                        buyDialogToast();
                    } else if (level == 2) {
                        getData();
                    }
                } else if (isbuy == 2) {
                    tiyanPay(orderid);
                }
                break;
            // initView resets both tabs, then this tab is highlighted and the list takes the
            // WebView's place.
            case R.id.mulu:
                initView();
                webView.setVisibility(View.GONE);
                couresRecycler.setVisibility(View.VISIBLE);
                tvMulu.setTextColor(Color.parseColor("#0c7bd3"));
                viewMulu.setBackgroundColor(Color.parseColor("#0c7bd3"));
                break;
            // Reloads the H5 page on every tap; until the paid data loads, xiangqingH5 is null and
            // nothing is loaded.
            case R.id.xiangqing:
                initView();
                webView.setVisibility(View.VISIBLE);
                couresRecycler.setVisibility(View.GONE);
                tvXiangqing.setTextColor(Color.parseColor("#0c7bd3"));
                viewXiangqing.setBackgroundColor(Color.parseColor("#0c7bd3"));
                if (xiangqingH5 != null) {
                    webView.loadUrl(xiangqingH5);
                }
                break;
            // Clicks on the overlay are consumed here and answered with a toast.
            case R.id.make_up_pay:
                ToastUtil.showToast(this, "请先支付再观看!");
                break;
            // Unlike tv_buy, isbuy 1 always goes through getData, whatever the user level.
            case R.id.tv_go_pay:
                if (isbuy == 1) {
                    num = 1;
                    getData();
                } else if (isbuy == 2) {
                    tiyanPay(orderid);
                }
                break;
            // The bundle is built first, but AnswerActivity opens only when tid has entries. Type
            // 5 and the two id lists go with it.
            case R.id.tv_go_dati:
                Intent intent1 = new Intent(this, AnswerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 5);
                bundle.putStringArrayList("ids", (ArrayList<String>) tid);
                bundle.putStringArrayList("rids", (ArrayList<String>) rids);
                intent1.putExtras(bundle);
                if (tid != null && tid.size() > 0) {
                    startActivity(intent1);
                } else {
                    ToastUtil.showToast(this, "暂无试题,敬请期待!");
                }
                break;
            // Closes only the answer prompt; playback state is left unchanged.
            case R.id.tv_jixu_xuexi:
                makeUpDati.setVisibility(View.GONE);
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * Reports a viewed video for kid and vid; the response is not read.
     */
    private void seeVideo(int kid, int vid) {
        Call<ResponseBody> call = RetrofitServer.requestSerives.seevideo(UserInfo.getToken(this), kid, vid);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Asks the server for the make-up order. On status 1 it opens ZhiFuActivity with order_no and
     * money from the response and sets tiyan to 2, so the paid data reloads on return.
     */
    private void tiyanPay(int orderid) {
        Call<ResponseBody> call = RetrofitServer.requestSerives.tiyanVideo(UserInfo.getToken(this), orderid);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String s = response.body().string();
                    JSONObject object = new JSONObject(s);
                    if (object.getInt("status") == 1) {
                        ToastUtil.showToast(VideoDataActivity.this, object.getString("msg"));
                        Intent intent = new Intent(VideoDataActivity.this, ZhiFuActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        bundle.putString("ordersn", object.getString("order_no"));
                        bundle.putString("money", object.getString("money"));
                        intent.putExtras(bundle);
                        startActivity(intent);
                        tiyan = 2;
                    } else if (object.getInt("status") == -99) {
                        ToastUtil.showToast(VideoDataActivity.this, "账号已在其他设备登录!");
                        Intent intent = new Intent(VideoDataActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(VideoDataActivity.this, object.getString("msg"));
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
     * Checks the order with kid, num and isti. Status 1 opens the buy dialog. Other statuses look
     * at is_tian: 0 opens the profile dialog, 1 shows a toast, and any other value does nothing.
     */
    private void getData() {
        Call<ResponseBody> call = RetrofitServer.requestSerives.querenOrder(UserInfo.getToken(this), kid, num, isti);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String s = response.body().string();
                    JSONObject object = new JSONObject(s);
                    if (object.getInt("status") == 1) {
                        // A successful check opens the buy dialog unless one is showing.
                        if (dialog == null || !dialog.isShowing()) {
                            buyDialogToast();
                        }
                    } else if (object.getInt("status") == -99) {
                        ToastUtil.showToast(VideoDataActivity.this, "账号已在其他设备登录!");
                        Intent intent = new Intent(VideoDataActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (object.getInt("is_tian") == 0) {
                            //去完善资料!
                            perfectDataDialog();
                        } else if (object.getInt("is_tian") == 1) {
                            //资料审核中!
                            ToastUtil.showToast(VideoDataActivity.this, "资料正在审核中，请稍后再试!");
                        }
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
     * Builds a new dialog on every call. Cancel only dismisses it; the other button opens
     * PerfectInformationActivity with type 2 and then dismisses.
     */
    private void perfectDataDialog() {
        final PerfectDataDialog dialog = new PerfectDataDialog(this);
        dialog.show();
        dialog.tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.tvPerfectData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VideoDataActivity.this, PerfectInformationActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                intent.putExtras(bundle);
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    /**
     * The most recent buy dialog, kept so that getData does not stack a second one over a dialog
     * that is showing.
     */
    private BuyVideoDialog dialog;

    /**
     * Always builds a new dialog, so normally the show branch runs. It then fills the picture,
     * prices and title and wires the quantity buttons. It reads the user level again instead of
     * using the field.
     */
    private void buyDialogToast() {
        int level = UserInfo.getLevel(this);
        dialog = new BuyVideoDialog(this);
        if (dialog.isShowing()) {
            dialog.dismiss();
        } else {
            dialog.show();
        }
        Glide.with(this).load(picPath).error(R.drawable.xiangqing_moren).into(dialog.dialogPic);
        if (level == 1) {
            dialog.dialogQiyePrice.setText("¥" + gerenPrice);
            dialog.tvGeren.setVisibility(View.GONE);
        } else if (level == 2) {
            dialog.tvGeren.setVisibility(View.VISIBLE);
            dialog.dialogGerenPrice.setText("¥" + grPrice);
            dialog.dialogQiyePrice.setText("¥" + qyPrice);
        }
        // Runs after the level branch, so for either level the dialog ends up showing grPrice and
        // qyPrice.
        dialog.dialogGerenPrice.setText("¥" + grPrice);
        dialog.dialogQiyePrice.setText("¥" + qyPrice);
        dialog.dialogTitle.setText(title);
        dialog.dialogJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: at 1 the minus button leaves num at 1; at 3 it gives 2. The label is
                // refreshed on every press.
                if (num > 1) {
                    num--;
                }
                dialog.dialogNum.setText(num + "");
            }
        });
        dialog.dialogJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num++;
                dialog.dialogNum.setText(num + "");
            }
        });
        dialog.dialogCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Sends the quantity as shown in dialogNum, not the num field, and sets tiyan to 2 so that
        // onResume reloads the paid data.
        dialog.tvGotoBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VideoDataActivity.this, ConfirmOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("kid", kid);
                bundle.putInt("isti", isti);
                bundle.putInt("num", Integer.valueOf(dialog.dialogNum.getText().toString()));
                bundle.putInt("type", 2);
                intent.putExtras(bundle);
                startActivity(intent);
                tiyan = 2;
                dialog.dismiss();
            }
        });
    }

    /**
     * Puts both tab labels and underlines back to their unselected colours before one tab is
     * highlighted.
     */
    private void initView() {
        tvMulu.setTextColor(Color.parseColor("#333333"));
        viewMulu.setBackgroundColor(Color.parseColor("#e9e9e9"));
        tvXiangqing.setTextColor(Color.parseColor("#333333"));
        viewXiangqing.setBackgroundColor(Color.parseColor("#e9e9e9"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so a finished activity no longer receives events.
        EventBus.getDefault().unregister(this);
    }
}
