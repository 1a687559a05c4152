/*
 * A gift request ends in one of these: the parsed answer or an error message.
 */
package unnamed;

public interface GiftCallback {

    void onSuccess(GiftBean giftBean);

    void onFailure(String errMsg);
}
