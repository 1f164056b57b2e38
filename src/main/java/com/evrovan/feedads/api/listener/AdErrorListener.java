/*
 * Single callback that reports an ad failure as an SGAdError.
 */
package com.evrovan.feedads.api.listener;

import com.evrovan.feedads.api.opensdk.SGAdError;

/** ad error callback */
public interface AdErrorListener {

  void onError(SGAdError sgAdError);
}
