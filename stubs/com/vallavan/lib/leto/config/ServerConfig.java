// Small replacement of the Leto game SDK's server environments for this project: which game server
// is used.
package com.vallavan.lib.leto.config;

public enum ServerConfig {
    UNKNOW,
    TEST,
    RELEASE
}
