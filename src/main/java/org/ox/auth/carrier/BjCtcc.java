package org.ox.auth.carrier;

/**
 * The Beijing Unicom channel (channel tag "bjcucc"). That carrier login is not part of this build, so
 * every call answers 45028 (log in another way) through AuthBase.
 */
final class BjCtcc extends AuthBase {
}
