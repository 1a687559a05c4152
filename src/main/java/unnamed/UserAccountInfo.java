/*
 * Two public string fields that stay null until the parser or a caller sets them.
 */
package unnamed;

/**
 * The signed-in user, as the server sends it (parsed with fastjson).
 */
public class UserAccountInfo {
    public String userId;
    public String nickname;
}
