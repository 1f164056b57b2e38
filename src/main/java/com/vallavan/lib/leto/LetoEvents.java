/*
 * Acts as a process-wide static registry: the host app plugs callbacks in here, and SDK code looks
 * them up later. Most listeners occupy a single slot, where the setter overwrites the previous
 * one, null clears it, and the getter returns whatever is stored, possibly null. Lifecycle and
 * played-duration listeners live in lists that accept several entries and duplicates. MGC message
 * and jump listeners live in maps with one listener per event name or app id. Nothing here is
 * synchronized, so registration and lookup assume a single thread or outside locking.
 */
package com.vallavan.lib.leto;

import android.content.Context;

import com.vallavan.lib.leto.api.mgc.IMGCMessageListener;
import com.vallavan.lib.leto.interfaces.IApiEventListener;
import com.vallavan.lib.leto.listener.IGameCenterEnterCallBack;
import com.vallavan.lib.leto.listener.IGameCenterExitCallBack;
import com.vallavan.lib.leto.listener.ILetoAdRewardListener;
import com.vallavan.lib.leto.listener.ILetoAntiAddicationListener;
import com.vallavan.lib.leto.listener.ILetoCustomerServiceListener;
import com.vallavan.lib.leto.listener.ILetoGameProgressListener;
import com.vallavan.lib.leto.listener.ILetoGameTaskRewardListener;
import com.vallavan.lib.leto.listener.ILetoInviteListener;
import com.vallavan.lib.leto.listener.ILetoLifecycleListener;
import com.vallavan.lib.leto.listener.ILetoPlayedDurationListener;
import com.vallavan.lib.leto.listener.ILetoResetIDCardListener;
import com.vallavan.lib.leto.listener.ILetoShareListener;
import com.vallavan.lib.leto.listener.ILetoSignInRewardListener;
import com.vallavan.lib.leto.mgc.thirdparty.IAuthRequestListener;
import com.vallavan.lib.leto.mgc.thirdparty.IExchange;
import com.vallavan.lib.leto.mgc.thirdparty.IMintage;
import com.vallavan.lib.leto.mgc.thirdparty.ISignin;
import com.vallavan.lib.leto.mgc.thirdparty.ISpend;
import com.vallavan.lib.leto.mgc.thirdparty.IThirdpartyCoinListener;
import com.vallavan.lib.leto.mgc.thirdparty.IWithdraw;
import com.pelnefen.game.base.listener.IJumpListener;
import com.pelnefen.game.base.listener.ILoginCallBack;
import com.pelnefen.game.base.listener.ILoginListener;
import com.pelnefen.game.base.login.LoginManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LetoEvents {
    /**
     * The single-slot fields are public, so code can assign them directly and bypass the setters.
     */
    public static IApiEventListener _apiEventListener;
    public static IGameCenterEnterCallBack _gameCenterEnterCallBack;
    public static IGameCenterExitCallBack _gameCenterExitCallBack;
    public static ILoginCallBack _loginCallBack;
    public static ILetoInviteListener _inviteListener;
    public static ILetoAntiAddicationListener _antiAddicationListener;
    public static ILetoShareListener _shareListener;
    public static ILetoAdRewardListener _adRewardListener;
    public static ILetoSignInRewardListener _signInRewardListener;
    public static ILetoGameTaskRewardListener _gameTaskRewardListener;
    public static ILetoResetIDCardListener _resetIDCardListener;
    public static ILetoGameProgressListener _gameProgressListener;
    public static ILetoCustomerServiceListener _customerServiceListener;
    public static ILoginListener _loginListener;
    /**
     * Read by getThirdpartyCoinListener and written by setThirdpartyCoinListener despite the
     * different field name.
     */
    public static IThirdpartyCoinListener _thirdpartCoinInterface;
    public static IMintage _mintageInterface;
    public static IExchange _exchangeInterface;
    public static ISpend _spendInterface;
    public static IWithdraw _withdrawInterface;
    public static ISignin _signinInterface;
    public static IAuthRequestListener _authListener;
    /**
     * Filled by both addLetoPlayedDurationListener and setLetoPlayedDurationListener; adding the
     * same object twice keeps two entries.
     */
    public static List<ILetoPlayedDurationListener> _gamePlayedDurationListeners = new ArrayList<>();
    /**
     * Keyed by event name; a second onMGCMessage for the same event replaces the first listener.
     */
    public static Map<String, IMGCMessageListener> _mgcMsgListeners = new HashMap<>();
    public static List<ILetoLifecycleListener> _lifecycleListeners = new ArrayList<>();
    /**
     * Keyed by app id. The jump methods check for null because this public field can be
     * reassigned, and setJumpListener recreates the map in that case.
     */
    public static Map<String, IJumpListener> _jumpListeners = new HashMap<>();

    /**
     * Appends without a duplicate check, so a listener added twice stays registered until it is
     * removed twice.
     */
    public static void addLetoLifecycleListener(ILetoLifecycleListener lifecycleListener) {
        _lifecycleListeners.add(lifecycleListener);
    }

    public static void addLetoPlayedDurationListener(ILetoPlayedDurationListener gamePlayedDurationListener) {
        _gamePlayedDurationListeners.add(gamePlayedDurationListener);
    }

    /**
     * Routes the message to the one listener stored for the event name, passing the event back
     * along with the data. An event with no listener is dropped without error.
     */
    public static void dispatchMGCMessage(String event, Object data) {
        IMGCMessageListener messageListener = _mgcMsgListeners.get(event);
        if (messageListener != null) {
            messageListener.onMGCMessageReceived(event, data);
        }
    }

    /**
     * Like the other single-slot getters, this returns null until the matching setter has been
     * called.
     */
    public static ILetoAntiAddicationListener getAntiAddicationListener() {
        return _antiAddicationListener;
    }

    public static IApiEventListener getApiEventListener() {
        return _apiEventListener;
    }

    public static IAuthRequestListener getAuthRequestListener() {
        return _authListener;
    }

    public static IGameCenterEnterCallBack getGameCenterEnterListener() {
        return _gameCenterEnterCallBack;
    }

    public static IGameCenterExitCallBack getGameCenterExitListener() {
        return _gameCenterExitCallBack;
    }

    public static ILetoGameProgressListener getGameProgressListener() {
        return _gameProgressListener;
    }

    public static ILetoGameTaskRewardListener getGameTaskRewardListener() {
        return _gameTaskRewardListener;
    }

    public static ILetoInviteListener getInviteListener() {
        return _inviteListener;
    }

    /**
     * Returns null both when no listener is stored for the app id and when the map itself is null.
     */
    public static IJumpListener getJumpListener(String appId) {
        if (_jumpListeners != null) {
            return _jumpListeners.get(appId);
        }
        return null;
    }

    public static ILetoAdRewardListener getLetoAdRewardListener() {
        return _adRewardListener;
    }

    public static ILetoCustomerServiceListener getLetoCustomerServiceListener() {
        return _customerServiceListener;
    }

    /**
     * Returns the live list, not a copy, so callers that add or remove entries change the
     * registry. Changing it while another caller iterates can throw
     * ConcurrentModificationException.
     */
    public static List<ILetoLifecycleListener> getLetoLifecycleListeners() {
        return _lifecycleListeners;
    }

    /**
     * Also returns the live list rather than a copy.
     */
    public static List<ILetoPlayedDurationListener> getLetoPlayedDurationListeners() {
        return _gamePlayedDurationListeners;
    }

    public static ILetoSignInRewardListener getLetoSignInRewardListener() {
        return _signInRewardListener;
    }

    public static ILoginCallBack getLoginCallBack() {
        return _loginCallBack;
    }

    public static ILoginListener getLoginListener() {
        return _loginListener;
    }

    public static ILetoResetIDCardListener getResetIDCardListener() {
        return _resetIDCardListener;
    }

    public static ILetoShareListener getShareListener() {
        return _shareListener;
    }

    public static IThirdpartyCoinListener getThirdpartyCoinListener() {
        return _thirdpartCoinInterface;
    }

    public static IExchange getThirdpartyExchange() {
        return _exchangeInterface;
    }

    public static IMintage getThirdpartyMintage() {
        return _mintageInterface;
    }

    public static ISignin getThirdpartySignin() {
        return _signinInterface;
    }

    public static ISpend getThirdpartySpend() {
        return _spendInterface;
    }

    public static IWithdraw getThirdpartyWithdraw() {
        return _withdrawInterface;
    }

    /**
     * Tells the host app's login listener that the user logged in through the SDK's own dialog.
     */
    public static void notifyLogin(Context context, String userId) {
        // Does nothing when no login listener is set. Otherwise the stored user token is read from
        // LoginManager at call time and passed along with the user id.
        if (_loginListener != null) {
            _loginListener.onLoginSuccess(userId, LoginManager.getUserToken(context), false);
        }
    }

    /**
     * Later dispatches for this event are dropped; removing an unknown event does nothing.
     */
    public static void offMGCMessage(String event) {
        _mgcMsgListeners.remove(event);
    }

    public static void onMGCMessage(String event, IMGCMessageListener messageListener) {
        _mgcMsgListeners.put(event, messageListener);
    }

    /**
     * Uses the same null guard as getJumpListener; removing an absent app id does nothing.
     */
    public static void removeJumpListener(String appId) {
        if (_jumpListeners != null) {
            _jumpListeners.remove(appId);
        }
    }

    /**
     * ArrayList.remove drops only the first entry equal to the listener, so a listener added twice
     * needs two calls.
     */
    public static void removeLetoLifecycleListener(ILetoLifecycleListener lifecycleListener) {
        _lifecycleListeners.remove(lifecycleListener);
    }

    public static void removeLetoPlayedDurationListener(ILetoPlayedDurationListener gamePlayedDurationListener) {
        _gamePlayedDurationListeners.remove(gamePlayedDurationListener);
    }

    /**
     * Each single-slot setter replaces any earlier listener outright; only one can be held at a
     * time.
     */
    public static void setAntiAddicationListener(ILetoAntiAddicationListener antiAddicationListener) {
        _antiAddicationListener = antiAddicationListener;
    }

    public static void setApiEventListener(IApiEventListener apiEventListener) {
        _apiEventListener = apiEventListener;
    }

    public static void setAuthRequestListener(IAuthRequestListener listener) {
        _authListener = listener;
    }

    /**
     * The context argument is ignored. Only the callback is stored, and showCustomLogin does
     * nothing until it is set.
     */
    public static void setCustomLogin(Context context, ILoginCallBack loginCallBack) {
        _loginCallBack = loginCallBack;
    }

    public static void setGameCenterEnterListener(IGameCenterEnterCallBack letoEnterListener) {
        _gameCenterEnterCallBack = letoEnterListener;
    }

    public static void setGameCenterExitListener(IGameCenterExitCallBack gameCenterExitCallBack) {
        _gameCenterExitCallBack = gameCenterExitCallBack;
    }

    public static void setGameProgressListener(ILetoGameProgressListener gameProgressListener) {
        _gameProgressListener = gameProgressListener;
    }

    public static void setGameTaskRewardListener(ILetoGameTaskRewardListener gameTaskRewardListener) {
        _gameTaskRewardListener = gameTaskRewardListener;
    }

    public static void setInviteListener(ILetoInviteListener inviteListener) {
        _inviteListener = inviteListener;
    }

    public static void setJumpListener(String appId, IJumpListener jumpListener) {
        if (_jumpListeners == null) {
            _jumpListeners = new HashMap<>();
        }
        _jumpListeners.put(appId, jumpListener);
    }

    public static void setLetoAdRewardListener(ILetoAdRewardListener adRewardListener) {
        _adRewardListener = adRewardListener;
    }

    public static void setLetoCustomerServiceListener(ILetoCustomerServiceListener serviceListener) {
        _customerServiceListener = serviceListener;
    }

    /**
     * Despite the setter name, this appends like addLetoLifecycleListener instead of replacing
     * earlier listeners.
     */
    @Deprecated
    public static void setLetoLifecycleListener(ILetoLifecycleListener lifecycleListener) {
        _lifecycleListeners.add(lifecycleListener);
    }

    /**
     * Also appends, so repeated calls accumulate listeners rather than replacing them.
     */
    public static void setLetoPlayedDurationListener(ILetoPlayedDurationListener gamePlayedDurationListener) {
        _gamePlayedDurationListeners.add(gamePlayedDurationListener);
    }

    public static void setLetoSignInRewardListener(ILetoSignInRewardListener signInRewardListener) {
        _signInRewardListener = signInRewardListener;
    }

    /**
     * The context argument is ignored. This is the listener notifyLogin reports to, and
     * showCustomLogin may overwrite it.
     */
    public static void setLoginListener(Context context, ILoginListener loginListener) {
        _loginListener = loginListener;
    }

    public static void setResetIDCardListener(ILetoResetIDCardListener letoResetIDCardListener) {
        _resetIDCardListener = letoResetIDCardListener;
    }

    public static void setShareListener(ILetoShareListener letoShareListener) {
        _shareListener = letoShareListener;
    }

    public static void setThirdpartyCoinListener(IThirdpartyCoinListener thirdpartyCoinListener) {
        _thirdpartCoinInterface = thirdpartyCoinListener;
    }

    public static void setThirdpartyExchange(IExchange exchangeInterface) {
        _exchangeInterface = exchangeInterface;
    }

    public static void setThirdpartyMintage(IMintage mintageInterface) {
        _mintageInterface = mintageInterface;
    }

    public static void setThirdpartySignin(ISignin signinInterface) {
        _signinInterface = signinInterface;
    }

    public static void setThirdpartySpend(ISpend spendInterface) {
        _spendInterface = spendInterface;
    }

    public static void setThirdpartyWithdraw(IWithdraw withdrawInterface) {
        _withdrawInterface = withdrawInterface;
    }

    /**
     * Acts only when a custom login callback was set through setCustomLogin; otherwise nothing
     * happens and the given listener is not stored. The listener is stored before show is called,
     * so a login completed from the callback can already reach it through getLoginListener or
     * notifyLogin.
     */
    public static void showCustomLogin(Context context, ILoginListener loginListener) {
        if (_loginCallBack != null) {
            _loginListener = loginListener;
            _loginCallBack.show(context);
        }
    }
}
