package com.syriren.makani;

/**
 * Automatically generated file. DO NOT MODIFY
 */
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
    public static final class mipmap {
    }
    public static final class plurals {
    }
    public static final class raw {
    }
    public static final class string {
        public static final int define_AboutLibraries=0x7f120079;
        public static final int define_AndroidIconics=0x7f12007a;
        public static final int define_fastadapter=0x7f12007b;
        public static final int define_int_ActionBarPullToRefresh=0x7f12007c;
        public static final int define_int_ActionBarSherlock=0x7f12007d;
        public static final int define_int_ActiveAndroid=0x7f12007e;
        public static final int define_int_AdjustableImageView=0x7f12007f;
        public static final int define_int_AndroidRandomColor=0x7f120080;
        public static final int define_int_AndroidTimesSquare=0x7f120081;
        public static final int define_int_AndroidViewPagerIndicator=0x7f120082;
        public static final int define_int_AndroidXAppCompat=0x7f120083;
        public static final int define_int_AndroidXConstraintLayout=0x7f120084;
        public static final int define_int_AndroidXCoreKtx=0x7f120085;
        public static final int define_int_AndroidXDynamicAnimation=0x7f120086;
        public static final int define_int_AndroidXFragment=0x7f120087;
        public static final int define_int_AndroidXRecyclerView=0x7f120088;
        public static final int define_int_AndroidXViewModel=0x7f120089;
        public static final int define_int_AndroidXViewPager2=0x7f12008a;
        public static final int define_int_AppCompat=0x7f12008b;
        public static final int define_int_Arrow=0x7f12008c;
        public static final int define_int_Butterknife=0x7f12008d;
        public static final int define_int_CircleImageView=0x7f12008e;
        public static final int define_int_CircularImageView=0x7f12008f;
        public static final int define_int_ClansFloatingActionButton=0x7f120090;
        public static final int define_int_Coil=0x7f120091;
        public static final int define_int_Corbind=0x7f120092;
        public static final int define_int_Crashlytics=0x7f120093;
        public static final int define_int_Crouton=0x7f120094;
        public static final int define_int_Dagger=0x7f120095;
        public static final int define_int_Dagger2=0x7f120096;
        public static final int define_int_Dagger2Android=0x7f120097;
        public static final int define_int_ErrorView=0x7f120098;
        public static final int define_int_Eventbus=0x7f120099;
        public static final int define_int_FButton=0x7f12009a;
        public static final int define_int_Facebook=0x7f12009b;
        public static final int define_int_FloatingActionButton=0x7f12009c;
        public static final int define_int_GooglePlayServices=0x7f12009d;
        public static final int define_int_HoloGraphLibrary=0x7f12009e;
        public static final int define_int_Icepick=0x7f12009f;
        public static final int define_int_InflationInject=0x7f1200a0;
        public static final int define_int_JCIFS=0x7f1200a1;
        public static final int define_int_JScience=0x7f1200a2;
        public static final int define_int_JavaAesCrypto=0x7f1200a3;
        public static final int define_int_Jsoup=0x7f1200a4;
        public static final int define_int_Kotlin=0x7f1200a5;
        public static final int define_int_KotlinxCoroutinesAndroid=0x7f1200a6;
        public static final int define_int_KotlinxCoroutinesCore=0x7f1200a7;
        public static final int define_int_LeakCanary=0x7f1200a8;
        public static final int define_int_LibphonenumberAndroid=0x7f1200a9;
        public static final int define_int_LoganSquare=0x7f1200aa;
        public static final int define_int_MarkView=0x7f1200ab;
        public static final int define_int_MaterialComponents=0x7f1200ac;
        public static final int define_int_MaterialRangeBar=0x7f1200ad;
        public static final int define_int_MaterialishProgress=0x7f1200ae;
        public static final int define_int_Moshi=0x7f1200af;
        public static final int define_int_NanoTasks=0x7f1200b0;
        public static final int define_int_NineOldAndroids=0x7f1200b1;
        public static final int define_int_OkHttp=0x7f1200b2;
        public static final int define_int_Otto=0x7f1200b3;
        public static final int define_int_PagerSlidingTabStrip=0x7f1200b4;
        public static final int define_int_Paper=0x7f1200b5;
        public static final int define_int_Paralloid=0x7f1200b6;
        public static final int define_int_PhotoView=0x7f1200b7;
        public static final int define_int_Picasso=0x7f1200b8;
        public static final int define_int_ProcessPhoenix=0x7f1200b9;
        public static final int define_int_QuickReturn=0x7f1200ba;
        public static final int define_int_Realm=0x7f1200bb;
        public static final int define_int_RealmRecyclerView=0x7f1200bc;
        public static final int define_int_RealmSearchView=0x7f1200bd;
        public static final int define_int_RecyclerRenderers=0x7f1200be;
        public static final int define_int_Retrofit=0x7f1200bf;
        public static final int define_int_RetrofitMoshiConverter=0x7f1200c0;
        public static final int define_int_RxBinding=0x7f1200c1;
        public static final int define_int_ShowcaseView=0x7f1200c2;
        public static final int define_int_SimpleStack=0x7f1200c3;
        public static final int define_int_SqlDelight=0x7f1200c4;
        public static final int define_int_SqlDelightAndroidDriver=0x7f1200c5;
        public static final int define_int_SqlDelightCoroutinesExtensions=0x7f1200c6;
        public static final int define_int_SuperRecyclerView=0x7f1200c7;
        public static final int define_int_SupportLibrary=0x7f1200c8;
        public static final int define_int_ThreeTenAndroidBackport=0x7f1200c9;
        public static final int define_int_Timber=0x7f1200ca;
        public static final int define_int_Unsplash=0x7f1200cb;
        public static final int define_int_WilliamChart=0x7f1200cc;
        public static final int define_int_acra=0x7f1200cd;
        public static final int define_int_ahbottomnavigation=0x7f1200ce;
        public static final int define_int_alexei=0x7f1200cf;
        public static final int define_int_amulyakharetextdrawable=0x7f1200d0;
        public static final int define_int_androidBetterpickers=0x7f1200d1;
        public static final int define_int_androidIconify=0x7f1200d2;
        public static final int define_int_androidStyledDialogs=0x7f1200d3;
        public static final int define_int_android_advancedrecyclerview=0x7f1200d4;
        public static final int define_int_android_floating_action_button=0x7f1200d5;
        public static final int define_int_android_gif_drawable=0x7f1200d6;
        public static final int define_int_android_image_cropper=0x7f1200d7;
        public static final int define_int_android_job=0x7f1200d8;
        public static final int define_int_android_maps_utils=0x7f1200d9;
        public static final int define_int_android_platlogo=0x7f1200da;
        public static final int define_int_android_shape_imageview=0x7f1200db;
        public static final int define_int_android_textview_linkbuilder=0x7f1200dc;
        public static final int define_int_android_upload_service=0x7f1200dd;
        public static final int define_int_androidannotations=0x7f1200de;
        public static final int define_int_androidasyncservice=0x7f1200df;
        public static final int define_int_androidcountrypicker=0x7f1200e0;
        public static final int define_int_androideasingfunctions=0x7f1200e1;
        public static final int define_int_androidfillableloaders=0x7f1200e2;
        public static final int define_int_androidflowlayout=0x7f1200e3;
        public static final int define_int_androidholocolorpicker=0x7f1200e4;
        public static final int define_int_androidin_appbillingv3=0x7f1200e5;
        public static final int define_int_androidmaterialintroscreen=0x7f1200e6;
        public static final int define_int_androidroundcornerprogressbar=0x7f1200e7;
        public static final int define_int_androidslidinguppanel=0x7f1200e8;
        public static final int define_int_androidstrictmodecompat=0x7f1200e9;
        public static final int define_int_androidswipelayout=0x7f1200ea;
        public static final int define_int_androiduniversalimageloader=0x7f1200eb;
        public static final int define_int_androidviewanimations=0x7f1200ec;
        public static final int define_int_androidviewhover=0x7f1200ed;
        public static final int define_int_anko=0x7f1200ee;
        public static final int define_int_apachemina=0x7f1200ef;
        public static final int define_int_appauth=0x7f1200f0;
        public static final int define_int_appcompat_v7=0x7f1200f1;
        public static final int define_int_appintro=0x7f1200f2;
        public static final int define_int_aspectratioimageview=0x7f1200f3;
        public static final int define_int_assent=0x7f1200f4;
        public static final int define_int_autodispose=0x7f1200f5;
        public static final int define_int_avatar_view=0x7f1200f6;
        public static final int define_int_betterlinkmovementmethod=0x7f1200f7;
        public static final int define_int_bottomsheet=0x7f1200f8;
        public static final int define_int_bridge=0x7f1200f9;
        public static final int define_int_caldroid=0x7f1200fa;
        public static final int define_int_calligraphy=0x7f1200fb;
        public static final int define_int_cardlibrary=0x7f1200fc;
        public static final int define_int_cardsuiForAndroid=0x7f1200fd;
        public static final int define_int_changeloglib=0x7f1200fe;
        public static final int define_int_circleindicator=0x7f1200ff;
        public static final int define_int_cloudrail=0x7f120100;
        public static final int define_int_colorpicker=0x7f120101;
        public static final int define_int_colorpickercollection=0x7f120102;
        public static final int define_int_commonscompress=0x7f120103;
        public static final int define_int_commonscsv=0x7f120104;
        public static final int define_int_commonsio=0x7f120105;
        public static final int define_int_commonslang3=0x7f120106;
        public static final int define_int_concurrenttrees=0x7f120107;
        public static final int define_int_constraint_layout=0x7f120108;
        public static final int define_int_context_menu_android=0x7f120109;
        public static final int define_int_customactivityoncrash=0x7f12010a;
        public static final int define_int_customtabshelper=0x7f12010b;
        public static final int define_int_dav4jvm=0x7f12010c;
        public static final int define_int_dbflow=0x7f12010d;
        public static final int define_int_ddplist=0x7f12010e;
        public static final int define_int_design=0x7f12010f;
        public static final int define_int_discreteseekbar=0x7f120110;
        public static final int define_int_dynamicrecyclerview=0x7f120111;
        public static final int define_int_earl=0x7f120112;
        public static final int define_int_easy_pref=0x7f120113;
        public static final int define_int_easyandroidanimations=0x7f120114;
        public static final int define_int_eclipsepahoandroidservice=0x7f120115;
        public static final int define_int_emoji=0x7f120116;
        public static final int define_int_encryption=0x7f120117;
        public static final int define_int_epoxy=0x7f120118;
        public static final int define_int_exomedia=0x7f120119;
        public static final int define_int_exoplayer=0x7f12011a;
        public static final int define_int_fakeit=0x7f12011b;
        public static final int define_int_flexboxlayout=0x7f12011c;
        public static final int define_int_floatingsearchview=0x7f12011d;
        public static final int define_int_foursquareAndroidOauth=0x7f12011e;
        public static final int define_int_ftpserver=0x7f12011f;
        public static final int define_int_glide=0x7f120120;
        public static final int define_int_gradle_retrolambda=0x7f120121;
        public static final int define_int_greendao=0x7f120122;
        public static final int define_int_gson=0x7f120123;
        public static final int define_int_gsonjodatimeserialisers=0x7f120124;
        public static final int define_int_guava=0x7f120125;
        public static final int define_int_hawk=0x7f120126;
        public static final int define_int_hellocharts=0x7f120127;
        public static final int define_int_hockeyapp=0x7f120128;
        public static final int define_int_httpclient_android=0x7f120129;
        public static final int define_int_imagepicker=0x7f12012a;
        public static final int define_int_intellijannotations=0x7f12012b;
        public static final int define_int_ion=0x7f12012c;
        public static final int define_int_jackson=0x7f12012d;
        public static final int define_int_jmdns=0x7f12012e;
        public static final int define_int_jodaTime=0x7f12012f;
        public static final int define_int_jodatimeandroid=0x7f120130;
        public static final int define_int_junrar=0x7f120131;
        public static final int define_int_kluent=0x7f120132;
        public static final int define_int_konfetti=0x7f120133;
        public static final int define_int_koptional=0x7f120134;
        public static final int define_int_kotterknife=0x7f120135;
        public static final int define_int_ldialogs=0x7f120136;
        public static final int define_int_libphonenumber=0x7f120137;
        public static final int define_int_libsuperuser=0x7f120138;
        public static final int define_int_loadsir=0x7f120139;
        public static final int define_int_lottie=0x7f12013a;
        public static final int define_int_magisterjava=0x7f12013b;
        public static final int define_int_material_tap_target_prompt=0x7f12013c;
        public static final int define_int_materialaboutlibrary=0x7f12013d;
        public static final int define_int_materialbadgetextview=0x7f12013e;
        public static final int define_int_materialdesigndimens=0x7f12013f;
        public static final int define_int_materialdialogs=0x7f120140;
        public static final int define_int_materialdrawerkt=0x7f120141;
        public static final int define_int_materialedittext=0x7f120142;
        public static final int define_int_materialicons=0x7f120143;
        public static final int define_int_materialmenu=0x7f120144;
        public static final int define_int_materialnumberpicker=0x7f120145;
        public static final int define_int_materialpreference=0x7f120146;
        public static final int define_int_materialprogressbar=0x7f120147;
        public static final int define_int_materialratingbar=0x7f120148;
        public static final int define_int_mixpanelandroid=0x7f120149;
        public static final int define_int_mockito=0x7f12014a;
        public static final int define_int_mosby=0x7f12014b;
        public static final int define_int_moshi=0x7f12014c;
        public static final int define_int_mpandroidchart=0x7f12014d;
        public static final int define_int_multidex=0x7f12014e;
        public static final int define_int_observablescrollview=0x7f12014f;
        public static final int define_int_okio=0x7f120150;
        public static final int define_int_ollie=0x7f120151;
        public static final int define_int_once=0x7f120152;
        public static final int define_int_parallaxscroll=0x7f120153;
        public static final int define_int_paymill=0x7f120154;
        public static final int define_int_permissionsdispatcher=0x7f120155;
        public static final int define_int_photoview=0x7f120156;
        public static final int define_int_priorityjobqueue=0x7f120157;
        public static final int define_int_qcircledesigntemplate=0x7f120158;
        public static final int define_int_qslide=0x7f120159;
        public static final int define_int_rapiddecoder=0x7f12015a;
        public static final int define_int_reactivenetwork=0x7f12015b;
        public static final int define_int_rebound=0x7f12015c;
        public static final int define_int_recyclerview_v7=0x7f12015d;
        public static final int define_int_recyclerviewanimators=0x7f12015e;
        public static final int define_int_recyclerviewsnap=0x7f12015f;
        public static final int define_int_retrolambda=0x7f120160;
        public static final int define_int_robolectric=0x7f120161;
        public static final int define_int_robotocalendarview=0x7f120162;
        public static final int define_int_rxandroid=0x7f120163;
        public static final int define_int_rxjava=0x7f120164;
        public static final int define_int_rxkotlin=0x7f120165;
        public static final int define_int_rxlifecycle=0x7f120166;
        public static final int define_int_seismic=0x7f120167;
        public static final int define_int_side_menu_android=0x7f120168;
        public static final int define_int_simpleratingview=0x7f120169;
        public static final int define_int_slf4j=0x7f12016a;
        public static final int define_int_smarttablayout=0x7f12016b;
        public static final int define_int_smsverifycatcher=0x7f12016c;
        public static final int define_int_snackbar=0x7f12016d;
        public static final int define_int_spongycastle=0x7f12016e;
        public static final int define_int_sshj=0x7f12016f;
        public static final int define_int_stephenmaterialnumberpicker=0x7f120170;
        public static final int define_int_sticky_headers_recyclerview=0x7f120171;
        public static final int define_int_stickylistheaders=0x7f120172;
        public static final int define_int_stream=0x7f120173;
        public static final int define_int_subsamplingpdfdecoder=0x7f120174;
        public static final int define_int_subsamplingscaleimageview=0x7f120175;
        public static final int define_int_sugarorm=0x7f120176;
        public static final int define_int_support_annotations=0x7f120177;
        public static final int define_int_support_cardview=0x7f120178;
        public static final int define_int_support_gridlayout=0x7f120179;
        public static final int define_int_support_v4=0x7f12017a;
        public static final int define_int_swipemenulistview=0x7f12017b;
        public static final int define_int_switchdatetimepicker=0x7f12017c;
        public static final int define_int_systembartint=0x7f12017d;
        public static final int define_int_tablayouthelper=0x7f12017e;
        public static final int define_int_textdrawable=0x7f12017f;
        public static final int define_int_threeten=0x7f120180;
        public static final int define_int_threetenandroidbackport=0x7f120181;
        public static final int define_int_useravatarspack=0x7f120182;
        public static final int define_int_volley=0x7f120183;
        public static final int define_int_volleyplus=0x7f120184;
        public static final int define_int_zxing=0x7f120185;
        public static final int define_license_Apache_2_0=0x7f120186;
        public static final int define_license_SIL_OFL_1_1=0x7f120187;
        public static final int define_license_bsd_2=0x7f120188;
        public static final int define_license_bsd_3=0x7f120189;
        public static final int define_license_cc0_10=0x7f12018a;
        public static final int define_license_cc20=0x7f12018b;
        public static final int define_license_cc30=0x7f12018c;
        public static final int define_license_cc40=0x7f12018d;
        public static final int define_license_gpl_2_0=0x7f12018e;
        public static final int define_license_gpl_3_0=0x7f12018f;
        public static final int define_license_lgpl_2_1=0x7f120190;
        public static final int define_license_lgpl_3_0=0x7f120191;
        public static final int define_license_mit=0x7f120192;
        public static final int define_license_mpl_2_0=0x7f120193;
        public static final int define_license_unlicense=0x7f120194;
        public static final int define_processor_blink_alpha=0x7f120195;
        public static final int define_processor_blink_scale=0x7f120196;
        public static final int define_processor_spin=0x7f120197;
    }
    public static final class style {
    }
    public static final class styleable {
        public static final int[] Action = {2130969158, 2130969159, 2130969160, 2130969161, 2130969162};
    }
    public static final class xml {
    }
}
