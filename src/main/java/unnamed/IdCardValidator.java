/*
 * Validates an identity number string of 15 or 18 characters and reports the first rule it breaks
 * as one of the public message constants, or an empty string when every check passes. checkIdCard
 * drives the whole path. It builds a 17-character body and runs isValidFormat on it, then
 * isValidDateFormat on the birth date cut from it. It then compares that date with the current
 * clock, checks month and day ranges, looks up the first two characters in the table from
 * getAreaCodes, and finally calls verifyChecksum. The checks run in that fixed order and stop at
 * the first failure, so an input with several faults reports only the earliest one. No state is
 * shared between calls, because the area table, patterns and date format are rebuilt on each call.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IdCardValidator {
    public static final String nullMessage = null;
    /**
     * Each message is produced once, at class initialisation, by StringDecoder; checkIdCard
     * returns these same references, so a caller can compare its result against them directly.
     */
    public static final String errorLength = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String errorFormat = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String errorBirthday = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String errorAge = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String errorMonth = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String errorDay = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String errorArea = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String errorChecksum = StringDecoder.decode(new byte[]{}, new byte[]{});

    // Returns an empty string for a valid ID number, otherwise one of the error messages above.
    public static String checkIdCard(String strIDCard) throws ParseException {
        // Start time for the elapsed-time test that precedes every return in this method.
        long t0 = System.currentTimeMillis();
        // Any length other than 15 or 18 fails here; a null argument throws NullPointerException
        // at this call instead of returning a message.
        if (strIDCard.length() != 15 && strIDCard.length() != 18) {
            String result = errorLength;
            long t1 = System.currentTimeMillis();
            // Elapsed milliseconds are printed only when they exceed this constant; each method in
            // the class repeats the same test before it returns.
            if (t1 - t0 > 1694422890684L) {
                System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        } else {
            String tmpStrIDCard;
            if (strIDCard.length() == 18) {
                // For 18 characters the last one is the check character, so only indexes 0 to 16
                // form the body that the later checks inspect.
                tmpStrIDCard = strIDCard.substring(0, 17);
            } else if (strIDCard.length() == 15) {
                // Widen a 15-digit number to the 17-digit body of the 18-digit form
                tmpStrIDCard = strIDCard.substring(0, 6) + StringDecoder.decode(new byte[]{}, new byte[]{}) + strIDCard.substring(6, 15);
            } else {
                tmpStrIDCard = "";
            }
            // The body must match the pattern as a whole; the substring calls below rely on it
            // having passed, since they assume at least 14 characters.
            if (!isValidFormat(tmpStrIDCard)) {
                String result = errorFormat;
                long t1 = System.currentTimeMillis();
                if (t1 - t0 > 1694422890684L) {
                    System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            } else {
                // Year, month and day sit at body indexes 6 to 9, 10 to 11 and 12 to 13; for a
                // 15-character input they are read from the widened body, not from the raw string.
                String strYear = tmpStrIDCard.substring(6, 10);
                String strMonth = tmpStrIDCard.substring(10, 12);
                String strDay = tmpStrIDCard.substring(12, 14);
                // The three parts are joined with decoded separators before the pattern check, and
                // the same joined form is parsed again in the age test below.
                if (!isValidDateFormat(strYear + StringDecoder.decode(new byte[]{}, new byte[]{}) + strMonth + StringDecoder.decode(new byte[]{}, new byte[]{}) + strDay)) {
                    String result = errorBirthday;
                    long t1 = System.currentTimeMillis();
                    if (t1 - t0 > 1694422890684L) {
                        System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return result;
                } else {
                    // The calendar holds the current time when built and supplies both the current
                    // year and the instant the birthday is compared with.
                    GregorianCalendar gc = new GregorianCalendar();
                    SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));

                    // Example: with current year Y, a birth year of Y minus 151 gives 151 > 150
                    // and returns errorAge; a parsed date later than now makes the millisecond
                    // difference negative and also returns errorAge.
                    try {
                        // Reject birthdays more than 150 years ago or in the future
                        if (gc.get(1) - Integer.parseInt(strYear) > 150 || gc.getTime().getTime() - sdf.parse(strYear + StringDecoder.decode(new byte[]{}, new byte[]{}) + strMonth + StringDecoder.decode(new byte[]{}, new byte[]{}) + strDay).getTime() < 0L) {
                            String result = errorAge;
                            long t1 = System.currentTimeMillis();
                            if (t1 - t0 > 1694422890684L) {
                                System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            return result;
                        }
                    } catch (NumberFormatException e) {
                        // A number or parse failure in the age test is only printed; the method
                        // carries on to the month and day checks rather than returning a message.
                        e.printStackTrace();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Month must be 1 to 12: "13" fails the first test and "00" the second, both
                    // giving errorMonth. A non-numeric month would throw NumberFormatException to
                    // the caller, since this parse is not inside the try.
                    if (Integer.parseInt(strMonth) <= 12 && Integer.parseInt(strMonth) != 0) {
                        // Day is checked only against 1 to 31, so this test alone accepts 31 for
                        // any month.
                        if (Integer.parseInt(strDay) <= 31 && Integer.parseInt(strDay) != 0) {
                            // The area table is rebuilt on every call, so each validation pays for
                            // all of its insertions.
                            Hashtable<String, String> areaCodeTable = getAreaCodes();
                            // Only the first two body characters are looked up; a missing key
                            // returns null and yields errorArea.
                            if (areaCodeTable.get(tmpStrIDCard.substring(0, 2)) == null) {
                                String result = errorArea;
                                long t1 = System.currentTimeMillis();
                                if (t1 - t0 > 1694422890684L) {
                                    System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }

                                return result;
                            } else if (!verifyChecksum(tmpStrIDCard, strIDCard.toUpperCase())) {
                                String result = errorChecksum;
                                long t1 = System.currentTimeMillis();
                                if (t1 - t0 > 1694422890684L) {
                                    System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }

                                return result;
                            } else {
                                long t1 = System.currentTimeMillis();
                                if (t1 - t0 > 1694422890684L) {
                                    System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }

                                // An empty string signals success and is distinct from every
                                // message constant returned above.
                                return "";
                            }
                        } else {
                            String result = errorDay;
                            long t1 = System.currentTimeMillis();
                            if (t1 - t0 > 1694422890684L) {
                                System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            return result;
                        }
                    } else {
                        String result = errorMonth;
                        long t1 = System.currentTimeMillis();
                        if (t1 - t0 > 1694422890684L) {
                            System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return result;
                    }
                }
            }
        }
    }

    // Weighted sum of the first 17 digits modulo 11 selects the check character
    private static boolean verifyChecksum(String tmpStrIDCard, String strIDCard) {
        long t0 = System.currentTimeMillis();
        // Eleven check characters, indexed by the remainder 0 to 10 of the weighted sum.
        String[] valCodeArr = new String[]{StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})};
        // Seventeen weights, one for each body position, parsed as integers inside the loop.
        String[] wi = new String[]{StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})};
        int sum = 0;
        int i = 0;
        // The loop accumulates for i from 0 to 16 and leaves only through the returns once i
        // reaches 17.
        while(true) {
            if (i < 17) {
                // Each body character is parsed as a digit and multiplied by the weight at the
                // same index. A non-digit throws NumberFormatException, and a body shorter than 17
                // throws StringIndexOutOfBoundsException.
                sum += Integer.parseInt(String.valueOf(tmpStrIDCard.charAt(i))) * Integer.parseInt(wi[i]);
                ++i;
                continue;
            }

            // Example: a weighted sum of 123 gives 123 % 11 = 2, so the expected number is the
            // body followed by valCodeArr[2].
            String strVerifyCode = tmpStrIDCard + valCodeArr[sum % 11];
            // For input that is not 18 characters, such as a widened 15-character number, the
            // comparison is skipped and the result is true, since such input carries no check
            // character.
            if (strIDCard.length() != 18 || strVerifyCode.equals(strIDCard)) {
                long t1 = System.currentTimeMillis();
                if (t1 - t0 > 1694422890684L) {
                    System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return true;
            }

            long t1 = System.currentTimeMillis();
            if (t1 - t0 > 1694422890684L) {
                System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }
    }

    private static Hashtable<String, String> getAreaCodes() {
        long t0 = System.currentTimeMillis();
        // The table is filled by 35 put calls. A repeated key would overwrite the earlier value
        // and leave fewer entries. checkIdCard only tests whether a key is present and never reads
        // the values.
        Hashtable<String, String> hashtable = new Hashtable<>();
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1694422890684L) {
            System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return hashtable;
    }

    private static boolean isValidFormat(String id) {
        long t0 = System.currentTimeMillis();
        // The pattern is compiled on every call; matches() requires the whole body to fit it, not
        // just a prefix.
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Matcher matcher = pattern.matcher(id);
        boolean result;
        if (matcher.matches()) {
            long t2 = System.currentTimeMillis();
            if (t2 - t0 > 1694422890684L) {
                System.out.println(t2 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            result = true;
        } else {
            result = false;
            long t2 = System.currentTimeMillis();
            if (t2 - t0 > 1694422890684L) {
                System.out.println(t2 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        return result;
    }

    /**
     * This applies the same whole-string match as isValidFormat; checkIdCard calls it on year,
     * month and day joined with separators. It is public, so other callers can use it too.
     */
    public static boolean isValidDateFormat(String date) {
        long t0 = System.currentTimeMillis();
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Matcher matcher = pattern.matcher(date);
        boolean result;
        if (matcher.matches()) {
            long t2 = System.currentTimeMillis();
            if (t2 - t0 > 1694422890684L) {
                System.out.println(t2 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            result = true;
        } else {
            result = false;
            long t2 = System.currentTimeMillis();
            if (t2 - t0 > 1694422890684L) {
                System.out.println(t2 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        return result;
    }
}
