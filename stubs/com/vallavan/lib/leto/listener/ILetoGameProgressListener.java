// Small replacement of the Leto game SDK's listener ILetoGameProgressListener for this project:
// what its caller hands in.
package com.vallavan.lib.leto.listener;

public interface ILetoGameProgressListener {
}
