/*
 * Converts between dip and pixel values and scales layout numbers using display metrics cached in
 * static fields; it also holds bitmap helpers for masking, circular cropping, Base64 conversion
 * and text stroke. Call init or initDisplayMetrics with a Context before relying on density,
 * screen sizes, scale factors or orientation; until then density is 1, both scales are 1 and
 * touchSlop is 15. initDisplayMetrics reads the metrics and derives widthScale and heightScale
 * against an 800x480 baseline. It then calls initRealScreenSize, which reads the full display size
 * by reflection and sets the navigation bar sizes and orientation. The bitmap helpers share no
 * state with the metrics.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class DisplayUtils {

    /**
     * Pixels per dip, 1 until initDisplayMetrics runs, so conversions made before that only round
     * or truncate the input.
     */
    public static float density = 1;

    public static float scaledDensity;

    public static int densityDpi;

    /**
     * Fallback touch slop in pixels, replaced by the scaled value from ViewConfiguration when one
     * is available.
     */
    public static int touchSlop = 15;

    public static int screenWidth;

    public static int screenHeight;

    public static int orientation;

    public static final int ORIENTATION_LANDSCAPE = 1;

    public static final int ORIENTATION_PORTRAIT = 2;
    /**
     * Stays -1 until setDesignSize is called, so scaleToDesignWidth and scaleToDesignHeight return
     * the negated input truncated, and isDesignLandscape returns false.
     */
    private static int designWidth = -1;

    private static int designHeight = -1;

    private static int layoutWidth = -1;

    private static int layoutHeight = -1;

    /**
     * Ratio of usable screen pixels to the 800x480 or 480x800 baseline, kept at 1 until
     * initialization.
     */
    private static float widthScale = 1.0f;

    private static float heightScale = 1.0f;

    /**
     * Full display size including system decorations, read by reflection; it falls back to
     * screenWidth and screenHeight when that read fails.
     */
    private static int realWidth;

    private static int realHeight;

    /**
     * Difference between the real display size and the usable size from DisplayMetrics.
     */
    private static int navBarWidth;

    private static int navBarHeight;

    public static int cachedWidth;

    public static int cachedHeight;

    private static Method getSizeMethod;

    private static Method getRealSizeMethod;

    private static Class displayClass;

    /**
     * Set only once initDisplayMetrics has a Context with resources, after which init does
     * nothing.
     */
    private static boolean initialized;

    public static int dipToPx(float dipValue) {
        // Adding 0.5 before the int cast rounds to nearest for non-negative values: 7 dip at
        // density 1.5 is 10.5, plus 0.5 gives 11.
        return (int) (dipValue * density + 0.5f);
    }

    public static float dipToPxFloat(float dipValue) {
        return dipValue * density;
    }

    public static int pxToDip(float pxValue) {
        return (int) (pxValue / density + 0.5f);
    }

    /**
     * Truncating variant: 7 dip at density 1.5 gives 10 instead of 11.
     */
    public static int dipToPxTruncated(float dipValue) {
        return (int) (dipValue * density);
    }

    public static void setDesignSize(int w, int h) {
        designWidth = w;
        designHeight = h;
    }

    public static void setLayoutSize(int w, int h) {
        layoutHeight = h;
        layoutWidth = w;
    }

    public static int getLayoutWidth() {
        return layoutWidth;
    }

    public static int getLayoutHeight() {
        return layoutHeight;
    }

    public static int pxToDipTruncated(float pxValue) {
        return (int) (pxValue / density);
    }

    /**
     * Treats the argument as a fraction of the design width, e.g. designWidth 720 and 0.5 give
     * 360.
     */
    public static int scaleToDesignWidth(float measuredValue) {
        return (int) (designWidth * measuredValue);
    }

    public static int scaleToDesignHeight(float measuredValue) {
        return (int) (designHeight * measuredValue);
    }

    public static int scaleWidth(int designValue) {
        // A scale of 0 or exactly 1 means no scaling, so the input comes back unchanged; a
        // 1080-wide portrait screen gives widthScale 2.25, so 100 becomes 225.
        if (widthScale == 0.0f || widthScale == 1.0f) {
            return designValue;
        }
        return (int) (designValue * widthScale);
    }

    public static int scaleHeight(int designValue) {
        if (heightScale == 0.0f || heightScale == 1.0f) {
            return designValue;
        }
        return (int) (designValue * heightScale);
    }

    /**
     * Only the first successful call reads metrics, so later changes such as rotation are picked
     * up only by calling initDisplayMetrics directly.
     */
    public static void init(Context applicationContext) {
        if (initialized) {
            return;
        }
        initDisplayMetrics(applicationContext);
    }

    /**
     * 读取屏幕参数，并标记为已初始化
     *
     * @param context 上下文
     */
    public static void initDisplayMetrics(Context context) {
        // Returns before setting initialized, so a later init call can retry with a usable
        // Context.
        if (context == null || context.getResources() == null) {
            return;
        }
        initialized=true;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        density = metrics.density;
        scaledDensity = metrics.scaledDensity;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        densityDpi = metrics.densityDpi;
        // These locals shadow the fields, so the 800x480 baseline feeds only widthScale and
        // heightScale and the values from setDesignSize stay untouched; 1920x1080 landscape gives
        // widthScale 2.4 and heightScale 2.25.
        boolean landscape = screenWidth > screenHeight;
        int designHeight = landscape ? 480 : 800;
        int designWidth = landscape ? 800 : 480;
        widthScale = (float) screenWidth / designWidth;
        heightScale = (float) screenHeight / designHeight;
        try {
            // Catching Error leaves touchSlop at its previous value and lets initialization
            // continue to the real screen size.
            ViewConfiguration config = ViewConfiguration.get(context);
            if (config != null) {
                touchSlop = config.getScaledTouchSlop();
            }
        } catch (Error error) {
        }
        //屏幕的长宽高
        initRealScreenSize(context);
    }


    @SuppressWarnings("ALL")
    private static void initRealScreenSize(Context context) {
        if (context != null) {
            // The window service name comes from StringDecoder; a null WindowManager leads to a
            // null display, which makes the reflective call below throw into the catch.
            WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Display display = windowManager == null ? null : windowManager.getDefaultDisplay(); // hidden service name: "" in this copy
            try {
                // The reflected class is looked up once and cached for later calls.
                if (displayClass == null) {
                    displayClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                Point outSize = new Point();
                // Invokes the reflected method with a Point, which it fills with the display size.
                displayClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Point.class).invoke(display, outSize);
                realWidth = outSize.x;
                realHeight = outSize.y;
                // Example: a real size of 1080x2340 with a usable size of 1080x2200 gives
                // navBarWidth 0 and navBarHeight 140.
                navBarWidth = outSize.x - screenWidth;
                navBarHeight = outSize.y - screenHeight;
            } catch (Exception e) {
                // On any failure the real size equals the usable size and navBarHeight is reset to
                // 0, while navBarWidth keeps its previous value.
                realWidth = screenWidth;
                realHeight = screenHeight;
                navBarHeight = 0;
            }
        }
        // Runs even when context is null, using whatever realWidth already holds.
        orientation = computeOrientation();
    }

    public static int computeOrientation() {
        // Landscape only when the real width exceeds the usable width, e.g. 2340 real against 2200
        // usable; equal widths give portrait.
        return realWidth > screenWidth ? ORIENTATION_LANDSCAPE : ORIENTATION_PORTRAIT;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static int getDesignWidth() {
        return designWidth;
    }

    public static int getDesignHeight() {
        return designHeight;
    }

    public static boolean isDesignLandscape() {
        return designWidth > designHeight;
    }

    public static int getRealWidth() {
        return realWidth;
    }

    public static int getRealHeight() {
        return realHeight;
    }

    public static int getNavBarWidth() {
        return navBarWidth;
    }

    public static int getNavBarHeight() {
        return navBarHeight;
    }

    /**
     * 将带有(透明?)区域的遮罩叠加到新的图片上作为新的背景
     *
     * @param context    Context
     * @param background 原本的背景
     * @param mask       遮罩
     * @return 新的背景
     */
    public static BitmapDrawable applyMask(Context context, Drawable background, Drawable mask) {
        // Each Drawable becomes a Bitmap, reusing the bitmap behind a BitmapDrawable or rendering
        // others at intrinsic size, before delegating; any exception, including one from
        // drawableToBitmap, yields null.
        try {
            Bitmap backgroundBmp = background != null ? (background instanceof BitmapDrawable ? ((BitmapDrawable) background).getBitmap() : drawableToBitmap(background)) : null;
            Bitmap maskBmp = mask != null ? (mask instanceof BitmapDrawable ? ((BitmapDrawable) mask).getBitmap() : drawableToBitmap(mask)) : null;
            return applyMask(context, backgroundBmp, maskBmp);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 将带有(透明?)区域的遮罩叠加到新的图片上作为新的背景
     *
     * @param context    Context
     * @param background 原本的背景
     * @param mask       遮罩
     * @return 新的背景
     */
    public static BitmapDrawable applyMask(Context context, Bitmap background, Drawable mask) {
        try {
            Bitmap maskBmp = mask != null ? (mask instanceof BitmapDrawable ? ((BitmapDrawable) mask).getBitmap() : drawableToBitmap(mask)) : null;
            return applyMask(context, background, maskBmp);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 将带有(透明?)区域的遮罩叠加到新的图片上作为新的背景
     *
     * @param context    Context
     * @param background 原本的背景
     * @param mask       遮罩
     * @return 合成的图片
     */
    public static BitmapDrawable applyMask(Context context, Bitmap background, Bitmap mask) {
        // The mask sets the output size, so without a mask there is no result.
        if (mask == null) {
            return null;
        }
        try {
            int maskWidth = mask.getWidth();
            int maskHeight = mask.getHeight();
            // ARGB_8888 gives the output an alpha channel, which the DST_IN pass below needs to
            // cut the background.
            Bitmap dst = Bitmap.createBitmap(maskWidth, maskHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(dst);
            if (background != null) {
                int bkbWidth = background.getWidth();
                int bkgHeight = background.getHeight();
                // A zero-sized background returns null, which also keeps the scale divisions below
                // from dividing by zero.
                if (bkbWidth == 0 || bkgHeight == 0) {
                    return null;
                }
                Bitmap scaledBkg;
                {
                    Matrix matrix = new Matrix();
                    int srcX = 0;
                    int srcY = 0;
                    float scale;
                    // Center-crops the background to a square, then scales it to the mask height
                    // for wide sources or to the mask width otherwise; a 400x300 background with a
                    // 100x120 mask gives srcX 50, a 300x300 crop and scale 0.4, producing 120x120.
                    if (bkbWidth > bkgHeight) {
                        srcX = (bkbWidth - bkgHeight) / 2;
                        scale = maskHeight / (float) bkgHeight;
                    } else {
                        srcY = (bkgHeight - bkbWidth) / 2;
                        scale = maskWidth / (float) bkbWidth;
                    }
                    matrix.postScale(scale, scale);
                    scaledBkg = Bitmap.createBitmap(background, srcX, srcY, bkbWidth - srcX * 2, bkgHeight - srcY * 2, matrix, true);
                }
                // Bottom-aligns vertically and centers horizontally, clamping negative offsets to
                // 0; in the example above both top and left end up 0.
                int top = Math.max(0, maskHeight - scaledBkg.getHeight());
                int left = Math.max(0, (maskWidth - scaledBkg.getWidth()) / 2);
                if (scaledBkg != null && !scaledBkg.isRecycled()) {
                    canvas.drawBitmap(scaledBkg, left, top, null);
                }
            }

            Paint paint = new Paint();
            // DST_IN keeps the drawn background only where the mask has alpha, scaled by that
            // alpha, so transparent mask areas become transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            if (!mask.isRecycled()) {
                canvas.drawBitmap(mask, 0, 0, paint);
            }
            return new BitmapDrawable(context.getResources(), dst);
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Intrinsic sizes of 0 or less make createBitmap throw, and that exception propagates to
        // the caller; the applyMask overloads catch it and return null.
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        Bitmap bitmap = null;
        try {
            // Translucent drawables get ARGB_8888, while opaque ones use RGB_565 at half the
            // memory per pixel.
            bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        } catch (OutOfMemoryError ignored) {
            return bitmap;
        }
        //创建对应bitmap的画布
        Canvas canvas = new Canvas(bitmap);
        //设置drawable的边界
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        //把drawable内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 图片转为圆形
     *
     * @param bmp 传入Bitmap对象
     * @return 圆形图片
     */
    public static Bitmap toCircleBitmap(Bitmap bmp) {
        //创建一个边长为较短边的正方形透明bitmap
        int bmpw = bmp.getWidth();
        // The square side is the shorter edge and wide images are cropped from the horizontal
        // center: 300x200 gives cx 100, margin 50, source columns 50 to 250, and a 200x200 output
        // with radius 100.
        int bmph = bmp.getHeight();
        float cx, left, right, targetSize;
        if (bmpw <= bmph) {
            //竖着的图
            cx = bmpw / 2;
            left = 0;
            targetSize = right = bmpw;
        } else {
            //横着的图
            cx = bmph / 2;
            float margin = (bmpw - bmph) / 2;
            left = margin;
            right = bmpw - margin;
            targetSize = bmph;
        }
        float cy = cx;
        float radius = cx;
        bmpw = bmph = (int) targetSize;
        Bitmap tmpbitmap = Bitmap.createBitmap(bmpw, bmph, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(tmpbitmap);
        Paint paint = new Paint();
        Rect src = new Rect((int) left, (int) 0, (int) right, (int) (0 + targetSize));
        Rect dst = new Rect(0, 0, (int) targetSize, (int) targetSize);
        RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);//设置画笔无锯齿

        // Clearing to full transparency keeps everything outside the circle transparent.
        canvas.drawARGB(0, 0, 0, 0); //填充整个Canvas

        //画出圆形
        paint.setColor(0xff424242);
        // Only the circle's alpha matters, because SRC_IN then draws source pixels just where the
        // circle is opaque.
        canvas.drawCircle(cx, cy, radius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));//设置两张图片相交时的模式
        canvas.drawBitmap(bmp, src, dst, paint); //以Mode.SRC_IN模式合并bitmap和已经draw了的Circle

        return tmpbitmap;
    }

    /**
     * base64字符串转换成Bitmap
     *
     * @param input base64数据
     * @return Bitmap图片
     */
    public static Bitmap base64ToBitmap(String input) {
        // Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
        // returns null when the bytes are not a decodable image.
        byte[] inBytes = Base64.decode(input, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(inBytes, 0, inBytes.length);
    }


    /**
     * 把图片转换为base64字符串
     *
     * @param bitmap 图片
     * @return base64字符串，bitmap为空时返回null
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                //把bitmap100%高质量压缩 到 output对应的ByteArrayOutputStream中
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                //转换为byte数组
                byte[] byteArray = baos.toByteArray();
                //转换为base64
                result = Base64.encodeToString(byteArray, Base64.DEFAULT);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Levels 1 to 4 pass that many pixels, not dip, as the stroke width.
     */
    public static void setStrokeLevel1(TextView textView) {
        setTextStroke(textView, 1);
    }

    public static void setStrokeLevel2(TextView textView) {
        setTextStroke(textView, 2);
    }

    public static void setStrokeLevel3(TextView textView) {
        setTextStroke(textView, 3);
    }

    public static void setStrokeLevel4(TextView textView) {
        setTextStroke(textView, 4);
    }

    public static void setTextStroke(TextView textView, int strokeWidth) {
        // Negative widths clamp to 0, which Paint treats as a hairline; FILL_AND_STROKE then
        // thickens each glyph by the stroke in the text's own color.
        strokeWidth = strokeWidth < 0 ? 0 : strokeWidth;
        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        textView.getPaint().setStrokeWidth(strokeWidth);

    }

    /**
     * 旧数值表示按旧值为基准占比缩放到新值中的数值
     *
     * @param val   要缩放的值
     * @param range 原有大小
     * @param newr  要缩放的大小
     * @return 缩放后的值
     */
    public static int scaleByRatio(float val, float range, float newr) {
        // Example: val 50, range 200 and newr 400 give 100; a range of 0 makes the ratio infinite,
        // which the cast turns into Integer.MAX_VALUE, or 0 when val is 0.
        return (int) (val * (newr / range));
    }

    /**
     * 减速曲线--随着时间的推移，动画开始快，结束慢，基于三次方的坐标系
     *
     * @param startX 起始点
     * @param endX   结束点
     * @param t      时间(0->1)
     * @return 当前位置
     */
    public static float easeOutCubic(float startX, float endX, float t) {
        // t 0 gives startX, t 1 gives endX, and t 0.5 gives p 0.5 and 87.5 percent of the
        // distance; t outside 0 to 1 is not clamped.
        float p = (1 - t);
        return startX + (endX - startX) * (1 - p * p * p);
    }
}
