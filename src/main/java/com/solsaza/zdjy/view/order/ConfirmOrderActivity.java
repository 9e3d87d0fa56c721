/*
 * Shows an order confirmation for either an exam paper (type 1) or a video (type 2), then submits
 * the purchase and opens ZhiFuActivity with the amount and order number the server returns.
 * onCreate reads the Intent extras and picks a preview request by type. For level 2 accounts it
 * also builds one editable row per purchased seat. The preview response fills the page and stores
 * orderId, which the purchase request later sends back. The pay button picks one of four purchase
 * requests by level and type, and for level 2 first checks each entered phone number. In every
 * request, status -99 shows a toast and opens LoginActivity, and any other status except 1 toasts
 * the server message.
 */
package com.solsaza.zdjy.view.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.adapter.order.OrderUserAdapter;
import com.solsaza.zdjy.bean.Number;
import com.solsaza.zdjy.bean.order.GerenOrderBean;
import com.solsaza.zdjy.bean.order.QiYeOrderBean;
import com.solsaza.zdjy.bean.order.QiYeShiJuanOrderBean;
import com.solsaza.zdjy.bean.order.ShiJuanBean;
import com.solsaza.zdjy.network.RetrofitServer;
import com.solsaza.zdjy.utils.PhoneNumberIsOk;
import com.solsaza.zdjy.utils.ToastUtil;
import com.solsaza.zdjy.utils.UserInfo;
import com.solsaza.zdjy.utils.dialog.XueYuanNumberDialog;
import com.solsaza.zdjy.view.mine.login.LoginActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 确认订单页面
 */

public class ConfirmOrderActivity extends AppCompatActivity {

    @BindView(R.id.title_back)
    LinearLayout titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.video_pic)
    ImageView videoPic;
    @BindView(R.id.video_title)
    TextView videoTitle;
    @BindView(R.id.video_qiye_price)
    TextView videoQiyePrice;
    @BindView(R.id.video_num)
    TextView videoNum;
    @BindView(R.id.video)
    RelativeLayout video;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.sum_price)
    TextView sumPrice;
    @BindView(R.id.question_title)
    TextView questionTitle;
    @BindView(R.id.question_price)
    TextView questionPrice;
    @BindView(R.id.question_set_num)
    TextView questionSetNum;
    @BindView(R.id.question_volume)
    TextView questionVolume;
    @BindView(R.id.question_num)
    TextView questionNum;
    @BindView(R.id.question)
    RelativeLayout question;
    @BindView(R.id.user_recycler)
    RecyclerView userRecycler;
    @BindView(R.id.tv_goto_pay)
    TextView tvGotoPay;
    @BindView(R.id.ll_qiye)
    LinearLayout llQiye;
    /**
     * Adapter over list; it is created only for level 2 accounts, in init.
     */
    private OrderUserAdapter adapter;
    /**
     * Course id for the video flow (type 2), sent by querenOrder, submitQiYe and submitGeRen.
     */
    private int kid;
    /**
     * Seat count. The default of 1 survives only when the Intent has no extras, since
     * Bundle.getInt returns 0 for a missing key.
     */
    private int num = 1;
    private String zongjia;
    /**
     * 1 for an exam paper and 2 for a video, per the branch in onCreate. Any other value loads no
     * preview and makes the pay button submit nothing.
     */
    private int type;
    /**
     * Order number from the preview response, sent back by all four purchase requests, so paying
     * relies on the preview having returned first.
     */
    private String orderId;
    /**
     * Id for the exam paper flow (type 1), used by shijuanDindan, shijuanQiyeBuy and
     * shijuanGeRenBuy.
     */
    private int cid;
    /**
     * Account level, read once in onCreate; 1 or 2 picks the layout, the unit price shown and the
     * purchase request.
     */
    private int level;
    /**
     * One entry per seat for level 2. The same objects are handed to the adapter and read back
     * with getNumber when paying.
     */
    private List<Number> list = new ArrayList<>();
    /**
     * Comma-joined phone numbers built in onViewClicked for the two level 2 purchase requests.
     */
    private String numbers = "";
    /**
     * Flag from the Intent, passed unchanged to the three video requests and to none of the exam
     * paper ones.
     */
    private int isti = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        ButterKnife.bind(this);
        // Without extras, kid, type, cid and isti stay 0, so neither preview request is sent.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            kid = b.getInt("kid");
            num = b.getInt("num");
            type = b.getInt("type");
            cid = b.getInt("cid");
            isti = b.getInt("isti");
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        userRecycler.setLayoutManager(linearLayoutManager);
        level = UserInfo.getLevel(this);
        if (level == 1) { //1为注册会员，2为企业会员
            llQiye.setVisibility(View.GONE);
        } else if (level == 2) {
            llQiye.setVisibility(View.VISIBLE);
            // init needs num, so it must run after the extras are read above.
            init();
        }

        if (type == 1) { //type 为1买试卷 2买视频
            question.setVisibility(View.VISIBLE);
            video.setVisibility(View.GONE);
            shijuanQueren();
        } else if (type == 2) {
            getData();
        }

    }


    //试卷确认支付信息
    private void shijuanQueren() {
        // Exam paper preview: sends cid and num, then fills the question panel with the unit
        // price, set and volume counts, total and order number.
        Call<ResponseBody> call = RetrofitServer.requestSerives.shijuanDindan(UserInfo.getToken(this), cid, num);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A null body or unparseable JSON throws inside the try and is only printed, so
                // the page keeps its empty fields.
                try {
                    String s = response.body().string();
                    ShiJuanBean bean = new Gson().fromJson(s, ShiJuanBean.class);
                    if (bean.getStatus() == 1) {
                        zongjia = bean.getResult().getTotal();
                        questionTitle.setText(bean.getResult().getCinfo().getClass_name() + "");
                        questionPrice.setText("¥" + bean.getResult().getDanjia());
                        questionSetNum.setText(bean.getResult().getTao() + "");
                        questionVolume.setText(bean.getResult().getTshu() + "");
                        sumPrice.setText("¥" + bean.getResult().getTotal());
                        questionNum.setText("x" + bean.getResult().getNum());
                        orderTime.setText(bean.getResult().getAddtime());
                        orderNumber.setText(bean.getResult().getOrdersn());
                        // orderId takes the same ordersn shown above, and the purchase requests
                        // send it back to the server.
                        orderId = bean.getResult().getOrdersn();
                    } else if (bean.getStatus() == -99) {
                        ToastUtil.showToast(ConfirmOrderActivity.this, "账号已在其他设备登录!");
                        Intent intent = new Intent(ConfirmOrderActivity.this, LoginActivity.class);
                        ConfirmOrderActivity.this.startActivity(intent);
                    } else {
                        ToastUtil.showToast(ConfirmOrderActivity.this, bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A network failure is told to the user, and the page keeps its empty fields.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtil.showToast(ConfirmOrderActivity.this, "请求失败，请稍后重试");
            }
        });

    }

    private void getData() {
        // Video preview: sends kid, num and isti.
        Call<ResponseBody> call = RetrofitServer.requestSerives.querenOrder(UserInfo.getToken(this), kid,num,isti);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A null body is reported to the user before any parsing is tried.
                if (response.body() == null) {
                    ToastUtil.showToast(ConfirmOrderActivity.this, "请求失败，请稍后重试");
                    return;
                }
                try {
                    String s = response.body().string();
                    Log.d("hao", "确认订单===" + s);
                    GerenOrderBean bean = new Gson().fromJson(s, GerenOrderBean.class);
                    if (bean.getStatus() == 1) {
                        zongjia = bean.getResult().getTotal();
                        orderId = bean.getResult().getOrdersn();
                        orderNumber.setText(bean.getResult().getOrdersn());
                        orderTime.setText(bean.getResult().getDate());
                        videoTitle.setText(bean.getResult().getKinfo().getTitle());
                        // Level 1 shows getPrice as the unit price and level 2 shows getYuanjia,
                        // while the total always comes from getTotal.
                        if (level == 1) {
                            videoQiyePrice.setText("¥" + bean.getResult().getKinfo().getPrice());
                        } else if (level == 2) {
                            videoQiyePrice.setText("¥" + bean.getResult().getKinfo().getYuanjia());
                        }
                        videoNum.setText("x" + bean.getResult().getNum());
                        sumPrice.setText("¥" + bean.getResult().getTotal());
                        // Loads the cover image into videoPic, with Glide caching it on disk per
                        // DiskCacheStrategy.ALL.
                        Glide.with(ConfirmOrderActivity.this).load(bean.getResult().getKinfo().getPic_path())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(videoPic);
                    } else if (bean.getStatus() == -99) {
                        ToastUtil.showToast(ConfirmOrderActivity.this, "账号已在其他设备登录!");
                        Intent intent = new Intent(ConfirmOrderActivity.this, LoginActivity.class);
                        ConfirmOrderActivity.this.startActivity(intent);
                    } else {
                        ToastUtil.showToast(ConfirmOrderActivity.this, bean.getMsg());
                    }

                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(ConfirmOrderActivity.this, "请求失败，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtil.showToast(ConfirmOrderActivity.this, "请求失败，请稍后重试");
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title is set again on each resume rather than once in onCreate.
        titleName.setText("确认订单");
    }

    /**
     * Appends one empty Number per purchased seat and binds the list to the recycler; for example,
     * num 3 gives three rows.
     */
    private void init() {
        for (int i = 0; i < num; i++) {
            list.add(new Number());
        }
        adapter = new OrderUserAdapter(this, list);
        userRecycler.setAdapter(adapter);
    }

    /**
     * On the pay button, level 1 buys directly and level 2 first checks every seat's phone number;
     * other levels do nothing.
     */
    @OnClick({R.id.title_back, R.id.tv_goto_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_goto_pay:
                switch (level) {
                    case 1:
                        if (type == 1) {
                            shiJuanBuyGeren();
                        } else if (type == 2) {
                            submitGeRen();
                        }

                        break;
                    case 2:
                        String number = "";
                        boolean isOk = true;
                        // Stops at the first number that isMobileNO rejects and shows its 1-based
                        // seat. For example, an invalid second entry shows 2 and nothing is
                        // submitted. The break leaves only the for loop.
                        for (int i = 0; i < list.size(); i++) {
                            Log.d("hao", "number===" + list.get(i).getNumber());
                            isOk = PhoneNumberIsOk.isMobileNO(list.get(i).getNumber());
                            if (!isOk) {
                                String xueyuan = i + 1 + "";
                                xueyuandialog(xueyuan);
                                break;
                            }
                            // Each valid number is followed by a comma: entries a and b build
                            // "a,b,", and the substring below trims the last comma to give "a,b".
                            number = number + list.get(i).getNumber() + ",";

                        }
                        // isOk is false only when the loop broke on a rejected number.
                        if (isOk) {
                            numbers = number.substring(0, number.length() - 1);

                            if (type == 1) {
                                shiJuanQiYeBuy(numbers);
                            } else if (type == 2) {
                                submitQiYe(numbers);
                            }

                        }

                        break;
                }
                break;
        }
    }

    /**
     * Shows the rejected seat number in XueYuanNumberDialog. Its confirm button only dismisses the
     * dialog and leaves the entries as typed.
     */
    private void xueyuandialog(String xueyuan) {
        XueYuanNumberDialog d = new XueYuanNumberDialog(this);
        d.show();
        // The text is set after show(). d must stay effectively final because the listener below
        // captures it.
        d.xueyuan_num.setText(xueyuan);

        d.tvQueding.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        d.dismiss();
                    }
                }
        );
    }

    /**
     * Enterprise exam paper purchase: sends cid, num, orderId and the joined phone numbers.
     */
    private void shiJuanQiYeBuy(String numbers) {
        Call<ResponseBody> call = RetrofitServer.requestSerives.shijuanQiyeBuy(UserInfo.getToken(this), cid, num, orderId, numbers);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String s = response.body().string();
                    Log.d("hao", "试卷企业购买===" + s);
                    // status is read from the raw JSON first, and ordersn and msg are also taken
                    // from it rather than from the bean.
                    JSONObject object = new JSONObject(s);
                    String wuxiaoNumber = "";
                    if (object.getInt("status") == 1) {
                        QiYeShiJuanOrderBean bean = new Gson().fromJson(s, QiYeShiJuanOrderBean.class);
                        if (bean.getStatus() == 1) {
                            // nosuc holds the numbers the toast reports as not registered. They
                            // are joined with 和, so x, y and z give "x和y和z", and shown in one
                            // toast.
                            if (bean.getNosuc().size() > 0) {
                                for (int i = 0; i < bean.getNosuc().size(); i++) {
                                    if (i == 0) {
                                        wuxiaoNumber = bean.getNosuc().get(i);
                                    } else {
                                        wuxiaoNumber = wuxiaoNumber + "和" + bean.getNosuc().get(i);
                                    }

                                }
                                ToastUtil.showToast(ConfirmOrderActivity.this, "当前提供的" + wuxiaoNumber + "手机号未注册成本站的个人会员，请注册后再来购买");
                            }

                        }

                        // ZhiFuActivity opens even when nosuc is not empty. It gets money from the
                        // bean, the rejected numbers, ordersn from the raw JSON, and type 2.
                        Intent intent = new Intent(ConfirmOrderActivity.this, ZhiFuActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("money", bean.getTotal());
                        bundle.putString("wuxiaoNumber", wuxiaoNumber);
                        bundle.putString("ordersn", object.getString("ordersn"));
                        bundle.putInt("type", 2);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // The server message is toasted after ZhiFuActivity is started.
                        ToastUtil.showToast(ConfirmOrderActivity.this, object.getString("msg"));
                    } else if (object.getInt("status") == -99) {
                        ToastUtil.showToast(ConfirmOrderActivity.this, "账号已在其他设备登录!");
                        Intent intent = new Intent(ConfirmOrderActivity.this, LoginActivity.class);
                        ConfirmOrderActivity.this.startActivity(intent);
                    } else {
                        ToastUtil.showToast(ConfirmOrderActivity.this, object.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A network failure gives no feedback for this request, and the page stays as it was.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Personal exam paper purchase: sends cid, num and orderId. On status 1, money and ordersn
     * come straight from the JSON and type 2 is added.
     */
    private void shiJuanBuyGeren() {
        Call<ResponseBody> call = RetrofitServer.requestSerives.shijuanGeRenBuy(UserInfo.getToken(this), cid, num, orderId);
        call.enqueue(
                new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String s = response.body().string();
                            JSONObject object = new JSONObject(s);
                            if (object.getInt("status") == 1) {
                                Intent intent = new Intent(ConfirmOrderActivity.this, ZhiFuActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("money", object.getString("total"));
                                bundle.putString("ordersn", object.getString("ordersn"));
                                bundle.putInt("type", 2);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else if (object.getInt("status") == -99) {
                                ToastUtil.showToast(ConfirmOrderActivity.this, "账号已在其他设备登录!");
                                Intent intent = new Intent(ConfirmOrderActivity.this, LoginActivity.class);
                                ConfirmOrderActivity.this.startActivity(intent);
                            } else {
                                ToastUtil.showToast(ConfirmOrderActivity.this, object.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // As with the enterprise purchase, a failure here is silent.
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                }
        );
    }

    /**
     * Enterprise video purchase: sends kid, num, orderId, the joined numbers and isti.
     */
    private void submitQiYe(String numbers) {
        Call<ResponseBody> call = RetrofitServer.requestSerives.submitQiYe(
                UserInfo.getToken(this), kid, num, orderId, numbers,isti);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String s = response.body().string();
                    Log.d("hao", "确认订单===" + s);
                    JSONObject object = new JSONObject(s);
                    String wuxiaoNumber = "";
                    if (object.getInt("status") == 1) {
                        QiYeOrderBean bean = new Gson().fromJson(s, QiYeOrderBean.class);
                        // Here ZhiFuActivity is started only inside the bean's status check, and
                        // no type extra is added.
                        if (bean.getStatus() == 1) {
                            if (bean.getNosuc().size() > 0) {
                                for (int i = 0; i < bean.getNosuc().size(); i++) {
                                    if (i == 0) {
                                        wuxiaoNumber = bean.getNosuc().get(i);
                                    } else {
                                        wuxiaoNumber = wuxiaoNumber + "和" + bean.getNosuc().get(i);
                                    }

                                }
                                ToastUtil.showToast(ConfirmOrderActivity.this, "当前提供的" + wuxiaoNumber + "手机号未注册成本站的个人会员，请注册后再来购买");
                            }
                            Intent intent = new Intent(ConfirmOrderActivity.this, ZhiFuActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("money", bean.getTotal());
                            bundle.putString("wuxiaoNumber", wuxiaoNumber);
                            // Unlike the exam paper flow, ordersn is taken from the bean.
                            bundle.putString("ordersn", bean.getOrdersn());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                    } else if (object.getInt("status") == -99) {
                        ToastUtil.showToast(ConfirmOrderActivity.this, "账号已在其他设备登录!");
                        Intent intent = new Intent(ConfirmOrderActivity.this, LoginActivity.class);
                        ConfirmOrderActivity.this.startActivity(intent);
                    } else {
                        ToastUtil.showToast(ConfirmOrderActivity.this, object.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A network failure shows nothing.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Personal video purchase: like shiJuanBuyGeren, but it sends kid and isti and adds no type
     * extra.
     */
    private void submitGeRen() {
        Call<ResponseBody> call = RetrofitServer.requestSerives.submitGeRen(
                UserInfo.getToken(this), kid, num, orderId,isti);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String s = response.body().string();
                    Log.d("hao", "确认订单===" + s);
                    JSONObject object = new JSONObject(s);
                    if (object.getInt("status") == 1) {
                        Intent intent = new Intent(ConfirmOrderActivity.this, ZhiFuActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("money", object.getString("total"));
                        bundle.putString("ordersn", object.getString("ordersn"));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (object.getInt("status") == -99) {
                        ToastUtil.showToast(ConfirmOrderActivity.this, "账号已在其他设备登录!");
                        Intent intent = new Intent(ConfirmOrderActivity.this, LoginActivity.class);
                        ConfirmOrderActivity.this.startActivity(intent);
                    } else {
                        ToastUtil.showToast(ConfirmOrderActivity.this, object.getString("msg"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A network failure shows nothing.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
