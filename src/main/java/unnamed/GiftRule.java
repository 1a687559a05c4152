/*
 * Holds one rule entry; its Integer fields stay null when the config leaves them out.
 */
package unnamed;

/**
 * One rule of the gift config (parsed with fastjson): for devices whose id ends in c, the counts a and
 * b that GiftChecker compares the launch days and launches with.
 */
public class GiftRule {
    public Integer a;
    public Integer b;
    public String c;
}
