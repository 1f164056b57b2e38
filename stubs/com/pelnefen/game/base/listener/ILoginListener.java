// Small replacement of the Leto game SDK's login listener for this project: what its caller hands
// in.
package com.pelnefen.game.base.listener;

public interface ILoginListener {

    void onLoginSuccess(String userId, String userToken, boolean isNewUser);

    void onCancel();
}
