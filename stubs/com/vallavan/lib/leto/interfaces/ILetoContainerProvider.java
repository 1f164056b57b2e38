// Small replacement of the Leto game SDK's game container provider for this project: a screen that
// hands on its container.
package com.vallavan.lib.leto.interfaces;

public interface ILetoContainerProvider {

    ILetoContainer getLetoContainer();
}
