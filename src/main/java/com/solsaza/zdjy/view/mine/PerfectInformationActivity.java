/*
 * Lets the signed-in user review and edit profile data and an avatar, then submit them to the
 * server. onCreate reads type and level from the launching intent and starts getUserData, which
 * fills the fields and, for type 1, shows perfectGerenXinxi or perfectQiyeXinxi by the level the
 * server reports; type 2 or 3 always shows perfectQiyeXinxi. Picking an avatar goes through
 * ImagePicker, and onActivityResult stores the cropped file as base64Image. On save, type and
 * level choose which fields go into the map that saveData posts. The callbacks share type, level
 * and base64Image with the click handler.
 */
package com.solsaza.zdjy.view.mine;

import com.solsaza.zdjy.network.Domain;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.network.RetrofitServer;
import com.solsaza.zdjy.utils.ActivityStackManager;
import com.solsaza.zdjy.utils.Glide.GlideFit;
import com.solsaza.zdjy.utils.Glide.GlideRoundTransform;
import com.solsaza.zdjy.utils.ImageToBase64Util;
import com.solsaza.zdjy.utils.StartActivityForResult;
import com.solsaza.zdjy.utils.ToastUtil;
import com.solsaza.zdjy.utils.UserInfo;
import com.solsaza.zdjy.view.mine.login.LoginActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PerfectInformationActivity extends AppCompatActivity {

    @BindView(R.id.image_head)
    ImageView imageHead;
    @BindView(R.id.perfect_qiye_xinxi)
    LinearLayout perfectQiyeXinxi;
    @BindView(R.id.perfect_geren_xinxi)
    LinearLayout perfectGerenXinxi;
    @BindView(R.id.android_xiazai)
    ImageView androidXiazai;
    @BindView(R.id.ios_xiazai)
    ImageView iosXiazai;
    @BindView(R.id.title_name)
    TextView titleName;
    /**
     * Set up again on each avatar click, because ImagePicker.getInstance() returns a shared
     * instance whose settings are replaced every time.
     */
    private ImagePicker imagePicker;
    @BindView(R.id.user_name)
    EditText userName;
    @BindView(R.id.user_sex)
    TextView userSex;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.user_phone)
    EditText userPhone;
    @BindView(R.id.company_phone)
    EditText companyPhone;
    @BindView(R.id.compay_lianxiren)
    EditText compayLianxiren;
    @BindView(R.id.company_code)
    TextView compantCode;
    @BindView(R.id.edit_company_name)
    EditText editCompanyName;

    /**
     * Read from the intent extras and only read afterwards. It decides which section is shown and
     * which fields are sent on save. It stays 0 when there are no extras.
     */
    private int type;
    /**
     * Starts from the intent extras but is overwritten by getUserData with the server's level, so
     * a save after that response uses the server value.
     */
    private int level;
    private PromptDialog promptDialog;
    /**
     * Holds the picked avatar encoded by ImageToBase64Util. It keeps its initial value until
     * onActivityResult receives an image, and it is sent as base64string in every save branch.
     */
    private String base64Image = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_information);
        ButterKnife.bind(this);
        promptDialog = new PromptDialog(this);

        // RetrofitServer.requestSerives is used by getUserData and saveData, so it is initialised
        // before either request can start.
        RetrofitServer.initRetrofit();

       Bundle bundle =  getIntent().getExtras();
       if(bundle != null){
           type = bundle.getInt("type");
           level = bundle.getInt("level");
           // The fetch is asynchronous, so the fields fill in after onCreate has returned.
           getUserData();
       }

        // Runs before the profile response arrives. getUserData only toggles the sections when
        // type is 1, so for type 2 or 3 this layout stays.
        if(type == 2 || type==3){
            perfectGerenXinxi.setVisibility(View.GONE);
            perfectQiyeXinxi.setVisibility(View.VISIBLE);
        }

        // Both images are loaded from server paths that carry the user token as the last path
        // segment, so they change with the signed-in account.
        String android_url = Domain.HOST + "api.php/member/acode/token/"+ UserInfo.getToken(this);
        String ios_url = Domain.HOST + "api.php/member/icode/token/"+ UserInfo.getToken(this);
        Glide.with(this).load(android_url).into(androidXiazai);
        Glide.with(this).load(ios_url).into(iosXiazai);
    }

    @Override
    protected void onResume() {
        super.onResume();
        titleName.setText("完善信息");
    }

    @OnClick({R.id.title_back, R.id.tv_save, R.id.perfect_head,R.id.select_sex})
    public void onViewClicked(View view) {

        // Read on every click, but only the type 1, level 1 save branch uses them.
        String edit_name = editName.getText().toString();
        String edit_phone = userPhone.getText().toString();
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_save:
                // The loading dialog is dismissed only in saveData's callbacks.
                promptDialog.showLoading("正在加载");
                Map<String, String> map = new HashMap<>();

               // Type 1 sends personal fields (mobile, zsname, sex) for level 1 and company fields
               // for level 2. Types 2 and 3 always send the company fields. All branches include
               // token, nickname and base64string.
               if(type == 1) {
                   if (level == 1) {
                       map.put("token", UserInfo.getToken(this));
                       map.put("mobile", edit_phone);
                       map.put("zsname", edit_name);
                       map.put("base64string", base64Image);
                       map.put("nickname", userName.getText().toString());
                       map.put("sex", userSex.getText().toString());
                       saveData(map);
                   } else if (level == 2) {
                       map.put("token", UserInfo.getToken(this));
                       map.put("base64string", base64Image);
                       map.put("nickname", userName.getText().toString());
                       map.put("company", editCompanyName.getText().toString());
                       map.put("quhao", compantCode.getText().toString());
                       map.put("lianxiren", compayLianxiren.getText().toString());
                       map.put("telephone", companyPhone.getText().toString());
                       saveData(map);
                   }
               }else if(type ==2 || type == 3){
                   map.put("token", UserInfo.getToken(this));
                   map.put("base64string", base64Image);
                   map.put("nickname", userName.getText().toString());
                   map.put("company", editCompanyName.getText().toString());
                   map.put("quhao", compantCode.getText().toString());
                   map.put("lianxiren", compayLianxiren.getText().toString());
                   map.put("telephone", companyPhone.getText().toString());
                   saveData(map);
               }
                break;
            case R.id.perfect_head:
                // Single selection with cropping enabled, so the result list holds one image,
                // which onActivityResult reads as images.get(0).
                imagePicker = ImagePicker.getInstance();
                imagePicker.setImageLoader(new GlideFit());
                imagePicker.setMultiMode(false);
                imagePicker.setCrop(true);        //允许裁剪（单选才有效）
                imagePicker.setShowCamera(true);  //显示拍照按钮
                imagePicker.setSaveRectangle(false); //是否按矩形区域保存
                imagePicker.setSelectLimit(1);    //选中数量限制
                imagePicker.setStyle(CropImageView.Style.CIRCLE);  //裁剪框的形状
                Integer radius = 110;
                // Converts 110 dp to pixels for this screen. At a density of 2.0 it gives 220 px,
                // so the crop box and the saved file are 440 by 440 px.
                radius = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius, getResources().getDisplayMetrics());
                imagePicker.setSaveRectangle(false);                   //是否按矩形区域保存
                imagePicker.setFocusWidth(radius*2);                    //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
                imagePicker.setFocusHeight(radius*2);                   //裁剪框的高度。单位像素（圆形自动取宽高最小值）
                imagePicker.setOutPutX(radius*2);                       //保存文件的宽度。单位像素
                imagePicker.setOutPutY(radius*2);                       //保存文件的高度。单位像素
                Intent intent = new Intent(this, ImageGridActivity.class);
                // The result comes back to onActivityResult under the TOUXIANG request code.
                startActivityForResult(intent, StartActivityForResult.TOUXIANG);

                break;

            case R.id.select_sex:
                change_sex();
                break;
        }
    }

    /**
     * Posts the field map as one request. Status 1 shows the server message and closes this
     * screen, and for type 3 it also finishes UpgradeVipActivity through ActivityStackManager.
     * Status -99 opens LoginActivity. Any other status shows the server's msg. A body that cannot
     * be parsed, and a network failure, both show the generic retry toast.
     */
    private void saveData(Map<String, String> map) {

        final Call<ResponseBody> call = RetrofitServer.requestSerives.saveData(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Dismissed before parsing so the loading dialog closes whatever the outcome.
                promptDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    if(object.getInt("status") == 1){
                        ToastUtil.showToast(PerfectInformationActivity.this,object.getString("msg"));

                        if(type == 3){
                            ActivityStackManager.getInstance().finishActivity(UpgradeVipActivity.class);
                        }
                        finish();
                    }else if(object.getInt("status") == -99){
                        ToastUtil.showToast(PerfectInformationActivity.this,"账号已在其他设备登录!");
                        Intent intent = new Intent(PerfectInformationActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }else{
                        ToastUtil.showToast(PerfectInformationActivity.this,object.getString("msg"));
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtil.showToast(PerfectInformationActivity.this, "请求失败，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                promptDialog.dismiss();
                ToastUtil.showToast(PerfectInformationActivity.this, "请求失败，请稍后重试");
            }
        });
    }

    /**
     * 获取个人数据
     */
    private void getUserData() {
        // Loads the current profile and fills the fields. Status -99 sends the user to
        // LoginActivity, and other non-1 statuses show msg. Parse errors are only printed, and
        // network failures are ignored, so the fields keep whatever they held.
        Call<ResponseBody> call = RetrofitServer.requestSerives.getUserData(UserInfo.getToken(this));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String data = response.body().string();
                    Log.d("hao","信息==="+data);
                    JSONObject object = new JSONObject(data);
                    if(object.getInt("status") == 1){
                        if(object.getJSONObject("minfo").getString("nickname") != null) {
                            userName.setText(object.getJSONObject("minfo").getString("nickname"));
                        }

                        Glide.with(PerfectInformationActivity. this).load(object.getJSONObject("minfo").getString("avatar"))
                                .transform(new GlideRoundTransform(PerfectInformationActivity. this,100)).error(R.drawable.touxiang)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(imageHead);

                        // Replaces the level passed in the intent, which changes the branch
                        // tv_save later takes for type 1.
                        level = object.getJSONObject("minfo").getInt("level");
                        if(level == 1) {
                            if(type == 1) {
                                perfectGerenXinxi.setVisibility(View.VISIBLE);
                                perfectQiyeXinxi.setVisibility(View.GONE);
                            }

                            // On Android's org.json, getString turns a JSON null into the text
                            // "null". This check keeps a missing value from being shown as that
                            // word; the same pattern is used for each field below.
                            if(object.getJSONObject("minfo").getString("zsname") !=null && !object.getJSONObject("minfo").getString("zsname").equals("null")) {
                                editName.setText(object.getJSONObject("minfo").getString("zsname"));
                            }
                            if(object.getJSONObject("minfo").getString("sex") != null && !object.getJSONObject("minfo").getString("sex").equals("null")) {
                                userSex.setText(object.getJSONObject("minfo").getString("sex"));
                            }
                            if(object.getJSONObject("minfo").getString("mobile") !=null && !object.getJSONObject("minfo").getString("mobile").equals("null")) {
                                userPhone.setText(object.getJSONObject("minfo").getString("mobile"));
                            }
                        }else if(level == 2){
                            // For types 2 and 3 the company section is already visible from
                            // onCreate, so only type 1 needs switching here.
                            if(type == 1) {
                                perfectGerenXinxi.setVisibility(View.GONE);
                                perfectQiyeXinxi.setVisibility(View.VISIBLE);
                            }

                            if(object.getJSONObject("minfo").getString("company") !=null && !object.getJSONObject("minfo").getString("company").equals("null")) {
                                editCompanyName.setText(object.getJSONObject("minfo").getString("company"));
                            }
                            if(object.getJSONObject("minfo").getString("quhao")!=null && !object.getJSONObject("minfo").getString("quhao").equals("null")) {
                                compantCode.setText(object.getJSONObject("minfo").getString("quhao"));
                            }
                            if(object.getJSONObject("minfo").getString("lianxiren")!=null && !object.getJSONObject("minfo").getString("lianxiren").equals("null")) {
                                compayLianxiren.setText(object.getJSONObject("minfo").getString("lianxiren"));
                            }
                            if(object.getJSONObject("minfo").getString("telephone")!=null && !object.getJSONObject("minfo").getString("telephone").equals("null")) {
                                companyPhone.setText(object.getJSONObject("minfo").getString("telephone"));
                            }
                        }

                    }else if(object.getInt("status") == -99){

                        ToastUtil.showToast(PerfectInformationActivity.this,"账号已在其他设备登录!");
                        Intent intent = new Intent(PerfectInformationActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }else{
                        ToastUtil.showToast(PerfectInformationActivity.this,object.getString("msg"));
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });

    }

    /**
     * 选择男女
     */
    public void change_sex(){
        // Shows a two-item list. Index 0 writes 男 and any other index writes 女 into userSex, which
        // tv_save sends as sex in the level 1 branch.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final String[] strarr=new String[] {"男","女"};
        builder.setItems(strarr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0){
                    userSex.setText("男");
                } else{
                    userSex.setText("女");
                }
            }
        });
        builder.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    /**
     * Only handles ImagePicker's items result code, so a cancelled picker changes nothing. The
     * avatar preview is shown at once, and the base64 copy waits for the next save.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // Shows "没有数据" when the items result has no data or arrives under another request
            // code.
            if (data != null && requestCode == StartActivityForResult.TOUXIANG) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>)data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                ImagePicker.getInstance().getImageLoader().displayImage(this,images.get(0).path,imageHead,70,70);
                base64Image = ImageToBase64Util.imageToBase64(images.get(0).path);

            } else {
                ToastUtil.showToast(this,"没有数据");
            }
        }
    }

}
