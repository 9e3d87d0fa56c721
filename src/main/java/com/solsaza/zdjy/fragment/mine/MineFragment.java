/*
 * Shows the signed-in user's profile page and routes its menu taps. On lazy load, getUserData
 * sends the stored token through Retrofit, fills the name, counts and round avatar from the
 * "minfo" object, saves the member level to the "user_info" preferences and switches the ordinary
 * or enterprise views. The same response sets kcbUrl, isSheng and level, which onViewClicked later
 * passes to other screens. Tapping the avatar configures ImagePicker; onActivityResult turns the
 * chosen picture into base64 and posts it through saveData, which reloads the profile on success.
 */
package com.solsaza.zdjy.fragment.mine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.network.RetrofitServer;
import com.solsaza.zdjy.utils.Glide.GlideFit;
import com.solsaza.zdjy.utils.Glide.GlideRoundTransform;
import com.solsaza.zdjy.utils.ImageToBase64Util;
import com.solsaza.zdjy.utils.StartActivityForResult;
import com.solsaza.zdjy.utils.ToastUtil;
import com.solsaza.zdjy.utils.UserInfo;
import com.solsaza.zdjy.utils.fragment.BaseFragment;
import com.solsaza.zdjy.view.home.AdvisoryWebActivity;
import com.solsaza.zdjy.view.mine.AboutUsActivity;
import com.solsaza.zdjy.view.mine.GeneralPurposeActivity;
import com.solsaza.zdjy.view.mine.HelpCenterActivity;
import com.solsaza.zdjy.view.mine.JIFenDuiHuanActivity;
import com.solsaza.zdjy.view.mine.MineHeadTeacherActivity;
import com.solsaza.zdjy.view.mine.PerfectInformationActivity;
import com.solsaza.zdjy.view.mine.SettingActivity;
import com.solsaza.zdjy.view.mine.UpgradeVipActivity;
import com.solsaza.zdjy.view.mine.YaoQingHaoYouActivity;
import com.solsaza.zdjy.view.mine.login.LoginActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineFragment extends BaseFragment {

    /**
     * Bound by ButterKnife in onCreateView and released in onDestroyView, so these views are only
     * usable while the fragment's view exists.
     */
    @BindView(R.id.mine_head)
    ImageView mineHead;
    @BindView(R.id.mine_shengji)
    TextView mineShengji;
    @BindView(R.id.mine_name)
    TextView mineName;
    @BindView(R.id.putong_vip)
    TextView putongVip;
    @BindView(R.id.qiye_vip)
    TextView qiyeVip;
    @BindView(R.id.mine_putongvip)
    LinearLayout minePutongvip;
    @BindView(R.id.mine_qiyevip)
    LinearLayout mineQiyevip;
    @BindView(R.id.mine_tiku_num)
    TextView mineTikuNum;
    @BindView(R.id.mine_shipin_num)
    TextView mineShipinNum;
    @BindView(R.id.mine_jifen_num)
    TextView mineJifenNum;
    @BindView(R.id.mine_yaoqing_code)
    TextView mineYaoQingCode;

    /**
     * Set only when the avatar is tapped; onActivityResult reads it to preview the chosen picture.
     */
    private ImagePicker imagePicker;
    /**
     * Holds the base64 text of the last chosen avatar, sent to the server under "base64string".
     */
    private String base64Image;
    /**
     * Filled by getUserData; until a status-1 response arrives these stay null or 0 and are passed
     * along as such.
     */
    private String kcbUrl;


    private String isSheng;
    private Unbinder unbinder;
    /**
     * A value of 1 selects the ordinary-member layout; any other value selects the enterprise
     * layout.
     */
    private int level;

    @Override
    protected int getOptionMenu() {
        return 0;
    }

    /**
     * Profile data is loaded each time the base fragment triggers its lazy load, not in
     * onCreateView.
     */
    @Override
    protected void lazyData() {

        getUserData();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        // Retrofit is initialised here, next to the view binding.
        RetrofitServer.initRetrofit();
        return view;

    }

    private void getUserData() {
        // The request runs asynchronously; the token read here is the one in effect when the call
        // is made.
        Call<ResponseBody> call = RetrofitServer.requestSerives.getUserData(UserInfo.getToken(getActivity()));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The body can only be read once, so it is turned into a string and parsed in
                    // a single step.
                    JSONObject object = new JSONObject(response.body().string());
                    // Status 1 means success, -99 means the account signed in on another device,
                    // and any other value shows the server's "msg".
                    if (object.getInt("status") == 1) {
                        mineName.setText(object.getJSONObject("minfo").getString("nickname"));
                        mineTikuNum.setText(object.getJSONObject("minfo").getString("snum"));
                        mineShipinNum.setText(object.getJSONObject("minfo").getString("vnum"));
                        mineJifenNum.setText(object.getJSONObject("minfo").getString("jifen"));
                        mineYaoQingCode.setText(object.getJSONObject("minfo").getString("mobile"));

                        Glide.with(getActivity())
                                .load(object.getJSONObject("minfo").getString("avatar"))
                                .transform(new GlideRoundTransform(getActivity(), 50))
                                .placeholder(R.drawable.touxiang)
                                .error(R.drawable.touxiang)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(mineHead);
                        // The schedule page URL is kept for the schedule entry in onViewClicked.
                        kcbUrl = object.getJSONObject("minfo").getString("kcbh5");
                        isSheng = object.getJSONObject("minfo").getString("is_sheng");
                        // The level arrives as a string and is parsed; a non-numeric value throws,
                        // lands in the catch below, and leaves level and the saved preference
                        // unchanged.
                        level = Integer.parseInt(object.getJSONObject("minfo").getString("level"));

                        // Saved before the views switch, so other screens read the same level; for
                        // example, "level" "2" saves 2 and shows the enterprise views.
                        setSharedPreference(level);
                        // Only level 1 shows the upgrade entry; for example, level 1 shows the
                        // ordinary badge and panel plus upgrade, and level 3 hides all three.
                        if (level == 1) {
                            //普通会员
                            putongVip.setVisibility(View.VISIBLE);
                            qiyeVip.setVisibility(View.GONE);
                            minePutongvip.setVisibility(View.VISIBLE);
                            mineQiyevip.setVisibility(View.GONE);
                            mineShengji.setVisibility(View.VISIBLE);
                        } else {
                            //企业会员
                            putongVip.setVisibility(View.GONE);
                            qiyeVip.setVisibility(View.VISIBLE);
                            minePutongvip.setVisibility(View.GONE);
                            mineQiyevip.setVisibility(View.VISIBLE);
                            mineShengji.setVisibility(View.GONE);
                        }

                    } else if (object.getInt("status") == -99) {
                        ToastUtil.showToast(getContext(), "账号已在其他设备登录!");
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(getActivity(), object.getString("msg"));
                    }
                } catch (Exception e) {
                    // Any parse error is only logged; fields set before the failing key keep their
                    // new text.
                    e.printStackTrace();
                }
            }

            // Network failures are ignored, and the page keeps whatever it showed before.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * This int overload stores "level" in the same "user_info" file that the String overload uses
     * for "token"; commit writes synchronously.
     */
    private void setSharedPreference(int level)
    {
        SharedPreferences sp = getActivity().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("level", level);
        editor.commit();
    }


    @OnClick({R.id.mine_head, R.id.mine_wanshanxinxi, R.id.mine_shengji, R.id.mine_drop_out, R.id.mine_buy_tiku,
            R.id.mine_buy_shipin, R.id.mine_kefu, R.id.mine_banzburen, R.id.mine_kecheng, R.id.mine_tiku,
            R.id.mine_kechengbiao, R.id.mine_bangzhuzhongxin, R.id.mine_guanyuwomen, R.id.mine_jifen,
            R.id.mine_setting, R.id.mine_yaoqing_code})
    public void onViewClicked(View view) {
        Intent intent = null;
        // A null or empty token counts as signed out: every tap then opens login and returns
        // before the switch, so none of the actions below run.
        if (UserInfo.getToken(getActivity()) == null || UserInfo.getToken(getActivity()).equals("")) {
            intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            return;
        }
        switch (view.getId()) {
            case R.id.mine_head:
                //更换图片
                imagePicker = ImagePicker.getInstance();
                imagePicker.setImageLoader(new GlideFit());
                imagePicker.setMultiMode(false);
                imagePicker.setCrop(true);
                imagePicker.setShowCamera(true);
                imagePicker.setSaveRectangle(false);
                imagePicker.setSelectLimit(1);
                imagePicker.setStyle(CropImageView.Style.CIRCLE);
                int borderSize = 110;
                // Converts 110 dp to pixels for this screen; at a density of 3.0 this gives 330
                // px, making the crop box 660 by 660 px.
                borderSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, borderSize, getResources().getDisplayMetrics());
                imagePicker.setSaveRectangle(false);
                // 裁剪框宽高为 110dp 半径的两倍
                imagePicker.setFocusWidth(borderSize * 2);
                imagePicker.setFocusHeight(borderSize * 2);
                intent = new Intent(getActivity(), ImageGridActivity.class);
                // The TOUXIANG request code is what onActivityResult checks before treating the
                // result as a new avatar.
                startActivityForResult(intent, StartActivityForResult.TOUXIANG);
                break;
            case R.id.mine_wanshanxinxi:
                intent = new Intent(getActivity(), PerfectInformationActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.mine_shengji:
                intent = new Intent(getActivity(), UpgradeVipActivity.class);
                bundle = new Bundle();
                bundle.putString("isSheng", isSheng);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.mine_drop_out:
                //退出
                intent = new Intent(getActivity(), LoginActivity.class);
                // Signing out stores an empty token, which the check at the top of this method
                // treats as signed out, and then finishes the host activity.
                setSharedPreference("");
                startActivity(intent);
                getActivity().finish();
                break;
            case R.id.mine_buy_tiku:
                //购买会员-卖题库
                intent = new Intent(getActivity(), GeneralPurposeActivity.class);
                bundle = new Bundle();
                bundle.putInt("type", 3);
                bundle.putInt("select", 1);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.mine_buy_shipin:
                //购买会员-视频
                intent = new Intent(getActivity(), GeneralPurposeActivity.class);
                bundle = new Bundle();
                bundle.putInt("type", 3);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.mine_kefu:
                // Both the service and the head teacher entries open the same screen and pass only
                // the member level.
                intent = new Intent(getActivity(), MineHeadTeacherActivity.class);
                bundle = new Bundle();
                bundle.putInt("level", level);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.mine_banzburen:
                intent = new Intent(getActivity(), MineHeadTeacherActivity.class);
                bundle = new Bundle();
                bundle.putInt("level", level);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.mine_kecheng:
                // GeneralPurposeActivity is reused with type 1 for the question bank, 2 for
                // courses and 3 for purchases.
                intent = new Intent(getActivity(), GeneralPurposeActivity.class);
                bundle = new Bundle();
                bundle.putInt("type", 2);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.mine_tiku:
                //题库
                intent = new Intent(getActivity(), GeneralPurposeActivity.class);
                bundle = new Bundle();
                bundle.putInt("type", 1);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.mine_kechengbiao:
                // Opens the schedule URL from the last profile response; before any response
                // arrives, the url extra is null.
                intent = new Intent(getActivity(), AdvisoryWebActivity.class);
                bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("url", kcbUrl);
                intent.putExtras(bundle);
                startActivity(intent);
                //课程表
                break;
            case R.id.mine_bangzhuzhongxin:
                intent = new Intent(getActivity(), HelpCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_guanyuwomen:
                intent = new Intent(getActivity(), AboutUsActivity.class);
                Bundle b = new Bundle();
                // The About page is opened with id 1.
                b.putInt("id", 1);
                intent.putExtras(b);
                startActivity(intent);
                break;
            case R.id.mine_jifen:
                intent = new Intent(getActivity(), JIFenDuiHuanActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_setting:
                intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_yaoqing_code:
                intent = new Intent(getActivity(), YaoQingHaoYouActivity.class);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying picked images are handled; a cancelled picker returns silently.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {

            //添加图片返回
            if (data != null && requestCode == StartActivityForResult.TOUXIANG) {
                // The select limit is 1, so only the first item is used; it is previewed locally
                // at 70 by 70 before the upload.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                imagePicker.getImageLoader().displayImage(getActivity(), images.get(0).path, mineHead, 70, 70);
                // The picked file is encoded to base64 and sent together with the current token.
                base64Image = ImageToBase64Util.imageToBase64(images.get(0).path);
                Map<String, String> map = new HashMap<>();
                map.put("token", UserInfo.getToken(getActivity()));

                map.put("base64string", base64Image);
                saveData(map);
            } else {
                ToastUtil.showToast(getActivity(), "没有数据");
            }
        }
    }

    /**
     * This public String overload writes the "token" key; the sign-out path uses it with an empty
     * string.
     */
    public void setSharedPreference(String token)
    {
        SharedPreferences sp = getActivity().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("token", token);
        editor.commit();
    }


    private void saveData(Map<String, String> map) {
        // Posts the token and base64 avatar; the reply uses the same status codes as getUserData.
        Call<ResponseBody> call = RetrofitServer.requestSerives.saveData(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    if (object.getInt("status") == 1) {
                        // A successful save reloads the profile, so the server's avatar URL
                        // replaces the local preview.
                        getUserData();
                        ToastUtil.showToast(getActivity(), object.getString("msg"));
                    } else if (object.getInt("status") == -99) {
                        ToastUtil.showToast(getContext(), "账号已在其他设备登录!");
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(getContext(), object.getString("msg"));
                    }
                } catch (Exception e) {
                    // Parse errors are only logged, and the local preview stays even though the
                    // server never confirmed the save.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

}
