package com.app.youqu.api;

import com.app.youqu.bean.AddToKindergartenBean;
import com.app.youqu.bean.AddshopcarBean;
import com.app.youqu.bean.AppBannerPicBean;
import com.app.youqu.bean.AssociateWordBean;
import com.app.youqu.bean.AuthorityManageBean;
import com.app.youqu.bean.ChangeMobileBean;
import com.app.youqu.bean.CheckPasswordBean;
import com.app.youqu.bean.CircleDynamicBean;
import com.app.youqu.bean.CircleDynamicLikeBean;
import com.app.youqu.bean.CircleDynamicListBean;
import com.app.youqu.bean.CircleTopicBean;
import com.app.youqu.bean.CircleTopicDetailBean;
import com.app.youqu.bean.ClearGartenCollectionBean;
import com.app.youqu.bean.ConfirmOrderBean;
import com.app.youqu.bean.CourseDetailsBean;
import com.app.youqu.bean.CourseDictionaryListBean;
import com.app.youqu.bean.CourseListBean;
import com.app.youqu.bean.CustomBookListBean;
import com.app.youqu.bean.DealMsgListBean;
import com.app.youqu.bean.DeleteBrowseRecordBean;
import com.app.youqu.bean.DeleteCircleDynamicBean;
import com.app.youqu.bean.DrawGoodsBean;
import com.app.youqu.bean.EditPersonInformationBean;
import com.app.youqu.bean.EnvironmentcreationBean;
import com.app.youqu.bean.EnvironmentcreationDetailsBean;
import com.app.youqu.bean.FeedbackBean;
import com.app.youqu.bean.GoodsDetailsBean;
import com.app.youqu.bean.GoodsDictionaryListBean;
import com.app.youqu.bean.HomeMicrospotBean;
import com.app.youqu.bean.HomePagesBannerBean;
import com.app.youqu.bean.HomeRecommendBean;
import com.app.youqu.bean.HotRecommendBean;
import com.app.youqu.bean.HotSearchBean;
import com.app.youqu.bean.HotTopicBean;
import com.app.youqu.bean.IndexBannerBean;
import com.app.youqu.bean.IsPushBean;
import com.app.youqu.bean.LoginBean;
import com.app.youqu.bean.LoginOutBean;
import com.app.youqu.bean.MemberCenterBean;
import com.app.youqu.bean.ModifyPasswordBean;
import com.app.youqu.bean.MyCollectionBean;
import com.app.youqu.bean.MyCollectionListDicBean;
import com.app.youqu.bean.MyMsgListBean;
import com.app.youqu.bean.NewsListBean;
import com.app.youqu.bean.NoticeMsgListBean;
import com.app.youqu.bean.NullBodyBean;
import com.app.youqu.bean.OrderDetailBean;
import com.app.youqu.bean.OrdersListBean;
import com.app.youqu.bean.OverallParamBean;
import com.app.youqu.bean.PassCodeBean;
import com.app.youqu.bean.PersonInformationBean;
import com.app.youqu.bean.PurchaseDetailsBean;
import com.app.youqu.bean.PurchaseGoodsListBean;
import com.app.youqu.bean.QiniuyunUrlBean;
import com.app.youqu.bean.RecommendBookBean;
import com.app.youqu.bean.RegisterBean;
import com.app.youqu.bean.RegisterJoinGroupBean;
import com.app.youqu.bean.ReleaseCircleDynamicBean;
import com.app.youqu.bean.RepairGardenBean;
import com.app.youqu.bean.ReqTokenBean;
import com.app.youqu.bean.SaveApplyManageInforBean;
import com.app.youqu.bean.SaveDeviceTokenBean;
import com.app.youqu.bean.SaveMyCollectionBean;
import com.app.youqu.bean.SendOrderServiceBean;
import com.app.youqu.bean.ShopCarListBean;
import com.app.youqu.bean.StartupAdvertiseBean;
import com.app.youqu.bean.SubmitOrdersBean;
import com.app.youqu.bean.SystemMsgListBean;
import com.app.youqu.bean.UnReadMsgCountBean;
import com.app.youqu.bean.UpdateMsgReadStatusBean;
import com.app.youqu.bean.UpdatePassCodeBean;
import com.app.youqu.bean.UpdateUserGroupBean;
import com.app.youqu.bean.VerificationCodeBean;
import com.app.youqu.bean.VersionInfoBean;
import com.app.youqu.bean.WeChatLoginBindBean;
import com.app.youqu.view.activity.PostDataBean;

import io.reactivex.Flowable;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * description:接口
 **/
public interface InterfaceApi {
    /**
     * 应用启动接口
     * @return
     */
    @POST("data/json/appStartup")
    Flowable<ReqTokenBean> appStartUp();

    /**
     * app发送验证码
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/json/sendRegisterCaptcha")
    Flowable<ReqTokenBean> sendRegisterCaptcha(@FieldMap HashMap<String, Object> params);

    /**
     * app注册
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/json/saveUser")
    Flowable<RegisterBean> register(@FieldMap HashMap<String, Object> params);

    /**
     * app登录
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/json/login")
    Flowable<LoginBean> login(@FieldMap HashMap<String, Object> params );
    /**
     * description:创建分组
     **/
    @FormUrlEncoded
    @POST("user/json/addKindergartenGroup")
    Flowable<PassCodeBean> submitGroupAuthentication(@FieldMap HashMap<String, Object> params);


    /**
     * description:搜索幼儿园
     **/
    @FormUrlEncoded
    @POST("data/json/searchKindergarten")
    Flowable<RegisterJoinGroupBean> searchKindergartens(@FieldMap HashMap<String, Object> params);
    /**
     * description:更新认证状态
     **/
    @FormUrlEncoded
    @POST("user/json/updateAuthStatus")
    Flowable<LoginOutBean> updateAuthStatus(@FieldMap HashMap<String, Object> params);
    /**
     * description:更新消息已读状态
     **/
    @FormUrlEncoded
    @POST("data/json/updateMsgReadStatus")
    Flowable<UpdateMsgReadStatusBean> updateMsgReadStatus(@FieldMap HashMap<String, Object> params);
    /**
     * description:更新口令
     **/
    @FormUrlEncoded
    @POST("user/json/updatePassCode")
    Flowable<UpdatePassCodeBean> updatePassCode(@FieldMap HashMap<String, Object> params);

    /**
     * description:更新用户分组
     **/
    @FormUrlEncoded
    @POST("user/json/updateUserGroup")
    Flowable<UpdateUserGroupBean> updateUserGroup(@FieldMap HashMap<String, Object> params);
    /**
     *
     * description:获取未读消息条数
     **/
    @FormUrlEncoded
    @POST("data/json/getUnReadMsgCount")
    Flowable<UnReadMsgCountBean> getUnReadMsgCount(@FieldMap HashMap<String, Object> params);
    /**
     *
     * description:系统消息列表
     **/
    @FormUrlEncoded
    @POST("data/json/getSystemMsgList")
    Flowable<SystemMsgListBean> getSystemMsgList(@FieldMap HashMap<String, Object> params);
    /**
     * description:处理消息列表
     **/
    @FormUrlEncoded
    @POST("data/json/getDealMsgList")
    Flowable<DealMsgListBean> getDealMsgList(@FieldMap HashMap<String, Object> params);

    /**
     * description:通知消息列表
     **/
    @FormUrlEncoded
    @POST("data/json/getNoticeMsgList")
    Flowable<NoticeMsgListBean> getNoticeMsgList(@FieldMap HashMap<String, Object> params);

    /**
     *
     * description:我的消息列表
     **/
    @FormUrlEncoded
    @POST("data/json/getMyMsgList")
    Flowable<MyMsgListBean> getMyMsgList(@FieldMap HashMap<String, Object> params);

    /**
     *
     * description:获取大类列表
     **/
    @FormUrlEncoded
    @POST("course/json/getDictionaryLists")
    Flowable<CourseDictionaryListBean> getDictionaryLists(@FieldMap HashMap<String, Object> params);


    /**
     * description:获取课程列表
     **/
    @FormUrlEncoded
    @POST("course/json/getCourseList")
    Flowable<CourseListBean> getCourseList(@FieldMap HashMap<String, Object> params);

    /**
     * description:用户反馈
     **/
    @FormUrlEncoded
    @POST("data/json/addSuggestion")
    Flowable<FeedbackBean> feedBack(@FieldMap HashMap<String, Object> params);

    /**
     *  
     * description:首页推荐商品
     **/
    @FormUrlEncoded
    @POST("goods/json/getHomeGoods")
    Flowable<HomeRecommendBean> getHomeRecommend(@FieldMap HashMap<String, Object> params);

    /**
     * description:点击统计
     **/
    @FormUrlEncoded
    @POST("data/json/updateClickStatistics")
    Flowable<HomeMicrospotBean> updateClickStatistics(@FieldMap HashMap<String, Object> params);

    /**
     * 获取个体信息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("data/json/getPersonInformation")
    Flowable<PersonInformationBean> getPersonInformation(@FieldMap HashMap<String, Object> params);
    /**
     * description:忘记密码验证码
     **/
    @FormUrlEncoded
    @POST("user/json/sendCaptchaMould")
    Flowable<VerificationCodeBean> sendCaptchaMould(@FieldMap HashMap<String, Object> params);
    /**
     *
     * description: 修改密码验证码
     **/
    @FormUrlEncoded
    @POST("user/json/sendModifyPwdCaptcha")
    Flowable<VerificationCodeBean> sendModifyPwdCaptcha(@FieldMap HashMap<String, Object> params);
    /**
     *
     * description:验证码修改密码
     **/
    @FormUrlEncoded
    @POST("user/json/captchaUpdatePwd")
    Flowable<LoginBean> captchaUpdatePwd(@FieldMap HashMap<String, Object> params);

    /**
     *
     * description:验证码登入
     **/
    @FormUrlEncoded
    @POST("user/json/captchaLogin")
    Flowable<LoginBean> verifyCodeLogin(@FieldMap HashMap<String, Object> params);

    /**
     *
     * description:发送验证码
     **/
    @FormUrlEncoded
    @POST("user/json/sendLoginCaptcha")
    Flowable<NullBodyBean> getLoginVerifyCode(@FieldMap HashMap<String, Object> params);
    /**
     *
     * description:验证手机号
     **/
    @FormUrlEncoded
    @POST("user/json/checkPhone")
    Flowable<NullBodyBean> isPhoneRegister(@FieldMap HashMap<String, Object> params);
    /**
     *
     * description:保存个人信息
     **/
    @FormUrlEncoded
    @POST("data/json/savePersonInformation")
    Flowable<EditPersonInformationBean> savePersoninformation(@FieldMap HashMap<String, Object> params);

    /**
     *
     * description:查询字典表数据
     **/
    @FormUrlEncoded
    @POST("data/json/getDataDictionary")
    Flowable<PostDataBean> getPostData(@FieldMap HashMap<String, Object> params);

    /**
     * description:获取商品列表
     **/
    @FormUrlEncoded
    @POST("goods/json/getGoodsList")
    Flowable<PurchaseGoodsListBean> getPruchaseList(@FieldMap HashMap<String, Object> params);

    /**
     * description:获取采购商品详情
     **/
    @FormUrlEncoded
    @POST("goods/json/getGoodsDetail")
    Flowable<PurchaseDetailsBean> getPurchaseDetails(@FieldMap HashMap<String, Object> params);

    /**
     * description:获取手机号验证码
     **/
    @FormUrlEncoded
    @POST("user/json/sendModifyPhoneCaptcha")
    Flowable<VerificationCodeBean> sendModifyPhoneCaptcha(@FieldMap HashMap<String, Object> params);

    /**
     * description:修改手机号
     **/
    @FormUrlEncoded
    @POST("user/json/updatePhoneNum")
    Flowable<ChangeMobileBean> updatePhoneNum(@FieldMap HashMap<String, Object> params);

    /**
     * description:校验验证码
     **/
    @FormUrlEncoded
    @POST("user/json/checkUpdatePhone")
    Flowable<CheckPasswordBean> checkUpdatePhone(@FieldMap HashMap<String, Object> params);
    /**
     * description:修改密码
     **/
    @FormUrlEncoded
    @POST("user/json/updatePassword")
    Flowable<ModifyPasswordBean> updatePsd(@FieldMap HashMap<String, Object> params);

    /**
     * description:修改登录密码
     **/
    @FormUrlEncoded
    @POST("user/json/modifyLoginPwd")
    Flowable<ModifyPasswordBean> modifyPsd(@FieldMap HashMap<String, Object> params);

    /**
     *
     * description:退出登录
     **/
    @FormUrlEncoded
    @POST("data/json/exitUserAccount")
    Flowable<LoginOutBean> loginOut(@FieldMap HashMap<String, Object> params);

    /**
     * description:添加收藏
     **/
    @FormUrlEncoded
    @POST("orders/json/saveMyCollection")
    Flowable<SaveMyCollectionBean> saveMyCollection(@FieldMap HashMap<String, Object> params);

    /**
     * description:添加幼加收藏
     **/
    @FormUrlEncoded
    @POST("orders/json/saveMyGartenCollection")
    Flowable<SaveMyCollectionBean> saveMyGartenCollection(@FieldMap HashMap<String, Object> params);

    /**
     * description:添加幼加
     **/
    @FormUrlEncoded
    @POST("user/json/addToKindergarten")
    Flowable<AddToKindergartenBean> addToKindergarten(@FieldMap HashMap<String, Object> params);

    /**
     * description:幼加列表
     **/
    @FormUrlEncoded
    @POST("orders/json/getMyGartenCollectionList")
    Flowable<MyCollectionBean> getMyGartenCollectionList(@FieldMap HashMap<String, Object> params);

    /**
     * description:环创列表
     **/
    @FormUrlEncoded
    @POST("goods/json/getEnvironmentCreationList")
    Flowable<EnvironmentcreationBean> getEnvironmentCreationList(@FieldMap HashMap<String, Object> params);

    /**
     * description:删除环创收藏
     **/
    @FormUrlEncoded
    @POST("orders/json/deleteMyGartenCollections")
    Flowable<ClearGartenCollectionBean> clearGartenCollectionList(@FieldMap HashMap<String, Object> params);
    /**
     *
     * description:获取应用横幅图片
     **/
    @FormUrlEncoded
    @POST("data/json/getAppBannerPic")
    Flowable<AppBannerPicBean> getAppBannerPic(@FieldMap HashMap<String, Object> params);
    /**
     * description:获取用户权益列表
     **/
    @FormUrlEncoded
    @POST("user/json/authorityManage")
    Flowable<AuthorityManageBean> authorityManage(@FieldMap HashMap<String, Object> params);

    /**
     * description:保存用户申请权益的请求
     **/
    @FormUrlEncoded
    @POST("data/json/saveApplyManageInfor ")
    Flowable<SaveApplyManageInforBean> saveApplyManageInfor(@FieldMap HashMap<String, Object> params);
    /**
     * description:上传设备token
     **/
    @FormUrlEncoded
    @POST("data/json/saveDeviceToken")
    Flowable<SaveDeviceTokenBean> saveDeviceToken(@FieldMap HashMap<String, Object> params);

    /**
     * description:更新推送状态
     **/
    @FormUrlEncoded
    @POST("data/json/updatePushStatus")
    Flowable<IsPushBean> updatePushStatus(@FieldMap HashMap<String, Object> params);

    /**
     * description:启动页广告
     **/
    @POST("data/json/getAppRollPic/startup")
    Flowable<StartupAdvertiseBean> startupAdvertise();

    /**
     * description:提交加入购物车
     **/
    @FormUrlEncoded
    @POST("shops/json/addShopCar")
    Flowable<NullBodyBean> submitAddShoppingCar(@FieldMap HashMap<String, Object> params);

    /**
     * description:获取购物车
     **/
    @FormUrlEncoded
    @POST("orders/json/getShopCarList")
    Flowable<ShopCarListBean> getShopcarlist(@FieldMap HashMap<String, Object> params);
    /**
     * description:添加购物车
     **/
    @FormUrlEncoded
    @POST("orders/json/addShopCar")
    Flowable<AddshopcarBean> addShopCar(@FieldMap HashMap<String, Object> params);
    /**
     * description:构建订单
     **/
    @FormUrlEncoded
    @POST("orders/json/confirmOrder")
    Flowable<ConfirmOrderBean> confirmOrder(@FieldMap HashMap<String, Object> params);

    /**
     * description: 生成订单
     **/
    @FormUrlEncoded
    @POST("orders/json/submitOrders")
    Flowable<SubmitOrdersBean> submitOrders(@FieldMap HashMap<String, Object> params);
    /**
     * description:删除购物车商品
     **/
    @FormUrlEncoded
    @POST("orders/json/deleteShopCar")
    Flowable<AddshopcarBean> deleteShopCar(@FieldMap HashMap<String, Object> params);
    /**
     * description:删除收藏
     **/
    @FormUrlEncoded
    @POST("orders/json/deleteMyCollections")
    Flowable<SaveMyCollectionBean> cancelMyCollection(@FieldMap HashMap<String, Object> params);
    /**
     * description:发送订单服务
     **/
    @FormUrlEncoded
    @POST("615312312312")
    Flowable<SendOrderServiceBean> sendOrderService(@FieldMap HashMap<String, Object> params);

    /**
     * description:维修报修上传
     **/
    @FormUrlEncoded
    @POST("course/json/saveRepairAppointmentBuy")
    Flowable<RepairGardenBean> saveRepairAppointmentBuy(@FieldMap HashMap<String, Object> params);
    /**
     * description:更新版本
     **/
    @FormUrlEncoded
    @POST("data/json/getAppVersionInfor")
    Flowable<VersionInfoBean> updateVersition(@FieldMap HashMap<String, Object> params);
    /**
     * description:获取我的订单
     **/
    @FormUrlEncoded
    @POST("orders/json/getOrdersList")
    Flowable<OrdersListBean> getOrdersList(@FieldMap HashMap<String, Object> params);
    /**
     * description:获取订单详情
     **/
    @FormUrlEncoded
    @POST("orders/json/getOrdersDetail")
    Flowable<OrderDetailBean> getOrdersDetail(@FieldMap HashMap<String, Object> params);
    /**
     *  
     * description:获取会员中心
     **/
    @FormUrlEncoded
    @POST("user/json/getMemberCenter")
    Flowable<MemberCenterBean> getMemberCenter(@FieldMap HashMap<String, Object> params);
    /**
     * description:获取抽奖商品
     **/
    @FormUrlEncoded
    @POST("goods/json/getDrawGoods")
    Flowable<DrawGoodsBean> getDrawGoods(@FieldMap HashMap<String, Object> params);

    /**
     * description:获取我的收藏列表
     **/
    @FormUrlEncoded
    @POST("orders/json/getMyCollectionList")
    Flowable<MyCollectionBean> getMyCollectionList(@FieldMap HashMap<String, Object> params);

    /**
     * description:获取字典列表
     **/
    @POST("orders/json/getMyCollectionListDic")
    Flowable<MyCollectionListDicBean> getMyCollectionListDic();

    /**
     * description:获取推荐书单
     **/
    @FormUrlEncoded
    @POST("goods/json/getRecommendBook")
    Flowable<RecommendBookBean> getRecommendBook(@FieldMap HashMap<String, Object> params);

    /**
     * description:保存设备ID并获取请求token
     **/
    @POST("data/json/saveDevidReqToken")
    Flowable<ReqTokenBean> savedevidreqtoken();
    /**
     * description:获取七牛云token
     **/
    @POST("data/json/getQiNiuToken")
    Flowable<QiniuyunUrlBean> getQiniuyunURL();

    /**
     * description:保存书单订单
     **/
   @FormUrlEncoded
   @POST("course/json/saveBookOrder")
   Flowable<CustomBookListBean> saveBookOrder(@FieldMap HashMap<String, Object> params);
    /**
     * description:获取热门搜索
     **/
    @POST("data/json/getHotSearch")
    Flowable<HotSearchBean> getHotSearch();
    /**
     *  
     * description:获取联想词
     **/
    @FormUrlEncoded
    @POST("goods/json/getAssociateWord")
    Flowable<AssociateWordBean> getAssociateWord(@FieldMap HashMap<String, Object> params);
    /**
     * description:发布圈子动态
     **/
    @FormUrlEncoded
    @POST("course/json/saveCircleDynamic")
    Flowable<ReleaseCircleDynamicBean> saveCircleDynamic(@FieldMap HashMap<String, Object> params);
    /**
     * description:获取轮播图
     **/
    @FormUrlEncoded
    @POST("data/json/getIndexBanner")
    Flowable<IndexBannerBean> getIndexBanner(@FieldMap HashMap<String, Object> params);
    /**
     * description:获取首页轮播图
     **/
    @FormUrlEncoded
    @POST("data/json/getHomePage")
    Flowable<HomePagesBannerBean> getHomeBanner(@FieldMap HashMap<String, Object> params);

    /**
     * description:获取推荐商品
     **/
    @FormUrlEncoded
    @POST("data/json/getHotRecommend")
    Flowable<HotRecommendBean> getHotRecommend(@FieldMap HashMap<String, Object> params);
    /**
     * description:删除浏览记录
     **/
    @FormUrlEncoded
    @POST("goods/json/deleteMyBrowsings")
    Flowable<DeleteBrowseRecordBean> deleteMyBrowseRecord(@FieldMap HashMap<String, Object> params);
    /**
     * description:查询商品规格
     **/
    @FormUrlEncoded
    @POST("goods/json/queryGoodsSpec")
    Flowable<GoodsDetailsBean> getGoodsDetail(@FieldMap HashMap<String, Object> params);
    /**
     * description:我的浏览列表
     **/
    @FormUrlEncoded
    @POST("goods/json/getMyBrowsingList")
    Flowable<MyCollectionBean> getMyBrowseRecord(@FieldMap HashMap<String, Object> params);
    /**
     * description:获取商品字典表
     **/
    @FormUrlEncoded
    @POST("goods/json/getDictionaryLists")
    Flowable<GoodsDictionaryListBean> getGoodsDictionaryList(@FieldMap HashMap<String, Object> params);
    /**
     * description:绑定微信(用户未登录)
     **/
    @FormUrlEncoded
    @POST("user/json/bindWX")
    Flowable<WeChatLoginBindBean> bindWeChat(@FieldMap HashMap<String, Object> params);

    /**
     * description:绑定微信(用户已登录)
     **/
    @FormUrlEncoded
    @POST("user/json/linkWX")
    Flowable<NullBodyBean> bindWeChatByUserId(@FieldMap HashMap<String, Object> params);

    /**
     * description:微信登录
     **/
    @FormUrlEncoded
    @POST("user/json/WXLogin")
    Flowable<LoginBean> weChatLogin(@FieldMap HashMap<String, Object> params);
    /**
     * description:微信注册
     **/
    @FormUrlEncoded
    @POST("user/json/WXRegister")
    Flowable<LoginBean> weChatRegister(@FieldMap HashMap<String, Object> params);

    /**
     * description:获取环创详情
     **/
    @FormUrlEncoded
    @POST("goods/json/getJdalCreationDetail")
    Flowable<EnvironmentcreationDetailsBean> getEnvironmentCreationDetail(@FieldMap HashMap<String, Object> params);

    /**
     * description:获取圈子动态列表
     **/
    @FormUrlEncoded
    @POST("course/json/getCircleDynamicList")
    Flowable<CircleDynamicListBean> getCircleDynamicList(@FieldMap HashMap<String, Object> params);
    /**
     * description:保存说说赞
     **/
    @FormUrlEncoded
    @POST("course/json/updateCircleDynamicLike")
    Flowable<CircleDynamicLikeBean> saveCircleDynamicLike(@FieldMap HashMap<String, Object> params);

    /**
     * description:获取圈子动态
     **/
    @FormUrlEncoded
    @POST("course/json/getCircleDynamic")
    Flowable<CircleDynamicBean> getCircleDynamic(@FieldMap HashMap<String, Object> params);

    /**
     * description:取消说说赞
     **/
    @FormUrlEncoded
    @POST("course/json/deleteCircleDynamicLike")
    Flowable<CircleDynamicLikeBean> deleteCircleDynamicLike(@FieldMap HashMap<String, Object> params);
    /**
     * description:保存举报
     **/
    @FormUrlEncoded
    @POST("course/json/saveAccusation")
    Flowable<DeleteCircleDynamicBean> saveAccusation(@FieldMap HashMap<String, Object> params);
    /**
     * description:删除说说
     **/
    @FormUrlEncoded
    @POST("course/json/deleteCircleDynamic")
    Flowable<DeleteCircleDynamicBean> deleteCircleDynamic(@FieldMap HashMap<String, Object> params);
    /**
     * description:搜索话题
     **/
    @FormUrlEncoded
    @POST("course/json/searchCircleTopic")
    Flowable<HotTopicBean> searchCircleTopic(@FieldMap HashMap<String, Object> params);
    /**
     * description:获取话题列表
     **/
    @FormUrlEncoded
    @POST("course/json/getCircleTopicList")
    Flowable<CircleTopicBean> getCircleTopicList(@FieldMap HashMap<String, Object> params);
    /**
     * 获取话题详情
     **/
    @FormUrlEncoded
    @POST("course/json/getCircleTopicDetail")
    Flowable<CircleTopicDetailBean> getCircleTopicDetail(@FieldMap HashMap<String, Object> params);

    /**
     * description:获取课程详情
     **/
    @FormUrlEncoded
    @POST("course/json/getCourseDetail")
    Flowable<CourseDetailsBean> getCourseDetails(@FieldMap HashMap<String, Object> params);
    /**
     * description:获取新闻列表
     **/
    @FormUrlEncoded
    @POST("course/json/getNewsList")
    Flowable<NewsListBean> getNewsList(@FieldMap HashMap<String, Object> params);

    /**
   * description:获取全局参数
   **/
    @FormUrlEncoded
    @POST("data/json/getOverallParam")
    Flowable<OverallParamBean> getOverallParam(@FieldMap HashMap<String, Object> params);
}
