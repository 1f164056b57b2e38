package org.ox.auth.carrier;

/**
 * China Mobile's channel through its SSO SDK (com.cmic.sso). That carrier login is not part of this build, so
 * every call answers 45028 (log in another way) through AuthBase.
 */
final class CmccChannel extends AuthBase {
}
