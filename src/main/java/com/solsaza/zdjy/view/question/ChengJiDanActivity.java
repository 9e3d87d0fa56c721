/*
 * Shows a score report after a paper is handed in, choosing what to display from an integer type
 * passed in the launching intent. Type 1 fills points from a JiaoJuanJieGuoBean. Types 2 to 4 show
 * only one question kind's points from a CuoTiJiaoJuanJieGuoBean and hide the other rows. Type 5
 * relabels the screen to count correct questions instead of points. The extras read in onCreate
 * are kept in fields, and the analysis button forwards them to ChaKanJieXiActivity, so both
 * methods depend on the same type value.
 */
package com.solsaza.zdjy.view.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsaza.zdjy.R;
import com.solsaza.zdjy.bean.question.CuoTiJiaoJuanJieGuoBean;
import com.solsaza.zdjy.bean.question.JiaoJuanJieGuoBean;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

public class ChengJiDanActivity extends AppCompatActivity {

    @BindView(R.id.tv_zongfen)
    TextView tvZongfen;
    @BindView(R.id.back)
    ImageView back;
    /**
     * Result bean for type 1, set only when the intent carries a "bean" extra, and forwarded
     * unchanged to the analysis screen when type is 1.
     */
    private JiaoJuanJieGuoBean bean;
    /**
     * Result bean read by the type 2 to 5 branches, each of which dereferences it, so those types
     * need the "cuoti" extra.
     */
    private CuoTiJiaoJuanJieGuoBean cuotiBean;
    @BindView(R.id.keguan_fenshu)
    TextView keguanFenshu;
    @BindView(R.id.shijuan_sum_fenshu)
    TextView shijuanSumFenshu;
    @BindView(R.id.keguan_sum_fenshu)
    TextView keguanSumFenshu;
    @BindView(R.id.danxuan_fenshu)
    TextView danxuanFenshu;
    @BindView(R.id.danxuan_zongfen)
    TextView danxuanZongfen;
    @BindView(R.id.duoxuan_fenshu)
    TextView duoxuanFenshu;
    @BindView(R.id.duoxuan_zongfen)
    TextView duoxuanZongfen;
    @BindView(R.id.panduan_fenshu)
    TextView panduanFenshu;
    @BindView(R.id.panduan_zongfen)
    TextView panduanZongfen;
    @BindView(R.id.chakan_jiexi)
    LinearLayout chakanJiexi;

    //客观题总分
    private int keguanSum;
    //试题ID
    private int rid;
    //判断是客观题试卷还是错题试卷 1为 客观题试卷，2单选，3多选，4判断
    private int type;
    private PromptDialog promptDialog;
    @BindView(R.id.rl_zongfen)
    RelativeLayout rlZongfen;
    @BindView(R.id.ll_danxuan)
    LinearLayout llDanxuan;
    @BindView(R.id.ll_duoxuan)
    LinearLayout llDuoxuan;
    @BindView(R.id.ll_panduan)
    LinearLayout llPanduan;
    @BindView(R.id.tv_keguanti_dadui)
    TextView tvKeguantiDadui;
    @BindView(R.id.tv_danwei)
    TextView tvDanwei;
    @BindView(R.id.tv_shijuan_zongti)
    TextView tvShijuanZongti;
    @BindView(R.id.tv_keguanti_zongti)
    TextView tvKeguantiZongti;
    @BindView(R.id.tv_defen)
    TextView tvDefen;
    /**
     * These start empty and are replaced by the bean's own lists in the type 1 branch.
     */
    private List<JiaoJuanJieGuoBean.ResultBean.DankBean> danxuan = new ArrayList<>();
    private List<JiaoJuanJieGuoBean.ResultBean.DuokBean> duoxuan = new ArrayList<>();
    private List<JiaoJuanJieGuoBean.ResultBean.PankBean> panduan = new ArrayList<>();

    /**
     * Received as extras and forwarded as they are, except that ids is swapped for allIds when
     * type is 5; Bundle.getStringArrayList returns null for an absent key, so these fields can
     * become null here.
     */
    private List<String> rids = new ArrayList<>();
    private List<String> ids = new ArrayList<>();
    //type为5时 查看解析所用
    private List<String> allIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cheng_ji_dan);
        ButterKnife.bind(this);
        promptDialog=new PromptDialog(this);
        // getInt returns 0 for a missing key, so with no type extra no branch below matches and
        // the inflated layout keeps its default texts.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bean = (JiaoJuanJieGuoBean) bundle.getSerializable("bean");
            cuotiBean = (CuoTiJiaoJuanJieGuoBean) bundle.getSerializable("cuoti");
            ids = bundle.getStringArrayList("ids");
            rids=bundle.getStringArrayList("rids");
            rid = bundle.getInt("rid");
            type = bundle.getInt("type");
        }
        //客观题试卷解析
        if (type == 1) {
            if (bean != null) {
                //客观题总分=单选总分+多选总分+判断总分
                keguanSum = bean.getResult().getDanman() + bean.getResult().getDuoman() + bean.getResult().getPanman();
                shijuanSumFenshu.setText(bean.getResult().getZongfen() + "分");
                keguanSumFenshu.setText(keguanSum+"分");
                keguanFenshu.setText(bean.getResult().getZongde()+"");
                danxuanFenshu.setText(bean.getResult().getDanxuan() + "分");
                danxuanZongfen.setText(bean.getResult().getDanman() + "分");
                duoxuanFenshu.setText(bean.getResult().getDuoxuan() + "分");
                duoxuanZongfen.setText(bean.getResult().getDuoman() + "分");
                panduanFenshu.setText(bean.getResult().getPanduan() + "分");
                panduanZongfen.setText(bean.getResult().getPanman() + "分");
                danxuan = bean.getResult().getDank();
                duoxuan = bean.getResult().getDuok();
                panduan = bean.getResult().getPank();
            }
            //错题试卷解析
        } else if (type == 2) {
            // Single-choice case: hide the overall total row and the other two kinds so only the
            // single-choice row remains; types 3 and 4 follow the same pattern for the duoxuan and
            // panduan rows.
            rlZongfen.setVisibility(View.GONE);
            llPanduan.setVisibility(View.GONE);
            llDuoxuan.setVisibility(View.GONE);
            danxuanFenshu.setText(cuotiBean.getResult().getDanxuan() + "分");
            danxuanZongfen.setText(cuotiBean.getResult().getDanman() + "分");
            keguanFenshu.setText(cuotiBean.getResult().getZongde());
        } else if (type == 3) {
            rlZongfen.setVisibility(View.GONE);
            llDanxuan.setVisibility(View.GONE);
            llPanduan.setVisibility(View.GONE);
            duoxuanFenshu.setText(cuotiBean.getResult().getDuoxuan() + "分");
            duoxuanZongfen.setText(cuotiBean.getResult().getDuoman() + "分");
            keguanFenshu.setText(cuotiBean.getResult().getZongde());
        } else if (type == 4) {
            rlZongfen.setVisibility(View.GONE);
            llDanxuan.setVisibility(View.GONE);
            llDuoxuan.setVisibility(View.GONE);
            panduanFenshu.setText(cuotiBean.getResult().getPanduan() + "分");
            panduanZongfen.setText(cuotiBean.getResult().getPanman() + "分");
            keguanFenshu.setText(cuotiBean.getResult().getZongde());
        } else if (type == 5) {
            // Type 5 keeps every row visible but changes captions and units from points (分) to
            // question counts (题), so each row reads correct count against question total.
            tvKeguantiDadui.setText("客观题答对");
            tvDanwei.setText("题");
            tvKeguantiZongti.setText("客观题总题(题)");
            tvShijuanZongti.setText("试卷总题(题)");
            tvDefen.setText("答对");
            tvZongfen.setText("总题量");
            shijuanSumFenshu.setText(cuotiBean.getResult().getZtnum() + "题");
            keguanSumFenshu.setText(cuotiBean.getResult().getZkgtnum() + "题");
            keguanFenshu.setText(cuotiBean.getResult().getZdnum() + "");
            danxuanFenshu.setText(cuotiBean.getResult().getDandui() + "题");
            danxuanZongfen.setText(cuotiBean.getResult().getDantnum() + "题");
            duoxuanFenshu.setText(cuotiBean.getResult().getDuodui() + "题");
            duoxuanZongfen.setText(cuotiBean.getResult().getDuotnum() + "题");
            panduanFenshu.setText(cuotiBean.getResult().getPannum() + "题");
            panduanZongfen.setText(cuotiBean.getResult().getPantnum() + "题");
            // Collect the ids of all questions in the order single-choice, multiple-choice, then
            // panduan, each turned into a String so the list can travel as a string array list
            // extra.
            for (int i = 0; i < cuotiBean.getResult().getDank().size(); i++) {
                allIds.add(cuotiBean.getResult().getDank().get(i).getId()+"");
            }
            for (int i = 0; i < cuotiBean.getResult().getDuok().size(); i++) {
                allIds.add(cuotiBean.getResult().getDuok().get(i).getId()+"");
            }
            for (int i = 0; i < cuotiBean.getResult().getPank().size(); i++) {
                allIds.add(cuotiBean.getResult().getPank().get(i).getId()+"");
            }
        }

    }

    /**
     * Receives clicks on both views; the listeners are attached in ChengJiDanActivity_ViewBinding.
     */
    @OnClick({R.id.back, R.id.chakan_jiexi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.chakan_jiexi:
                //跳到查看解析页面
                promptDialog.showLoading("加载中",false);
                Intent intent=new Intent(ChengJiDanActivity.this,ChaKanJieXiActivity.class);
                Bundle bundle=new Bundle();
                // Type 1 passes rid and the full result bean, while every other type passes rids
                // and the cuoti bean, so the analysis screen has to read different keys depending
                // on type.
                if (type==1){
                    bundle.putInt("rid",rid);
                    bundle.putSerializable("bean",bean);
                }else {
                    bundle.putStringArrayList("rids",(ArrayList<String>) rids);
                    bundle.putSerializable("cuoti",cuotiBean);
                }
                // Type 5 sends the ids collected in onCreate rather than the ids received; the
                // casts hold because both fields are ArrayList instances or null.
                if (type==5){
                    bundle.putStringArrayList("ids",(ArrayList<String>)allIds);
                }else {
                    bundle.putStringArrayList("ids",(ArrayList<String>)ids);
                }
                bundle.putInt("type",type);
                intent.putExtras(bundle);
                startActivity(intent);
                promptDialog.dismissImmediately();
                break;
        }
    }
}
