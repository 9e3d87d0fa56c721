/*
 * Declares the app's HTTP API as a Retrofit service. Each method names a POST path that is
 * resolved against the base URL set in RetrofitServer, and Retrofit builds the implementation from
 * these annotations. Methods marked @FormUrlEncoded send their @Field and @FieldMap arguments as
 * form pairs, with int and Integer values written as decimal text. Every method returns
 * Call<ResponseBody>, so nothing is sent until the caller runs execute() or enqueue(), and the raw
 * body is left for the caller to parse. Many endpoints take a token field that identifies the
 * user.
 */
package com.solsaza.zdjy.network;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 描述：网络请求
 */

public interface RequestServes {

    @POST("api.php/index/getverad")
    Call<ResponseBody> gengxin();


    @FormUrlEncoded
    @POST("api.php/member/uinfo")
    Call<ResponseBody> getUserData(@Field("token") String token);

    /**
     * Sends a body with the single pair token=value. OkHttp's form encoding percent-encodes any
     * characters outside the form-safe set, so callers pass the raw token unescaped.
     */
    @FormUrlEncoded
    @POST("api.php/member/cuinex")
    Call<ResponseBody> homeData(@Field("token") String token);

    //获取分类
    @POST("api.php/index/category")
    Call<ResponseBody> getFenlei();

    //绑定分类
    @FormUrlEncoded
    @POST("api.php/member/setcateid")
    Call<ResponseBody> bindFenlei(@Field("token") String token, @Field("cateid") String cateid);

    //验证码登录
    @FormUrlEncoded
    @POST("api.php/login/chkLogin")
    Call<ResponseBody> login(@Field("username") String username, @Field("phonval") String phonval);

    //注册
    @FormUrlEncoded
    @POST("api.php/login/regCheck")
    Call<ResponseBody> registered(@FieldMap Map<String, String> map, @Field("level") int level);

    //保存用户数据 保存昵称 手机号
    @FormUrlEncoded
    @POST("api.php/member/save")
    Call<ResponseBody> saveData(@FieldMap Map<String, String> map);

    //获取验证码
    @FormUrlEncoded
    @POST("api.php/login/sendsms")
    Call<ResponseBody> sendMessages(@Field("mobile") String mobile);

    //获取科目分类
    @FormUrlEncoded
    @POST("api.php/member/category")
    Call<ResponseBody> kemuFenlei(@Field("token") String token);

    //获取单页面数据
    @FormUrlEncoded
    @POST("api.php/Index/commona")
    Call<ResponseBody> mineDanYeMian(@Field("id") int id);

    //获取资讯列表

    @FormUrlEncoded
    @POST("api.php/news/index")
    Call<ResponseBody> informationList(@Field("token") String token,@Field("tid") int tid,@Field("p") int p);

    //获取资讯详情
    @FormUrlEncoded
    @POST("api.php/news/view")
    Call<ResponseBody> informationData(@Field("id") int id);


    //获取个人试卷数据
    @FormUrlEncoded
    @POST("api.php/member/zhenlist")
    Call<ResponseBody> zhenti(@Field("token") String token, @FieldMap Map<String, Integer> map);


    //获取课程列表
    @FormUrlEncoded
    @POST("api.php/member/course")
    Call<ResponseBody> courseList(@Field("token") String token, @FieldMap Map<String, Integer> map);

    //获取试卷列表
    @FormUrlEncoded
    @POST("api.php/member/paperlist")
    Call<ResponseBody> getQuestions(@Field("token") String token, @FieldMap Map<String, Integer> map);

    //获取试题
    @FormUrlEncoded
    @POST("api.php/member/kaoti")
    Call<ResponseBody> shitiData(@Field("token") String token, @Field("rid") String rid, @Field("kid") String kid, @Field("tid") int tid);


    //开始答题
    @FormUrlEncoded
    @POST("api.php/member/startks")
    Call<ResponseBody> startDati(@Field("token") String token, @Field("rid") int rid, @Field("kid") int kid);


    //提交完成答案
    @FormUrlEncoded
    @POST("api.php/member/jiaojuan")
    Call<ResponseBody> jiaojuan(@FieldMap Map<String,String> map);



    //提交进度
    @FormUrlEncoded
    @POST("api.php/member/jindu")
    Call<ResponseBody> saveJinDu(@Field("token") String token, @Field("rid") int rid, @Field("kid") int kid, @Field("content") String content);

    //交卷查看我的试卷
    @FormUrlEncoded
    @POST("api.php/member/jiexi")
    Call<ResponseBody> jiexiAllId(@Field("token") String token, @Field("rid") String rid, @Field("kid") String kid);

    //查看解析
    @FormUrlEncoded
    @POST("api.php/member/kaotidaan")
    Call<ResponseBody> jiexi(@Field("token") String token, @Field("rid") String rid, @Field("id") int id);

    //获取用户购买的职业包
    @FormUrlEncoded
    @POST("api.php/member/abuy_paper")
    Call<ResponseBody> boughtTiku(@Field("token") String token, @Field("p") int p);

    //获取已购买的课程列表
    @FormUrlEncoded
    @POST("api.php/member/abuy_course")
    Call<ResponseBody> boughtVideo(@Field("token") String token, @Field("p") int p);


    @FormUrlEncoded
    @POST("api.php/member/cutui")
    Call<ResponseBody> tuijianKecheng(@Field("token") String token);

    /*****************************************************购 买*****************************************************************************/

    //个人下单
    @FormUrlEncoded
    @POST("api.php/member/order")
    Call<ResponseBody> querenOrder(@Field("token") String token, @Field("kid") int kid, @Field("num") int num, @Field("isti") int isti);


    /**
     * Sends cid and num. The orderdo_st and com_orderdo_st methods below take the same two fields
     * plus an ordersn string, and the company variant also takes a mobiles string. Keep cid and
     * num matching across these calls when changing callers.
     */
    @FormUrlEncoded
    @POST("api.php/member/order_st")
    Call<ResponseBody> shijuanDindan(@Field("token") String token, @Field("cid") int cid, @Field("num") int num);

    //个人下单
    @FormUrlEncoded
    @POST("api.php/member/orderdo_st")
    Call<ResponseBody> shijuanGeRenBuy(@Field("token") String token, @Field("cid") int cid, @Field("num") int num, @Field("ordersn") String ordersn);

    //企业下单
    @FormUrlEncoded
    @POST("api.php/member/com_orderdo_st")
    Call<ResponseBody> shijuanQiyeBuy(@Field("token") String token, @Field("cid") int cid, @Field("num") int num, @Field("ordersn") String ordersn, @Field("mobiles") String mobile);

    //企业下单
    @FormUrlEncoded
    @POST("api.php/member/com_orderdo")
    Call<ResponseBody> submitQiYe(@Field("token") String token, @Field("kid") int kid, @Field("num") int num, @Field("ordersn") String ordersn, @Field("mobiles") String mobile, @Field("isti") int isti);


    //个人下单
    @FormUrlEncoded
    @POST("api.php/member/orderdo")
    Call<ResponseBody> submitGeRen(@Field("token") String token, @Field("kid") int kid, @Field("num") int num, @Field("ordersn") String ordersn, @Field("isti") int isti);


    //支付
    @FormUrlEncoded
    @POST("api.php/member/dopay")
    Call<ResponseBody> zhifu(@Field("token") String token, @Field("order_no") String orderNo, @Field("payType") String payType);

    //免费视屏下单
    @FormUrlEncoded
    @POST("api.php/member/tiyanpay")
    Call<ResponseBody> tiyanVideo(@Field("token") String token, @Field("order_id") int orderid);

    /*********************************************************我的订单********************************************************************/

    //获取我的课程
    @FormUrlEncoded
    @POST("api.php/member/mycourse")
    Call<ResponseBody> myCourse(@Field("token") String token, @Field("isfree") int isfree, @Field("p") int p);

    //获取高级视频课程点开的数据
    @FormUrlEncoded
    @POST("api.php/member/cuview")
    Call<ResponseBody> fufeiVideosData(@Field("token") String token, @Field("kid") int kid, @Field("isti") int isti);


    //获取免费视频课程点开的数据
    @FormUrlEncoded
    @POST("api.php/member/seefree")
    Call<ResponseBody> freeVideosData(@Field("token") String token, @Field("kid") int kid, @Field("isti") int isti);


    //我的试题
    @FormUrlEncoded
    @POST("api.php/member/mypaper")
    Call<ResponseBody> myQuestion(@Field("token") String token, @Field("isfree") int isfree, @Field("p") int p);

    //获取未付款的试题
    @FormUrlEncoded
    @POST("api.php/member/odnopay")
    Call<ResponseBody> weifukuanOrder(@Field("token") String token, @Field("p") int p);

    //删除我的课程
    @FormUrlEncoded
    @POST("api.php/member/mcdel")
    Call<ResponseBody> delVedio(@Field("token") String token, @Field("isfree") int isfree, @Field("id") String id);

    //删除未支付订单
    @FormUrlEncoded
    @POST("api.php/member/oddel")
    Call<ResponseBody> delOrder(@Field("token") String token, @Field("id") String id);

    //开始模拟 免费开始
    @FormUrlEncoded
    @POST("api.php/member/monfree")
    Call<ResponseBody> moniFree(@Field("token") String token, @FieldMap Map<String, Integer> map);

    //开始模拟 付费开始
    @FormUrlEncoded
    @POST("api.php/member/moncharge")
    Call<ResponseBody> moniFuFei(@Field("token") String token, @FieldMap Map<String, Integer> map);

    //练习记录
    @FormUrlEncoded
    @POST("api.php/member/lianxijl")
    Call<ResponseBody> lianxiJilu(@Field("token") String token, @FieldMap Map<String, Integer> map, @Field("p") int p);


    //练习记录支付完成，或者购买高级视屏完成
    @FormUrlEncoded
    @POST("api.php/member/payres")
    Call<ResponseBody> payOk(@Field("token") String token, @Field("order_no") String orderNo);

    //错题本
    @FormUrlEncoded
    @POST("api.php/member/cuotiben")
    Call<ResponseBody> cuoti(@Field("token") String token,@FieldMap Map<String,Integer> map);

    //错题本删除错题
    @FormUrlEncoded
    @POST("api.php/member/yichuctb")
    Call<ResponseBody> delCuoti(@Field("token") String token, @Field("tid") int tid);
    //     错题本交卷
    @FormUrlEncoded
    @POST("api.php/member/ctjiaojuan")
    Call<ResponseBody> cuotiJiaojuan(@Field("token") String token, @Field("result") String result);

    //公共代码 获取积分模块权限
    @FormUrlEncoded
    @POST("api.php/index/commona")
    Call<ResponseBody> getJifenUrl(@Field("id") int id);

    //保存视屏播放进度
    @FormUrlEncoded
    @POST("api.php/member/seevideo")
    Call<ResponseBody> seevideo(@Field("token") String token, @Field("kid") int kid, @Field("vid") int vid);

    /**
     * Takes only the token. A Call object runs only once, so retrying this or any other request
     * after a failure needs Call.clone() rather than a second execute() on the same instance.
     */
    @FormUrlEncoded
    @POST("api.php/member/banzhuren")
    Call<ResponseBody> banzhuren(@Field("token") String token);

    /**
     * Sends rid and kid as ints, whereas jiexiAllId and shitiData send them as Strings. On the
     * wire both become text form values, so rid=5 and rid="5" encode identically as rid=5.
     */
    @FormUrlEncoded
    @POST("api.php/member/jzview")
    Call<ResponseBody> shijuanData(@Field("token") String token, @Field("rid") int rid,@Field("kid") int kid);

}
