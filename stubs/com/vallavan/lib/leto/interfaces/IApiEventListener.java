// Small replacement of the Leto game SDK's API event listener for this project: what its caller
// hands in.
package com.vallavan.lib.leto.interfaces;

public interface IApiEventListener {
}
