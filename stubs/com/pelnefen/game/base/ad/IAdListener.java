// Small replacement of the Leto game SDK's ad listener for this project: what an ad of a platform
// reports.
package com.pelnefen.game.base.ad;

public interface IAdListener {
}
