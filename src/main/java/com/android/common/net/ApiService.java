/*
 * Declares the app's HTTP endpoints as a Retrofit interface, where each method maps to one request
 * and returns an RxJava Observable of the parsed body. Retrofit generates the implementation at
 * runtime. A path with a leading slash replaces the base URL's path, and one without a slash is
 * appended to it. Most endpoints wrap their payload in BaseResponseBean, but four return a bare
 * bean: upImage, getQQUserInfo, getWxAccessToken and updateUserIcon.
 */
package com.android.common.net;

import com.android.common.bean.AddressBean;
import com.android.common.bean.AddressListBean;
import com.android.common.bean.BannerData;
import com.android.common.bean.BaseListBean;
import com.android.common.bean.BidProjectBean;
import com.android.common.bean.BillBean;
import com.android.common.bean.BillDetailBean;
import com.android.common.bean.BillHeaderBean;
import com.android.common.bean.CustomerBean;
import com.android.common.bean.HTConstractResponseBean;
import com.android.common.bean.HomeCategoryBean;
import com.android.common.bean.HomePictureBean;
import com.android.common.bean.HomeReportBean;
import com.android.common.bean.HtConstractDetailBean;
import com.android.common.bean.HtConstractFhDetailBean;
import com.android.common.bean.InformationListResponce;
import com.android.common.bean.InformationTitleBean;
import com.android.common.bean.InquiryDetailBean;
import com.android.common.bean.ListInquiryData;
import com.android.common.bean.LogisBean;
import com.android.common.bean.LogisCompanyBean;
import com.android.common.bean.MaterialProductResponce;
import com.android.common.bean.MessageDetailBean;
import com.android.common.bean.NewProductBean;
import com.android.common.bean.NormalBidBean;
import com.android.common.bean.OrderContBean;
import com.android.common.bean.OrderDetailBean;
import com.android.common.bean.OrderListBean;
import com.android.common.bean.OrderPayBean;
import com.android.common.bean.OrderRefundDetailBean;
import com.android.common.bean.ProdeceRefundBean2;
import com.android.common.bean.ProduceDetailTPBean;
import com.android.common.bean.ProduceOrderDetailBean;
import com.android.common.bean.ProduceOrderListBean;
import com.android.common.bean.ProductBrandBean;
import com.android.common.bean.ProductCategoryBean;
import com.android.common.bean.ProductDetailBean;
import com.android.common.bean.ProductListBean;
import com.android.common.bean.ProductMessageBean;
import com.android.common.bean.QQInfoBean;
import com.android.common.bean.QuestionAnswerBean;
import com.android.common.bean.RefundBean;
import com.android.common.bean.RefundListBean;
import com.android.common.bean.RefundListBean2;
import com.android.common.bean.RegisterChooseBean;
import com.android.common.bean.SettleCartBean;
import com.android.common.bean.ShopCartBean;
import com.android.common.bean.TradeCreatBean;
import com.android.common.bean.UpImageResponse;
import com.android.common.bean.UpdateAddressBean;
import com.android.common.bean.UploadBean;
import com.android.common.bean.UserFeedBackBean;
import com.android.common.bean.UserFeedBackDetailBean;
import com.android.common.bean.UserIconBean;
import com.android.common.bean.UserInfoBean;
import com.android.common.bean.UserLevelData;
import com.android.common.bean.UserLevelMessageBean;
import com.android.common.bean.WxAccessTokenBean;
import com.android.common.bean.WxLoginBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {

    //获取快递公司列表
    @GET("/api/u/order/express/list")
    Observable<BaseResponseBean<ArrayList<LogisCompanyBean>>> getLogisCompany();

    //物流查询
    @GET("/api/u/order/express")
    Observable<BaseResponseBean<LogisBean>> logis(@Query("expressCode") String expressCode,
                                                  @Query("deliveryNo") String deliveryNo);

    //编辑问题
    @FormUrlEncoded
    @POST("/api/question/ask/update")
    Observable<BaseResponseBean<Object>> editQuesiton(@FieldMap() Map<String, String> map);

    //密码登陆
    @FormUrlEncoded
    @POST("/api/passport/login")
    Observable<BaseResponseBean<String>> userCodeLogin(@FieldMap() HashMap<String, String> map);

    //查询单个退货详情
    @GET("/api/u/order/refund/list")
    Observable<BaseResponseBean<ArrayList<RefundListBean2>>> refundList(@QueryMap Map<String, String> map);

    //查询单个退货详情
    @GET("api/u/order/refund/detail")
    Observable<BaseResponseBean<OrderRefundDetailBean>> orderRefundDetail(
            @Query("orderId") String orderId);

    //取消单个退货
    @FormUrlEncoded
    @POST("api/u/order/refund/cancel")
    Observable<BaseResponseBean<Object>> orderCancelSingle(@Field(value = "refundId") String refundId);

    //取消全部退货
    @FormUrlEncoded
    @POST("api/u/order/refund/whole/cancel")
    Observable<BaseResponseBean<Object>> orderCancelWhole(@Field(value = "tradeId") String tradeId);


    //首页报表
    @GET("/api/content/home/notice")
    Observable<BaseResponseBean<HomeReportBean>> getHomeReport(@QueryMap Map<String, String> map);

    //发表对话留言
    @FormUrlEncoded
    @POST("/api/u/leave/create")
    Observable<BaseResponseBean<Object>> addLevelMessage(@FieldMap() Map<String, String> map);

    //对话查询列表
    @GET("/api/u/leave/list")
    Observable<BaseResponseBean<UserLevelData>> getLeaveBeanListData(@QueryMap Map<String,
            String> map);

    //首页查询投诉建议列表
    @GET("/api/question/hot")
    Observable<BaseResponseBean<BaseListBean<QuestionAnswerBean>>> requestQuestionAnswer(@QueryMap Map<String, String> map);

    //获取消息详情
    @GET("/api/u/leave/detail/{id}")
    Observable<BaseResponseBean<UserLevelMessageBean>> requestLeavelDetail(@Path("id") String id);


    //首页头部物料品牌
    @GET("/api/material/category/sub/list")
    Observable<BaseResponseBean<List<ProductBrandBean>>> getHomeSubTabList(@QueryMap Map<String, String> map);

    //物料list-关键字搜索
    @GET("/api/goods/list")
    Observable<BaseResponseBean<MaterialProductResponce>> productSearch(@QueryMap Map<String, String> map);

    //添加意见
    @POST("/api/feedback/create")
    Observable<BaseResponseBean<String>> updateFeedBackInfo(@QueryMap Map<String, String> map);

    //添加问题
    @FormUrlEncoded
    @POST("api/question/ask")
    Observable<BaseResponseBean<Object>> requestAddQuestion(@FieldMap() Map<String, String> map);

    //咨询详情
    @GET("/api/content/detail/{questionId}")
    Observable<BaseResponseBean<CustomerBean>> getCustomerDetail(@Path("questionId") String id);


    //首页意见反馈
    @GET("/api/material/all/brand/list")
    Observable<BaseResponseBean<List<ProductBrandBean>>> getFeedBackBrand();

    //获取焦点文章列表
    @GET("/api/news/category/list")
    Observable<BaseResponseBean<List<InformationTitleBean>>> getInformationTitle();

    //获取问题列表
    @GET("/api/question/search")
    Observable<BaseResponseBean<List<QuestionAnswerBean>>> getNormalSearchList(@QueryMap Map<String, String> map);

    //意见反馈列表
    @GET("")
    Observable<BaseResponseBean<UserFeedBackBean>> getFeedBackList(@Url String url,
                                                                   @QueryMap Map<String, String> map);

    //首页意见反馈详情
    @GET("/api/feedback/detail")
    Observable<BaseResponseBean<UserFeedBackDetailBean>> getFeedBackDetail(@QueryMap Map<String, String> map);

    //客服详情
    @GET("api/content/question/answer")
    Observable<BaseResponseBean<List<CustomerBean>>> getCustomerInfo();


    //上传问题成功后详情
    @GET("/api/question/u/detail/{questionId}")
    Observable<BaseResponseBean<QuestionAnswerBean>> requestAnswerDetail(@Path("questionId") String id);

    //获取问题列表
    @GET("/api/question/answer")
    Observable<BaseResponseBean<BaseListBean<QuestionAnswerBean>>> requestMyAskList(@QueryMap Map<String, String> map);

    //获取未回答问题列表
    @GET("/api/question/waiting")
    Observable<BaseResponseBean<BaseListBean<QuestionAnswerBean>>>
    requestMyNoAskList(@QueryMap Map<String, String> map);

    //获取审核通过列表
    @GET("/api/question/u/pass")
    Observable<BaseResponseBean<BaseListBean<QuestionAnswerBean>>>
    requestPassQuestionList(@QueryMap Map<String, String> map);

    //获取审核驳回列表
    @GET("/api/question/u/reject")
    Observable<BaseResponseBean<BaseListBean<QuestionAnswerBean>>>
    requestRejectQuestionList(@QueryMap Map<String, String> map);

    //获取审核等待列表
    @GET("/api/question/u/waiting")
    Observable<BaseResponseBean<BaseListBean<QuestionAnswerBean>>>
    requestWaitQuestionList(@QueryMap Map<String, String> map);


    //查询问题答案详情
    @GET("/api/question/detail/{questionId}")
    Observable<BaseResponseBean<QuestionAnswerBean>> requestAnswerOtherDetail(@Path("questionId") String id);

    //密码登陆
    @FormUrlEncoded
    @POST("")
    Observable<BaseResponseBean<UserInfoBean>> userLogin(@Url String url,
                                                         @FieldMap() HashMap<String, String> map);

    //获取新闻列表
    @GET("/api/news/list")
    Observable<BaseResponseBean<InformationListResponce>> getInformationList(@QueryMap Map<String, String> map);

    //显示qq信息
    @FormUrlEncoded
    @POST("/api/passport/qqAuth")
    Observable<BaseResponseBean<WxLoginBean>> getQQLoginInfo(@FieldMap() Map<String, String> map);

    //注册第三方信息
    @FormUrlEncoded
    @POST("/api/u/user/wx/update")
    Observable<BaseResponseBean<String>> registerThird(@FieldMap() Map<String, String> map);

    //验证code是否正确
    @POST("/api/passport/verify/code")
    Observable<BaseResponseBean<String>> checkQrcode(@QueryMap Map<String, String> map);

    //注册
    @FormUrlEncoded
    @POST("/api/passport/login/register")
    Observable<BaseResponseBean<String>> userRegister(@FieldMap Map<String, String> map);

    //获取二维码
    @POST("/api/passport/gainSendCode")
    Observable<BaseResponseBean<String>> requestQRCode(@QueryMap Map<String, String> map);

    //上传图片
    @Multipart
    @POST("api/ueditor?action=uploadimage&encode=utf-8")
    Observable<UpImageResponse> upImage(@PartMap Map<String, RequestBody> bodyMap, @Part
            MultipartBody.Part file);

    //获取我的详情
    @GET("api/u/getInfo")
    Observable<BaseResponseBean<UserInfoBean>> requestUserInfo(@QueryMap Map<String, String> map);

    //获取订单数量
    @GET("api/u/order/count")
    Observable<BaseResponseBean<OrderContBean>> getOrderCount();



    //申请发票
    @FormUrlEncoded
    @POST("/api/u/inform/request")
    Observable<BaseResponseBean<Object>> getRequestFaPiao(@FieldMap() Map<String, String> map);


    //删除订单
    @FormUrlEncoded
    @POST("api/u/order/delete")
    Observable<BaseResponseBean<Object>> orderDelete(@Field(value = "tradeId") String tradeId);

    //收货
    @FormUrlEncoded
    @POST("api/u/order/receive")
    Observable<BaseResponseBean<Object>> orderReceive(@Field(value = "tradeId") String tradeId);

    //重置密码
    @FormUrlEncoded
    @POST("")
    Observable<BaseResponseBean<String>> changePassword(@Url String url,
                                                        @FieldMap Map<String, String> map);

    //发送短信验证码
    @FormUrlEncoded
    @POST("api/passport/sendCode")
    Observable<BaseResponseBean<Object>> sendCodeToPhone(@FieldMap() Map<String, String> map);

    //获取微信信息
    @FormUrlEncoded
    @POST("/api/passport/wxAuth")
    Observable<BaseResponseBean<WxLoginBean>> getWxLoginInfo(@FieldMap() Map<String, String> map);

    //放入回收站
    @FormUrlEncoded
    @POST("/api/u/order/put/recycle")
    Observable<BaseResponseBean<Object>> putToRecycler(@FieldMap() Map<String, String> map);

    //提交产品问题
    @FormUrlEncoded
    @POST("/api/u/enquiry/publish")
    Observable<BaseResponseBean<Object>> commitInquiryProcuct(@FieldMap() Map<String, String> map);

    //购物车结算
    @FormUrlEncoded
    @POST("/api/u/trade/settlement/cart")
    Observable<BaseResponseBean<SettleCartBean>> settlementCart(@FieldMap HashMap<String, String> map);

    //购物车结算
    @FormUrlEncoded
    @POST("/api/u/trade/settlement/buy")
    Observable<BaseResponseBean<SettleCartBean>> settlementBuy(@FieldMap HashMap<String, String> map);

    //物料品牌列表
    @GET("/api/goods/brand")
    Observable<BaseResponseBean<List<ProductBrandBean>>> getProductBrand();

    //物料列表
    @GET("/api/goods/category")
    Observable<BaseResponseBean<List<ProductCategoryBean>>> getProductCategory();


    //退货申请
    @FormUrlEncoded
    @POST("/api/u/order/refund/create")
    Observable<BaseResponseBean<Object>> refundCreat(@FieldMap HashMap<String, String> map);

    //整单退货申请
    @FormUrlEncoded
    @POST("/api/u/order/refund/whole/create")
    Observable<BaseResponseBean<Object>> refundWholeCreat(@FieldMap HashMap<String, String> map);

    //退货条目 --> 退款条目
    @GET("/api/u/order/refund/pageList")
    Observable<BaseResponseBean<RefundListBean>> refundPageList(@QueryMap Map<String, String> map);

    //物料建议封装接口
    @GET("/api/material/category/list")
    Observable<BaseResponseBean<List<ProductBrandBean>>> getProductTitleCategory();


    //查询地址详情
    @GET("/api/u/address/detail/{id}")
    Observable<BaseResponseBean<UpdateAddressBean>> addressDetail(
            @Path("id") String id);

    //维修退货条目
    @GET("/api/u/prod/refund/list")
    Observable<BaseResponseBean<ArrayList<RefundBean>>> produceOrderRefundList(@QueryMap() Map<String, String> map);

    //结算成功后下单
    @FormUrlEncoded
    @POST("/api/u/trade/create")
    Observable<BaseResponseBean<TradeCreatBean>> tradeCreate(@FieldMap() HashMap<String, String> map);

    //修改默认地址
    @FormUrlEncoded
    @POST("/api/u/address/update")
    Observable<BaseResponseBean<Object>> updateAddress(@FieldMap HashMap<String, String> map);

    //删除地址
    @POST("/api/u/address/delete/{id}")
    Observable<BaseResponseBean<Object>> addressDelete(@Path("id") String id);

    //更改绑定手册
    @POST("/api/u/binding/mobile")
    Observable<BaseResponseBean<String>> changeUserPhone(@QueryMap() Map<String, String> map);

    //物料询价
    @FormUrlEncoded
    @POST("/api/u/bid/create")
    Observable<BaseResponseBean<Object>> addBidProject(@FieldMap HashMap<String, String> map);

    //获取维修--邀标--议标信息
    @GET("/api/u/prod/invoice/refund/list")
    Observable<BaseResponseBean<List<ProduceDetailTPBean>>> getProduceTPData(@QueryMap Map<String, String> map);

    //邀标详情
    @GET("/api/u/bid/detail")
    Observable<BaseResponseBean<BidProjectBean>> getBidDetail(@QueryMap Map<String, String> map);

    //邀标list
    @GET("api/material/sub/list")
    Observable<BaseResponseBean<List<ProductBrandBean>>> getSubFeedListProduct(@QueryMap Map<String, String> map);

    //获取版本更新信息
    @GET("/api/common/version/app")
    Observable<BaseResponseBean<UploadBean>> getUpdateAPkInfo(@QueryMap Map<String, String> map);

    //完善个人信息
    @POST("/api/u/user/update")
    Observable<BaseResponseBean<String>> changeUserInfo(@QueryMap Map<String, String> map);

    //品牌详情
    @GET("/api/material/brand/detail")
    Observable<BaseResponseBean<ProductBrandBean>> getBrandDetailInfo(@QueryMap Map<String, String> map);

    //物料详情
    @GET("api/material/detail")
    Observable<BaseResponseBean<ProductDetailBean>> getProductDetail(@QueryMap Map<String, String> map);

    //首页banner
    @GET("/api/banner/home/banner")
    Observable<BaseResponseBean<List<BannerData>>> getHomeBanner();

    /**
     * Fetches one news item's detail, with the id put in place of {id}. The path has no leading
     * slash, so it is appended to the base URL's path. Retrofit URL-encodes the id by default, so
     * a slash inside it becomes %2F and does not split the path.
     */
    @GET("api/news/detail/{id}")
    Observable<BaseResponseBean<MessageDetailBean>> getMessageDetail(@Path("id") String id);

    //首页物料分类
    @GET("/api/goods/category")
    Observable<BaseResponseBean<List<HomeCategoryBean>>> getHomeCategotyList();

    //首页新品发布列表
    @GET("/api/material/category/tree")
    Observable<BaseResponseBean<List<NewProductBean>>> getBrandList();

    //品牌发货
    @GET("/api/material/brand/list")
    Observable<BaseResponseBean<List<ProductBrandBean>>> requestBrandList(@QueryMap Map<String, String> map);

    //询价
    @GET("/api/u/enquiry/user/list")
    Observable<BaseResponseBean<ListInquiryData>> getInquiryList(@QueryMap Map<String, String> map);

    //获取询价详情
    @GET("/api/u/enquiry/user/detail/{enquiryId}")
    Observable<BaseResponseBean<InquiryDetailBean>> getInquiryDetail(@Path("enquiryId") String
                                                                             enquiryId);

    //维修退货详情
    @GET("/api/u/prod/refund/detail")
    Observable<BaseResponseBean<ProdeceRefundBean2>> prodRefundDetail(@Query("id") String id);

    //生产订单
    @GET("/api/u/prod/list")
    Observable<BaseResponseBean<ProduceOrderListBean>> prodList(@QueryMap HashMap<String, String> map);

    //获取企业类型
    @GET("/api/content/owner/category/list")
    Observable<BaseResponseBean<ArrayList<RegisterChooseBean>>> getCompanyType();

    //获取企业备案
    @GET("/api/content/owner/department/list")
    Observable<BaseResponseBean<ArrayList<RegisterChooseBean>>> getCompanyRecordList();

    //购物车列表
    @GET("/api/u/cart/list")
    Observable<BaseResponseBean<List<ShopCartBean>>> cartList();



    //获取用户信息
    @GET("")
    Observable<QQInfoBean> getQQUserInfo(@Url String url);

    //获取微信Access token信息
    @GET("")
    Observable<WxAccessTokenBean> getWxAccessToken(@Url String url);


    //修改购物车数量
    @FormUrlEncoded
    @POST("/api/u/cart/changeAmount")
    Observable<BaseResponseBean<Object>> cartChangeAmount(@Field(value = "amount") int amount,
                                                          @Field(value = "cartId") String cartId);

    //获取订单详情
    @GET("/api/u/order/detail")
    Observable<BaseResponseBean<OrderDetailBean>> orderDetail(@QueryMap Map<String, String> map);

    //首页物料列表
    @GET("/api/material/list")
    Observable<BaseResponseBean<ProductListBean>> getProductList(@QueryMap Map<String, String> map);

    //查询发票详情
    @GET("/api/u/invoice/detail")
    Observable<BaseResponseBean<BillDetailBean>> billDetail(@Query("id") String id);

    //地址list
    @GET("/api/u/address/list")
    Observable<BaseResponseBean<ArrayList<AddressListBean>>> getAddressList(@Query(value = "keyword") String map);

    //默认地址
    @GET("/api/u/address/getDefault")
    Observable<BaseResponseBean<AddressBean>> addressGetDefault();

    //购物车添加
    @FormUrlEncoded
    @POST("api/u/cart/push")
    Observable<BaseResponseBean<Object>> requestAddShopCar(@FieldMap HashMap<String, String> map);

    //购物车删除
    @FormUrlEncoded
    @POST("/api/u/cart/deleteBatch")
    Observable<BaseResponseBean<Object>> deleteCart(@FieldMap HashMap<String, String> map);

    //地址添加
    @FormUrlEncoded
    @POST("/api/u/address/create")
    Observable<BaseResponseBean<Object>> createAddress(@FieldMap HashMap<String, String> map);

    //物料详情
    @GET("api/goods/detail")
    Observable<BaseResponseBean<ProductDetailBean>> requestProductDetail(@QueryMap HashMap<String, String> map);

    //关于行业动态列表
    @GET("/api/content/poster")
    Observable<BaseResponseBean<List<HomePictureBean>>> getHomePicture(@QueryMap Map<String, String> map);

    //生产订单详情
    @GET("/api/u/prod/detail")
    Observable<BaseResponseBean<ProduceOrderDetailBean>> prodDetail(@QueryMap HashMap<String, String> map);

    //首页推荐商品
    @GET("/api/goods/recommend")
    Observable<BaseResponseBean<List<ProductMessageBean>>> getHomeRecommendProduct();

    //退货银行操作
    @FormUrlEncoded
    @POST("/api/u/order/refund/express")
    Observable<BaseResponseBean<Object>> writeEefundExpress(@FieldMap Map<String, String> map);

    //成功后发票列表
    @GET("/api/u/invoice/success")
    Observable<BaseResponseBean<BillBean>> billListSuccess();

    //发票申请失败列表
    @GET("/api/u/invoice/list")
    Observable<BaseResponseBean<BillBean>> billList(@QueryMap Map<String, String> map);

    //查询公司
    @GET("/api/u/prod/ship/list")
    Observable<BaseResponseBean<List<HtConstractFhDetailBean>>> getHtFhConstractData(@QueryMap Map<String, String> map);

    //生产退货列表
    @GET("/api/u/prod/refund/page")
    Observable<BaseResponseBean<ProduceOrderListBean>> getBackMoneyList(@QueryMap Map<String, String> map);

    //签订
    @GET("/api/u/contract/detail")
    Observable<BaseResponseBean<HtConstractDetailBean>> getConstractDetailInfo(@QueryMap Map<String, String> map);

    //邀标列表
    @GET("/api/u/bid/list")
    Observable<BaseResponseBean<NormalBidBean>> getBidProjectList(@QueryMap Map<String, String> map);

    //签订合同
    @GET("/api/u/contract/list")
    Observable<BaseResponseBean<HTConstractResponseBean>> getHTConstractList(@QueryMap Map<String, String> map);

    //获取发票抬头列表
    @GET("/api/u/invoice/billing")
    Observable<BaseResponseBean<BillHeaderBean>> BillHeaderList();

    //获取订单列表
    @GET("/api/u/order/list")
    Observable<BaseResponseBean<OrderListBean>> orderList(@QueryMap Map<String, String> map);

    //购物车结算
    @FormUrlEncoded
    @POST("/api/u/trade/pay")
    Observable<BaseResponseBean<OrderPayBean>> tradePay(@FieldMap() HashMap<String, String> map);

    //取消订单
    @FormUrlEncoded
    @POST("/api/u/order/cancel")
    Observable<BaseResponseBean<Object>> cancleOrder(@Field(value = "tradeId") String tradeId, @Field(value = "cancelReason") String cancelReason);


    //更新个人中心头像
    @Multipart
    @POST("/api/ueditor/wincell?action=uploadimage")
    Observable<UserIconBean> updateUserIcon(@Part MultipartBody.Part file);
}
