/*
 * Fixed package names that the root checks look for. The list is package-private, so only code in
 * app.root can read it, and the private constructor keeps the class from being instantiated.
 */
package app.root;

/**
 * Packages of the root management apps whose presence marks a rooted device.
 */
final class RootAppList {

    static final String[] ROOT_APPS = {
            "com.noshufou.android.su",
            "com.noshufou.android.su.elite",
            "eu.chainfire.supersu",
            "com.koushikdutta.superuser",
            "com.thirdparty.superuser",
            "com.yellowes.su",
            "com.topjohnwu.magisk",
            "com.kingroot.kinguser",
            "com.kingo.root",
            "com.smedialink.oneclickroot",
            "com.zhiqupk.root.global",
            "com.alephzain.framaroot"
    };

    private RootAppList() {
    }
}
