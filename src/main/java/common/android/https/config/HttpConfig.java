/*
 * Central table of server addresses and numeric request codes for the app's network layer. It
 * holds no methods, only static fields computed once, in declaration order, when the class is
 * first initialized. A root URL comes from the JVM system property threebook.base_url, with a
 * built-in host as fallback, and four group roots copy it. Each service prefix (user, resource,
 * class, exam and others) is a root plus a path segment, and each endpoint is a prefix plus an
 * operation name. Most endpoints sit next to an int code formed as CODE plus an offset. Many have
 * an sc_ twin that names a parallel college operation and reuses the same code.
 */
package common.android.https.config;

/**
 * Request codes here are not unique. sc_ twins share their partner's value, and several unrelated
 * fields land on one number: CODE + 3 appears on smscode_loginCode, trainCode and
 * sxCenter_FZSXDetailCode. A handler that switches on a code alone therefore cannot tell those
 * requests apart. Every String field is a non-final static, so any code may reassign it, but
 * reassigning one never recomputes the fields built from it.
 */
public class HttpConfig {
    public static String BASE_URL = System.getProperty("threebook.base_url", "https://www.vendor.example/");
    /**
     * Image folder under the root. It resolves to the same string as ImagePreViewUrl1 while
     * BASE_URL_resource still equals BASE_URL, which holds at initialization.
     */
    public static String img_BASE_URL = BASE_URL + "file/images/";

    /**
     * Group roots for the user, resource, class and extensive services. Each copies BASE_URL at
     * initialization, so all four start identical. These fields must stay declared after BASE_URL
     * and before any prefix that reads them, because Java rejects a static initializer that reads
     * a later-declared static field by its simple name.
     */
    public static String BASE_URL_User = BASE_URL;
    public static String BASE_URL_resource = BASE_URL;
    public static String BASE_URL_class = BASE_URL;
    public static String BASE_URL_extensive = BASE_URL;

    /**
     * Timeouts held as plain long values. The class attaches no unit to them, so whatever reads
     * these fields decides how 15 is interpreted. Unlike the result markers below, they are
     * mutable statics, not constants.
     */
    public static long READ_TIMEOUT = 15;
    public static long WRITE_TIMEOUT = 15;
    public static long CONNECT_TIMEOUT = 15;

    /**
     * User service prefix: the user root plus userapi/. Account, login, password, profile, address
     * and school-list endpoints below append their operation names to it.
     */
    public static String UserApi = BASE_URL_User + "userapi/";
    /**
     * Web-view prefix on the extensive root. No other field in this class is built from it.
     */
    public static String H5Api = BASE_URL_extensive + "views/";

    /**
     * Complete page addresses on the extensive root. Unlike the API endpoints, each already
     * carries a full file path, and MyscoreRule also carries a fixed query string, so nothing
     * should be appended to them.
     */
    public static String MyscoreRule = BASE_URL_extensive + "operate/views/spread/ass.html?clientType=iOS";
    public static String register_agreement_app = BASE_URL_extensive + "file/html/register_agreement_app.html";
    public static String privacy_app = BASE_URL_extensive + "file/html/privacy_app.html";
    public static String unregist_app = BASE_URL_extensive + "file/html/Registration.html";
    public static String introduction_app = BASE_URL_extensive + "file/html/introduction_app.html";

    /**
     * Result markers stored as strings, not numbers, so comparisons against them need equals
     * rather than ==. They are final, unlike the address fields.
     */
    public static final String SUCCESS = "000000";
    public static final String FAILED = "error";
    public static final String TOKENERROR = "100403";
    /**
     * Base of the request-code scheme. Each xxxCode below is CODE plus or minus an offset:
     * checkVersionCode is 10000, registerCode 10002 and unregisterCode 9999. CODE is private, so
     * other classes see only the computed values. Because it is a constant variable, each final
     * code is a constant expression and can serve as a switch case label.
     */
    private static final int CODE = 10000;

    /**
     * File-type icon addresses are absolute and are not derived from BASE_URL, so overriding the
     * root property does not move them. They are final, unlike the endpoint strings.
     */
    public static final String DOC = "http://www.vendor.example/share/static/app/h5/img/icon-doc.png";
    public static final String JPG = "http://www.vendor.example/share/static/app/h5/img/icon-jpg.png";
    public static final String PDF = "http://www.vendor.example/share/static/app/h5/img/icon-pdf.png";
    public static final String PPT = "http://www.vendor.example/share/static/app/h5/img/icon-pdf.png";
    public static final String TXT = "http://www.vendor.example/share/static/app/h5/img/icon-txt.png";
    public static final String VIDEO = "http://www.vendor.example/share/static/app/h5/img/icon-video.png";
    public static final String XLS = "http://www.vendor.example/share/static/app/h5/img/icon-xls.png";

    /**
     * The two account-removal codes use negative offsets: school_unregisterCode is 9998 and
     * unregisterCode is 9999, just below checkVersionCode at 10000. They are the only codes under
     * 10000.
     */
    public static String school_unregister = UserApi+"account_logout_college";
    public static final int school_unregisterCode = CODE - 2;

    public static String unregister = UserApi+"account_logout";
    public static final int unregisterCode = CODE - 1;

    public static String checkVersion = UserApi + "query_app_version";
    public static final int checkVersionCode = CODE;

    public static String getVerifiCode = UserApi + "get_verification_code";
    public static final int getVerifiCodeCode = CODE + 1;

    public static String register = UserApi + "regedit";
    public static final int registerCode = CODE + 2;

    public static String smscode_login = UserApi + "login_sms";
    public static final int smscode_loginCode = CODE + 3;

    public static String accountlogin = UserApi + "login";
    public static final int accountloginRequestCode = CODE + 4;

    /**
     * sc_accountlogin targets a separate college login operation but shares code 10004 with
     * accountlogin. This pairing of a plain endpoint and an sc_ endpoint under one code repeats
     * through the rest of the class, for example 10011 for the two password changes and 10012 for
     * the two user-info refreshes.
     */
    public static String sc_accountlogin = UserApi + "login_college";
    public static final int sc_accountloginRequestCode = CODE + 4;

    public static String third_login = UserApi + "login_third";
    public static final int third_loginCode = CODE + 5;

    public static String third_BoundPhone = UserApi + "bound_third";
    public static final int third_BoundPhoneCode = CODE + 6;

    public static String third_UnBound = UserApi + "cancel_bound_third";
    public static final int third_UnBoundCode = CODE + 7;

    public static String bound_thirdAccount = UserApi + "bound_third_account";
    public static final int bound_thirdAccountCode = CODE + 8;

    public static String getback_pwd = UserApi + "getback_password";
    public static final int getback_pwdCode = CODE + 9;

    public static String reset_pwd = UserApi + "set_password";
    public static final int reset_pwdCode = CODE + 10;

    public static String changePwd = UserApi + "update_password";
    public static final int changePwdCode = CODE + 11;

    public static String sc_changePwd = UserApi + "update_college_password";
    public static final int sc_changePwdCode = CODE + 11;

    public static String refresh_UserInfo = UserApi + "refresh_user_info";
    public static final int refresh_UserInfoCode = CODE + 12;

    public static String sc_refresh_UserInfo = UserApi + "refresh_college_user_info";
    public static final int sc_refresh_UserInfoCode = CODE + 12;

    public static String Upload_Photo = UserApi + "upload_userheadimg";
    public static final int Upload_PhotoCode = CODE + 13;

    public static String sc_Upload_Photo = UserApi + "upload_college_userheadimg";
    public static final int sc_Upload_PhotoCode = CODE + 13;

    public static String Update_UserInfo = UserApi + "update_userinfo";
    public static final int Update_UserInfoCode = CODE + 14;

    public static String sc_Update_UserInfo = UserApi + "update_college_userinfo";
    public static final int sc_Update_UserInfoCode = CODE + 14;

    public static String bind_new_phone = UserApi + "bind_new_phone_num";
    public static final int bind_new_phoneCode = CODE + 15;

    public static String check_verCode = UserApi + "check_verification_code";
    public static final int check_verCodeCode = CODE + 16;

    public static String login_Out = UserApi + "login_out";
    public static final int login_OutCode = CODE + 17;

    public static String sc_login_Out = UserApi + "login_out_college";
    public static final int sc_login_OutCode = CODE + 17;

    public static String certification = UserApi + "app_authentication";
    public static final int certificationCode = CODE + 18;

    /**
     * Both third-party login addresses bypass UserApi and use a path ending in /api directly under
     * BASE_URL. Their codes sit far above the main run, at 13030 here and 13010 for weixin_login.
     */
    public static String qq_login = BASE_URL + "sys/login/qq_login/api";

    public static final int qq_loginCode = CODE + 3030;

    public static String weixin_login = BASE_URL + "sys/login/weixin_login/api";

    public static final int weixin_loginCode = CODE + 3010;

    /**
     * Built from the same prefix and operation as reset_pwd and given the same code, 10010, so the
     * two fields resolve to one URL and one code.
     */
    public static String UnRegist = UserApi + "set_password";
    public static final int UnRegist_Code = CODE + 10;

    /**
     * Score service prefix on the resource root. integral and the two score-record endpoints use
     * it, while score checks and purchases such as CheckResintegral and integralBuyGood go through
     * ResourceApi instead.
     */
    public static String ScoreApi = BASE_URL_resource + "scoreapi/";

    public static String integral = ScoreApi + "query_user_current_score";
    public static final int integralCode = CODE + 19;

    /**
     * Address-book operations live under UserApi and take consecutive codes 10020 to 10023 for
     * add, page query, update and delete.
     */
    public static String address = UserApi + "add_address";
    public static final int addressCode = CODE + 20;

    public static String queryAddress = UserApi + "get_address_page";
    public static final int queryAddressCode = CODE + 21;

    public static String modifyAddress = UserApi + "update_address";
    public static final int modifyAddressCode = CODE + 22;

    public static String deleteAddress = UserApi + "delete_address";
    public static final int deleteAddressCode = CODE + 23;

    /**
     * Token check-or-refresh call, code 10024. It is followed by the school list at 10025, the
     * last code in the user block.
     */
    public static String checkOrRefresh_token = UserApi + "check_or_refresh_token";
    public static final int checkOrRefresh_token_Code = CODE + 24;

    public static String allSchoolList = UserApi + "get_app_school_page";
    public static final int allSchoolList_Code = CODE + 25;

    /**
     * Push-message prefix on the extensive root. Its codes run 10040 to 10043. Every entry except
     * messageDel has a college_ sc_ twin carrying the same code.
     */
    public static String MessageApi = BASE_URL_extensive + "pushapi/";

    public static String messageList = MessageApi + "query_push_history";
    public static final int messageListCode = CODE + 40;

    public static String sc_messageList = MessageApi + "college_query_push_history";
    public static final int sc_messageListCode = CODE + 40;

    public static String messageDel = MessageApi + "user_del_push_info";
    public static final int messageDelCode = CODE + 41;

    public static String UnreadMessageNum = MessageApi + "query_not_read_msg_count";
    public static final int UnreadMessageNumCode = CODE + 42;

    public static String sc_UnreadMessageNum = MessageApi + "college_query_not_read_msg_count";
    public static final int sc_UnreadMessageNumCode = CODE + 42;

    public static String ReadMessageState = MessageApi + "modify_state";
    public static final int ReadMessageStateCode = CODE + 43;

    public static String sc_ReadMessageState = MessageApi + "college_modify_state";
    public static final int sc_ReadMessageStateCode = CODE + 43;

    /**
     * Two prefixes on the resource root: shareapi/ for shared resources and personnelapi/ for the
     * major and tag dictionaries. The second yields the same string as ManApi while both roots
     * equal BASE_URL. As a result, special_tag_type and Man_getTag resolve to one URL with codes
     * 10501 and 10311.
     */
    public static String ResourceApi = BASE_URL_resource + "shareapi/";
    public static String Resource_Major_Api = BASE_URL_resource + "personnelapi/";

    /**
     * Preview and file folders. ImagePreViewUrl sits under the share API, while the numbered
     * variants and fileUrl are plain folders on the resource root. None of them carries a request
     * code.
     */
    public static String ImagePreViewUrl = ResourceApi + "preview/";

    public static String ImagePreViewUrl1 = BASE_URL_resource + "file/images/";

    public static String ImagePreViewUrl2 = BASE_URL_resource + "file/qrcodes/";

    public static String ImagePreViewUrl3 = BASE_URL_resource + "file/videos/";

    public static String fileUrl = BASE_URL_resource + "file/";

    public static String VideoPreViewUrl = ResourceApi + "video/play/";

    /**
     * The resource block starts at code 10049 with the download endpoint and runs up to 10063.
     */
    public static String resource_downloadsuccess = ResourceApi + "download";

    public static final int resource_downloadsuccess_Code = CODE + 49;

    public static String resource_type = ResourceApi + "pc_app_class";

    public static final int resource_typeCode = CODE + 50;

    public static String sc_resource_type = ResourceApi + "pc_college_class";

    public static final int sc_resource_typeCode = CODE + 50;

    /**
     * special_type and sc_special_type are built from identical parts, so they hold the same URL
     * and the same code, 10051.
     */
    public static String special_type = Resource_Major_Api + "query_major_dic";

    public static final int special_typeCode = CODE + 51;

    public static String sc_special_type = Resource_Major_Api + "query_major_dic";

    public static final int sc_special_typeCode = CODE + 51;

    /**
     * Code 10501 lies outside the 10049 to 10063 run used by the neighbouring resource endpoints.
     */
    public static String special_tag_type = Resource_Major_Api + "query_tag_dic";

    public static final int special_tag_typeCode = CODE + 501;

    public static String resources_Bytype = ResourceApi + "pc_share_search";

    public static final int resources_BytypeCode = CODE + 52;

    public static String sc_resources_Bytype = ResourceApi + "pc_college_share_search";

    public static final int sc_resources_BytypeCode = CODE + 52;

    public static String resourceDetail = ResourceApi + "app_share_details";
    public static final int resourceDetailCode = CODE + 53;

    public static String sc_resourceDetail = ResourceApi + "pc_college_share_details";
    public static final int sc_resourceDetailCode = CODE + 53;

    /**
     * The plain and sc_ collect calls use different operations, add_collection and
     * pc_college_collection, and both codes equal 10054. Only the plain flow has a separate cancel
     * endpoint, resourcesCollectionCancel at 10055.
     */
    public static String resourcesCollection = ResourceApi + "add_collection";
    public static String sc_resCollectionAction = ResourceApi + "pc_college_collection";
    public static final int resourcesCollectionCode = CODE + 54;
    public static final int sc_resCollectionActionCode = CODE + 54;

    public static String resourcesCollectionCancel = ResourceApi + "del_collection";
    public static final int resourcesCollectionCancelCode = CODE + 55;

    public static String checkCollection = ResourceApi + "collectioned";
    public static final int checkCollectionCode = CODE + 56;

    public static String MyCollectlist = ResourceApi + "search_collection";
    public static final int MyCollectlistCode = CODE + 57;

    public static String sc_MyCollectlist = ResourceApi + "pc_college_share_collection_list";
    public static final int sc_MyCollectlistCode = CODE + 57;

    /**
     * Score check and purchase for resources go through the share prefix, with codes 10058 and
     * 10061. The score-record queries between them use ScoreApi.
     */
    public static String CheckResintegral = ResourceApi + "app_score_check";
    public static final int CheckResintegralCode = CODE + 58;

    public static String integralConsumptionRecords = ScoreApi + "query_user_score_notes";
    public static final int integralConsumptionRecordsCode = CODE + 59;

    public static String integralRechargeRecords = ScoreApi + "query_user_score_recharge";
    public static final int integralRechargeRecordsCode = CODE + 60;

    public static String integralBuyGood = ResourceApi + "app_score_minus";
    public static final int integralBuyGoodCode = CODE + 61;

    public static String rewardIntegralRecords = "" + ResourceApi;
    public static final int rewardIntegralRecordsCode = CODE + 62;

    /**
     * Free playback duration lookup, code 10063, the highest code built on ResourceApi.
     */
    public static String getVideoFreePlayTime = ResourceApi + "get_share_free_duration";
    public static final int getVideoFreePlayTime_Code = CODE + 63;

    /**
     * Training service prefix on the class root. Course, chapter, cart, order, banner and comment
     * endpoints below append to it, with codes from 10078 to 10113.
     */
    public static String ClassApi = BASE_URL_class + "trainapi/";

    /**
     * Permission query on the training prefix, code 10078, the lowest code in the class block.
     */
    public static String IfHavePermisson = ClassApi + "query_college_web_nav_pc";
    public static final int IfHavePermissonCode = CODE + 78;

    public static String HomeTeacherDetail = ClassApi + "query_app_icon_by_id";
    public static final int HomeTeacherDetailCode = CODE + 79;

    public static String sc_HomeTeacherDetail = ClassApi + "college_query_app_icon_by_id";
    public static final int sc_HomeTeacherDetailCode = CODE + 79;

    public static String HomeInfo = ClassApi + "app_train_home";
    public static final int HomeInfoCode = CODE + 80;//课程中心

    public static String HomeMoreInfo = ClassApi + "app_page_homecourse";
    public static final int HomeMoreInfoCode = CODE + 81;//课程中心

    public static String ClassCenter = ClassApi + "app_list_course";
    public static final int ClassCenterCode = CODE + 82;//课程中心

    public static String sc_ClassCenter = ClassApi + "college_app_list_course";
    public static final int sc_ClassCenterCode = CODE + 82;//课程中心

    public static String ClassCenterMore = ClassApi + "app_page_course";
    public static final int ClassCenterMoreCode = CODE + 83;//课程中心

    public static String sc_ClassCenterMore = ClassApi + "get_college_course_page";
    public static final int sc_ClassCenterMoreCode = CODE + 83;//课程中心

    public static String ClassCenterType = ClassApi + "app_query_type";
    public static final int ClassCenterTypeCode = CODE + 84;//课程中心

    public static String sc_ClassCenterType = ClassApi + "get_college_course_category_list";
    public static final int sc_ClassCenterTypeCode = CODE + 84;//课程中心

    public static String ClassDetails = ClassApi + "app_query_course";
    public static final int ClassDetailsCode = CODE + 85;//课程详情

    public static String sc_ClassDetails = ClassApi + "get_college_course_by_id";
    public static final int sc_ClassDetailsCode = CODE + 85;//课程详情

    public static String ClasschapterDetails = ClassApi + "query_course_chapter";
    public static final int ClasschapterDetailsCode = CODE + 86;//课程章节

    public static String sc_ClasschapterDetails = ClassApi + "get_college_chapter_by_course";
    public static final int sc_ClasschapterDetailsCode = CODE + 86;//课程章节

    public static String ClassisCollection = ClassApi + "app_collectioned";
    public static final int ClassisCollectionCode = CODE + 87;//是否收藏该课程

    public static String sc_ClassisCollection = ClassApi + "college_app_collectioned_v2";
    public static final int sc_ClassisCollectionCode = CODE + 87;//是否收藏该课程

    public static String ClassCollect = ClassApi + "app_save_collection";
    public static final int ClassCollectCode = CODE + 88;//收藏

    public static String ClassCollectCancel = ClassApi + "app_remove_collection";
    public static final int ClassCollectCancelCode = CODE + 89;//取消收藏

    public static String Classevaluatelist = ClassApi + "query_course_comment";
    public static final int ClassevaluatelistCode = CODE + 90;//评价列表

    public static String sc_Classevaluatelist = ClassApi + "college_query_course_comment";
    public static final int sc_ClassevaluatelistCode = CODE + 90;//评价列表

    public static String ClassSearchlist = ClassApi + "app_search_course";
    public static final int ClassSearchlistCode = CODE + 91;//课程搜索

    /**
     * Cart operations take consecutive codes 10092 to 10095: list, add, partial delete and item
     * count.
     */
    public static String shoppingCartList = ClassApi + "app_query_cart";
    public static final int shoppingCartListCode = CODE + 92;//购物车列表

    public static String shoppingCart = ClassApi + "app_shopping_cart";
    public static final int shoppingCartCode = CODE + 93;//添加购物车

    public static String deleteSomeshoppingCart = ClassApi + "app_remove_cart";
    public static final int deleteSomeshoppingCartCode = CODE + 94;//删除部分购物车

    public static String shoppingCartGoodNum = ClassApi + "app_query_count";
    public static final int shoppingCartGoodNumCode = CODE + 95;//购物车商品数量

    public static String ClassChapterVideo = ClassApi + "app_play_course";
    public static final int ClassChapterVideoCode = CODE + 96;//章节视频

    public static String sc_ClassChapterVideo = ClassApi + "app_play_course_college";
    public static final int sc_ClassChapterVideoCode = CODE + 96;//章节视频

    public static String recentRecord = ClassApi + "app_query_learnRecord";
    /**
     * Mutable flag beside recentRecord, starting false. As a static it is shared by every reader
     * in the process, and no code in this class changes it.
     */
    public static boolean recentRecordRefresh = false;
    public static final int recentRecordCode = CODE + 97;//我的最近

    public static String sc_recentRecord = ClassApi + "college_app_query_learnRecord";
    /**
     * Separate flag for the college recent-record list. It also starts false and is independent of
     * recentRecordRefresh.
     */
    public static boolean sc_recentRecordRefresh = false;
    public static final int sc_recentRecordCode = CODE + 97;//我的最近

    public static String collection = ClassApi + "app_query_collection";
    public static final int collectionCode = CODE + 98;//我的收藏

    public static String buyRecord = ClassApi + "app_user_buyrecord";
    public static final int buyRecordCode = CODE + 99;//购买记录

    /**
     * ordercenterList and ScoreOrderCreat use the same app_query_order operation under ClassApi
     * but carry codes 10100 and 10111. The two calls reach one URL and differ only in the code
     * passed with them.
     */
    public static String ordercenterList = ClassApi + "app_query_order";
    public static final int ordercenterListCode = CODE + 100;//订单中心

    /**
     * Banner queries for the plain and college home pages share code 10101.
     */
    public static String HomeBannerInfo = ClassApi + "app_query_banner";
    public static final int HomeBannerInfoCode = CODE + 101;

    public static String sc_HomeBannerInfo = ClassApi + "college_app_query_banner";
    public static final int sc_HomeBannerInfoCode = CODE + 101;

    public static String orderPayed = "" + ClassApi;
    public static final int orderPayedCode = CODE + 102;//订单中心

    public static String confirmOrder = ClassApi + "app_confirm_order";
    public static final int confirmOrderCode = CODE + 103;//订单中心

    public static String submitOrder = ClassApi + "app_save_order";
    public static final int submitOrderCode = CODE + 104;//订单中心

    public static String ordersList = "" + ClassApi;
    public static final int ordersListCode = CODE + 105;//订单中心

    public static String checkOrders = "" + ClassApi;
    public static final int checkOrdersCode = CODE + 106;//订单中心

    public static String deleteOrders = ClassApi + "app_remove_order";
    public static final int deleteOrdersCode = CODE + 107;//订单中心

    /**
     * Promo-code course query, code 10108. The learn-record deletions follow at 10109.
     */
    public static String active_class = ClassApi + "app_promocode_course";
    public static final int active_classCode = CODE + 108;//活动课程

    public static String deleteLearnRecord = ClassApi + "app_remove_learnrecord";
    public static final int deleteLearnRecordCode = CODE + 109;//删除历史记录

    public static String sc_deleteLearnRecord = ClassApi + "college_app_remove_learnrecord";
    public static final int sc_deleteLearnRecordCode = CODE + 109;//删除历史记录

    public static String purchaseCommit = ClassApi + "app_save_comment";
    public static final int purchaseCommitCode = CODE + 110;//评价课程

    public static String sc_purchaseCommit = ClassApi + "college_app_save_comment";
    public static final int sc_purchaseCommitCode = CODE + 110;//评价课程

    public static String ScoreOrderCreat = ClassApi + "app_query_order";
    public static final int ScoreOrderCreatCode = CODE + 111;//购买课程创建学分预付单

    /**
     * Student price list on the training prefix, code 10112.
     */
    public static String SchoolMoneyType = ClassApi + "get_student_price_list";
    public static final int SchoolMoneyType_Code = CODE + 112;

    public static String ChapterTestDetail = ClassApi + "app_query_question";
    public static final int ChapterTestDetail_Code = CODE + 113;

    public static String sc_ChapterTestDetail = ClassApi + "college_pc_query_question";
    public static final int sc_ChapterTestDetail_Code = CODE + 113;

    /**
     * The chapter test and chapter resource endpoints, with their sc_ twins, all carry code 10113.
     * A code-based dispatcher receives the same value for a test response and a resource response.
     */
    public static String ChapterResource = ClassApi + "query_course_resource_list_pc";
    public static final int ChapterResource_Code = CODE + 113;//章节资源

    public static String sc_ChapterResource = ClassApi + "college_query_course_resource_list_pc";
    public static final int sc_ChapterResource_Code = CODE + 113;//章节资源

    /**
     * Live-stream prefix built directly on BASE_URL rather than on one of the four group roots.
     * Its codes run from 10130 to 10136, skipping 10135.
     */
    public static String zhiboApi = BASE_URL + "zhiboapi/";

    public static String ZBtypes = zhiboApi + "query_module";
    public static final int ZBtypesCode = CODE + 130;

    public static String sc_ZBtypes = zhiboApi + "college_query_module";
    public static final int sc_ZBtypesCode = CODE + 130;

    public static String ZBtypeVideos = zhiboApi + "query_module_video";
    public static final int ZBtypeVideosCode = CODE + 131;

    public static String sc_ZBtypeVideos = zhiboApi + "college_query_module_video";
    public static final int sc_ZBtypeVideosCode = CODE + 131;

    public static String ZBJoinUserInfo = zhiboApi + "save_zhibo_user";
    public static final int ZBJoinUserInfoCode = CODE + 132;

    public static String sc_ZBJoinUserInfo = zhiboApi + "college_save_zhibo_user";
    public static final int sc_ZBJoinUserInfoCode = CODE + 132;

    public static String ZBchatRecord = zhiboApi + "chat_record";
    public static final int ZBchatRecordCode = CODE + 133;

    public static String sc_ZBchatRecord = zhiboApi + "college_chat_record";
    public static final int sc_ZBchatRecordCode = CODE + 133;

    /**
     * The chat-save operations add a video/ sub-path under the live prefix, unlike the other live
     * endpoints.
     */
    public static String save_chat = zhiboApi + "video/save_chat";
    public static final int save_chatCode = CODE + 134;

    public static String sc_save_chat = zhiboApi + "video/college_save_chat";
    public static final int sc_save_chatCode = CODE + 134;

    /**
     * Ends with an open token query parameter, so a token value has to be appended to complete the
     * connect address. It has no request code.
     */
    public static String ZBscoketConncet = zhiboApi + "connect/websocket?token=";

    /**
     * Relative destination paths, not URLs. They are joined to no root and stay the same when
     * BASE_URL is overridden. The first two end with a slash, ready for a further segment.
     */
    public static String ZBStarOnlineNum = "/exchange/countOnline/countOnline/";//单个订阅

    public static String ZBStarMessage = "/exchange/chat/chat/";

    public static String ZBMessagePush = "/message/push";

    /**
     * Absolute page address on a separate host that ignores BASE_URL. The plain and sc_ fields
     * hold identical strings.
     */
    public static String zbweburl = "https://pres.vendor.example/views/zhibo/login.html";

    public static String sc_zbweburl = "https://pres.vendor.example/views/zhibo/login.html";

    public static String zbvideoplaybg = zhiboApi + "query_module_preview";
    public static final int zbvideoplaybgCode = CODE + 136;

    public static String sc_zbvideoplaybg = zhiboApi + "college_query_module_preview";
    public static final int sc_zbvideoplaybgCode = CODE + 136;

    /**
     * Payment prefix, also built directly on BASE_URL. Its three endpoints take codes 10140 to
     * 10142.
     */
    public static String PayApi = BASE_URL + "payapi/";

    public static String goAlipay = PayApi + "go_alipay_app";
    public static final int goAlipayCode = CODE + 140;

    public static String goWxpay = PayApi + "go_wxpay_app";
    public static final int goWxpayCode = CODE + 141;

    public static String AlipaySucc_syncsign = PayApi + "alipay_check_app";
    public static final int AlipaySucc_syncsignCode = CODE + 142;

    /**
     * Promotion prefix on the extensive root. Its codes rise from 10150 to 10159, then the later
     * entries count down from 10147 to 10144.
     */
    public static String ExtensiveApi = BASE_URL_extensive + "spreadapi/";

    public static String toBePromoter = ExtensiveApi + "apply_as_promoter";
    public static final int toBePromoterCode = CODE + 150;

    public static String myPromote = ExtensiveApi + "query_my_spread_info";
    public static final int myPromoteCode = CODE + 151;//我的推广

    public static String PromoteClass = ExtensiveApi + "query_spread_course_list";
    public static final int PromoteClassCode = CODE + 152;//我的推广课程

    public static String checkPromoterStatus = ExtensiveApi + "check_promoter_status";
    public static final int checkPromoterStatusCode = CODE + 153;//判断推广员状态

    public static String PromoteUrl_QRCode = ExtensiveApi + "make_my_link";
    public static final int PromoteUrl_QRCode_Code = CODE + 154;//推广直链二维码生成

    public static String QueryRecruitment = ExtensiveApi + "query_recruitment";
    public static final int QueryRecruitment_Code = CODE + 155;//招聘

    public static String ShopAndFriendsInvent_QRCode = ExtensiveApi + "my_app_invite_code";
    public static final int ShopAndFriendsInvent_QRCode_Code = CODE + 156;//邀请直链二维码生成

    public static String TGTXMoneyAccount = ExtensiveApi + "query_take_amount";
    public static final int TGTXMoneyAccount_Code = CODE + 157;//查询可提现金额

    public static String TGTXStatus = ExtensiveApi + "query_take_amount_applyfor";
    public static final int TGTXStatus_Code = CODE + 158;//查询提现申请情况

    public static String TGAskTX = ExtensiveApi + "add_new_take_record";
    public static final int TGAskTX_Code = CODE + 159;//提交提现请求

    /**
     * TGAllCoutomers and TGAllOrders both map to code 10159, the same value as TGAskTX_Code, so
     * these three requests share one code.
     */
    public static String TGAllCoutomers = ExtensiveApi + "query_my_customer";
    public static final int TGAllOrders_Code = CODE + 159;

    public static String TGAllOrders = ExtensiveApi + "query_my_spread_order";
    public static final int TGAllCoutomers_Code = CODE + 159;

    public static String TGAllFriends = ExtensiveApi + "query_my_invites";
    public static final int TGAllFriends_Code = CODE + 147;

    public static String TGAllIncomes = ExtensiveApi + "query_total_income_details_mobile";
    public static final int TGAllIncomes_Code = CODE + 146;

    public static String TXHistory = ExtensiveApi + "query_my_take_record";
    public static final int TXHistory_Code = CODE + 145;

    public static String TGOrderDetail = ExtensiveApi + "query_my_spread_order_details";
    public static final int TGOrderDetail_Code = CODE + 144;

    /**
     * Class-management prefix collegeapi/ on the extensive root. Its codes span 10160 to 10188,
     * with gaps at 10163 and 10176.
     */
    public static String GradeClassApi = BASE_URL_extensive + "collegeapi/";

    public static String AllGradeClassList = GradeClassApi + "get_student_class_page";
    public static final int AllGradeClassList_Code = CODE + 160;

    public static String MyGradeClassList = GradeClassApi + "get_my_class_page";
    public static final int MyGradeClassList_Code = CODE + 161;

    public static String sc_MyGradeClassList = GradeClassApi + "get_college_course_page";
    public static final int sc_MyGradeClassList_Code = CODE + 161;

    public static String GetLessonByGradeClassID = GradeClassApi + "get_student_class_by_id";
    public static final int GetLessonByGradeClassID_Code = CODE + 162;

    public static String sc_GetLessonByGradeClassID = GradeClassApi + "get_college_class_by_id";
    public static final int sc_GetLessonByGradeClassID_Code = CODE + 162;

    /**
     * Identical to AllGradeClassList in both URL and code 10160, so either field can be used with
     * the same result.
     */
    public static String GradeClassList = GradeClassApi + "get_student_class_page";
    public static final int GradeClassList_Code = CODE + 160;

    public static String GCResourceList = GradeClassApi + "get_student_resource_page";
    public static final int GCResourceList_Code = CODE + 164;

    public static String sc_GCResourceList = GradeClassApi + "get_college_resource_page";
    public static final int sc_GCResourceList_Code = CODE + 164;

    public static String GCTestList = GradeClassApi + "get_student_test_page";
    public static final int GCTestList_Code = CODE + 165;

    public static String GCConvercationList = GradeClassApi + "get_student_exchange_page";
    public static final int GCConvercationList_Code = CODE + 166;

    public static String sc_GCConvercationList = GradeClassApi + "get_college_exchange_page";
    public static final int sc_GCConvercationList_Code = CODE + 166;

    public static String GCConvercationAdd = GradeClassApi + "add_student_exchange";
    public static final int GCConvercationAdd_Code = CODE + 167;

    public static String sc_GCConvercationAdd = GradeClassApi + "add_college_exchange";
    public static final int sc_GCConvercationAdd_Code = CODE + 167;

    public static String GCLessionChapter = GradeClassApi + "get_student_chapter_tree";
    public static final int GCLessionChapter_Code = CODE + 168;

    public static String sc_GCLessionChapter = GradeClassApi + "get_college_chapter_tree";
    public static final int sc_GCLessionChapter_Code = CODE + 168;

    public static String GCVideo = GradeClassApi + "student_course_play";
    public static final int GCVideo_Code = CODE + 169;

    public static String sc_GCVideo = GradeClassApi + "college_course_play";
    public static final int sc_GCVideo_Code = CODE + 169;

    public static String GCStudentsList = GradeClassApi + "get_student_page";
    public static final int GCStudentsList_Code = CODE + 170;

    public static String sc_GCStudentsList = GradeClassApi + "get_college_student_page";
    public static final int sc_GCStudentsList_Code = CODE + 170;

    public static String GCTestDetail = GradeClassApi + "get_student_question_list";
    public static final int GCTestDetail_Code = CODE + 171;

    public static String GCUploadTestAnswer = GradeClassApi + "student_submit_answer";
    public static final int GCUploadTestAnswer_Code = CODE + 172;

    public static String RemoveStudent = GradeClassApi + "delete_student";
    public static final int RemoveStudent_Code = CODE + 173;

    public static String AddGradeClass = GradeClassApi + "add_student_class";
    public static final int AddGradeClass_Code = CODE + 174;

    public static String UpdateGradeClass = GradeClassApi + "update_student_class";
    public static final int UpdateGradeClass_Code = CODE + 175;

    public static String AskJoinClass = GradeClassApi + "add_student_examine";
    public static final int AskJoinClass_Code = CODE + 177;

    /**
     * ExamineResult and GCGOVerifyStudents use the same modify_student_examine URL but codes 10178
     * and 10179.
     */
    public static String ExamineResult = GradeClassApi + "modify_student_examine";
    public static final int ExamineResult_Code = CODE + 178;

    public static String GCGOVerifyStudents = GradeClassApi + "modify_student_examine";
    public static final int GCGOVerifyStudents_Code = CODE + 179;

    public static String ReadyCreatClasses = GradeClassApi + "get_not_created_class";
    public static final int ReadyCreatClasses_Code = CODE + 180;

    public static String GCVerifyStudentsList = GradeClassApi + "get_student_examine_page";
    public static final int GCVerifyStudentsList_Code = CODE + 181;

    /**
     * Reuses the chapter-tree URL of GCLessionChapter under a different code, 10182 instead of
     * 10168.
     */
    public static String GCTestCharFliter = GradeClassApi + "get_student_chapter_tree";
    public static final int GCTestCharFliter_Code = CODE + 182;

    public static String GCTsetAllScore = GradeClassApi + "get_student_score_by_test";
    public static final int GCTsetAllScore_Code = CODE + 183;

    public static String GCStudentAllScore = GradeClassApi + "get_student_score_by_class";
    public static final int GCStudentAllScore_Code = CODE + 184;

    public static String GCStudentLearnRecord = GradeClassApi + "get_student_learn_page";
    public static final int GCStudentLearnRecord_Code = CODE + 185;

    public static String sc_GCStudentLearnRecord = GradeClassApi + "get_my_college_learn_page";
    public static final int sc_GCStudentLearnRecord_Code = CODE + 185;

    public static String GCStudentAllScoreBySelf = GradeClassApi + "get_my_score_by_class";
    public static final int GCStudentAllScoreBySelf_Code = CODE + 186;

//学校------------------------------------------------------------------------------------------------------------------------
    public static String GCStudentGradeClass = GradeClassApi + "get_student_college_class";
    /**
     * The college-specific class lists for students and teachers close the collegeapi block with
     * codes 10187 and 10188.
     */
    public static final int GCStudentGradeClass_Code = CODE + 187;

    public static String GCTeacherGradeClass = GradeClassApi + "get_teacher_college_class_page";
    public static final int GCTeacherGradeClass_Code = CODE + 188;
//学校------------------------------------------------------------------------------------------------------------------------

    public static String scExamapi = BASE_URL_extensive + "examapi/";

    /**
     * Exam prefix scExamapi is examapi/ on the extensive root. Its six endpoints take codes 10200
     * to 10205 in declaration order.
     */
    public static String scTestScoreList = scExamapi + "app_query_score";
    public static final int scTestScoreList_Code = CODE + 200;

    public static String scSXPartList = scExamapi + "query_bundle_by_examCuid";
    public static final int scSXPartList_Code = CODE + 201;

    public static String scSXPartDetail = scExamapi + "query_examLog_by_productCode";
    public static final int scSXPartDetail_Code = CODE + 202;

    public static String scGCTestScoreList = scExamapi + "query_score_by_class";
    public static final int scGCTestScoreList_Code = CODE + 203;

    public static String scGCExamList = scExamapi + "query_exam_by_class";
    public static final int scGCExamList_Code = CODE + 204;

    public static String scExam_AllStudentsScore = scExamapi + "query_score_by_examCuid";
    public static final int scExam_AllStudentsScore_Code = CODE + 205;

    /**
     * Simulation prefix simapi/ on the extensive root. Its own two endpoints use 10210 and 10211.
     * The training-center simulation fields further down also build on this prefix, but with low
     * codes.
     */
    public static String simaapi =  BASE_URL_extensive + "simapi/";

    public static String scMyGC_SimaList = simaapi + "get_app_simulation_train_page";
    public static final int scMyGC_SimaList_Code = CODE + 210;

    public static String scSima_DialogList = simaapi + "get_log_page_by_train_class";
    public static final int scSima_DialogList_Code = CODE + 211;


    /**
     * Question-practice prefix questionapi/ on the extensive root. Within this block, each value
     * from 10251 to 10280 appears exactly once, but not in declaration order. The training-center
     * fields later also use this prefix, with codes 10005 and 10006.
     */
    public static String scExerCiseapi =  BASE_URL_extensive + "questionapi/";

    public static String scExer_OrderTest = scExerCiseapi + "query_question_by_level_cp";
    public static final int scExer_OrderTest_Code = CODE +251;//顺序练习

    public static String scExer_DailyTest = scExerCiseapi + "query_cat_level3_cp";
    public static final int scExer_DailyTest_Code = CODE + 252;//日常

    public static String scExer_question_getrecord = scExerCiseapi + "query_question_record_cp";
    public static final int scExer_question_getrecord_Code = CODE +253;

    /**
     * Collection-based record query with code 10258, declared ahead of 10254 to 10257.
     */
    public static String scExer_question_getrecord_coll = scExerCiseapi + "query_app_question_by_collection_v2";
    public static final int scExer_question_getrecord_coll_Code = CODE +258;// 收藏

    public static String scExer_question_addNote = scExerCiseapi + "add_answer_mark_cp";
    public static final int scExer_question_addNote_Code = CODE +254;

    public static String scExer_question_addrecord = scExerCiseapi + "add_answer_record_cp";
    public static final int scExer_question_addrecord_Code = CODE +255;

    public static String scExer_question_delallrecord = scExerCiseapi + "del_all_record";
    public static final int scExer_question_delallrecord_Code = CODE +256;

    public static String scExer_question_getAnsCard = scExerCiseapi + "query_question_by_level_practicenotes_cp";
    public static final int scExer_question_getAnsCard_Code = CODE +257;

    public static String scExer_ifCollet = scExerCiseapi + "get_app_collection_state";
    public static final int scExer_ifCollet_Code = CODE +259;//是否收藏者道题目

    public static String scExer_ColletOrCancelColl = scExerCiseapi + "add_app_collection";
    public static final int scExer_ColletOrCancelColl_Code = CODE +260;// 收藏 取消收藏题目

    public static String scExer_ColletThreeList = scExerCiseapi + "get_app_collection_list";
    public static final int scExer_ColletThreeList_Code = CODE +261;//收藏的科目一 二 三

    public static String scExer_TestClassList = scExerCiseapi + "get_app_classes_list";
    public static final int scExer_TestClassList_Code = CODE + 262;// 科目一 二 三 班型

    public static String scExer_TestDaily = scExerCiseapi + "query_question_by_everyday_cp";
    public static final int scExer_TestDaily_Code = CODE + 263;//科目一 二 三  日常练习

    public static String scExer_ThreeFlorTest = scExerCiseapi + "query_app_question_by_class";
    public static final int scExer_ThreeFlorTest_Code = CODE + 264;//分科目顺序联系

    public static String scExer_MyCollected = scExerCiseapi + "query_app_question_by_collection";
    public static final int scExer_MyCollected_Code = CODE + 265;//我的收藏 ---

    public static String scExer_MyWrongsTest = scExerCiseapi + "query_app_question_by_practicenotes";
    public static final int scExer_MyWrongsTest_Code = CODE + 266;//我的错题 ---

    public static String scExer_ThreeFlorTest_AnsCard = scExerCiseapi + "query_answer_cards_by_class";
    public static final int scExer_ThreeFlorTest_AnsCard_Code = CODE + 267;//分科目答题卡

    public static String scExer_WrongThreeList = scExerCiseapi + "get_app_practicenotes_list";
    public static final int scExer_WrongThreeList_Code = CODE + 269;//错题

    public static String scExer_ReportWorngsList = scExerCiseapi + "query_error_question_history_cp_v2";
    public static final int scExer_ReportWorngsList_Code = CODE + 270;//报告 错题年月列表

    public static String scExer_HistoryList = scExerCiseapi + "query_answer_correct_rate";
    public static final int scExer_HistoryList_Code = CODE + 271;//正确率记录

    public static String scExer_TestNumInfo = scExerCiseapi + "query_accumulative_and_total";
    public static final int scExer_TestNumInfo_Code = CODE + 272;//累计做题情况  科目一二三累计答题信息

    /**
     * Code 10268 is declared after 10272, filling the gap left between 10267 and 10269.
     */
    public static String scExer_TestNumInfo_Coll = scExerCiseapi + "query_collection_question_cumulative_answer";
    public static final int scExer_TestNumInfo_Coll_Code = CODE + 268;//累计做题情况  科目一二三收藏 累计答题信息

    public static String scExer_CollAddAnsRecord = scExerCiseapi + "add_college_question_answer";
    public static final int scExer_CollAddAnsRecord_Code = CODE + 273;//未开课程 练习

    /**
     * The mock-exam endpoints take consecutive codes: rule 10274, questions 10275, submit 10276
     * and report 10277. The practice collection, history and record report follow at 10278 to
     * 10280.
     */
    public static String scExer_PracticeTest_Rule = scExerCiseapi + "get_app_mock_exam_by_level";
    public static final int scExer_PracticeTest_Rule_Code = CODE + 274;//模拟考试 规则

    public static String scExer_PracticeTest = scExerCiseapi + "get_app_mock_question";
    public static final int scExer_PracticeTest_Code = CODE + 275;//模拟考试

    public static String scExer_PracticeTest_SunmitAns = scExerCiseapi + "submit_app_mock";
    public static final int scExer_PracticeTest_SunmitAns_Code = CODE + 276;//模拟考试提交答案

    public static String scExer_PracticeTest_Report = scExerCiseapi + "get_app_mock_result";
    public static final int scExer_PracticeTest_Report_Code = CODE + 277;//模拟考试练习报告

    public static String scExer_Practice_ColletOrCancelColl = scExerCiseapi + "add_q_collection";
    public static final int scExer_Practice_ColletOrCancelColl_Code = CODE + 278;//模拟考试练习报告 取消收藏

    public static String scExer_Practice_History = scExerCiseapi + "get_app_mock_exam_history_page";
    public static final int scExer_Practice_History_Code = CODE + 279;//模拟考试考试记录

    public static String scExer_PracticeTest_Report_FormHistoryList = scExerCiseapi + "get_app_mock_record";
    public static final int scExer_PracticeTest_Report_FormHistoryList_Code = CODE + 280;//模拟考试报告


    /**
     * Personnel prefix on the extensive root. It produces the same string as Resource_Major_Api
     * while the extensive and resource roots both equal BASE_URL.
     */
    public static String ManApi = BASE_URL_extensive + "personnelapi/";

    /**
     * scRes_addLearnHis_Code and Man_HuaXiang_Code are both 10300.
     */
    public static String scRes_addLearnHis = ManApi + "add_front_learn_resource_record_app";
    public static final int scRes_addLearnHis_Code = CODE + 300;

    public static String Man_HuaXiang = ManApi + "query_student_info";
    public static final int Man_HuaXiang_Code = CODE + 300;//画像

    public static String Man_GWTP = ManApi + "query_student_jobs";
    public static final int Man_GWTP_Code = CODE + 301;//岗位图谱

    public static String Man_PowerWD = ManApi + "query_student_skill";
    public static final int Man_PowerWD_Code = CODE + 302;//能力维度

    public static String Man_llxx = ManApi + "query_learn_resource_list";
    public static final int Man_llxx_Code = CODE + 303;//练习学习

    public static String Man_sxxx = ManApi + "query_front_skill_train_statistics";
    public static final int Man_sxxx_Code = CODE + 304;//实训学习

    /**
     * Code 10403 lies outside the 10300 to 10333 run used by the other personnel endpoints.
     */
    public static String Man_res_connect_lession = ManApi + "query_course_by_resourceId";
    public static final int Man_res_connect_lession_Code = CODE + 403;//关联课堂课程

    /**
     * Man_llkh_Code is 10304, the same value as Man_sxxx_Code.
     */
    public static String Man_llkh = ManApi + "query_learn_exam_list";
    public static final int Man_llkh_Code = CODE + 304;//练习考核

    public static String Man_llkh_detail = ManApi + "query_exam_by_id";
    public static final int Man_llkh_detail_Code = CODE + 305;//练习考核详情

    public static String Man_llkh_history = ManApi + "query_exam_record_list";
    public static final int Man_llkh_history_Code = CODE + 306;//考核历史

    /**
     * Man_sjid and Man_senpaper use the same operation names as scExer_PracticeTest and
     * scExer_PracticeTest_SunmitAns, but on personnelapi instead of questionapi. They are
     * therefore different URLs with codes 10307 and 10308.
     */
    public static String Man_sjid = ManApi + "get_app_mock_question";
    public static final int Man_sjid_Code = CODE + 307;//随机试题

    public static String Man_senpaper = ManApi + "submit_app_mock";
    public static final int Man_senpaper_Code = CODE + 308;//随机试题提交答案

    public static String Man_getTest = ManApi + "question_list_by_resource";
    public static final int Man_getTest_Code = CODE + 309;//相关资源做题

    public static String Man_getXXResDetail = ManApi + "query_learn_resource_by_id";
    public static final int Man_getXXResDetail_Code = CODE + 310;//练习学习资源详情

    /**
     * Resolves to the same URL as special_tag_type, while both roots equal BASE_URL, but carries
     * code 10311 instead of 10501.
     */
    public static String Man_getTag = ManApi + "query_tag_dic";
    public static final int Man_getTag_Code = CODE + 311;//查询标签的名字

    public static String Man_AddLearnHistory = ManApi + "add_learn_resource_record";
    public static final int Man_AddLearnHistory_Code = CODE + 312;//新增学习记录

    public static String Man_AddXXTextHistory = ManApi + "add_question_resource_record";
    public static final int Man_AddXXTextHistory_Code = CODE + 313;//新增学习记录

    public static String Man_SignRecord = ManApi + "add_pSignRecord";
    public static final int Man_SignRecord_Code = CODE + 314;//打卡记录 学习足迹

    public static String Man_sign_info = ManApi + "app_sign_info";
    public static final int Man_sign_info_Code = CODE + 315;//基础学习打卡记录统计

    public static String Man_SignRecord_list = ManApi + "query_pSignRecord_list";
    public static final int Man_SignRecord_list_Code = CODE + 316;//打卡记录年月列表

    public static String Man_fz_list = ManApi + "query_front_skill_software_statistics";
    public static final int Man_fz_list_Code = CODE + 317;//实训-软件列表

    public static String Man_fz_softtitle = ManApi + "query_app_software_record_by_id";
    public static final int Man_fz_softtitle_Code = CODE + 318;//实训-软件列表title

    public static String Man_fz_softcontent = ManApi + "query_app_software_model_record";
    public static final int Man_fz_softcontent_Code = CODE + 319;//实训-软件列表卡片

    public static String Man_zhengshu = ManApi + "query_pUserCertificate_list";
    public static final int Man_zhengshu_Code = CODE + 320;//证书

    public static String Man_TeacherClassInfo = ManApi + "query_teacher_home_class_student_list";
    public static final int Man_TeacherClassInfo_Code = CODE + 321;

    public static String Man_ZYmajor_dic = ManApi + "query_teacher_major_dic";
    public static final int Man_ZYmajor_dic_Code = CODE + 322;

    public static String Man_GWmajor_dic = ManApi + "query_appraisal_jobs_dic";
    public static final int Man_GWmajor_dic_Code = CODE + 323;

    public static String Man_Powermajor_dic = ManApi + "query_appraisal_skill_dic";
    public static final int Man_Powermajor_dic_Code = CODE + 324;

    public static String Man_StudentEvaluation = ManApi + "query_teacher_home_student_evaluation_count";
    public static final int Man_StudentEvaluation_Code = CODE + 325;

    public static String Man_StudentJobs = ManApi + "query_teacher_home_student_jobs_statistics_list";
    public static final int Man_StudentJobs_Code = CODE + 326;

    public static String Man_StudentPeofession = ManApi + "query_teacher_home_student_profession_atlas";
    public static final int Man_StudentPeofession_Code = CODE + 327;

    public static String Man_querypdf = ManApi + "query_pdf_url";
    public static final int Man_querypdf_Code = CODE + 328;

    public static String Man_JobsGoalAttaining_pecent = ManApi + "query_teacher_home_statistics_jobs_chars";
    public static final int Man_JobsGoalAttaining_pecent_Code = CODE + 329;

    public static String Man_JobsGoalAttaining_List = ManApi + "query_teacher_home_reach_jobs_student_list";
    public static final int Man_JobsGoalAttaining_List_Code = CODE + 330;

    public static String Man_ClassStudentsList = ManApi + "query_teacher_home_class_student_details_list";
    public static final int Man_ClassStudentsList_Code = CODE + 331;

    public static String Man_ClassByMajor = ManApi + "query_class_dic";
    public static final int Man_ClassByMajor_Code = CODE + 332;

    /**
     * One code, 10333, serves both the course list and the resource list bought by a college.
     * Man_resBuyedByCollage has no code field of its own.
     */
    public static String Man_LessBuyedByCollage = ManApi + "query_course_by_college";
    public static final int Man_resOrLessBuyedByCollage_Code = CODE + 333;

    public static String Man_resBuyedByCollage = ManApi + "query_resource_by_college";

    /**
     * Practical-training prefix on the extensive root, with codes 10370 to 10372. SXCenterGYSXApi
     * below builds the identical string.
     */
    public static String SXApi = BASE_URL_extensive + "practicaltrainapi/";

    public static String SX_lx = SXApi + "query_prTrainTask_list";
    public static final int SX_lx_Code = CODE + 370;//实训任务列表

    public static String SX_lxManDetail = SXApi + "query_userTask_id";
    public static final int SX_lxManDetail_Code = CODE + 371;//单人任务

    public static String SX_lxTeamDetail = SXApi + "query_userTask_group_id";
    public static final int SX_lxTeamDetail_Code = CODE + 372;//组队任务

    /**
     * Folder under BASE_URL with no request code.
     */
    public static String SX_xml_online = BASE_URL + "luckysheetExcel/";

    /**
     * train and evaluateCheck use the /api-suffix path style directly under BASE_URL. trainCode is
     * 10003, the same as smscode_loginCode. evaluateCheckCode is 10042, the same as
     * UnreadMessageNumCode.
     */
    public static String train = BASE_URL + "train/course/list/api";
    public static final int trainCode = CODE + 3;

    public static String evaluateCheck = BASE_URL + "train/evaluate/check/api";
    public static final int evaluateCheckCode = CODE + 42;

    /**
     * Email binding shares the /api-suffix style. bindemailCode is 13008, next to the two
     * third-party login codes.
     */
    public static String bindemail = BASE_URL + "sys/person/email/api";
    public static final int bindemailCode = CODE + 3008;

    /**
     * These two codes, 10004 and 10005, have no URL field beside them.
     */
    public static final int workCode = CODE + 4;

    public static final int educationCode = CODE + 5;

    /**
     * Training-center prefixes. SXCenterApi is operateapi/ on the extensive root. SXCenterGYSXApi
     * equals SXApi, so sxCenter_GYSXDetail_sxtask and SX_lx resolve to one URL with codes 10004
     * and 10370.
     */
    public static String SXCenterApi = BASE_URL_extensive + "operateapi/";//实训中心页面，统一基础API

    public static String SXCenterGYSXApi = BASE_URL_extensive + "practicaltrainapi/";//工业实训页面，统一基础API

    /**
     * The training-center codes restart at offset 1. The simulation set runs 10001 to 10005, the
     * industrial set 10001 to 10004, and then 10005 and 10006 on the question prefix. These
     * overlap user API codes such as getVerifiCodeCode at 10001.
     */
    public static String sxCenter_Type = SXCenterApi + "query_simulation_block_hierarchy_list";
    public static final int sxCenter_TypeCode = CODE + 1;//实训中心 分类

    /**
     * Only sxCenter_Type is built on SXCenterApi. The simulation list, detail, catalogue and task
     * fields use simaapi, and the management and my-task fields use scExerCiseapi.
     */
    public static String sxCenter_FZSXList = simaapi + "get_pc_simulation_college_page";
    public static final int sxCenter_FZSXList_Code = CODE + 2;//实训中心 分类列表

    public static String sxCenter_FZSXDetail = simaapi + "get_app_simulation_by_id";
    public static final int sxCenter_FZSXDetailCode = CODE + 3;//实训中心分类 列表-项目详情查询

    public static String sxCenter_FZSXDetail_catalogue = simaapi + "get_pc_college_simulation_product_tree";
    public static final int sxCenter_FZSXDetail_catalogueCode = CODE + 4;//实训中心分类 列表-项目详情查询  查询目录

    public static String sxCenter_FZSXDetail_sxtask = simaapi + "get_college_student_simulation_train_page";
    public static final int sxCenter_FZSXDetail_sxtaskCode = CODE + 5;//实训中心分类 列表-项目详情查询  实训任务

    public static String sxCenter_GYSX_Type = SXCenterGYSXApi + "query_category_dic";
    public static final int sxCenter_GYSX_TypeCode = CODE + 1;//实训中心- 工业实训  分类信息

    public static String sxCenter_GYSX_TypeList = SXCenterGYSXApi + "query_prEvaluation_list";
    public static final int sxCenter_GYSX_TypeListCode = CODE + 2;//实训中心- 工业实训  分类信息列表

    public static String sxCenter_GYSXDetail = SXCenterGYSXApi + "query_prEvaluation_id";
    public static final int sxCenter_GYSXDetailCode = CODE + 3;//实训中心- 工业实训  分类信息列表-项目详情查询

    public static String sxCenter_GYSXDetail_sxtask = SXCenterGYSXApi + "query_prTrainTask_list";
    public static final int sxCenter_GYSXDetail_sxtaskCode = CODE + 4;//实训中心- 工业实训  分类信息列表-项目详情查询 任务查询

    public static String sxCenter_GLSXDetail = scExerCiseapi + "get_case_classes";
    public static final int sxCenter_GLSXDetailCode = CODE + 5;//实训中心 管理实训  任务列表

    public static String sxCenter_MyTask = scExerCiseapi + "get_my_exam_by_college";
    public static final int sxCenter_MyTaskCode = CODE + 6;//实训中心 我的任务

    /**
     * Competition prefix built directly on BASE_URL. Its two endpoints take 10007 and 10008,
     * continuing the low numbering of the training-center block.
     */
    public static String MATCHCenterApi = BASE_URL + "competitionapi/";

    public static String matchCenter_matchlist = MATCHCenterApi + "getCompHome";
    public static final int matchCenter_matchlistCode = CODE + 7;//竞赛中心 分类列表

    public static String matchCenter_matchDetail = MATCHCenterApi + "getCompList";
    public static final int matchCenter_matchDetailCode = CODE + 8;//竞赛中心 分类列表-竞赛详情
}
