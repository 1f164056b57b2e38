/*
 * Abstract request with an integer scene that defaults to 0. Subclasses must implement
 * notifyResetIDCardResult to receive the ThirdpartyResult.
 */
package com.vallavan.lib.leto.mgc.thirdparty;

public abstract class ResetIDCardRequest extends ThirdpartyRequest
{
    public int scene = 0;

    public int getScene() {
        return this.scene;
    }

    public abstract void notifyResetIDCardResult(ThirdpartyResult result);

    public void setScene(int scene) {
      this.scene = scene;
    }
}
