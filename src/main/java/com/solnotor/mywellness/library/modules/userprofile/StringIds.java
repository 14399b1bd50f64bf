package com.solnotor.mywellness.library.modules.userprofile;

import com.solnotor.mywellness.southpacifichealthclub.R;

/**
 * String resources the user profile module reads.
 */
public final class StringIds {
    /**
     * Domain segment of the service URLs that the module's clients call; empty for none.
     */
    public static final int appDomain = R.string.app_domain;
}
