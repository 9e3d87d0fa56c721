/*
 * Shows the answer analysis for a list of question ids, one page per id in a ViewPager, with a
 * progress bar, previous and next buttons, and a quick-jump dialog. onCreate reads everything from
 * the intent extras: the ordered id list, per-category id lists, and optional result beans whose
 * per-category lists feed the dialogs. A page listener keeps vpSelect current, and the buttons and
 * dialogs read it. The "type" extra chooses which jump dialog opens, and every dialog turns a
 * tapped item into an index in allId before moving the pager.
 */
package com.solsaza.zdjy.view.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.adapter.question.DanXuanAdapter;
import com.solsaza.zdjy.adapter.question.DanXuanCuoAdapter;
import com.solsaza.zdjy.adapter.question.DuoXuanAdapter;
import com.solsaza.zdjy.adapter.question.DuoXuanCuoAdapter;
import com.solsaza.zdjy.adapter.question.PanDuanAdapter;
import com.solsaza.zdjy.adapter.question.PanDuanCuoAdapter;
import com.solsaza.zdjy.adapter.question.XunTiAdapter;
import com.solsaza.zdjy.bean.question.CuoTiJiaoJuanJieGuoBean;
import com.solsaza.zdjy.bean.question.JiaoJuanJieGuoBean;
import com.solsaza.zdjy.bean.question.LianXiJiLuAllIdBean;
import com.solsaza.zdjy.network.InterKemu;
import com.solsaza.zdjy.network.RetrofitServer;
import com.solsaza.zdjy.utils.ToastUtil;
import com.solsaza.zdjy.utils.UserInfo;
import com.solsaza.zdjy.utils.dialog.KuaiSuXunTiDialog;
import com.solsaza.zdjy.utils.dialog.XunTiDialog;
import com.solsaza.zdjy.utils.fragment.FragmentTwoAdapter;
import com.solsaza.zdjy.view.mine.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 查看解析的页面
 */
public class ChaKanJieXiActivity extends AppCompatActivity {


    /**
     * These views are filled by ButterKnife.bind in onCreate, which has to run after
     * setContentView; until then they are null.
     */
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.progress_num)
    TextView progressNum;
    @BindView(R.id.progress_max)
    TextView progressMax;
    @BindView(R.id.title_back)
    LinearLayout titleBack;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Built once in init from type, rid, rids and allId, and set as the pager's adapter.
     */
    private FragmentTwoAdapter fragmentAdapter;
    private int kid;
    /**
     * Read from the extras and passed unchanged to the pager adapter.
     */
    private int rid;
    private DanXuanAdapter danxuanAdapter;//单选
    private DuoXuanAdapter duoxuanAdapter;//多选
    private PanDuanAdapter panduanAdapter;//判断
    private XunTiAdapter xuntiAdapter;
    private DanXuanCuoAdapter danxuanCuoAdapter;
    private DuoXuanCuoAdapter duoxuanCuoAdapter;
    private PanDuanCuoAdapter panduanCuoAdapter;
    private List<JiaoJuanJieGuoBean.ResultBean.CuotiBean> cuoti = new ArrayList<>();
    /**
     * Ordered ids of the questions shown. The jump dialogs search this list and use the index
     * found as the pager position, so its order must match the pages.
     */
    private List<String> allId = new ArrayList<>();
    private List<String> rids = new ArrayList<>();
    /**
     * Filled from the submit-result bean, if one was sent, and used only by datika (type 1).
     */
    private List<JiaoJuanJieGuoBean.ResultBean.DankBean> danxuank = new ArrayList<>();
    private List<JiaoJuanJieGuoBean.ResultBean.DuokBean> duoxuank = new ArrayList<>();
    private List<JiaoJuanJieGuoBean.ResultBean.PankBean> panduank = new ArrayList<>();
    /**
     * Filled from the wrong-question bean, if one was sent, and used only by cuotiXunti (type 5).
     */
    private List<CuoTiJiaoJuanJieGuoBean.DankBean> dancuok = new ArrayList<>();
    private List<CuoTiJiaoJuanJieGuoBean.DuokBean> duocuok = new ArrayList<>();
    private List<CuoTiJiaoJuanJieGuoBean.PankBean> pancuok = new ArrayList<>();
    /**
     * Chooses the jump dialog: 1 datika, 2 to 4 xunti, 5 cuotiXunti, 6 lianxiXunti. Any other
     * value makes the jump button do nothing.
     */
    private int type;
    /**
     * Number of pages, equal to allId.size(). It is also the progress bar maximum and the count
     * shown by xunti.
     */
    private int nums;
    /**
     * Index of the current page, kept by the page listener and read by the buttons and the jump
     * dialogs.
     */
    private int vpSelect;
    private JiaoJuanJieGuoBean bean;
    private CuoTiJiaoJuanJieGuoBean cuotiBean;
    /**
     * Id lists, one per question category, read from the extras and used only by lianxiXunti (type
     * 6).
     */
    private List<String> danxuan;
    private List<String> duoxuan;
    private List<String> panduan;
    private List<String> jianda;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the annotated
        // views up in it.
        setContentView(R.layout.activity_cha_kan_jie_xi);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            rid = bundle.getInt("rid");
            type = bundle.getInt("type");
            // This replaces the empty default list. When the bundle exists, "ids" is expected,
            // because nums is taken from this list's size below.
            allId = bundle.getStringArrayList("ids");
            rids = bundle.getStringArrayList("rids");
            bean = (JiaoJuanJieGuoBean) bundle.getSerializable("bean");
            cuotiBean = (CuoTiJiaoJuanJieGuoBean) bundle.getSerializable("cuoti");
            // When a bean is absent, its three lists stay the empty defaults, so the matching
            // dialog shows no sections.
            if (bean!=null) {
                danxuank = bean.getResult().getDank();
                duoxuank = bean.getResult().getDuok();
                panduank = bean.getResult().getPank();
            }
            if (cuotiBean!=null) {

                dancuok = cuotiBean.getResult().getDank();
                duocuok = cuotiBean.getResult().getDuok();
                pancuok = cuotiBean.getResult().getPank();
            }
            danxuan = bundle.getStringArrayList("danxuan");
            duoxuan = bundle.getStringArrayList("duoxuan");
            panduan = bundle.getStringArrayList("panduan");
            jianda = bundle.getStringArrayList("jianda");

            nums = allId.size();
            // The int is turned into a String first, since setText(int) would treat the number as
            // a resource id.
            progressMax.setText("" + nums);
            progress.setMax(nums);
        }

        // Runs even when there are no extras, in which case allId is empty and the pager has no
        // pages.
        init();

    }


    private void init() {
        // The pager gets its pages from this adapter, and the tabs are built from the same adapter
        // by setupWithViewPager.
        fragmentAdapter = new FragmentTwoAdapter(type, rid, rids, allId, getSupportFragmentManager());
        viewpager.setAdapter(fragmentAdapter);
        tabLayout.setupWithViewPager(viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Kept here rather than in onPageSelected, so vpSelect follows the leftmost
                // visible page while dragging and equals the shown page once scrolling settles.
                // For example, position 2 shows "3" of nums.
                vpSelect = position;
                progress.setProgress(position + 1);
                progressNum.setText("" + (position + 1));
                // Closes the dialog held in the static field of QuestionsActivity, if there is
                // one, whenever the page moves.
                if (QuestionsActivity.promptDialog != null) {
                    QuestionsActivity.promptDialog.dismissImmediately();
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @OnClick({R.id.title_back, R.id.shangyiti, R.id.xiayiti, R.id.kuaisu_xunti})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.shangyiti:
                // The guard stops a request for index -1 on the first page.
                if (vpSelect > 0) {
                    viewpager.setCurrentItem(vpSelect - 1);
                }
                break;
            case R.id.xiayiti:
                // nums is the page count, so on the last page this asks for index nums, past the
                // last index nums - 1.
                if (vpSelect < nums) {
                    viewpager.setCurrentItem(vpSelect + 1);
                }

                break;
            case R.id.kuaisu_xunti:
                if (type == 1) {
                    // Every branch passes the current page's id as currentId to the dialog it
                    // opens, which hands it to that dialog's adapters.
                    datika(allId.get(vpSelect));
                } else if (type == 2 || type == 3 || type == 4) {
                    xunti(allId.get(vpSelect));
                } else if (type == 5) {
                    cuotiXunti(allId.get(vpSelect));
                } else if (type == 6) {
                    lianxiXunti(allId.get(vpSelect));
                }
                break;
        }
    }

    private void lookJieXi(String rid, String kid) {
        Call<ResponseBody> call = RetrofitServer.requestSerives.jiexiAllId(UserInfo.getToken(this), rid, kid);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String json = response.body().string();
                    LianXiJiLuAllIdBean bean = new Gson().fromJson(json, LianXiJiLuAllIdBean.class);
                    if (bean.getStatus() == 1) {
                        for (int i = 0; i < bean.getResult().getIds().size(); i++) {
                            rids.add(bean.getResult().getRid() + "");
                        }
                        danxuan = bean.getResult().getDanxuan();
                        duoxuan = bean.getResult().getDuoxuan();
                        panduan = bean.getResult().getPanduan();
                        jianda = bean.getResult().getJianda();
                        allId = bean.getResult().getIds();

                    } else if (bean.getStatus() == -99) {
                        ToastUtil.showToast(ChaKanJieXiActivity.this, "账号已在其他设备登录!");
                        Intent intent = new Intent(ChaKanJieXiActivity.this, LoginActivity.class);
                        startActivity(intent);

                    } else {
                        ToastUtil.showToast(ChaKanJieXiActivity.this, bean.getMsg());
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
     * 复习记录检索
     */
    private void lianxiXunti(String currentId) {
        final KuaiSuXunTiDialog dialog = new KuaiSuXunTiDialog(ChaKanJieXiActivity.this);
        dialog.show();
        // Only this variant hides the dialog's bottom area.
        dialog.bottom.setVisibility(View.GONE);

        // Each category section is shown only when its list is non-empty. xuntiAdapter is replaced
        // in each section, but every listener is set on the adapter just built, so each section
        // keeps its own callback.
        if (danxuan != null && danxuan.size() > 0) {
            dialog.dialogDanxuan.setVisibility(View.VISIBLE);
            dialog.danxuanNum.setText("" + danxuan.size());
            xuntiAdapter = new XunTiAdapter(ChaKanJieXiActivity.this, danxuan, currentId);
            dialog.danxuanRecycler.setAdapter(xuntiAdapter);
            xuntiAdapter.onSelect(new InterKemu() {
                @Override
                public void onSelectKemuItem(int position) {
                    // The id list is searched by string. For example, with danxuan ["7","9"] and
                    // allId ["5","7","9"], tapping item 1 ("9") matches i = 2 and the pager goes
                    // to the third page. If no id matches, the pager stays put and the dialog
                    // stays open.
                    for (int i = 0; i < allId.size(); i++) {
                        Log.d("hao", "allId===" + allId.get(i));
                        Log.d("hao", "position===" + danxuan.get(position));
                        // The == test only catches the same String object. equals compares the
                        // text and decides the match either way.
                        if (danxuan.get(position) == allId.get(i) || danxuan.get(position).equals(allId.get(i))) {
                            viewpager.setCurrentItem(i);
                            dialog.dismiss();
                        }
                    }
                }
            });
        }


        if (duoxuan != null && duoxuan.size() > 0) {
            dialog.dialogDuoxuan.setVisibility(View.VISIBLE);
            dialog.duoxuanNum.setText("" + duoxuan.size());
            xuntiAdapter = new XunTiAdapter(ChaKanJieXiActivity.this, duoxuan, currentId);
            dialog.duoxuanRecycler.setAdapter(xuntiAdapter);
            xuntiAdapter.onSelect(new InterKemu() {
                @Override
                public void onSelectKemuItem(int position) {
                    for (int i = 0; i < allId.size(); i++) {
                        // Same lookup as the single-choice section, applied to the multiple-choice
                        // ids.
                        if (duoxuan.get(position) == allId.get(i) || duoxuan.get(position).equals(allId.get(i))) {
                            viewpager.setCurrentItem(i);
                            dialog.dismiss();
                        }
                    }

                }
            });
        }
        if (panduan != null && panduan.size() > 0) {
            dialog.dialogPanduan.setVisibility(View.VISIBLE);
            dialog.panduanNum.setText("" + panduan.size());
            xuntiAdapter = new XunTiAdapter(ChaKanJieXiActivity.this, panduan, currentId);
            dialog.panduanRecycler.setAdapter(xuntiAdapter);
            xuntiAdapter.onSelect(new InterKemu() {
                @Override
                public void onSelectKemuItem(int position) {
                    for (int i = 0; i < allId.size(); i++) {
                        // Same lookup as above, applied to the true/false ids.
                        if (panduan.get(position) == allId.get(i) || panduan.get(position).equals(allId.get(i))) {
                            viewpager.setCurrentItem(i);
                            dialog.dismiss();
                        }
                    }

                }
            });
        }
        if (jianda != null && jianda.size() > 0) {
            // The jianda list is shown in the dialog's anli section, with its count and recycler.
            dialog.dialogAnli.setVisibility(View.VISIBLE);
            dialog.anliNum.setText("" + jianda.size());
            xuntiAdapter = new XunTiAdapter(ChaKanJieXiActivity.this, jianda, currentId);
            dialog.anliRecycler.setAdapter(xuntiAdapter);
            xuntiAdapter.onSelect(new InterKemu() {
                @Override
                public void onSelectKemuItem(int position) {
                    for (int i = 0; i < allId.size(); i++) {
                        if (jianda.get(position) == allId.get(i) || jianda.get(position).equals(allId.get(i))) {
                            viewpager.setCurrentItem(i);
                            dialog.dismiss();
                        }
                    }

                }
            });
        }

        // The close icon only dismisses the dialog and leaves the page unchanged.
        dialog.imgCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }

    /**
     * 错题练习
     */
    private void cuotiXunti(String currentId) {

        final KuaiSuXunTiDialog dialog = new KuaiSuXunTiDialog(ChaKanJieXiActivity.this);
        dialog.show();

        // The sections are built from the wrong-question bean's lists, not from the string id
        // lists.
        if (dancuok != null && dancuok.size() > 0) {
            dialog.dialogDanxuan.setVisibility(View.VISIBLE);
            dialog.danxuanNum.setText("" + dancuok.size());
            danxuanCuoAdapter = new DanXuanCuoAdapter(ChaKanJieXiActivity.this, dancuok, currentId);
            dialog.danxuanRecycler.setAdapter(danxuanCuoAdapter);
            danxuanCuoAdapter.onSelect(new InterKemu() {
                @Override
                public void onSelectKemuItem(int position) {
                    for (int i = 0; i < allId.size(); i++) {
                        // Each item's int id is compared with the parsed string id. For example,
                        // getId() 12 matches allId entry "12". An id that is not numeric makes
                        // parseInt throw NumberFormatException.
                        if (dancuok.get(position).getId() == Integer.parseInt(allId.get(i))) {
                            viewpager.setCurrentItem(i);
                            dialog.dismiss();
                        }
                    }

                }
            });
        }

        if (duocuok != null && duocuok.size() > 0) {
            dialog.dialogDuoxuan.setVisibility(View.VISIBLE);
            duoxuanCuoAdapter = new DuoXuanCuoAdapter(ChaKanJieXiActivity.this, duocuok, currentId);
            dialog.duoxuanNum.setText("" + duocuok.size());
            dialog.duoxuanRecycler.setAdapter(duoxuanCuoAdapter);

            duoxuanCuoAdapter.onSelect(new InterKemu() {
                @Override
                public void onSelectKemuItem(int position) {
                    for (int i = 0; i < allId.size(); i++) {
                        // Same numeric lookup, applied to the multiple-choice wrong questions.
                        if (duocuok.get(position).getId() == Integer.parseInt(allId.get(i))) {
                            viewpager.setCurrentItem(i);
                            dialog.dismiss();
                        }
                    }
                }
            });
        }
        if (pancuok != null && pancuok.size() > 0) {
            dialog.dialogPanduan.setVisibility(View.VISIBLE);
            panduanCuoAdapter = new PanDuanCuoAdapter(ChaKanJieXiActivity.this, pancuok, currentId);
            dialog.panduanNum.setText("" + pancuok.size());
            dialog.panduanRecycler.setAdapter(panduanCuoAdapter);

            panduanCuoAdapter.onSelect(new InterKemu() {
                @Override
                public void onSelectKemuItem(int position) {
                    for (int i = 0; i < allId.size(); i++) {
                        // Same numeric lookup, applied to the true/false wrong questions.
                        if (pancuok.get(position).getId() == Integer.parseInt(allId.get(i))) {
                            viewpager.setCurrentItem(i);
                            dialog.dismiss();
                        }
                    }

                }
            });
        }


        // Dismisses without moving the pager.
        dialog.imgCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }

    /**
     * 答题卡的数据检索
     */
    private void datika(String currentId) {
        final KuaiSuXunTiDialog dialog = new KuaiSuXunTiDialog(ChaKanJieXiActivity.this);
        dialog.show();

        // The sections come from the submit-result bean. A null or empty list leaves its section
        // in the dialog's default visibility.
        if (danxuank != null && danxuank.size() > 0) {
            danxuanAdapter = new DanXuanAdapter(ChaKanJieXiActivity.this, danxuank, currentId);
            dialog.dialogDanxuan.setVisibility(View.VISIBLE);
            dialog.danxuanNum.setText("" + danxuank.size());
            dialog.danxuanRecycler.setAdapter(danxuanAdapter);

            danxuanAdapter.onSelect(new InterKemu() {
                @Override
                public void onSelectKemuItem(int position) {

                    for (int i = 0; i < allId.size(); i++) {
                        // Matched numerically as in cuotiXunti. Once a match is found, the pager
                        // moves to that index and the dialog closes.
                        if (danxuank.get(position).getId() == Integer.parseInt(allId.get(i))) {
                            viewpager.setCurrentItem(i);
                            dialog.dismiss();
                        }
                    }

                }
            });
        }
        if (duoxuank != null && duoxuank.size() > 0) {
            dialog.dialogDuoxuan.setVisibility(View.VISIBLE);
            duoxuanAdapter = new DuoXuanAdapter(ChaKanJieXiActivity.this, duoxuank, currentId);

            dialog.duoxuanNum.setText("" + duoxuank.size());
            dialog.duoxuanRecycler.setAdapter(duoxuanAdapter);

            duoxuanAdapter.onSelect(new InterKemu() {
                @Override
                public void onSelectKemuItem(int position) {
                    for (int i = 0; i < allId.size(); i++) {
                        // Same lookup, applied to the multiple-choice answer-sheet entries.
                        if (duoxuank.get(position).getId() == Integer.parseInt(allId.get(i))) {
                            viewpager.setCurrentItem(i);
                            dialog.dismiss();
                        }
                    }

                }
            });
        }
        if (panduank != null && panduank.size() > 0) {
            dialog.dialogPanduan.setVisibility(View.VISIBLE);
            panduanAdapter = new PanDuanAdapter(ChaKanJieXiActivity.this, panduank, currentId);
            dialog.panduanNum.setText("" + panduank.size());
            dialog.panduanRecycler.setAdapter(panduanAdapter);

            panduanAdapter.onSelect(new InterKemu() {
                @Override
                public void onSelectKemuItem(int position) {
                    for (int i = 0; i < allId.size(); i++) {
                        // Same lookup, applied to the true/false answer-sheet entries.
                        if (panduank.get(position).getId() == Integer.parseInt(allId.get(i))) {
                            viewpager.setCurrentItem(i);
                            dialog.dismiss();
                        }
                    }

                }
            });

        }


        // Only dismisses; the current page is kept.
        dialog.imgCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * 检索列表的数据
     */
    private void xunti(String currentId) {
        final XunTiDialog dialog = new XunTiDialog(ChaKanJieXiActivity.this);
        dialog.show();

        // For types 2 to 4 all pages belong to one category, so only that category's header is
        // shown, with the total page count nums as its number.
        switch (type) {
            case 2:
                dialog.danxuanNum.setText("" + nums);
                dialog.xuntiDanxuan.setVisibility(View.VISIBLE);

                break;
            case 3:
                dialog.duoxuanNum.setText("" + nums);
                dialog.xuntiDuoxuan.setVisibility(View.VISIBLE);
                break;
            case 4:
                dialog.panduanNum.setText("" + nums);
                dialog.xuntiPanduan.setVisibility(View.VISIBLE);
                break;
        }
        // The adapter lists allId itself, so a tapped position is already the pager index and no
        // id search is needed.
        XunTiAdapter adapter = new XunTiAdapter(ChaKanJieXiActivity.this, allId, currentId);
        dialog.recycler.setAdapter(adapter);
        adapter.onSelect(new InterKemu() {
            @Override
            public void onSelectKemuItem(int position) {
                viewpager.setCurrentItem(position);
                dialog.dismiss();

            }
        });


        // Dismisses without changing the page.
        dialog.imgCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }

}
