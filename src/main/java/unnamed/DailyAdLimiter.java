/*
 * Limits repeat showings of ad positions within one day of the month. recordAdEvent adds a
 * position to an in-memory set when it sees code 20001 with the matching token, and removes it for
 * any other code or reason. checkAd then returns 5 for a whitelisted request whose position is
 * already in the set, with probability showPercent out of 100, and returns 0 in every other case.
 * configure must supply a non-empty whitelist before either method does anything. Both methods
 * call resetIfNewDay before they touch the set.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * 每天记录已展示的广告位, 按比例拦截重复展示; 白名单为空时不限制
 */
public class DailyAdLimiter implements AdGateListener {
    /**
     * Out of 100: checkAd compares a random value in 0..99 against it, so 0 never blocks and 100
     * or more always blocks a repeat.
     */
    private int showPercent;
    /**
     * Kept by reference; enabled is computed once in configure and does not follow later changes
     * to the list, though the contains test in checkAd does.
     */
    private List<String> whitelist;
    /**
     * Event code that, together with token, marks a position as shown in recordAdEvent.
     */
    private final int requiredCode=20001;
    private final String token=StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * -1 means no day recorded yet, so the first resetIfNewDay only records the day without
     * clearing.
     */
    private int lastDay = -1;

    /**
     * Positions seen as shown today; being a set, recording the same position twice keeps one
     * entry.
     */
    private Set<String> shownIds = new HashSet<>();
    /**
     * False until configure receives a non-empty whitelist; while it is false, checkAd returns 0
     * and recordAdEvent returns at once.
     */
    private boolean enabled=false;
    /**
     * Replaces the settings but does not clear shownIds, so positions recorded earlier still
     * count.
     */
    public void configure(int showPercent,List<String> whitelist){
        long startTime = System.currentTimeMillis();
        this.showPercent=showPercent;
        this.whitelist=whitelist;
        // A null list and an empty list both disable the limiter.
        enabled=whitelist!=null?whitelist.size()>0:false;
        
        String whitelistStr = whitelist != null ? whitelist.toString() : StringDecoder.decode(new byte[]{}, new byte[]{});
        String logContent = new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(showPercent)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(whitelistStr)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(enabled ?
                        StringDecoder.decode(new byte[]{}, new byte[]{}) :
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .toString();
                
        // Reports the new showPercent, whitelist text and enabled flag through RateLimitManager.
        RateLimitManager.getInstance().logEvent(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                logContent);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890010L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns 0 to allow and 5 to block. Checks run in order: enabled, adUnit equal to a fixed
     * decoded value, neither preload nor extra, and adSource non-empty and whitelisted. Failing
     * any of them returns 0 before the day reset, so rejected calls never touch shownIds.
     */
    @Override
    public int checkAd(String position, String adUnit,String adSource,boolean preload,boolean extra) {
        long startTime = System.currentTimeMillis();
        if(!enabled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694422890010L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0x0;
        }
        if(!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adUnit)){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694422890010L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0x0;
        }
        // Preloads and extra requests are never blocked.
        if(preload || extra){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694422890010L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0x0;
        }


        // TextUtils.isEmpty treats null and an empty string alike, so a missing source is allowed.
        if(TextUtils.isEmpty(adSource)||whitelist==null||!whitelist.contains(adSource)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694422890010L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0x0;
        }
        // Reset before the lookup so that a position recorded on an earlier day does not block
        // today.
        resetIfNewDay();
        String k = keyOf(position);
        if (shownIds.contains(k)) {
            // Example: with showPercent 30, draws 0 to 29 block, which is about 30 in 100 repeats;
            // a new Random is created for each call.
            if (new Random().nextInt(100) < showPercent) {
                RateLimitManager.getInstance().logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + position  );
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694422890010L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 5;
            }else {
                // A repeat that passes the draw is logged and then falls through to the allow
                // result.
                RateLimitManager.getInstance().logEvent(
                        StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + position  );
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890010L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0x0;
    }

    @Override
    public void onAdStateChanged(String adLabel,String position, String s) {
        long startTime = System.currentTimeMillis();
        
        // 无处理逻辑
        
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890010L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only events whose s equals a fixed decoded value change state; the day reset runs after the
     * enabled and s checks.
     */
    @Override
    public void recordAdEvent(String adLabel, String position, String s,int requestCode,String reason) {
        long startTime = System.currentTimeMillis();
        if(!enabled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694422890010L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if(!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(s)){

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694422890010L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        resetIfNewDay();
        // Success needs both code 20001 and reason equal to token; anything else removes the
        // position, so a later checkAd allows it.
        if(requestCode == requiredCode && token.equals(reason)){
            String k = keyOf(position);
            // add returns false for a position already present, so duplicates are not logged.
            if(shownIds.add(k)) {
                RateLimitManager.getInstance().logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                                + position+"   "+adLabel);
            }
        }else{
            String k = keyOf(position);
            // Logged only when an entry was actually removed.
            if(shownIds.remove(k)) {
                RateLimitManager.getInstance().logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                                + position+"   "+adLabel+requestCode+"  "+reason);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890010L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /** 对比当日日期 */
    private void resetIfNewDay() {
        long startTime = System.currentTimeMillis();
        // Only the day of month is compared, not the month or the year.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (lastDay == -1) {
            lastDay = today;
        } else if (lastDay != today) {
            shownIds.clear();
            lastDay = today;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890010L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The key is the position string itself, so a null position is stored as a null entry in the
     * HashSet.
     */
    private String keyOf(String position) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890010L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return position;
    }
}
