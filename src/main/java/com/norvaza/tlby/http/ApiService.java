/*
 * Declares the server endpoints as Retrofit POST methods, each sending one parameter map as the
 * request body. Each returns a cold Observable of the HttpResult envelope around the typed
 * payload, so no request is sent until it is subscribed. RequestHelper.wrap adds io and
 * main-thread scheduling and turns a non-success status into an ApiException. Paths are relative,
 * so the base URL of whichever Retrofit instance creates the service decides the host. The
 * endpoints fall into user, app, classroom, self-selected group, stock, market and news groups by
 * path prefix.
 */
package com.norvaza.tlby.http;

import com.norvaza.tlby.bean.NormalResponse;
import com.norvaza.tlby.classroom.bean.response.ClassNoticeDetailInfo;
import com.norvaza.tlby.classroom.bean.response.ClassNoticeInfo;
import com.norvaza.tlby.classroom.bean.response.HomeBannerInfo;
import com.norvaza.tlby.classroom.bean.response.VideoConfigByIdInfo;
import com.norvaza.tlby.classroom.bean.response.VideoListInfo;
import com.norvaza.tlby.classroom.bean.response.WangQiInfo;
import com.norvaza.tlby.market.bean.response.AppNormInfo;
import com.norvaza.tlby.market.bean.response.AppStockInfo;
import com.norvaza.tlby.market.bean.response.ChoiceAllGroupStockInfo;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupBean;
import com.norvaza.tlby.market.bean.response.ChoiceSelfGroupStockInfo;
import com.norvaza.tlby.market.bean.response.DecisionAmbushInfo;
import com.norvaza.tlby.market.bean.response.SearchResultInfo;
import com.norvaza.tlby.market.bean.response.SimpleStockInfo;
import com.norvaza.tlby.news.bean.response.NewsInfo;
import com.norvaza.tlby.user.bean.response.AppVersionInfo;
import com.norvaza.tlby.user.bean.response.ColumnInfo;
import com.norvaza.tlby.user.bean.response.DataStockNumInfo;
import com.norvaza.tlby.user.bean.response.ImageAuthInfo;
import com.norvaza.tlby.user.bean.response.UserBuyProductInfo;
import com.norvaza.tlby.user.bean.response.UserInfo;
import com.norvaza.tlby.user.bean.response.UserStockNumInfo;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 服务端接口：请求参数以 JSON 提交，返回 HttpResult 外壳
 */
public interface ApiService {

    /**
     * RequestBuilder.build can feed either map signature used here, because its value type is
     * inferred at the call site and every value it puts is a String.
     */
    @POST("user/login")
    Observable<HttpResult<UserInfo>> requestUpdateUserInfo(@Body Map<String, Object> params);

    @POST("user/login/sms")
    Observable<HttpResult<UserInfo>> requestUserInfo(@Body Map<String, Object> params);

    @POST("user/password/reset")
    Observable<HttpResult<NormalResponse>> requestChangePassword(@Body Map<String, Object> params);

    @POST("user/captcha")
    Observable<HttpResult<ImageAuthInfo>> requestImageAuthInfo(@Body Map<String, Object> params);

    /**
     * String payload: RequestHelper.wrap hands the envelope's data field to the subscriber without
     * further parsing.
     */
    @POST("user/sms/send")
    Observable<HttpResult<String>> requestUploadAvatar(@Body Map<String, Object> params);

    /**
     * Takes Map<String, String>, unlike the user calls around it, so a caller holding a
     * Map<String, Object> must convert it before passing it here.
     */
    @POST("user/info")
    Observable<HttpResult<UserInfo>> fetchUserInfo(@Body Map<String, String> params);

    @POST("user/info/update")
    Observable<HttpResult<String>> requestVerifyCode(@Body Map<String, Object> params);

    @POST("user/feedback")
    Observable<HttpResult<String>> refreshToken(@Body Map<String, String> params);

    @POST("user/password/change")
    Observable<HttpResult<String>> fetchNotice(@Body Map<String, Object> params);

    @POST("app/version")
    Observable<HttpResult<AppVersionInfo>> fetchAppVersion(@Body Map<String, Object> params);

    @POST("user/products")
    Observable<HttpResult<UserBuyProductInfo>> fetchUserBuyProducts(@Body Map<String, String> params);

    /**
     * For list payloads, wrap emits the whole list as a single item, not one item per element.
     */
    @POST("user/columns")
    Observable<HttpResult<List<ColumnInfo>>> fetchColumns(@Body Map<String, String> params);

    @POST("classroom/banners")
    Observable<HttpResult<List<HomeBannerInfo>>> fetchHomeBanners(@Body Map<String, String> params);

    @POST("classroom/notices")
    Observable<HttpResult<List<ClassNoticeInfo>>> fetchClassNotices(@Body Map<String, String> params);

    @POST("classroom/notice/status")
    Observable<HttpResult<String>> fetchNoticeText(@Body Map<String, String> params);

    @POST("classroom/notice/detail")
    Observable<HttpResult<ClassNoticeDetailInfo>> fetchNoticeDetail(@Body Map<String, String> params);

    /**
     * Each returned WangQiInfo carries a channel name, a config id and that channel's own
     * VideoListInfo list.
     */
    @POST("classroom/channels")
    Observable<HttpResult<List<WangQiInfo>>> fetchWangQiList(@Body Map<String, String> params);

    @POST("classroom/videos")
    Observable<HttpResult<List<VideoListInfo>>> fetchVideoList(@Body Map<String, String> params);

    @POST("classroom/video/config")
    Observable<HttpResult<VideoConfigByIdInfo>> fetchVideoConfig(@Body Map<String, String> params);

    @POST("user/stockNums")
    Observable<HttpResult<List<UserStockNumInfo>>> fetchUserStockNums(@Body Map<String, Object> params);

    @POST("user/dataStockNum")
    Observable<HttpResult<DataStockNumInfo>> fetchDataStockNum(@Body Map<String, Object> params);

    /**
     * List<Object> payload: the elements have no declared bean type, so callers must cast them.
     */
    @POST("user/stockNums/save")
    Observable<HttpResult<List<Object>>> fetchUserDataList(@Body Map<String, Object> params);

    @POST("user/unlock")
    Observable<HttpResult<List<Object>>> fetchUserSummaries(@Body Map<String, Object> params);

    @POST("choice/default/stocks")
    Observable<HttpResult<List<AppStockInfo>>> fetchAppStocks(@Body Map<String, String> params);

    @POST("stock/norms")
    Observable<HttpResult<List<AppNormInfo>>> fetchNormInfos(@Body Map<String, String> params);

    @POST("choice/stock/optional")
    Observable<HttpResult<String>> fetchStockNames(@Body Map<String, String> params);

    @POST("stock/hot")
    Observable<HttpResult<List<SimpleStockInfo>>> fetchSimpleStocks(@Body Map<String, String> params);

    @POST("stock/ambush")
    Observable<HttpResult<List<DecisionAmbushInfo>>> fetchDecisionAmbush(@Body Map<String, String> params);

    /**
     * NormalResponse payload; a non-success status never reaches the caller as data, because wrap
     * throws ApiException first.
     */
    @POST("choice/stock/add")
    Observable<HttpResult<NormalResponse>> requestAddSelfGroupStock(@Body Map<String, String> params);

    @POST("choice/stock/remove")
    Observable<HttpResult<NormalResponse>> requestRemoveSelfGroupStock(@Body Map<String, String> params);

    @POST("stock/search")
    Observable<HttpResult<SearchResultInfo>> requestSearchStocks(@Body Map<String, String> params);

    @POST("choice/group/update")
    Observable<HttpResult<NormalResponse>> requestUpdateSelfGroup(@Body Map<String, String> params);

    /**
     * Returns every group in one response, as ChoiceAllGroupStockInfo pairs of a group id and its
     * stock list.
     */
    @POST("choice/groups/stocks")
    Observable<HttpResult<List<ChoiceAllGroupStockInfo>>> fetchChoiceAllGroupStocks(@Body Map<String, String> params);

    @POST("choice/group/stocks")
    Observable<HttpResult<List<ChoiceSelfGroupStockInfo>>> fetchChoiceSelfGroupStocks(@Body Map<String, String> params);

    @POST("choice/groups")
    Observable<HttpResult<List<ChoiceSelfGroupBean>>> fetchChoiceSelfGroups(@Body Map<String, String> params);

    @POST("choice/groups/edit")
    Observable<HttpResult<String>> fetchSelfGroupStatus(@Body Map<String, String> params);

    @POST("choice/group/create")
    Observable<HttpResult<String>> fetchSelfGroupSummary(@Body Map<String, String> params);

    /**
     * Object payload with no bean type; callers must inspect or cast the data.
     */
    @POST("market/object")
    Observable<HttpResult<Object>> fetchMarketObject(@Body Map<String, String> params);

    /**
     * Takes Map<String, Object>, so any list or nested value must already be serialised, as
     * RequestBuilder does by turning such fields into JSON text.
     */
    @POST("choice/stocks/sort")
    Observable<HttpResult<NormalResponse>> requestSubmitParams(@Body Map<String, Object> params);

    @POST("choice/groups/sort")
    Observable<HttpResult<NormalResponse>> requestSubmitChoice(@Body Map<String, String> params);

    @POST("choice/group/save")
    Observable<HttpResult<String>> fetchStockLabel(@Body Map<String, String> params);

    @POST("choice/groups/list")
    Observable<HttpResult<List<ChoiceSelfGroupBean>>> fetchSelfGroupsByType(@Body Map<String, String> params);

    @POST("choice/stock/groups")
    Observable<HttpResult<List<ChoiceSelfGroupBean>>> fetchSelfGroupBeans(@Body Map<String, String> params);

    @POST("choice/stock/groups/set")
    Observable<HttpResult<String>> fetchStockCode(@Body Map<String, String> params);

    @POST("stock/mark")
    Observable<HttpResult<String>> fetchStockMark(@Body Map<String, String> params);

    @POST("choice/stock/groups/change")
    Observable<HttpResult<String>> fetchStockTag(@Body Map<String, String> params);

    @POST("stock/extra")
    Observable<HttpResult<String>> fetchStockExtra(@Body Map<String, String> params);

    /**
     * The three news calls share the List<NewsInfo> payload and differ only in path.
     */
    @POST("news/list")
    Observable<HttpResult<List<NewsInfo>>> fetchNewsIndex(@Body Map<String, String> params);

    @POST("news/announcements")
    Observable<HttpResult<List<NewsInfo>>> fetchAnnounceList(@Body Map<String, String> params);

    @POST("news/reports")
    Observable<HttpResult<List<NewsInfo>>> fetchResearchReports(@Body Map<String, String> params);
}
