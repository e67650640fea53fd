package com.syriren.makani.links;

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
    public static final int define_int_AndroidXAppCompat = 0x7f120083;
    public static final int define_int_AndroidXConstraintLayout = 0x7f120084;
    public static final int define_int_AndroidXCoreKtx = 0x7f120085;
    public static final int define_int_AndroidXDynamicAnimation = 0x7f120086;
    public static final int define_int_AndroidXFragment = 0x7f120087;
    public static final int define_int_AndroidXRecyclerView = 0x7f120088;
    public static final int define_int_AndroidXViewModel = 0x7f120089;
    public static final int define_int_AndroidXViewPager2 = 0x7f12008a;
    public static final int define_int_Arrow = 0x7f12008c;
    public static final int define_int_Coil = 0x7f120091;
    public static final int define_int_Corbind = 0x7f120092;
    public static final int define_int_Dagger2 = 0x7f120096;
    public static final int define_int_Dagger2Android = 0x7f120097;
    public static final int define_int_InflationInject = 0x7f1200a0;
    public static final int define_int_Kotlin = 0x7f1200a5;
    public static final int define_int_KotlinxCoroutinesAndroid = 0x7f1200a6;
    public static final int define_int_KotlinxCoroutinesCore = 0x7f1200a7;
    public static final int define_int_LibphonenumberAndroid = 0x7f1200a9;
    public static final int define_int_MaterialComponents = 0x7f1200ac;
    public static final int define_int_Moshi = 0x7f1200af;
    public static final int define_int_OkHttp = 0x7f1200b2;
    public static final int define_int_PhotoView = 0x7f1200b7;
    public static final int define_int_Retrofit = 0x7f1200bf;
    public static final int define_int_RetrofitMoshiConverter = 0x7f1200c0;
    public static final int define_int_SimpleStack = 0x7f1200c3;
    public static final int define_int_SqlDelight = 0x7f1200c4;
    public static final int define_int_SqlDelightAndroidDriver = 0x7f1200c5;
    public static final int define_int_SqlDelightCoroutinesExtensions = 0x7f1200c6;
    public static final int define_int_ThreeTenAndroidBackport = 0x7f1200c9;
    public static final int define_int_Timber = 0x7f1200ca;
  }
  public static final class style {
  }
  public static final class styleable {
  }
  public static final class xml {
  }
}
