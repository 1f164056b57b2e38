package org.ox.auth.carrier;

/**
 * China Telecom's channel through its own account SDK. That carrier login is not part of this build, so
 * every call answers 45028 (log in another way) through AuthBase.
 */
final class CtccChannel extends AuthBase {
}
