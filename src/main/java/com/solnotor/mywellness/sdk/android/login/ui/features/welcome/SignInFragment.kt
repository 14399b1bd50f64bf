/*
 * Shows the sign-in form with email and password inputs, a forgot-password link and Facebook and
 * Google buttons. User actions go to the host activity through Listener, except email sign-in,
 * which goes to the activity-scoped WelcomeViewModel. An email passed to newInstanceWithEmail
 * travels through the arguments bundle into the email field in onCreate, and onCreateView writes
 * it into the input. onCreateView also wires a text watcher that enables the continue button only
 * for acceptable input. The continue button animates on click, reverts when the login LiveData
 * emits, and is reset in onResume.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.welcome

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.sdk.android.login.ui.R
import com.solnotor.mywellness.login.form.BaseFormFragment
import com.solnotor.mywellness.sdk.android.login.ui.utils.isSuperCustomApp

/**
 * The fragment containing the login form.
 *
 * @suppress
 */
class SignInFragment : BaseFormFragment() {

    /**
     * Set in onCreateView; because it is lateinit, reading it earlier (for example by calling
     * setEmail first) throws.
     */
    private lateinit var rootView: View
    /**
     * Fetched from the activity's ViewModelProvider in onCreate, so every fragment of that
     * activity shares the same instance.
     */
    private lateinit var viewModel: WelcomeViewModel
    /**
     * Holds the email from the arguments or from setEmail; typing in the input never updates it.
     */
    private var email: String = ""
    /**
     * Email and password inputs, filled in onCreateView and shared by the validation watcher and
     * the continue-button animation calls.
     */
    private var fields: List<MyWellnessEditText?> = ArrayList()
    /**
     * Host activity, set in onAttach and cleared in onDetach, so the ?. calls do nothing while the
     * fragment is detached.
     */
    private var listener: Listener? = null

    /**
     * Factory methods to create a new SignInFragment object.
     */
    companion object Factory {
        /**
         * Create a new SignInFragment object.
         *
         * @return SignInFragment object.
         */
        fun newInstance(): SignInFragment {
            return SignInFragment()
        }

        /**
         * Create a new SignInFragment with email value
         * @param email email to prefill in the form
         * @return SignInFragment object.
         */
        fun newInstanceWithEmail(email: String): SignInFragment {
            val fragment = SignInFragment()
            val bundle = Bundle()
            // The "email" key must match the key read in onCreate.
            bundle.putString("email", email)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Interface to be implemented by an activity to be notified of events.
     */
    interface Listener {
        /** @param email email entered in input by user thas was not validated */
        fun onForgotPasswordClick(email: String)

        /**
         * Called when the "Sign in with Facebook" button is clicked.
         */
        fun onFacebookSignIn()

        /**
         * Called when the "Sign in with Google" button is clicked.
         */
        fun onGoogleSignIn()

        /**
         * Called when the "email clear" button is clicked.
         */
        fun onEmailClearClick()
    }

    /**
     * @return {@link BackgroundStyle#BACKGROUND_C}
     */
    override fun getBackgroundStyle(): BaseFormFragment.BackgroundStyle {
        return BaseFormFragment.BackgroundStyle.BACKGROUND_C
    }

    override fun getLayoutResource(): Int {
        return 0
    }

    override fun getTitleResource(): Int {
        return 0
    }

    override fun showsWeightField(): Boolean {
        return true
    }

    /**
     * Returns the stored value, not the text currently typed in the input.
     */
    fun getEmail(): String {
        return email
    }

    /**
     * True while any of the continue, Facebook or Google buttons is animating. With no view, each
     * check compares null with true, so the result is false.
     */
    override fun showsGenderField(): Boolean {
        return if (view?.findViewById<RoundButton>(R.id.button_continue)
                        ?.isAnimating() == true || view
                        ?.findViewById<RoundButton>(R.id.button_continue_facebook)?.isAnimating() == true ||
                view?.findViewById<RoundButton>(R.id.button_continue_google)
                        ?.isAnimating() == true) {
            true
        } else {
            false
        }
    }

    /**
     * Needs rootView, so it works only after onCreateView; it also changes the value getEmail
     * returns.
     */
    fun setEmail(email: String) {
        this.email = email
        rootView.findViewById<MyWellnessEditText>(R.id.input_email).setText(email)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement Listener fails immediately with a RuntimeException.
        listener = if (context is Listener) {
            context
        } else {
            throw RuntimeException(context.toString() + " must implement SigninFragment.Listener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // With no arguments or no "email" key, the email stays empty.
            email = it.getString("email") ?: ""
        }
        // activity!! throws if the fragment is not attached.
        viewModel = ViewModelProvider(activity!!).get(WelcomeViewModel::class.java)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_signin, container, false)

        fields = listOf(
                rootView.findViewById<MyWellnessEditText>(R.id.input_email),
                rootView.findViewById<MyWellnessEditText>(R.id.input_password)
        )
        // Runs before addValidationWatchers, so a prefilled email does not trigger the watcher and
        // the continue button stays disabled until a field changes.
        setEmail(email)

        // Set on toucher listener on email edit text view
        if (resources.getBoolean(R.bool.email_clear_enabled)) rootView.findViewById<MyWellnessEditText>(R.id.input_email).setOnTouchListener(object :
                View.OnTouchListener {
            // When email clearing is disabled, the else branch instead removes all compound
            // drawables from the email input.
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_UP) {
                    // Index 2 is the right compound drawable. A release whose rawX is within that
                    // drawable's width of the input's right edge counts as a tap on it: with right
                    // 1000 and a 48-pixel icon, rawX 952 and above qualifies. Other touches return
                    // false so normal editing proceeds.
                    if (event.rawX >= (rootView.findViewById<MyWellnessEditText>(R.id.input_email).right - rootView.findViewById<MyWellnessEditText>(R.id.input_email)
                                    .compoundDrawables[2].bounds.width())) {
                        listener?.onEmailClearClick()
                        return true
                    }
                }
                return false
            }
        })
        else rootView.findViewById<MyWellnessEditText>(R.id.input_email)
                .setCompoundDrawables(null, null, null, null)

        val googleButton = rootView.findViewById<RoundButton>(R.id.button_continue_google)
        val facebookButton = rootView.findViewById<RoundButton>(R.id.button_continue_facebook)
        themeSocialButtons(googleButton, facebookButton)

        val button = rootView.findViewById<RoundButton>(R.id.button_continue)
        button.setContinueIcon()

        addValidationWatchers(button, fields, button.rootView)

        val emailHint = resources.getString(R.string.email_hint)
        // A blank string resource keeps the layout's own hint.
        if (emailHint.isNotBlank()) {
            rootView.findViewById<TextInputLayout>(R.id.input_layout_email).hint = emailHint
        }

        rootView.findViewById<MyWellnessTextView>(R.id.forgot_password)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Passes the currently typed, unvalidated text rather than the stored
                        // email field.
                        listener?.onForgotPasswordClick(rootView.findViewById<MyWellnessEditText>(R.id.input_email).text.toString())
                    }
                })

        rootView.findViewById<RoundButton>(R.id.button_continue_facebook)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        signInWithFacebook()
                    }
                })

        rootView.findViewById<RoundButton>(R.id.button_continue_google)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        signInWithGoogle()
                    }
                })

        rootView.findViewById<RoundButton>(R.id.button_continue)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Login starts before the animation, and both use the same fields list.
                        signInWithEmail()
                        (v as RoundButton).startContinueAnimation(
                                fields
                        )
                    }
                })

        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, restoring the continue icon after the fragment comes back into
        // view.
        requireView().findViewById<RoundButton>(R.id.button_continue).resetContinueIcon(fields)
    }

    private fun signInWithEmail() {
        val email = requireView().findViewById<MyWellnessEditText>(R.id.input_email).text.toString()
        val password =
                requireView().findViewById<MyWellnessEditText>(R.id.input_password).text.toString()

        // context!! throws if detached. Each click observes a new LiveData tied to the view
        // lifecycle, so these observers end when the view is destroyed.
        viewModel.login(context!!, email, password)
                .observe(viewLifecycleOwner, Observer {
                    // Every emitted result restores the continue button
                    val button = requireView().findViewById<RoundButton>(R.id.button_continue)
                    button.revertAnimation(fields)
                })
    }

    private fun signInWithFacebook() {
        listener?.onFacebookSignIn()
    }

    private fun signInWithGoogle() {
        listener?.onGoogleSignIn()
    }

    private fun addValidationWatchers(
            button: RoundButton,
            fields: List<MyWellnessEditText?>,
            view: View
    ) {
        // Continue starts disabled, and only the watcher enables it.
        button.setEnabledAlpha(false)

        val verifyDataWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }

            // Reads both inputs from the view rather than from s, so a change in either field
            // rechecks the whole form.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // && binds tighter than ||. An empty password always disables the button, while a
                // password under 4 characters disables it only outside a super custom app; there,
                // "abc" moves on to the email check.
                if (view.findViewById<MyWellnessEditText>(R.id.input_password).text.isNullOrEmpty() || ((view.findViewById<MyWellnessEditText>(
                                R.id.input_password
                        ).text?.length ?: 0) < 4) && !this@SignInFragment.isSuperCustomApp
                ) {
                    // Disabling is skipped when the button is already disabled.
                    if (button.isEnabled) button.setEnabledAlpha(false)
                    return
                }

                // Enables the button only for a non-empty email that passes isValidEmail, or for
                // any non-empty email in a super custom app.
                if (!(view.findViewById<MyWellnessEditText>(R.id.input_email).text.isNullOrEmpty()) && (isValidEmail(
                                view.findViewById<MyWellnessEditText>(R.id.input_email).text.toString()
                        )
                        || this@SignInFragment.isSuperCustomApp)
                ) {
                    button.setEnabledAlpha(true)
                } else {
                    if (button.isEnabled) button.setEnabledAlpha(false)
                }
            }
        }
        for (field in fields) {
            // Both fields share one watcher instance, and null entries are skipped.
            field?.addTextChangedListener(verifyDataWatcher)
        }
    }
}
