// Small replacement of the Leto game SDK's feed ad model for this project: it holds what it is
// given.
package com.pelnefen.game.base.ad;

public class FeedAdModel {

    public int interactionType;

    public int getInteractionType() {
        return interactionType;
    }
}
