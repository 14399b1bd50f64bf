/*
 * Holds the account type string resource id as a constant, and the private constructor keeps the
 * class from being instantiated.
 */
package sdk.common.res;

import com.solnotor.mywellness.southpacifichealthclub.R;

/**
 * String resource ids read by the account code.
 */
public final class StringResources {

    public static final int accountType = R.string.account_type;

    private StringResources() {
    }
}
