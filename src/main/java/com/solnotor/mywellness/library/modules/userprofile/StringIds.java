/*
 * Collects the string resource ids that the user profile module reads, so the module refers to
 * those strings through these constants.
 */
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
    /**
     * Content authority of the user profile sync adapter.
     */
    public static final int syncAuthority = R.string.user_profile_sync_authority;
    /**
     * Title and text of the notification shown while the profile syncs.
     */
    public static final int titleStringId = R.string.user_profile_sync_title;
    public static final int textStringId = R.string.user_profile_sync_text;
}
