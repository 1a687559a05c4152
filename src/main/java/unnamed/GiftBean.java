/*
 * Plain holder whose public fields the gift answer fills by name, with no logic or defaults beyond
 * Java's.
 */
package unnamed;

/**
 * The gift info the server answers (parsed with fastjson); MainServiceImpl keeps each field.
 */
public class GiftBean {
    public String a;
    public String b;
    public String c;
    public String d;
    public int e;
    public boolean f;
    public String g;
}
