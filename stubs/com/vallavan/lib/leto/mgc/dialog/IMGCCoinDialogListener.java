// Small replacement of the Leto game SDK's coin dialog listener for this project: what a coin
// dialog reports.
package com.vallavan.lib.leto.mgc.dialog;

public interface IMGCCoinDialogListener {
}
