package com.syriren.makani.map;

public final class R {
    public static final class anim {
    }
    public static final class animator {
    }
    public static final class array {
    }
    public static final class attr {
    }
    public static final class bool {
    }
    public static final class color {
    }
    public static final class dimen {
    }
    public static final class drawable {
    }
    public static final class font {
    }
    public static final class id {
    }
    public static final class integer {
    }
    public static final class interpolator {
    }
    public static final class layout {
    }
    public static final class menu {
    }
    public static final class plurals {
    }
    public static final class raw {
    }
    public static final class string {
        public static final int define_AboutLibraries = 2131886201;
        public static final int define_AndroidIconics = 2131886202;
        public static final int define_fastadapter = 2131886203;
        public static final int define_int_ActionBarPullToRefresh = 2131886204;
        public static final int define_int_ActionBarSherlock = 2131886205;
        public static final int define_int_ActiveAndroid = 2131886206;
        public static final int define_int_AdjustableImageView = 2131886207;
        public static final int define_int_AndroidRandomColor = 2131886208;
        public static final int define_int_AndroidTimesSquare = 2131886209;
        public static final int define_int_AndroidViewPagerIndicator = 2131886210;
        public static final int define_int_AndroidXAppCompat = 2131886211;
        public static final int define_int_AndroidXConstraintLayout = 2131886212;
        public static final int define_int_AndroidXCoreKtx = 2131886213;
        public static final int define_int_AndroidXDynamicAnimation = 2131886214;
        public static final int define_int_AndroidXFragment = 2131886215;
        public static final int define_int_AndroidXRecyclerView = 2131886216;
        public static final int define_int_AndroidXViewModel = 2131886217;
        public static final int define_int_AndroidXViewPager2 = 2131886218;
        public static final int define_int_AppCompat = 2131886219;
        public static final int define_int_Arrow = 2131886220;
        public static final int define_int_Butterknife = 2131886221;
        public static final int define_int_CircleImageView = 2131886222;
        public static final int define_int_CircularImageView = 2131886223;
        public static final int define_int_ClansFloatingActionButton = 2131886224;
        public static final int define_int_Coil = 2131886225;
        public static final int define_int_Corbind = 2131886226;
        public static final int define_int_Crashlytics = 2131886227;
        public static final int define_int_Crouton = 2131886228;
        public static final int define_int_Dagger = 2131886229;
        public static final int define_int_Dagger2 = 2131886230;
        public static final int define_int_Dagger2Android = 2131886231;
        public static final int define_int_ErrorView = 2131886232;
        public static final int define_int_Eventbus = 2131886233;
        public static final int define_int_FButton = 2131886234;
        public static final int define_int_Facebook = 2131886235;
        public static final int define_int_FloatingActionButton = 2131886236;
        public static final int define_int_GooglePlayServices = 2131886237;
        public static final int define_int_HoloGraphLibrary = 2131886238;
        public static final int define_int_Icepick = 2131886239;
        public static final int define_int_InflationInject = 2131886240;
        public static final int define_int_JCIFS = 2131886241;
        public static final int define_int_JScience = 2131886242;
        public static final int define_int_JavaAesCrypto = 2131886243;
        public static final int define_int_Jsoup = 2131886244;
        public static final int define_int_Kotlin = 2131886245;
        public static final int define_int_KotlinxCoroutinesAndroid = 2131886246;
        public static final int define_int_KotlinxCoroutinesCore = 2131886247;
        public static final int define_int_LeakCanary = 2131886248;
        public static final int define_int_LibphonenumberAndroid = 2131886249;
        public static final int define_int_LoganSquare = 2131886250;
        public static final int define_int_MarkView = 2131886251;
        public static final int define_int_MaterialComponents = 2131886252;
        public static final int define_int_MaterialRangeBar = 2131886253;
        public static final int define_int_MaterialishProgress = 2131886254;
        public static final int define_int_Moshi = 2131886255;
        public static final int define_int_NanoTasks = 2131886256;
        public static final int define_int_NineOldAndroids = 2131886257;
        public static final int define_int_OkHttp = 2131886258;
        public static final int define_int_Otto = 2131886259;
        public static final int define_int_PagerSlidingTabStrip = 2131886260;
        public static final int define_int_Paper = 2131886261;
        public static final int define_int_Paralloid = 2131886262;
        public static final int define_int_PhotoView = 2131886263;
        public static final int define_int_Picasso = 2131886264;
        public static final int define_int_ProcessPhoenix = 2131886265;
        public static final int define_int_QuickReturn = 2131886266;
        public static final int define_int_Realm = 2131886267;
        public static final int define_int_RealmRecyclerView = 2131886268;
        public static final int define_int_RealmSearchView = 2131886269;
        public static final int define_int_RecyclerRenderers = 2131886270;
        public static final int define_int_Retrofit = 2131886271;
        public static final int define_int_RetrofitMoshiConverter = 2131886272;
        public static final int define_int_RxBinding = 2131886273;
        public static final int define_int_ShowcaseView = 2131886274;
        public static final int define_int_SimpleStack = 2131886275;
        public static final int define_int_SqlDelight = 2131886276;
        public static final int define_int_SqlDelightAndroidDriver = 2131886277;
        public static final int define_int_SqlDelightCoroutinesExtensions = 2131886278;
        public static final int define_int_SuperRecyclerView = 2131886279;
        public static final int define_int_SupportLibrary = 2131886280;
        public static final int define_int_ThreeTenAndroidBackport = 2131886281;
        public static final int define_int_Timber = 2131886282;
        public static final int define_int_Unsplash = 2131886283;
        public static final int define_int_WilliamChart = 2131886284;
        public static final int define_int_acra = 2131886285;
        public static final int define_int_ahbottomnavigation = 2131886286;
        public static final int define_int_alexei = 2131886287;
        public static final int define_int_amulyakharetextdrawable = 2131886288;
        public static final int define_int_androidBetterpickers = 2131886289;
        public static final int define_int_androidIconify = 2131886290;
        public static final int define_int_androidStyledDialogs = 2131886291;
        public static final int define_int_android_advancedrecyclerview = 2131886292;
        public static final int define_int_android_floating_action_button = 2131886293;
        public static final int define_int_android_gif_drawable = 2131886294;
        public static final int define_int_android_image_cropper = 2131886295;
        public static final int define_int_android_job = 2131886296;
        public static final int define_int_android_maps_utils = 2131886297;
        public static final int define_int_android_platlogo = 2131886298;
        public static final int define_int_android_shape_imageview = 2131886299;
        public static final int define_int_android_textview_linkbuilder = 2131886300;
        public static final int define_int_android_upload_service = 2131886301;
        public static final int define_int_androidannotations = 2131886302;
        public static final int define_int_androidasyncservice = 2131886303;
        public static final int define_int_androidcountrypicker = 2131886304;
        public static final int define_int_androideasingfunctions = 2131886305;
        public static final int define_int_androidfillableloaders = 2131886306;
        public static final int define_int_androidflowlayout = 2131886307;
        public static final int define_int_androidholocolorpicker = 2131886308;
        public static final int define_int_androidin_appbillingv3 = 2131886309;
        public static final int define_int_androidmaterialintroscreen = 2131886310;
        public static final int define_int_androidroundcornerprogressbar = 2131886311;
        public static final int define_int_androidslidinguppanel = 2131886312;
        public static final int define_int_androidstrictmodecompat = 2131886313;
        public static final int define_int_androidswipelayout = 2131886314;
        public static final int define_int_androiduniversalimageloader = 2131886315;
        public static final int define_int_androidviewanimations = 2131886316;
        public static final int define_int_androidviewhover = 2131886317;
        public static final int define_int_anko = 2131886318;
        public static final int define_int_apachemina = 2131886319;
        public static final int define_int_appauth = 2131886320;
        public static final int define_int_appcompat_v7 = 2131886321;
        public static final int define_int_appintro = 2131886322;
        public static final int define_int_aspectratioimageview = 2131886323;
        public static final int define_int_assent = 2131886324;
        public static final int define_int_autodispose = 2131886325;
        public static final int define_int_avatar_view = 2131886326;
        public static final int define_int_betterlinkmovementmethod = 2131886327;
        public static final int define_int_bottomsheet = 2131886328;
        public static final int define_int_bridge = 2131886329;
        public static final int define_int_caldroid = 2131886330;
        public static final int define_int_calligraphy = 2131886331;
        public static final int define_int_cardlibrary = 2131886332;
        public static final int define_int_cardsuiForAndroid = 2131886333;
        public static final int define_int_changeloglib = 2131886334;
        public static final int define_int_circleindicator = 2131886335;
        public static final int define_int_cloudrail = 2131886336;
        public static final int define_int_colorpicker = 2131886337;
        public static final int define_int_colorpickercollection = 2131886338;
        public static final int define_int_commonscompress = 2131886339;
        public static final int define_int_commonscsv = 2131886340;
        public static final int define_int_commonsio = 2131886341;
        public static final int define_int_commonslang3 = 2131886342;
        public static final int define_int_concurrenttrees = 2131886343;
        public static final int define_int_constraint_layout = 2131886344;
        public static final int define_int_context_menu_android = 2131886345;
        public static final int define_int_customactivityoncrash = 2131886346;
        public static final int define_int_customtabshelper = 2131886347;
        public static final int define_int_dav4jvm = 2131886348;
        public static final int define_int_dbflow = 2131886349;
        public static final int define_int_ddplist = 2131886350;
        public static final int define_int_design = 2131886351;
        public static final int define_int_discreteseekbar = 2131886352;
        public static final int define_int_dynamicrecyclerview = 2131886353;
        public static final int define_int_earl = 2131886354;
        public static final int define_int_easy_pref = 2131886355;
        public static final int define_int_easyandroidanimations = 2131886356;
        public static final int define_int_eclipsepahoandroidservice = 2131886357;
        public static final int define_int_emoji = 2131886358;
        public static final int define_int_encryption = 2131886359;
        public static final int define_int_epoxy = 2131886360;
        public static final int define_int_exomedia = 2131886361;
        public static final int define_int_exoplayer = 2131886362;
        public static final int define_int_fakeit = 2131886363;
        public static final int define_int_flexboxlayout = 2131886364;
        public static final int define_int_floatingsearchview = 2131886365;
        public static final int define_int_foursquareAndroidOauth = 2131886366;
        public static final int define_int_ftpserver = 2131886367;
        public static final int define_int_glide = 2131886368;
        public static final int define_int_gradle_retrolambda = 2131886369;
        public static final int define_int_greendao = 2131886370;
        public static final int define_int_gson = 2131886371;
        public static final int define_int_gsonjodatimeserialisers = 2131886372;
        public static final int define_int_guava = 2131886373;
        public static final int define_int_hawk = 2131886374;
        public static final int define_int_hellocharts = 2131886375;
        public static final int define_int_hockeyapp = 2131886376;
        public static final int define_int_httpclient_android = 2131886377;
        public static final int define_int_imagepicker = 2131886378;
        public static final int define_int_intellijannotations = 2131886379;
        public static final int define_int_ion = 2131886380;
        public static final int define_int_jackson = 2131886381;
        public static final int define_int_jmdns = 2131886382;
        public static final int define_int_jodaTime = 2131886383;
        public static final int define_int_jodatimeandroid = 2131886384;
        public static final int define_int_junrar = 2131886385;
        public static final int define_int_kluent = 2131886386;
        public static final int define_int_konfetti = 2131886387;
        public static final int define_int_koptional = 2131886388;
        public static final int define_int_kotterknife = 2131886389;
        public static final int define_int_ldialogs = 2131886390;
        public static final int define_int_libphonenumber = 2131886391;
        public static final int define_int_libsuperuser = 2131886392;
        public static final int define_int_loadsir = 2131886393;
        public static final int define_int_lottie = 2131886394;
        public static final int define_int_magisterjava = 2131886395;
        public static final int define_int_material_tap_target_prompt = 2131886396;
        public static final int define_int_materialaboutlibrary = 2131886397;
        public static final int define_int_materialbadgetextview = 2131886398;
        public static final int define_int_materialdesigndimens = 2131886399;
        public static final int define_int_materialdialogs = 2131886400;
        public static final int define_int_materialdrawerkt = 2131886401;
        public static final int define_int_materialedittext = 2131886402;
        public static final int define_int_materialicons = 2131886403;
        public static final int define_int_materialmenu = 2131886404;
        public static final int define_int_materialnumberpicker = 2131886405;
        public static final int define_int_materialpreference = 2131886406;
        public static final int define_int_materialprogressbar = 2131886407;
        public static final int define_int_materialratingbar = 2131886408;
        public static final int define_int_mixpanelandroid = 2131886409;
        public static final int define_int_mockito = 2131886410;
        public static final int define_int_mosby = 2131886411;
        public static final int define_int_moshi = 2131886412;
        public static final int define_int_mpandroidchart = 2131886413;
        public static final int define_int_multidex = 2131886414;
        public static final int define_int_observablescrollview = 2131886415;
        public static final int define_int_okio = 2131886416;
        public static final int define_int_ollie = 2131886417;
        public static final int define_int_once = 2131886418;
        public static final int define_int_parallaxscroll = 2131886419;
        public static final int define_int_paymill = 2131886420;
        public static final int define_int_permissionsdispatcher = 2131886421;
        public static final int define_int_photoview = 2131886422;
        public static final int define_int_priorityjobqueue = 2131886423;
        public static final int define_int_qcircledesigntemplate = 2131886424;
        public static final int define_int_qslide = 2131886425;
        public static final int define_int_rapiddecoder = 2131886426;
        public static final int define_int_reactivenetwork = 2131886427;
        public static final int define_int_rebound = 2131886428;
        public static final int define_int_recyclerview_v7 = 2131886429;
        public static final int define_int_recyclerviewanimators = 2131886430;
        public static final int define_int_recyclerviewsnap = 2131886431;
        public static final int define_int_retrolambda = 2131886432;
        public static final int define_int_robolectric = 2131886433;
        public static final int define_int_robotocalendarview = 2131886434;
        public static final int define_int_rxandroid = 2131886435;
        public static final int define_int_rxjava = 2131886436;
        public static final int define_int_rxkotlin = 2131886437;
        public static final int define_int_rxlifecycle = 2131886438;
        public static final int define_int_seismic = 2131886439;
        public static final int define_int_side_menu_android = 2131886440;
        public static final int define_int_simpleratingview = 2131886441;
        public static final int define_int_slf4j = 2131886442;
        public static final int define_int_smarttablayout = 2131886443;
        public static final int define_int_smsverifycatcher = 2131886444;
        public static final int define_int_snackbar = 2131886445;
        public static final int define_int_spongycastle = 2131886446;
        public static final int define_int_sshj = 2131886447;
        public static final int define_int_stephenmaterialnumberpicker = 2131886448;
        public static final int define_int_sticky_headers_recyclerview = 2131886449;
        public static final int define_int_stickylistheaders = 2131886450;
        public static final int define_int_stream = 2131886451;
        public static final int define_int_subsamplingpdfdecoder = 2131886452;
        public static final int define_int_subsamplingscaleimageview = 2131886453;
        public static final int define_int_sugarorm = 2131886454;
        public static final int define_int_support_annotations = 2131886455;
        public static final int define_int_support_cardview = 2131886456;
        public static final int define_int_support_gridlayout = 2131886457;
        public static final int define_int_support_v4 = 2131886458;
        public static final int define_int_swipemenulistview = 2131886459;
        public static final int define_int_switchdatetimepicker = 2131886460;
        public static final int define_int_systembartint = 2131886461;
        public static final int define_int_tablayouthelper = 2131886462;
        public static final int define_int_textdrawable = 2131886463;
        public static final int define_int_threeten = 2131886464;
        public static final int define_int_threetenandroidbackport = 2131886465;
        public static final int define_int_useravatarspack = 2131886466;
        public static final int define_int_volley = 2131886467;
        public static final int define_int_volleyplus = 2131886468;
        public static final int define_int_zxing = 2131886469;
        public static final int define_license_Apache_2_0 = 2131886470;
        public static final int define_license_SIL_OFL_1_1 = 2131886471;
        public static final int define_license_bsd_2 = 2131886472;
        public static final int define_license_bsd_3 = 2131886473;
        public static final int define_license_cc0_10 = 2131886474;
        public static final int define_license_cc20 = 2131886475;
        public static final int define_license_cc30 = 2131886476;
        public static final int define_license_cc40 = 2131886477;
        public static final int define_license_gpl_2_0 = 2131886478;
        public static final int define_license_gpl_3_0 = 2131886479;
        public static final int define_license_lgpl_2_1 = 2131886480;
        public static final int define_license_lgpl_3_0 = 2131886481;
        public static final int define_license_mit = 2131886482;
        public static final int define_license_mpl_2_0 = 2131886483;
        public static final int define_license_unlicense = 2131886484;
        public static final int define_processor_blink_alpha = 2131886485;
        public static final int define_processor_blink_scale = 2131886486;
        public static final int define_processor_spin = 2131886487;
    }
    public static final class style {
    }
    public static final class styleable {
    	public static final int[] attributeIds = {
	            2130968633, 2130968634, 2130968635, 2130968636, 2130968637, 2130968638,
	            2130968639, 2130969561, 2130969562, 2130969563, 2130969564, 2130969565,
	            2130969566, 2130969567, 2130969568, 2130969569, 2130969570, 2130969571,
	            2130969572, 2130969573, 2130969574, 2130969575, 2130969576, 2130969577,
	            2130969578, 2130969579, 2130969580, 2130969581, 2130969797
	    };
    }
    public static final class xml {
    }
}
