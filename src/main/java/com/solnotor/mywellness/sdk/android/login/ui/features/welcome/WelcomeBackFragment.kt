/*
 * Shows an account that was already found and offers two choices: continue signing in with it, or
 * create a new account. `newInstance` stores the account in the arguments bundle, and `onCreate`
 * reads it back. The host activity must implement `WelcomeBackListener`, which `onAttach` checks.
 * The view model comes from the activity scope, so this fragment shares it with the host
 * activity's other fragments. The continue button starts `signInWithAccount` and observes it with
 * a no-op observer, while the create-account text only forwards to the listener.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.welcome

import android.accounts.Account
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.sdk.android.login.ui.R
import com.solnotor.mywellness.login.form.BaseFormFragment

class WelcomeBackFragment : BaseFormFragment() {

    /**
     * Set in `onAttach` and cleared in `onDetach`, so the fragment holds no reference to the
     * activity once it is detached.
     */
    private var listener: WelcomeBackListener? = null
    private var account: Account? = null
    private lateinit var mViewModel: WelcomeViewModel

    /**
     * Callback the host activity must implement; `onAttach` rejects any context that does not.
     */
    interface WelcomeBackListener {
        fun onCreateAccount()
    }

    //region public factory methods
    companion object Factory {
        /**
         * The account is kept in the arguments, so onCreate reads it back after the fragment is
         * recreated.
         */
        fun newInstance(account: Account): WelcomeBackFragment {
            val fragment = WelcomeBackFragment()
            // The "account" key must match the one `onCreate` reads.
            fragment.arguments = Bundle().apply { putParcelable("account", account) }
            return fragment
        }
    }
    //endregion

    //region lifecycle
    override fun getBackgroundStyle(): BackgroundStyle {
        return BackgroundStyle.BACKGROUND_C
    }

    override fun getLayoutResource(): Int {
        return 0 // this fragment overrides onCreateView
    }

    override fun getTitleResource(): Int {
        return 0 // this fragment overrides onCreateView
    }

    override fun showsGenderField(): Boolean {
        return false
    }

    override fun showsWeightField(): Boolean {
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throwing at attach time fails at once, instead of letting a later tap on the
        // create-account text reach a missing listener.
        if (context is WelcomeBackListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement WelcomeBackListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is null when the fragment was not built through `newInstance`, and then the
        // `account!!` in `onCreateView` throws.
        account = arguments?.getParcelable("account")
        // The activity-scoped provider returns the same `WelcomeViewModel` instance to every
        // fragment of the host activity that asks for this class.
        mViewModel = ViewModelProviders.of(activity!!)[WelcomeViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.welcome_back, container, false)
        // The `accountFound` string takes the account name as its format argument.
        view.findViewById<MyWellnessTextView>(R.id.text_foundAccount).text =
            getString(R.string.accountFound, account!!.name)
        view.findViewById<RoundButton>(R.id.button_continue_foundAccount)
                .setOnClickListener({ continueWithAccount() })
        view.findViewById<MyWellnessTextView>(R.id.text_create_account)
                .setOnClickListener({ notifyCreateAccount() })
        // theme dynamically
        view.findViewById<MyWellnessTextView>(R.id.text_create_account).themeTextWithoutBackground()
        view.findViewById<MyWellnessTextView>(R.id.text_foundAccount).themeTextWithoutBackground()
        view.findViewById<RoundButton>(R.id.button_continue_foundAccount).themeRectangularButton()


        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
    //endregion

    //region actions
    private fun notifyCreateAccount() {
        // The safe call makes a tap after `onDetach` do nothing.
        listener?.onCreateAccount()
    }

    /**
     * Observing with `viewLifecycleOwner` removes the observer when the view is destroyed. Each
     * tap makes a new `signInWithAccount` call and adds another observer.
     */
    private fun continueWithAccount() {
        // the following listener is useful only for completing the request. The UI doesn't show
        // progress or errors.
        mViewModel.signInWithAccount(context!!, account!!)
                .observe(viewLifecycleOwner, WelcomeBackNoOpObserver)
    }
    //endregion

}
