// Small replacement of the Leto game SDK's API module provider for this project: registers its
// modules.
package com.vallavan.lib.leto.interfaces;

import android.content.Context;

public interface IApiModuleProvider {

    void installModules(IApiModuleManager manager, Context context);
}
