/*
 * Verifies a phone number with Firebase phone auth and attaches the resulting credential to the
 * signed-in user. One text field is used twice: it takes the national number first, and after a
 * code is sent it is cleared and takes the SMS code. The phone button starts verifyPhoneNumber
 * with PhoneVerificationCallbacks. onCodeSent stores verificationId, which the code button later
 * pairs with the typed code, while onVerificationCompleted skips that step with a ready
 * credential. Every outcome goes through updateUi, whose states decide which button is shown and
 * enabled, and linkOrUpdateCredential ends in either VERIFIED or ERROR_CODE.
 */
package kk.draw.together.presentation.ui.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.databinding.ActivityVerifyPhoneNumberBinding
import state.PhoneSignInState as PhoneVerificationState
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import kk.draw.together.R
import java.util.concurrent.TimeUnit

/**
 * The verification state lives only in the views and in verificationId, and nothing is written to
 * savedInstanceState, so a recreated activity starts again from INIT with verificationId null.
 */
class VerifyPhoneNumberActivity : BaseActivity() {

    /* ---------------------------------------------------------------------------------------------
     * Properties.
     * -------------------------------------------------------------------------------------------- */

    /**
     * ViewBinding.
     */
    private val binding by lazy {
        // First read by setContentView in onCreate, so the views exist before updateUi touches
        // them.
        ActivityVerifyPhoneNumberBinding.inflate(layoutInflater)
    }

    /**
     * Null until onCodeSent delivers an id, and each later onCodeSent overwrites it; while it is
     * null the verify-code button does nothing past its input check.
     */
    private var verificationId: String? = null

    /* ---------------------------------------------------------------------------------------------
     * Override functions.
     * -------------------------------------------------------------------------------------------- */

    /**
     * onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        flattenActionBar()

        // initial state
        updateUi(PhoneVerificationState.INIT)

        // button
        binding.buttonVerifyPhoneNumber.setOnClickListener {

            // Input check.
            if (!hasPhoneNumberInput()) {
                // The error stays on the input layout until a later updateUi state sets error to
                // null, for example PHONE_NUMBER_SENDING, CODE_SENT or INIT.
                binding.textInputLayoutVerifyPhoneNumber.error = getString(R.string.error_sign_up_empty)
                return@setOnClickListener
            }

            // update ui
            updateUi(PhoneVerificationState.PHONE_NUMBER_SENDING)

            // build options
            val options = PhoneAuthOptions.newBuilder()
                .setActivity(this)
                .setPhoneNumber(getFullPhoneNumber())
                .setTimeout(60L, TimeUnit.SECONDS)
                .setCallbacks(PhoneVerificationCallbacks(this))
                .build()

            // send code
            PhoneAuthProvider.verifyPhoneNumber(options)
        }

        // This button is only visible from CODE_SENT onward, so by then the shared field holds the
        // SMS code rather than the phone number.
        binding.buttonVerifyCode.setOnClickListener {

            // Input check.
            if (!hasPhoneNumberInput()) {
                // hasPhoneNumberInput reads the same field, so here it rejects an empty code with
                // the same message used for an empty phone number.
                binding.textInputLayoutVerifyPhoneNumber.error = getString(R.string.error_sign_up_empty)
                return@setOnClickListener
            }

            // The credential pairs the stored verificationId with the typed code; for example, if
            // onCodeSent gave id "abc" and the user typed "123456", getCredential("abc", "123456")
            // is linked or updated.
            verificationId?.let {

                // update ui
                updateUi(PhoneVerificationState.CODE_SENDING)

                // get credential
                val credential = PhoneAuthProvider.getCredential(
                    it,
                    binding.editTextVerifyPhoneNumber.text.toString()
                )

                // send code
                linkOrUpdateCredential(credential)
            }
        }
    }

    /* ---------------------------------------------------------------------------------------------
     * Other functions.
     * -------------------------------------------------------------------------------------------- */

    /**
     * Update ui according to the state of phone number verification.
     */
    private fun updateUi(state: PhoneVerificationState, error: Throwable? = null) {
        // The error argument is read only by the two ERROR states; every other state ignores it.
        when (state) {
            PhoneVerificationState.INIT -> {
                binding.textViewPhoneNumberSignInProgress.visibility = View.INVISIBLE

                binding.buttonVerifyPhoneNumber.isEnabled = true
                binding.buttonVerifyPhoneNumber.visibility = View.VISIBLE
                binding.buttonVerifyCode.visibility = View.GONE
                binding.buttonVerifyCode.isEnabled = false

                binding.textInputLayoutVerifyPhoneNumber.hint = getString(R.string.phone_number)
                binding.textInputLayoutVerifyPhoneNumber.error = null
            }
            // The phone button stays visible but disabled, so no second request can start while
            // Firebase is sending the code.
            PhoneVerificationState.PHONE_NUMBER_SENDING -> {

                binding.textViewPhoneNumberSignInProgress.visibility = View.VISIBLE
                binding.textViewPhoneNumberSignInProgress.text = getString(R.string.phone_number_sending)

                binding.buttonVerifyPhoneNumber.isEnabled = false
                binding.buttonVerifyPhoneNumber.visibility = View.VISIBLE
                binding.buttonVerifyCode.visibility = View.GONE
                binding.buttonVerifyCode.isEnabled = false

                binding.textInputLayoutVerifyPhoneNumber.error = null
            }
            // Clearing the field removes the phone number before the user types the code, and the
            // hint switches to the code prompt.
            PhoneVerificationState.CODE_SENT -> {
                binding.textViewPhoneNumberSignInProgress.visibility = View.INVISIBLE

                binding.buttonVerifyPhoneNumber.isEnabled = false
                binding.buttonVerifyPhoneNumber.visibility = View.GONE
                binding.buttonVerifyCode.visibility = View.VISIBLE
                binding.buttonVerifyCode.isEnabled = true

                binding.textInputLayoutVerifyPhoneNumber.hint = getString(R.string.phone_number_code)
                binding.editTextVerifyPhoneNumber.text = null
                binding.textInputLayoutVerifyPhoneNumber.error = null
            }
            // The code button is shown but disabled until linking ends in VERIFIED or ERROR_CODE.
            PhoneVerificationState.CODE_SENDING -> {
                binding.textViewPhoneNumberSignInProgress.visibility = View.VISIBLE
                binding.textViewPhoneNumberSignInProgress.text = getString(R.string.phone_number_sending)

                binding.buttonVerifyPhoneNumber.isEnabled = false
                binding.buttonVerifyPhoneNumber.visibility = View.GONE
                binding.buttonVerifyCode.visibility = View.VISIBLE
                binding.buttonVerifyCode.isEnabled = false

                binding.textInputLayoutVerifyPhoneNumber.error = null
            }
            // Only the dialog's OK button finishes the activity; the buttons keep their
            // CODE_SENDING settings underneath.
            PhoneVerificationState.VERIFIED -> {

                AlertDialog.Builder(this)
                    .setTitle(R.string.inherit_the_data)
                    .setMessage(R.string.phone_number_link_success)
                    .setPositiveButton(android.R.string.ok) { dialog, _ ->
                        dialog.dismiss()
                        finish()
                    }
                    .show()
            }
            PhoneVerificationState.ERROR_PHONE_NUMBER -> {
                // The recursion goes one level deep: INIT resets the buttons and clears the field
                // error but keeps the typed phone number, and then the dialog explains the
                // failure.
                updateUi(PhoneVerificationState.INIT)
                showErrorDialog(error)

            }
            PhoneVerificationState.ERROR_CODE -> {
                // CODE_SENT clears the rejected code and re-enables the code button, so the user
                // can retry with the same verificationId.
                updateUi(PhoneVerificationState.CODE_SENT)
                showErrorDialog(error)
            }
            // Returns to phone entry like INIT, but the progress text stays visible with the
            // timeout message, and the field error is not cleared here.
            PhoneVerificationState.TIME_OUT -> {
                binding.textViewPhoneNumberSignInProgress.visibility = View.VISIBLE
                binding.textViewPhoneNumberSignInProgress.text = getString(R.string.phone_number_time_out)

                binding.buttonVerifyPhoneNumber.isEnabled = true
                binding.buttonVerifyPhoneNumber.visibility = View.VISIBLE
                binding.buttonVerifyCode.visibility = View.GONE
                binding.buttonVerifyCode.isEnabled = false

                binding.editTextVerifyPhoneNumber.text = null
                binding.textInputLayoutVerifyPhoneNumber.hint = getString(R.string.phone_number)
            }
            else -> {
            }
        }
    }

    /**
     * Show error dialog.
     */
    private fun showErrorDialog(error: Throwable?) {

        // error message
        val errorMsg = when (error) {
            is FirebaseTooManyRequestsException ->
                getString(R.string.error_verify_too_many_requests)
            is FirebaseAuthInvalidCredentialsException ->
                getString(R.string.error_verify_auth_invalid_credentials)
            else ->
                getString(R.string.phone_number_link_failed)
        }

        //dialog
        AlertDialog.Builder(this)
            .setTitle(R.string.inherit_the_data)
            .setMessage(errorMsg)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Has phone number or not.
     */
    private fun hasPhoneNumberInput(): Boolean =
        binding.editTextVerifyPhoneNumber.text.toString().isNotEmpty()

    /**
     * Get full phone number.
     */
    private fun getFullPhoneNumber(): String =
        binding.countryCodePicker.selectedCountryCodeWithPlus + binding.editTextVerifyPhoneNumber.text

    /**
     * Links the credential when the current user has an empty phone number, otherwise updates it.
     */
    private fun linkOrUpdateCredential(credential: PhoneAuthCredential) {

        // The test is true only when phoneNumber is an empty string; a null phoneNumber goes to
        // updatePhoneNumber, and a null currentUser attaches no listener on either branch.
        if (FirebaseAuth.getInstance().currentUser?.phoneNumber?.isEmpty() == true) {

            // link
            FirebaseAuth.getInstance().currentUser?.linkWithCredential(credential)
                ?.addOnSuccessListener {
                    // VERIFIED shows the success dialog whose OK button finishes the activity.
                    updateUi(PhoneVerificationState.VERIFIED)
                }
                ?.addOnFailureListener {
                    // Any link failure is sent to ERROR_CODE; showErrorDialog picks its message
                    // from the exception type, so an invalid code gets the invalid-credentials
                    // text.
                    updateUi(PhoneVerificationState.ERROR_CODE, it)
                }
        } else {

            FirebaseAuth.getInstance().currentUser?.updatePhoneNumber(credential)
                ?.addOnSuccessListener {
                    // Same success path as linking: an existing phone number was replaced.
                    updateUi(PhoneVerificationState.VERIFIED)
                }
                ?.addOnFailureListener {
                    // Same failure handling as the link branch, which returns the UI to code
                    // entry.
                    updateUi(PhoneVerificationState.ERROR_CODE, it)
                }
        }
    }

    /* ---------------------------------------------------------------------------------------------
     * Inner class.
     * -------------------------------------------------------------------------------------------- */

    /**
     * Phone number sign in callbacks.
     */
    private class PhoneVerificationCallbacks(
        private val activity: VerifyPhoneNumberActivity
    ) : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

        /**
         * Fires once the 60-second timeout passes, even after a code was sent. The code stays
         * valid, so only an empty field switches back to phone-number entry; a typed code (also
         * while it is being linked) stays. verificationId keeps its last value.
         */
        override fun onCodeAutoRetrievalTimeOut(id: String) {
            super.onCodeAutoRetrievalTimeOut(id)
            if (!activity.hasPhoneNumberInput()) activity.updateUi(PhoneVerificationState.TIME_OUT)
        }

        /**
         * The stored id is the one the verify-code button later reads; the resend token is passed
         * only to super.
         */
        override fun onCodeSent(id: String, token: PhoneAuthProvider.ForceResendingToken) {
            super.onCodeSent(id, token)
            activity.verificationId = id
            // Moves the UI to code entry and clears the field that held the phone number.
            activity.updateUi(PhoneVerificationState.CODE_SENT)
        }

        /**
         * Firebase can deliver a complete credential without the user typing a code, so this path
         * goes straight to CODE_SENDING and linking, and verificationId may still be null.
         */
        override fun onVerificationCompleted(credential: PhoneAuthCredential) {
            activity.updateUi(PhoneVerificationState.CODE_SENDING)
            activity.linkOrUpdateCredential(credential)
        }

        override fun onVerificationFailed(error: FirebaseException) {
            // Sending the code failed, so the UI goes back to phone entry with the phone number
            // kept, and an error dialog is shown.
            activity.updateUi(PhoneVerificationState.ERROR_PHONE_NUMBER, error)
        }
    }
}
