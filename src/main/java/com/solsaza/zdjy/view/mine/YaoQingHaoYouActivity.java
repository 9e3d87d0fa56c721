/*
 * Shows the current user's image from a server path that ends with the login token, matching the
 * Android image on the profile screen; the back control closes it.
 */
package com.solsaza.zdjy.view.mine;

import com.solsaza.zdjy.network.Domain;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.solsaza.zdjy.R;
import com.solsaza.zdjy.utils.UserInfo;

public class YaoQingHaoYouActivity extends AppCompatActivity {

    @BindView(R.id.erweima)
    ImageView erweima;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yao_qing_hao_you);
        ButterKnife.bind(this);
        // Changes with the signed-in account, because the token is the last path segment of the
        // URL.
        String url = Domain.HOST + "api.php/member/acode/token/"+ UserInfo.getToken(this);
        Glide.with(this).load(url).into(erweima);
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }
}
