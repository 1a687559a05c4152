/*
 * Reports a user-info lookup: the parsed account on success, otherwise an error message.
 */
package unnamed;

public interface UserInfoCallback {

    void onSuccess(UserAccountInfo userInfo);

    void onFailure(String errMsg);
}
