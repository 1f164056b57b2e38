// Small replacement of the Leto game SDK's API module manager for this project: where the
// game-facing modules are registered.
package com.vallavan.lib.leto.interfaces;

public interface IApiModuleManager {

    void add(Object module);
}
