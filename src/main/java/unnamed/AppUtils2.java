/*
 * Static helpers over Android's PackageManager and Context that check whether packages, components
 * and intents resolve, read version, label, icon and install-time data, find the current process
 * name, and start activities. Most methods stand alone, with a few chains: openUriForPackage,
 * openUriForSelf, launchActionIntent and openFile go through startActivitySafely, openFile builds
 * its intent with createFileIntent, and getProcessName can fall back to
 * getProcessNameByReflection. The only shared state is the cached installTime. Action names, URI
 * prefixes, the MIME type and the permission string are decoded by StringDecoder on each call
 * rather than held as constants. Every method records its start time and, before each return,
 * prints the elapsed milliseconds only if they exceed a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * All members are static and the class never creates an instance of itself, so the cached install
 * time is shared by every caller in the process.
 */
public class AppUtils2 {
  
  /**
   * Cached result of getFirstInstallTime, where 0 means not yet read; it is set only after a
   * successful lookup, so a failed lookup returns 0 and is retried on the next call.
   */
  private static long installTime = 0;
  
  /**
   * Whether any activity resolves the built-in uri intent.
   */
  public static boolean canResolveIntent(Context context) {
    long funcStartTime = System.currentTimeMillis();
    // The target URI and the action are both decoded at call time, so changing the target means
    // changing the byte arrays passed to StringDecoder.
    Uri webUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
    Intent webIntent = new Intent(StringDecoder.decode(new byte[]{},
        new byte[]{}), webUri);
    PackageManager pm = context.getPackageManager();
    // resolveActivity returns null when no installed activity matches, which maps to false; the
    // intent is only inspected and never started.
    boolean resolveInfo = webIntent.resolveActivity(pm) != null ? true : false;
    long funcUseTime = (System.currentTimeMillis() - funcStartTime);
    // The elapsed milliseconds are printed only above this fixed threshold, and the same check
    // closes every return path in the class.
    if (funcUseTime > 1694422890742L) {
      System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return resolveInfo;
  }
  
  /**
   * Checks whether the package is installed or not.
   *
   * @param context application context
   * @param packageName package name to check
   * @return {@code true} if the application with the specified package exists
   */
  public static boolean isPackageInstalled(Context context, String packageName) {
    long funcStartTime = System.currentTimeMillis();
    // Null inputs return false before PackageManager is touched.
    if (context == null || packageName == null) {
      long funcUseTime = (System.currentTimeMillis() - funcStartTime);
      if (funcUseTime > 1694422890742L) {
        System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return false;
    }
    
    PackageInfo info = null;
    // getPackageInfo throws for a name that isn't installed, and that exception is caught and read
    // as not installed.
    try {
      info = context.getPackageManager().getPackageInfo(packageName, 0);
    } catch (Exception e) {
      info = null;
    }
    
    boolean v = false;
    if (info != null) {
      v = true;
    }
    long funcUseTime = (System.currentTimeMillis() - funcStartTime);
    if (funcUseTime > 1694422890742L) {
      System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return v;
  }
  
  /**
   * Starts an activity for the URI string in a new task, using a decoded action, and returns true
   * only if startActivity did not throw. A null string returns false, and an intent no activity
   * handles ends in the catch below, which also gives false.
   */
  public static boolean openUri(Context context, String uriSrting) {
    long funcStartTime = System.currentTimeMillis();
    if (uriSrting == null) {
      long funcUseTime = (System.currentTimeMillis() - funcStartTime);
      if (funcUseTime > 1694422890742L) {
        System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return false;
    }
    boolean v = false;
    // Uri.parse does not validate its input, so an empty or malformed string still yields a Uri
    // and any failure shows up at startActivity instead.
    Uri uri = Uri.parse(uriSrting);
    if (uri != null) {
      Intent intent = new Intent(StringDecoder.decode(new byte[]{},
          new byte[]{}), uri);
      // FLAG_ACTIVITY_NEW_TASK lets the start succeed from a non-Activity context such as the
      // Application.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      try {
        context.startActivity(intent);
        v = true;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    long funcUseTime = (System.currentTimeMillis() - funcStartTime);
    if (funcUseTime > 1694422890742L) {
      System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return v;
  }
  
  /**
   * Returns the package's versionCode, or 0 when the package is missing or the lookup throws; a
   * null context also throws inside the try and yields 0.
   */
  public static int getVersionCode(Context context, String packageName) {
    long funcStartTime = System.currentTimeMillis();
    int versionCode = 0;
    try {
      versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
    } catch (Exception e) {
      e.printStackTrace();
    }
    long funcUseTime = (System.currentTimeMillis() - funcStartTime);
    if (funcUseTime > 1694422890742L) {
      System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return versionCode;
  }
  
  /**
   * Returns versionName, or the empty string when the lookup throws. The field is copied as it is,
   * so a package that declares no version name gives null rather than the empty string.
   */
  public static String getVersionName(Context context, String packageName) {
    long funcStartTime = System.currentTimeMillis();
    String versionName = "";
    try {
      versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
    } catch (Exception e) {
      e.printStackTrace();
    }
    long funcUseTime = (System.currentTimeMillis() - funcStartTime);
    if (funcUseTime > 1694422890742L) {
      System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return versionName;
  }
  
  
  /**
   * Returns false when startActivity throws, for example when no activity matches or the context
   * is null, and true otherwise; it does not check resolvability first.
   */
  public static boolean startActivitySafely(Context context, Intent i) {
    long funcStartTime = System.currentTimeMillis();
    try {
      context.startActivity(i);
    } catch (Exception e) {
      e.printStackTrace();
      long funcUseTime = (System.currentTimeMillis() - funcStartTime);
      if (funcUseTime > 1694422890742L) {
        System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      
      return false;
    }
    
    long funcUseTime = (System.currentTimeMillis() - funcStartTime);
    if (funcUseTime > 1694422890742L) {
      System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
    return true;
  }
  
  /**
   * 获取当前进程名
   */
  public static String getProcessName(Context context) {
    long funcStartTime = System.currentTimeMillis();
    // From API 28, Application.getProcessName gives the name directly, and an empty result falls
    // through to the older sources below.
    if (Build.VERSION.SDK_INT >= 28) {
      String name = Application.getProcessName();
      if (!TextUtils.isEmpty(name)) {
        long funcUseTime = (System.currentTimeMillis() - funcStartTime);
        if (funcUseTime > 1694422890742L) {
          System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return name;
      }
    }
    
    try {
      // Second source: a file whose path is built from two decoded pieces around the current pid.
      // Only its first line is used.
      BufferedReader reader = new BufferedReader(new FileReader(
          new File(StringDecoder.decode(new byte[]{},
              new byte[]{}) + android.os.Process.myPid() + StringDecoder.decode(
              new byte[]{}, new byte[]{}))));
      // On an empty file readLine returns null and trim throws, so the catch moves on to the
      // ActivityManager lookup.
      String line = reader.readLine().trim();
      reader.close();
      if (!TextUtils.isEmpty(line)) {
        long funcUseTime = (System.currentTimeMillis() - funcStartTime);
        if (funcUseTime > 1694422890742L) {
          System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return line;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    
    // Third source: the running app processes are scanned for the entry whose pid matches this
    // process.
    int pid = android.os.Process.myPid();
    ActivityManager am = (ActivityManager) context
        .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // If the list exists but has no matching pid, the method returns null there and never reaches
    // reflection; reflection is tried only when the list itself is null.
    List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
    if (infos != null) {
      for (ActivityManager.RunningAppProcessInfo info : infos) {
        if (info.pid == pid) {
          long funcUseTime = (System.currentTimeMillis() - funcStartTime);
          if (funcUseTime > 1694422890742L) {
            System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          
          return info.processName;
        }
      }
      long funcUseTime = (System.currentTimeMillis() - funcStartTime);
      if (funcUseTime > 1694422890742L) {
        System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      
      return null;
    }
    
    String rtn = getProcessNameByReflection();
    long funcUseTime = (System.currentTimeMillis() - funcStartTime);
    if (funcUseTime > 1694422890742L) {
      System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
    return rtn;
  }
  
  /**
   * 反射获取当前进程名
   */
  public static String getProcessNameByReflection() {
    long funcStartTime = System.currentTimeMillis();
    String str = null;
    try {
      // Loads a class by decoded name through the framework class loader without initializing it
      // (the false argument), then looks up a decoded no-argument method. Passing null to invoke
      // means that method must be static.
      Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}), false,
          Application.class.getClassLoader());
      Method currentProcessNameMethod = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{},
          new byte[]{}));
      // setAccessible allows the call even when the method isn't public.
      currentProcessNameMethod.setAccessible(true);
      Object obj = currentProcessNameMethod.invoke(null);
      
      // A non-String result leaves the result null, and so does any Throwable from loading, lookup
      // or invocation, since the catch is empty.
      if (obj instanceof String) {
        str = (String) obj;
      }
    } catch (Throwable e) {
    }
    long funcUseTime = (System.currentTimeMillis() - funcStartTime);
    if (funcUseTime > 1694422890742L) {
      System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
    return str;
  }
  
  /**
   * Returns the external storage root path only when the storage state equals a decoded state
   * string, ignoring case, and null otherwise.
   */
  public static String getExternalStoragePath() {
    long funcStartTime = System.currentTimeMillis();
    if (Environment.getExternalStorageState().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
      String rtn = Environment.getExternalStorageDirectory().toString();
      long funcUseTime = (System.currentTimeMillis() - funcStartTime);
      if (funcUseTime > 1694422890742L) {
        System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      
      return rtn;
    } else {
      long funcUseTime = (System.currentTimeMillis() - funcStartTime);
      if (funcUseTime > 1694422890742L) {
        System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      
      return null;
    }
  }
  
  /**
   * Tries a decoded URI prefix plus the package name first and, if no activity resolves it, a
   * second decoded prefix with the same package. If neither resolves, nothing starts and the
   * caller gets no signal.
   */
  public static void openUriForPackage(Context context, String packageName) {
    long funcStartTime = System.currentTimeMillis();
    Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName);
    Intent i = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
    i.setData(uri);
    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    
    // Resolving first means a missing handler is skipped here rather than handled by the exception
    // path of startActivitySafely, whose result this method ignores.
    if (i.resolveActivity(context.getPackageManager()) != null) {
      startActivitySafely(context, i);
    } else {
      i.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName));
      i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      if (i.resolveActivity(context.getPackageManager()) != null) {
        startActivitySafely(context, i);
      }
    }
    long funcUseTime = (System.currentTimeMillis() - funcStartTime);
    if (funcUseTime > 1694422890742L) {
      System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }
  
  /**
   * Same two-step fallback as openUriForPackage, using this app's own package name.
   */
  public static void openUriForSelf(Context context) {
    long funcStartTime = System.currentTimeMillis();
    Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName());
    Intent i = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
    i.setData(uri);
    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    if (i.resolveActivity(context.getPackageManager()) != null) {
      startActivitySafely(context, i);
    } else {
      i.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
      i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      if (i.resolveActivity(context.getPackageManager()) != null) {
        startActivitySafely(context, i);
      }
    }
    long funcUseTime = (System.currentTimeMillis() - funcStartTime);
    if (funcUseTime > 1694422890742L) {
      System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }
  
  /**
   * 根据包名，启动应用
   */
  public static boolean launchPackage(Context context, String pkgName) {
    long funcStartTime = System.currentTimeMillis();
    boolean v = true;
    try {
      // getLaunchIntentForPackage returns null for a package that isn't installed or has no
      // launcher activity; the result stays true unless startActivity throws.
      Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
      context.startActivity(intent);
    } catch (Exception e) {
      v = false;
      e.printStackTrace();
    }
    long funcUseTime = (System.currentTimeMillis() - funcStartTime);
    if (funcUseTime > 1694422890742L) {
      System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
    return v;
  }
  
  /**
   * 判断ComponentName所指向的intent是否可以执行。即是否存在该intent
   *
   * @param ctx 上下文对象
   * @param cn1 目标组件名称
   */
  public static boolean isComponentResolvable(Context ctx, ComponentName cn1) {
    long funcStartTime = System.currentTimeMillis();
    if (ctx == null || cn1 == null) {
      long funcUseTime = (System.currentTimeMillis() - funcStartTime);
      if (funcUseTime > 1694422890742L) {
        System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      
      return false;
    }
    
    try {
      PackageManager pm = ctx.getPackageManager();
      // The query uses an intent with only an explicit component set, so a non-empty result means
      // that component exists as a resolvable activity.
      Intent tmp = new Intent();
      tmp.setComponent(cn1);
      List<ResolveInfo> li = pm.queryIntentActivities(tmp, 0);
      if (li != null && !li.isEmpty()) {
        long funcUseTime = (System.currentTimeMillis() - funcStartTime);
        if (funcUseTime > 1694422890742L) {
          System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    long funcUseTime = (System.currentTimeMillis() - funcStartTime);
    if (funcUseTime > 1694422890742L) {
      System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
    return false;
  }
  
  /**
   * 获取应用的icon
   *
   * @return drawable
   */
  public static Drawable getPackageIcon(Context mcontext, String pkgName) {
    long funcStartTime = System.currentTimeMillis();
    Drawable icon = null;
    if (mcontext == null || pkgName == null) {
      long funcUseTime = (System.currentTimeMillis() - funcStartTime);
      if (funcUseTime > 1694422890742L) {
        System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      
      return null;
    }
    
    try {
      PackageManager pm = mcontext.getPackageManager();
      // loadIcon falls back to a default icon when the app declares none, so a non-null result
      // does not prove the app has its own icon.
      ApplicationInfo pi = pm.getApplicationInfo(pkgName, 0);
      icon = pi.loadIcon(pm);
    } catch (Exception e) {
      e.printStackTrace();
      icon = null;
    } catch (OutOfMemoryError e) {
      icon = null;
    }
    long funcUseTime = (System.currentTimeMillis() - funcStartTime);
    if (funcUseTime > 1694422890742L) {
      System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
    return icon;
  }
  
  /**
   * 获取activity的icon
   *
   * @return drawable
   */
  public static Drawable getActivityIcon2(Context mcontext, ComponentName componentName) {
    long funcStartTime = System.currentTimeMillis();
    if (mcontext == null || componentName == null) {
      long funcUseTime = (System.currentTimeMillis() - funcStartTime);
      if (funcUseTime > 1694422890742L) {
        System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      
      return null;
    }
    Drawable icon = null;
    try {
      // getActivityIcon throws NameNotFoundException for a component that isn't installed, and the
      // catch turns that into null.
      icon = mcontext.getPackageManager().getActivityIcon(componentName);
    } catch (Exception e) {
      icon = null;
      e.printStackTrace();
    } catch (OutOfMemoryError e) {
      icon = null;
    }
    long funcUseTime = (System.currentTimeMillis() - funcStartTime);
    if (funcUseTime > 1694422890742L) {
      System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
    return icon;
    
  }
  
  /**
   * 获取应用图标资源标识id
   */
  public static int getIconResId(Context mcontext, String pkgName) {
    long funcStartTime = System.currentTimeMillis();
    if (mcontext == null || pkgName == null) {
      long funcUseTime = (System.currentTimeMillis() - funcStartTime);
      if (funcUseTime > 1694422890742L) {
        System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      
      return 0;
    }
    
    int value = 0;
    try {
      ApplicationInfo info = mcontext.getPackageManager().getApplicationInfo(pkgName, 0);
      // info.icon is a resource id inside that package's own resources, and 0 when none is set or
      // the lookup fails, so it can't be resolved against this app's resources.
      value = info.icon;
    } catch (Exception e) {
      e.printStackTrace();
    } catch (OutOfMemoryError e) {
    }
    long funcUseTime = (System.currentTimeMillis() - funcStartTime);
    if (funcUseTime > 1694422890742L) {
      System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
    return value;
  }
  
  /**
   * 返回应用程序的名称
   *
   * @param context 应用程序上下文对象
   * @param packageName 应用程序包名
   * @return 应用程序名称
   */
  public static String getAppLabel(Context context, String packageName) {
    long funcStartTime = System.currentTimeMillis();
    String label = "";
    try {
      PackageManager pm = context.getPackageManager();
      ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
      // The label stays empty when the package is missing or any step throws, including when the
      // context is null.
      label = pm.getApplicationLabel(info).toString();
    } catch (Exception e) {
      e.printStackTrace();
    }
    long funcUseTime = (System.currentTimeMillis() - funcStartTime);
    if (funcUseTime > 1694422890742L) {
      System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
    return label;
  }
  
  /**
   * 返回指定包名的应用程序的启动Intent对象
   *
   * @param packageName 应用程序包名
   * @param context 应用程序上下文对象
   */
  public static Intent getLaunchIntent(String packageName, Context context) {
    long funcStartTime = System.currentTimeMillis();
    if (packageName == null || context == null) {
      long funcUseTime = (System.currentTimeMillis() - funcStartTime);
      if (funcUseTime > 1694422890742L) {
        System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      
      return null;
    }
    PackageManager pm = context.getPackageManager();
    // Null when the package isn't installed or has no launcher activity.
    Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
    long funcUseTime = (System.currentTimeMillis() - funcStartTime);
    if (funcUseTime > 1694422890742L) {
      System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
    return launchIntent;
  }
  
  /**
   * Starts an intent with a decoded action in a new task; a failure is printed and swallowed by
   * startActivitySafely and never reported to the caller.
   */
  public static void launchActionIntent(Context context) {
    long funcStartTime = System.currentTimeMillis();
    Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivitySafely(context, intent);
    long funcUseTime = (System.currentTimeMillis() - funcStartTime);
    if (funcUseTime > 1694422890742L) {
      System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
  }
  
  /**
   * 获取首次安装时间
   */
  public static long getFirstInstallTime(Context context) {
    long funcStartTime = System.currentTimeMillis();
    // A cached non-zero value is returned without querying PackageManager.
    if (installTime != 0) {
      long funcUseTime = (System.currentTimeMillis() - funcStartTime);
      if (funcUseTime > 1694422890742L) {
        System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      
      return installTime;
    }
    PackageManager packageManager = context.getPackageManager();
    try {
      PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
      long firstInstallTime = info.firstInstallTime;
      // Logs the first install and last update times through AppLog, with a decoded tag and
      // labels, before caching.
      AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + firstInstallTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + info.lastUpdateTime);
      installTime = firstInstallTime;
    } catch (Exception e) {
      e.printStackTrace();
    }
    long funcUseTime = (System.currentTimeMillis() - funcStartTime);
    if (funcUseTime > 1694422890742L) {
      System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
    return installTime;
  }
  
  /**
   * Returns an empty string for a null context or info. loadLabel falls back to the package name
   * when the app sets no label, and the null check guards the conversion anyway.
   */
  public static String getApplicationLabel(Context context, ApplicationInfo applicationInfo) {
    long funcStartTime = System.currentTimeMillis();
    if (context == null || applicationInfo == null) {
      long funcUseTime = (System.currentTimeMillis() - funcStartTime);
      if (funcUseTime > 1694422890742L) {
        System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      
      return "";
    }
    
    String temp = "";
    CharSequence cLabel = applicationInfo.loadLabel(context.getPackageManager());
    if (cLabel != null) {
      temp = cLabel.toString();
    }
    long funcUseTime = (System.currentTimeMillis() - funcStartTime);
    if (funcUseTime > 1694422890742L) {
      System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
    return temp;
  }
  
  /**
   * Returns null for a null context or info. Unlike getPackageIcon, there is no catch here, so any
   * error from loadIcon reaches the caller.
   */
  public static Drawable getApplicationIcon(Context context, ApplicationInfo applicationInfo) {
    long funcStartTime = System.currentTimeMillis();
    
    if (context == null || applicationInfo == null) {
      long funcUseTime = (System.currentTimeMillis() - funcStartTime);
      if (funcUseTime > 1694422890742L) {
        System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      
      return null;
    }
    
    Drawable appIcon = applicationInfo.loadIcon(context.getPackageManager());
    long funcUseTime = (System.currentTimeMillis() - funcStartTime);
    if (funcUseTime > 1694422890742L) {
      System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
    return appIcon;
  }
  
  /**
   * 获取手机的用户安装的所有包名
   */
  public static List<String> getUserPackageNames(Context context) {
    long funcStartTime = System.currentTimeMillis();
    if (context == null) {
      long funcUseTime = (System.currentTimeMillis() - funcStartTime);
      if (funcUseTime > 1694422890742L) {
        System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      
      return null;
    }
    
    // 获取packagemanager
    PackageManager packageManager = context.getPackageManager();
    // getInstalledPackages(0) lists only the packages visible to this app, and on newer Android
    // versions package visibility rules can shorten that list.
    List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
    List<String> apps = new ArrayList<>();
    for (PackageInfo packInfo : packageInfoList) {
      // ApplicationInfo.FLAG_SYSTEM 过滤系统应用，以下代码段过滤了系统应用程序
      if ((packInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
        apps.add(packInfo.packageName);
      }
    }
    long funcUseTime = (System.currentTimeMillis() - funcStartTime);
    if (funcUseTime > 1694422890742L) {
      System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
    return apps;
  }
  
  /**
   * Builds an intent carrying the file, through FileProvider on API 24 and above.
   */
  public static Intent createFileIntent(Context context, File file) {
    long funcStartTime = System.currentTimeMillis();
    Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content URI that FileProvider
    // produces.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    // Data and type are set only for an existing regular file with a non-null context; otherwise
    // the intent carries just the action and flags. A null context skips the file checks, but a
    // null file with a non-null context throws here.
    if (context != null && file.exists() && file.isFile()) {
      Uri apkUri;
      // Both the app's targetSdkVersion and the device must be at API 24 or above to get a content
      // URI; an app targeting 23 on an API 30 device gets a file URI.
      if ((context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)) {
        // The authority is the package name plus a decoded suffix, and getUriForFile throws
        // IllegalArgumentException unless a FileProvider with that authority covers the file's
        // directory.
        apkUri = FileProvider.getUriForFile(
            context,
            context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), file);
      } else {
        apkUri = Uri.fromFile(file);
      }
      intent.setDataAndType(apkUri, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    long funcUseTime = (System.currentTimeMillis() - funcStartTime);
    if (funcUseTime > 1694422890742L) {
      System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
    return intent;
  }
  
  /**
   * Starts the intent built for the file.
   */
  public static boolean openFile(Context context, File file) {
    long funcStartTime = System.currentTimeMillis();
    Intent intent = createFileIntent(context, file);
    // The application context is used, which depends on the new-task flag set by createFileIntent;
    // a null context throws here before any start is tried.
    boolean result = startActivitySafely(context.getApplicationContext(), intent);
    long funcUseTime = (System.currentTimeMillis() - funcStartTime);
    if (funcUseTime > 1694422890742L) {
      System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
    return result;
  }
  
  /**
   * Unlike launchActionIntent, this calls startActivity directly, so a missing handler reaches the
   * caller as an exception.
   */
  public static void launchActionIntentDirectly(Context mContext) {
    long funcStartTime = System.currentTimeMillis();
    Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    mContext.startActivity(intent);
    long funcUseTime = (System.currentTimeMillis() - funcStartTime);
    if (funcUseTime > 1694422890742L) {
      System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
  }
  
  public static void requestPermissionIfNeeded(Context c) {
    long funcStartTime = System.currentTimeMillis();
    String per = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    // When the decoded permission is already granted, an activity for a decoded action is started
    // right away, with no exception handling.
    if (ActivityCompat.checkSelfPermission(c, per) == PackageManager.PERMISSION_GRANTED) {
      Intent i = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
      i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      c.startActivity(i);
    } else {
      // A permission request needs an Activity, so from any other context a missing permission
      // does nothing. The answer arrives in that activity's onRequestPermissionsResult with
      // request code 1001.
      if (c instanceof Activity) {
        ActivityCompat.requestPermissions((Activity) c, new String[]{per}, 1001);
      }
    }
    long funcUseTime = (System.currentTimeMillis() - funcStartTime);
    if (funcUseTime > 1694422890742L) {
      System.out.println(funcUseTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
  }
  
}
