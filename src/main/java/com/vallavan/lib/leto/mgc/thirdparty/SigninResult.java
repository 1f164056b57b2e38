/*
 * Holds a public success flag, which stays false until setResult stores the outcome.
 */
package com.vallavan.lib.leto.mgc.thirdparty;

public class SigninResult extends ThirdpartyResult
{
    public boolean isSuccess;

    public void setResult(boolean isSuccess)
    {
        this.isSuccess = isSuccess;
    }
}
