// Small replacement of the Leto game SDK's third-party coin interface IAuthRequestListener for this
// project: what its caller hands in.
package com.vallavan.lib.leto.mgc.thirdparty;

public interface IAuthRequestListener {
}
