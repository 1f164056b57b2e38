package com.evrovan.feedads.api.listener;

import com.evrovan.feedads.api.opensdk.SGAdError;

/** ad status callback */
public interface AdStatusListener {

  /** when ad is show */
  public void onAdShow();

  /** when ad clicked */
  public void onAdClick();

  /** when ad start download */
  public void onAdClickDownLoad();

  /** when ad is close */
  public void onAdClose();

  /**
   * when ad failed
   *
   * @param sgAdError {@link SGAdError}
   */
  public void onAdError(SGAdError sgAdError);

}
