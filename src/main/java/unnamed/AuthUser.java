/*
 * Plain holder with public mutable String fields and no validation or copying. Any field the SDK
 * leaves unset stays null, so readers must null-check each one.
 */
package unnamed;

/**
 * A WeChat user as the share/login SDK hands it over after authorization.
 */
public class AuthUser {
    public String openId;
    public String unionId;
    public String nickname;
    public String sex;
    public String province;
    public String city;
    public String country;
    public String headImgUrl;
    public String privilege;
    public String language;
    public String extra;
    public String authCode;
    public String authToken;
    public String userName;
    public String userId;
    public String avatar;
    public String gender;
}
