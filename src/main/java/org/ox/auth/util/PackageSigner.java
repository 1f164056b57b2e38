/*
 * Fingerprints the host app by hashing its first signing certificate with Md5Util.
 */
package org.ox.auth.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import org.ox.auth.util.crypto.Md5Util;

public final class PackageSigner {

    private PackageSigner() {
    }

    /** MD5 (hex) of the app's first signing certificate; "" when there is none. */
    public static String getSignature(Context context) {
        try {
            // Any failure here, such as the package not being found, falls through to the catch
            // and gives "".
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures != null && signatures.length > 0) {
                // Only the first certificate is used, and the result is 32 lower-case hex
                // characters.
                return Md5Util.md5(signatures[0].toByteArray());
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
