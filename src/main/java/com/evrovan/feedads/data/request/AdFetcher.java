/*
 * Fetches one ad response for an AdRequest by posting its JSON to a bid endpoint, then hands the
 * outcome to an AdFetchListener. fetchAdWithRetry stores the request and listener in fields,
 * stamps session ids and a fresh pvid, and posts. A successful body goes through handleResponse,
 * which caches responses with status 0 and passes them to deliverResult. A failed post is retried
 * once before FETCHADERROR is reported. loadFromCache reads the same cache by the request's
 * templates and relies on an earlier fetch having set the request and listener fields.
 */
package com.evrovan.feedads.data.request;

import com.evrovan.feedads.api.opensdk.SGAdError;
import com.evrovan.feedads.error.AdErrorCode;
import com.evrovan.feedads.data.AdSession;
import com.evrovan.feedads.data.cache.ResponseCache;
import com.evrovan.feedads.data.entity.request.AdRequest;
import com.evrovan.feedads.data.entity.response.AdResponse;
import com.evrovan.feedads.util.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class AdFetcher {

    // set after the first failed post; later failures are reported without another try
    private boolean retried;

    /**
     * onSuccess only ever gets a response whose ad info list is non-null; onError gets an
     * SGAdError carrying a FETCHADERROR or NOADERROR code.
     */
    public interface AdFetchListener {
        void onSuccess(AdResponse adResponse);

        void onError(SGAdError error);
    }

    /**
     * Replaced on every fetchAdWithRetry call; handleResponse, loadFromCache and deliverResult
     * report to whichever listener was stored last.
     */
    private AdFetchListener listener;
    private AdRequest adRequest;
    private AdResponse adResponse;

    public void fetchAd(AdRequest adRequest, AdFetchListener listener,Object tag) {
        fetchAdWithRetry(-1, adRequest, listener,tag);
    }

    public void fetchAdWithRetry(final int adId, final AdRequest adRequest, final AdFetchListener listener, final Object tag) {
        try {
            this.adRequest = adRequest;
            this.listener = listener;
            // These are static AdSession fields, so they are shared by every fetcher, not kept per
            // request.
            AdSession.pid = adRequest.getPid();
            AdSession.mid = adRequest.getMid();
            //generate pvid
            adRequest.setPvid(AdRequest.buildPvid());
            String host;
            // pick the host set by the configured environment
            if (RequestConfig.getInstance().getEnvironment() == 0) {
                // Both branches build the same path and dspsrc query; isUseHttps picks between the
                // two base hosts of each branch.
                host = String.format("%s%s?dspsrc=%s", adRequest.isUseHttps() ? "https://api.adserver.example" : "http://dsp.adserver.example", "/ldsbid", adRequest.getDspsrc());
            } else {
                host = String.format("%s%s?dspsrc=%s", adRequest.isUseHttps() ? "https://api.adserver-alt.example" : "http://dsp.adserver-alt.example", "/ldsbid", adRequest.getDspsrc());
            }
            // The tag lets HttpRequester.cancelRequests cancel this post by the same tag.
            HttpRequester.postJsonTagged(host, adRequest.toJson(), new ResponseCallback() {
                @Override
                public void onSuccess(String msg) {
                    Logger2.log("get data success");
                    handleResponse(msg);
                }

                @Override
                public void onError(Exception e) {
                    Logger2.log("post showBannerFailed");
                    Logger2.logException(e);
                    if (retried) {
                        AdFetcher.this.listener.onError(new SGAdError(AdErrorCode.FETCHADERROR.code, AdErrorCode.FETCHADERROR.message));
                    } else {
                        Logger2.log("try post again");
                        retried = true;
                        // The retry re-enters this method, so it stores the fields again and
                        // stamps a new pvid before posting.
                        fetchAdWithRetry(adId, adRequest, listener, tag);
                    }
                }
            },tag);

        } catch (Exception e) {
            Logger2.logException(e);
            // Any exception while building or posting the request is logged and reported as
            // FETCHADERROR.
            this.listener.onError(new SGAdError(AdErrorCode.FETCHADERROR.code, AdErrorCode.FETCHADERROR.message));
        }
    }

    public void handleResponse(String json) {
        try {
            // On a parse failure the assignment never runs, so adResponse keeps its previous
            // value.
            adResponse = new AdResponse(new JSONObject(json));
        } catch (JSONException e) {
            listener.onError(new SGAdError(AdErrorCode.FETCHADERROR.code, AdErrorCode.FETCHADERROR.message));
            Logger2.logException(e);
            return;
        }
        // Only status 0 is cached under the current session id and delivered; any other status
        // logs the raw body and reports NOADERROR.
        if (adResponse.getStatus() == 0) {
            ResponseCache.getInstance(AdSession.getId()).put(adResponse);
            deliverResult();
        }else{
            Logger2.logWarning(json);
            listener.onError(new SGAdError(AdErrorCode.NOADERROR.code, AdErrorCode.NOADERROR.message));
        }
    }

    public void loadFromCache() {
        // The lookup needs adRequest and listener from an earlier fetch call.
        adResponse = ResponseCache.getInstance(AdSession.getId()).get(adRequest.getTemplates());
        if (adResponse != null) {
            Logger2.log("adResponse from cache showBannerSuccess");
            deliverResult();
        } else {
            Logger2.log("adResponse from cache showBannerFailed");
            listener.onError(new SGAdError(AdErrorCode.NOADERROR.code, AdErrorCode.NOADERROR.message));
        }
    }

    private void deliverResult() {
        // A null response or a null ad info list both end as NOADERROR, but a non-null empty list
        // still reaches onSuccess, so callers check its size themselves.
        if (adResponse == null) {
            Logger2.logWarning("loadAd showBannerFailed. AdResponse is null.");
            listener.onError(new SGAdError(AdErrorCode.NOADERROR.code, AdErrorCode.NOADERROR.message));
            return;
        }

        if (adResponse.getAdInfoList() == null) {
            Logger2.logWarning("adinfo is null");
            listener.onError(new SGAdError(AdErrorCode.NOADERROR.code, AdErrorCode.NOADERROR.message));
            return;
        }
        listener.onSuccess(adResponse);
    }
}
