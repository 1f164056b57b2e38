// Small replacement of the Leto game SDK's video ad listener for this project: what a video ad of a
// platform reports.
package com.pelnefen.game.base.ad;

public interface IVideoAdListener {
}
