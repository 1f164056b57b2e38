/*
 * Centralizes screen navigation: each static helper builds an explicit Intent for one target
 * screen, optionally attaches extras, and starts it from the caller's context. Helpers taking an
 * Activity also call overridePendingTransition with the from_bottom_to_top and bottom_silent
 * animations. The Context-taking helpers, other than startToActivity and startAddAddressActivity,
 * add FLAG_ACTIVITY_NEW_TASK so they can run from a non-Activity context, plus
 * FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS. startAdActivity, startNewsActivity and startPushActivity map
 * numeric codes from ads, news items and pushes onto the other helpers, so a change to a code must
 * be made in those switches.
 */
package com.lanvetia.jupaoapp.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.AddressListBean;
import com.lanvetia.jupaoapp.ui.auction.AuctionDetailActivity;
import com.lanvetia.jupaoapp.ui.login.BindPhoneActivity;
import com.lanvetia.jupaoapp.ui.login.LoginActivity;
import com.lanvetia.jupaoapp.ui.login.LoginPageActivity;
import com.lanvetia.jupaoapp.ui.login.RegisterActivity;
import com.lanvetia.jupaoapp.ui.mall.GoodsDetailsActivity;
import com.lanvetia.jupaoapp.ui.mall.address.AddAddressActivity;
import com.lanvetia.jupaoapp.ui.mall.lottery.LotteryDetailActivity;
import com.lanvetia.jupaoapp.ui.mall.order.OrderDetailsActivity;
import com.lanvetia.jupaoapp.ui.mall.order.OrderListActivity;
import com.lanvetia.jupaoapp.ui.order.PurchaseOrderActivity;
import com.lanvetia.jupaoapp.ui.set.ChangePasswordActivity;
import com.lanvetia.jupaoapp.ui.set.MembershipRankActivity;
import com.lanvetia.jupaoapp.ui.set.PosterActivity;
import com.lanvetia.jupaoapp.ui.set.SharePosterActivity;
import com.lanvetia.jupaoapp.ui.we.AuthenticationActivity;
import com.lanvetia.jupaoapp.ui.we.MissionCenterActivity;
import com.lanvetia.jupaoapp.ui.we.MyAssetsActivity;
import com.lanvetia.jupaoapp.ui.we.MyTeamActivity;
import com.lanvetia.jupaoapp.ui.we.SinglePageActivity;
import com.lanvetia.jupaoapp.ui.we.StepChallengeActivity;
import com.lanvetia.jupaoapp.ui.we.TaskActivity;
import com.lanvetia.jupaoapp.ui.we.WebViewActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class IntentUtils {
    /**
     * No flags are added, so the context should be an Activity; starting from an application
     * context needs FLAG_ACTIVITY_NEW_TASK, which the other Context helpers set.
     */
    public static void startToActivity(Context context, Class c) {
        Intent intent = new Intent();
        intent.setClass(context, c);
        context.startActivity(intent);
    }

    /**
     * overridePendingTransition must come right after startActivity, or the from_bottom_to_top and
     * bottom_silent animations are not applied to this launch.
     */
    public static void startLoginActivity(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.from_bottom_to_top, R.anim.bottom_silent);
    }

    /**
     * Starts the same screen with the same animation as startLoginPageActivity.
     */
    public static void startLoginByCodeActivity(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, LoginPageActivity.class);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.from_bottom_to_top, R.anim.bottom_silent);
    }

    /**
     * Context variant: NEW_TASK makes the launch valid from any context, and because a plain
     * Context cannot override transitions, the animation is applied to the activity
     * AppManager.currentActivity() returns at that moment.
     */
    public static void startLoginActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        AppManager.getAppManager().currentActivity().overridePendingTransition(R.anim.from_bottom_to_top, R.anim.bottom_silent);
    }

    /**
     * Same slide-in launch pattern as startLoginActivity(Activity), targeting BindPhoneActivity.
     */
    public static void startBindActivity(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, BindPhoneActivity.class);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.from_bottom_to_top, R.anim.bottom_silent);
    }

    public static void startLoginPageActivity(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, LoginPageActivity.class);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.from_bottom_to_top, R.anim.bottom_silent);
    }

    public static void startRegisterActivity(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, RegisterActivity.class);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.from_bottom_to_top, R.anim.bottom_silent);
    }

    /**
     * Same slide-in launch pattern, targeting SharePosterActivity; startPosterActivity below does
     * the same for PosterActivity.
     */
    public static void startShareActivity(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, SharePosterActivity.class);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.from_bottom_to_top, R.anim.bottom_silent);
    }

    public static void startPosterActivity(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, PosterActivity.class);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.from_bottom_to_top, R.anim.bottom_silent);
    }

    /**
     * The Intent is built from the application context, which only supplies the package for the
     * component, but it is started from the caller's context with no NEW_TASK flag. The bean
     * travels as a Serializable under the key "ListBean", so the address screen has to read it
     * with that same key; a null bean is stored as a null extra.
     */
    public static void startAddAddressActivity(Context context, AddressListBean listBean) {
        Intent intent = new Intent(context.getApplicationContext(), AddAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ListBean", listBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Passes the product id under "goodsId"; NEW_TASK is set here, which is what lets
     * startAdActivity call this with an application context.
     */
    public static void startGoodsDetailsActivity(Context context, String goodsId) {
        Intent intent = new Intent();
        intent.setClass(context, GoodsDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startAdActivity(Context context, int jumpType, String data) {
        if (jumpType == 3) {
            // Uses the application context, which works only because startGoodsDetailsActivity
            // sets NEW_TASK.
            startGoodsDetailsActivity(context.getApplicationContext(), data);
        } else if (jumpType == 4) {
            context.startActivity(LotteryDetailActivity.actionToActivity(context, data));
        } else if (jumpType == 5) {
            context.startActivity(AuctionDetailActivity.actionToActivity(context, data));
        } else if (data.startsWith("http://") || data.startsWith("https://")) {
            startWebViewActivity(context, "详情", data);
        }
    }

    public static void startAuthenticationActivity(Context context) {
        // The context must be a BaseActivity, because RxPermissions is built from that cast. The
        // screen opens only after the CAMERA permission is granted, and the result arrives later
        // through the subscription, so this method returns before any navigation happens.
        new RxPermissions((BaseActivity) context).request(Manifest.permission.CAMERA).subscribe((grand) -> {
            if (grand) {
                Intent intent = new Intent();
                intent.setClass(context, AuthenticationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                // On denial a short toast is shown and no screen opens.
                ToastUtils.showShort("相关权限未开启");
            }
        });

    }

    public static void startSetPasswordActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ChangePasswordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The keys "type" and "title" are the contract with SinglePageActivity, and both are passed as
     * strings.
     */
    public static void startSinglePageActivity(Context context, String type, String title) {
        Intent intent = new Intent();
        intent.setClass(context, SinglePageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * type is an int extra, so the reading screen needs getIntExtra under "type";
     * startPurchaseOrderActivity and startMyAssetsActivity pass their type the same way.
     */
    public static void startOrderListActivity(Context context, int type) {
        Intent intent = new Intent();
        intent.setClass(context, OrderListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void startOrderDetailsActivity(Context context, String orderId) {
        Intent intent = new Intent();
        intent.setClass(context, OrderDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * Used by startAdActivity for http and https links; title and url are both string extras.
     */
    public static void startWebViewActivity(Context context, String title, String url) {
        Intent intent = new Intent();
        intent.setClass(context, WebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void startPurchaseOrderActivity(Context context, int type) {
        Intent intent = new Intent();
        intent.setClass(context, PurchaseOrderActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void startMyAssetsActivity(Context context, int type) {
        Intent intent = new Intent();
        intent.setClass(context, MyAssetsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void startMembershipRankActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MembershipRankActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startMyTeamActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MyTeamActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startMissionCenterActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MissionCenterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startStepChallengeActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, StepChallengeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startTaskActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, TaskActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Maps a news item type to a screen: 3 membership rank, 4 and 5 purchase orders with type 1
     * and 2, 6 step challenge, 7 assets with type 0, 8 tasks, 2 order details and 9 product
     * details, and only those last two use value as the id. Any other type, such as 1, does
     * nothing. These codes differ from startPushActivity's: 3 here is membership rank, but 3 there
     * is assets.
     */
    public static void startNewsActivity(Context context, int type, String value) {
        switch (type) {
            case 3:
                startMembershipRankActivity(context);
                break;
            case 4:
                startPurchaseOrderActivity(context, 1);
                break;
            case 5:
                startPurchaseOrderActivity(context, 2);
                break;
            case 6:
                startStepChallengeActivity(context);
                break;
            case 7:
                startMyAssetsActivity(context, 0);
                break;
            case 8:
                startTaskActivity(context);
                break;
            case 2:
                startOrderDetailsActivity(context, value);
                break;
            case 9:
                startGoodsDetailsActivity(context, value);
                break;
        }
    }

    /**
     * Maps a push type to a screen with its own numbering: 1 order details using value, 2 step
     * challenge, 3 assets with type 0, 4 membership rank, 5 team, 6 and 7 both mission center, and
     * 8 purchase orders with the tab chosen by subType. Unknown types are ignored, and value is
     * read only for type 1.
     */
    public static void startPushActivity(Context context, int type, String value, int subType) {
        switch (type) {
            case 3:
                startMyAssetsActivity(context, 0);
                break;
            case 4:
                startMembershipRankActivity(context);
                break;
            case 5:
                startMyTeamActivity(context);
                break;
            case 6:
                startMissionCenterActivity(context);
                break;
            case 7:
                startMissionCenterActivity(context);
                break;
            case 1:
                startOrderDetailsActivity(context, value);
                break;
            case 2:
                startStepChallengeActivity(context);
                break;
            case 8:
                // subType 1 opens purchase orders of type 1; every other subType, including 0 or
                // 2, opens type 2.
                if (subType == 1) {
                    startPurchaseOrderActivity(context, 1);
                } else {
                    startPurchaseOrderActivity(context, 2);
                }
                break;
        }
    }
}
