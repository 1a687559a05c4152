/*
 * Holds the app's build-time settings as constants: SDK and push identifiers, channel and product
 * codes, ad slot ids, service addresses and version data. Other classes read them directly, and
 * nothing here is computed or changed at run time. Every String, int and boolean field is a
 * compile-time constant, so javac copies its value into each class that reads it. Changing one
 * therefore means recompiling those readers, not just this class.
 */
package com.syvetor.vipgift;

/**
 * Final and holding only static fields, so it cannot be subclassed and carries no per-instance
 * state.
 */
public final class AppConfig {
  public static final String CSJ_APP_ID = "";

  public static final String GDT_APP_ID = "";

  public static final String KS_APP_ID = "";

  public static final String BD_APP_ID = "";

  public static final String SIGMOB_APP_ID = "";

  public static final String SIGMOB_APP_KEY = "";

  /**
   * Channel and product codes are stored as strings, not numbers; code that needs a numeric value
   * has to parse them.
   */
  public static final String CHANNEL_TYPE = "20";

  public static final String DEFAULT_CHANNEL = "20000";

  public static final String PRODUCT_ID = "30085";

  public static final String PRODUCT_NAME = "";

  public static final String SUB_CHANNEL = "20021";

  public static final String UMENG_APP_KEY = "";

  public static final String UMENG_CHANNEL = "";

  public static final String WECHAT_APP_ID = "";

  public static final String WECHAT_APP_SECRET = "";

  public static final String QQ_APP_ID = "";

  public static final String QQ_APP_KEY = "";

  public static final String BUGLY_APP_ID = "";

  public static final String JPUSH_APP_KEY = "";

  public static final String XIAOMI_APP_ID = "";

  public static final String XIAOMI_APP_KEY = "";

  public static final String OPPO_APP_KEY = "";

  public static final String OPPO_APP_SECRET = "";

  public static final String VIVO_APP_ID = "";

  public static final String VIVO_APP_KEY = "";

  public static final String MEIZU_APP_ID = "";

  /**
   * DEBUG, like IS_TEST_MODE below, is a constant false, so any Java if statement testing it has a
   * dead branch that the compiler may leave out.
   */
  public static final boolean DEBUG = false;

  public static final String MEIZU_APP_KEY = "";

  public static final String HUAWEI_APP_ID = "";

  public static final String HONOR_APP_ID = "";

  public static final String SHUMENG_APP_KEY = "";

  public static final String TALKING_DATA_APP_ID = "";

  public static final String GROMORE_APP_ID = "";

  public static final String MOBTECH_APP_KEY = "";

  public static final String MOBTECH_APP_SECRET = "";

  public static final String APPLICATION_ID = "";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  /**
   * VERSION_CODE and VERSION_NAME are separate literals and nothing keeps them in step, so a
   * release has to edit both.
   */
  public static final int VERSION_CODE = 100;

  public static final String VERSION_NAME = "1.0.0";

  public static final String APP_NAME = "";

  public static final String PACKAGE_SUFFIX = "";

  public static final String BUILD_TIME = "";

  public static final String GIT_COMMIT = "";

  public static final boolean IS_TEST_MODE = false;

  public static final String SPLASH_AD_ID = "";

  public static final String REWARD_VIDEO_AD_ID = "";

  public static final String INTERSTITIAL_AD_ID = "";

  public static final String FEED_AD_ID = "";

  public static final String BANNER_AD_ID = "";

  public static final String FULL_VIDEO_AD_ID = "";

  /**
   * BASE_URL and RELEASE_BASE_URL hold the same address, so picking one over the other changes no
   * request target as written.
   */
  public static final String BASE_URL = "https://api.example/";

  public static final String RELEASE_BASE_URL = "https://api.example/";

  public static final String H5_BASE_URL = "";

  public static final String PRIVACY_URL = "";

  public static final String AGREEMENT_URL = "";

  public static final String FEEDBACK_URL = "";

  public static final String SHARE_URL = "";

  /**
   * BUILD_NUMBER and SDK_VERSION_CODE are boxed Integer, not int, so they are not compile-time
   * constants: readers fetch them at run time, and comparing two of them with == compares
   * references, not values.
   */
  public static final Integer BUILD_NUMBER = 2500000;

  public static final Integer SDK_VERSION_CODE = 308;

}
