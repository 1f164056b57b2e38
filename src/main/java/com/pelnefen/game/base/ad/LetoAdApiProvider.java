/*
 * Registers the game-center and ad API modules with the module manager, building each one from the
 * same context.
 */
package com.pelnefen.game.base.ad;

import android.content.Context;

import com.vallavan.lib.leto.api.ad.AdLoadModule;
import com.vallavan.lib.leto.api.ad.AdModule;
import com.vallavan.lib.leto.api.ad.AdShowModule;
import com.vallavan.lib.leto.api.ad.LandscapeAdModule;
import com.vallavan.lib.leto.api.ad.PortraitAdModule;
import com.vallavan.lib.leto.api.adext.BannerAdModule;
import com.vallavan.lib.leto.api.adext.FloatAdModule;
import com.vallavan.lib.leto.api.mgc.MgcModule;
import com.vallavan.lib.leto.interfaces.IApiModuleManager;
import com.vallavan.lib.leto.interfaces.IApiModuleProvider;

public class LetoAdApiProvider implements IApiModuleProvider {
    @Override
    public void installModules(IApiModuleManager manager, Context context) {
        //MGC
        manager.add(new MgcModule(context));
        //广告
		manager.add(new AdModule(context));
		manager.add(new AdShowModule(context));
		manager.add(new AdLoadModule(context));
        manager.add(new PortraitAdModule(context));
        manager.add(new LandscapeAdModule(context));
        // Banner and floating ad modules come from the adext package, unlike the ad modules added
        // above them.
        manager.add(new BannerAdModule(context));
        manager.add(new FloatAdModule(context));
    }
}
