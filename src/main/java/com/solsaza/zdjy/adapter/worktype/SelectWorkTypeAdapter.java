/*
 * Lists subcategory names as tappable labels and turns a tap into a server request that binds that
 * subcategory to the user's token. On status 1 the name and id are saved to the "user_info"
 * preferences, MainActivity is started and the string event "shuaxin" is posted on the default
 * EventBus. On status -99 a message is shown, LoginActivity is opened and the hosting activity is
 * finished. Any other status shows the server's msg text.
 */
package com.solsaza.zdjy.adapter.worktype;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsaza.zdjy.R;
import com.solsaza.zdjy.bean.work.ClassFiCationBean;
import com.solsaza.zdjy.network.RetrofitServer;
import com.solsaza.zdjy.utils.ToastUtil;
import com.solsaza.zdjy.utils.UserInfo;
import com.solsaza.zdjy.view.MainActivity;
import com.solsaza.zdjy.view.mine.login.LoginActivity;

import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectWorkTypeAdapter extends RecyclerView.Adapter<SelectWorkTypeAdapter.ViewHolder> {
     private Context mContext;
     private List<ClassFiCationBean.ResultBean.SubclaBean> subcla;
    public SelectWorkTypeAdapter(Context context,List<ClassFiCationBean.ResultBean.SubclaBean>subcla) {
        this.mContext=context;
        this.subcla=subcla;
    }

    @NonNull
    @Override
    public SelectWorkTypeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.work_type_adapter,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectWorkTypeAdapter.ViewHolder holder, int position) {
        holder.workTypeName.setText(subcla.get(position).getClass_name());
        // A recycled holder may still carry the selected look of the row it showed before.
        initView(holder);
        // The listener is replaced on every bind and captures this bind's position, so a recycled
        // holder always acts on the row it currently shows.
        holder.workTypeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets this label, then applies the selected look: select_work_bg background
                // with white text.
                initView(holder);
                holder.workTypeName.setBackgroundResource(R.drawable.select_work_bg);
                holder.workTypeName.setTextColor(Color.parseColor("#ffffff"));
                bindFenlei(subcla.get(position).getId(), subcla.get(position).getClass_name());

            }
        });
    }
    /**
     * Sends the saved token and the subcategory id. The body is read as JSON and branched on its
     * integer "status" field; name is final so the callback can store it.
     */
    private void bindFenlei(String id, final String name) {
        Call<ResponseBody> call = RetrofitServer.requestSerives.bindFenlei(UserInfo.getToken(mContext), id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A null body, unreadable JSON or a missing "status" throws. That lands in the
                    // catch below, so the tap then has no visible result.
                    JSONObject object = new JSONObject(response.body().string());
                    if (object.getInt("status") == 1) {
                        // commit writes synchronously, so the name and id are stored before
                        // MainActivity is started and the event is posted.
                        setSharedPreference(name,id);
                        mContext.startActivity(new Intent(mContext, MainActivity.class));
                        EventBus.getDefault().post("shuaxin");
                    }  else if (object.getInt("status") == -99) {
                        ToastUtil.showToast(mContext, "账号已在其他设备登录!");
                        // mContext must be an Activity here, because the next step casts it to one
                        // to finish the current screen.
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        ((Activity) mContext).finish();
                    } else {
                        ToastUtil.showToast(mContext, object.getString("msg"));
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
     * Writes the subcategory name under "workName" and its id under "cid" in the private
     * "user_info" file, overwriting earlier values. commit's boolean result is not checked.
     */
    public void setSharedPreference(String workName,String cid) {
        //实例化SharedPreferences对象
        SharedPreferences sp = mContext.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // 实例化SharedPreferences.Editor对象
        SharedPreferences.Editor editor = sp.edit();
        //用putString的方法保存数据
        editor.putString("workName",workName);
        editor.putString("cid",cid);
        //提交当前数据
        editor.commit();
    }
      /**
       * The unselected look: no_select_work_bg background with #003a98 text. It is applied on
       * every bind and before highlighting on a tap.
       */
      private  void initView(ViewHolder holder){
          holder.workTypeName.setBackgroundResource(R.drawable.no_select_work_bg);
          holder.workTypeName.setTextColor(Color.parseColor("#003a98"));
    }
    @Override
    public int getItemCount() {
        // subcla must be non-null; FenleiAdapter only builds this adapter for a non-empty list.
        return subcla.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView workTypeName;
        public ViewHolder(View itemView) {
            super(itemView);
            workTypeName = itemView.findViewById(R.id.work_type_name);
        }
    }
}
