package com.syriren.makani.analytics;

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

  public static final class string {
    public static final int define_int_AndroidXAppCompat = 2131886211;

    public static final int define_int_AndroidXConstraintLayout = 2131886212;

    public static final int define_int_AndroidXCoreKtx = 2131886213;

    public static final int define_int_AndroidXDynamicAnimation = 2131886214;

    public static final int define_int_AndroidXFragment = 2131886215;

    public static final int define_int_AndroidXRecyclerView = 2131886216;

    public static final int define_int_AndroidXViewModel = 2131886217;

    public static final int define_int_AndroidXViewPager2 = 2131886218;

    public static final int define_int_Arrow = 2131886220;

    public static final int define_int_Coil = 2131886225;

    public static final int define_int_Corbind = 2131886226;

    public static final int define_int_Dagger2 = 2131886230;

    public static final int define_int_Dagger2Android = 2131886231;

    public static final int define_int_InflationInject = 2131886240;

    public static final int define_int_Kotlin = 2131886245;

    public static final int define_int_KotlinxCoroutinesAndroid = 2131886246;

    public static final int define_int_KotlinxCoroutinesCore = 2131886247;

    public static final int define_int_LibphonenumberAndroid = 2131886249;

    public static final int define_int_MaterialComponents = 2131886252;

    public static final int define_int_Moshi = 2131886255;

    public static final int define_int_OkHttp = 2131886258;

    public static final int define_int_PhotoView = 2131886263;

    public static final int define_int_Retrofit = 2131886271;

    public static final int define_int_RetrofitMoshiConverter = 2131886272;

    public static final int define_int_SimpleStack = 2131886275;

    public static final int define_int_SqlDelight = 2131886276;

    public static final int define_int_SqlDelightAndroidDriver = 2131886277;

    public static final int define_int_SqlDelightCoroutinesExtensions = 2131886278;

    public static final int define_int_ThreeTenAndroidBackport = 2131886281;

    public static final int define_int_Timber = 2131886282;
  }

  public static final class style {
  }

  public static final class styleable {
  }

  public static final class xml {
  }
}
