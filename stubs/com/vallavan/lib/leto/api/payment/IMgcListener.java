// Small replacement of the Leto game SDK's game page bridge listener for this project: what its
// caller hands in.
package com.vallavan.lib.leto.api.payment;

public interface IMgcListener {

    void downloadApk(String url);

    void paySuccess(String cpOrderId, String orderId, float money);

    void payFail(int errCode, float money, String message);

    void getFavoritesList();

    void getRecentList();

    void startGame(String appId);

    void syncUserInfo();

    void addFavorites(String appId);

    void cancelFavorites(String appId);

    void getCode();

    void checkUser();

    void verificationUser();
}
