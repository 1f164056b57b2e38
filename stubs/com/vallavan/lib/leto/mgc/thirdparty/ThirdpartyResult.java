// Small replacement of the Leto game SDK's third-party result for this project: the base of the
// results.
package com.vallavan.lib.leto.mgc.thirdparty;

public class ThirdpartyResult {
}
