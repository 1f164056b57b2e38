/*
 * Declares paired hooks that save fragment state into a Bundle and restore it.
 */
package com.lanvetia.jupaoapp.app;

import android.os.Bundle;

public interface IFragment {
    void onRestoreState(Bundle savedInstanceState);

    void onSaveState(Bundle outState);
}
