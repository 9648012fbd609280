/*
 * Runs a two-step Firebase phone sign-in on one screen, in which a single text field first takes
 * the phone number and then the SMS code. onCreate renders INIT and wires the two buttons. The
 * send button starts verifyPhoneNumber, whose RetrievalCallback stores the verification ID and
 * drives the screen through renderState. The code button signs in with a credential built from
 * that ID and the typed code. Every visible change goes through renderState, and its error states
 * first redraw INIT or CODE_SENT and then show a dialog. Success, whether from a typed code or
 * from automatic verification, ends in a non-cancelable dialog whose OK button replaces the task
 * with TopActivity.
 */
package kk.draw.together.presentation.ui.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.databinding.PhoneNumberSignInBinding
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import kk.draw.together.R
import state.PhoneSignInState
import java.util.concurrent.TimeUnit

/**
 *  電話番号認証.
 */
class PhoneNumberSignInActivity : BaseActivity() {
    // ビューバインディング.
    private val binding: PhoneNumberSignInBinding by lazy { PhoneNumberSignInBinding.inflate(layoutInflater) }

    // 検証ID.
    private var verificationId: String? = null

    /**
     * TOP画面へ遷移する.
     * @param di ダイアログ
     * @param which 選択情報
     */
    private fun navigateToTop(di: DialogInterface, which: Int) {
        // TOP画面へ遷移.
        di.dismiss()
        val intent = Intent(this, TopActivity::class.java)
        // CLEAR_TASK together with NEW_TASK starts TopActivity as the root of a fresh task, so
        // Back cannot return to this sign-in screen or to anything that was below it.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    /**
     * 入力電話番号の取得.
     * @return 電話番号
     */
    private fun getFullPhoneNumber(): String {
        val number = binding.phoneNumberEditText.text.toString()
        val ccp = binding.countryCodePicker.selectedCountryCodeWithPlus
        // If the typed text already begins with the picker's code, it is sent as is; otherwise the
        // code is prefixed. With +44 selected, "+447700900123" stays unchanged and "7700900123"
        // becomes "+447700900123", while "07700900123" becomes "+4407700900123" because a leading
        // zero is kept.
        return if (number.startsWith(ccp)) number else binding.countryCodePicker.selectedCountryCodeWithPlus + number
    }

    /**
     * 入力電話番号が空でないか確認する.
     * @return 空でなければtrue
     */
    private fun hasPhoneNumber(): Boolean {
        // Only an empty field fails here, so text made only of spaces counts as a number, unlike
        // the isNullOrBlank check on the code in onVerifyCodeClicked.
        return (binding.phoneNumberEditText.text.toString().isNotEmpty())
    }

    /**
     * 確認コード要求ボタン押下時の処理.
     * [備考] 電話番号認証を開始する.
     *  ・コード自動要求からの非同期処理.
     *  ・自動認証出来た場合は、認証完了処理を実行.
     * @param view 対象ビュー
     */
    private fun onSendCodeClicked(view: View) {
        // 入力電話番号の整合性チェック.
        if (!hasPhoneNumber()) {
            // The error is shown on the field's layout and no state change happens, so the send
            // button stays enabled for another try.
            binding.phoneNumberLayout.error = getString(R.string.error_sign_up_empty)
            // Past this return, the button is disabled and the 60-second request reports only
            // through RetrievalCallback, which is what moves the screen on.
            return
        }

        // 送信中にする.
        renderState(PhoneSignInState.PHONE_NUMBER_SENDING)

        // 電話認証開始.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
            getFullPhoneNumber(), // 電話番号.
            60L,                  // タイムアウト.
            TimeUnit.SECONDS,     // タイムアウト単位.
            this,                 // アクティビティ紐づけ.
            RetrievalCallback()   // 認証コールバック.
        )
    }

    /**
     * 確認コード検証ボタン押下時の処理.
     * [備考] 入力コードでサインインする.
     *  ・コード入力からの非同期処理.
     *  ・認証完了処理を実行.
     * @param view 対象ビュー
     */
    private fun onVerifyCodeClicked(view: View) {
        // 入力検証コードの整合性チェック.
        if (binding.phoneNumberEditText.text.isNullOrBlank()) {
            // The same field now holds the SMS code, because CODE_SENT cleared it and changed its
            // hint; blank or whitespace-only input is rejected with the same empty-input message.
            binding.phoneNumberLayout.error = getString(R.string.error_sign_up_empty)
            // Both early returns leave the state unchanged. A null verificationId means onCodeSent
            // has not run yet, and it is ignored without any error; the !! below relies on this
            // check.
            return
        }

        // 検証IDが無い場合、処理しない.
        if (verificationId == null) return

        // 送信中にする.
        renderState(PhoneSignInState.CODE_SENDING)

        // 認証情報の作成.
        val credential = PhoneAuthProvider.getCredential( // 認証情報.
            verificationId!!,
            binding.phoneNumberEditText.text.toString()
        )
        // サインイン.
        FirebaseAuth.getInstance().signInWithCredential(credential)
            .addOnSuccessListener {
                // On success the VERIFIED dialog leads to TopActivity. On any failure the
                // exception is not passed on: ERROR_CODE redraws the code entry and clears the
                // typed code, while verificationId is kept so another code can be tried.
                renderState(PhoneSignInState.VERIFIED)
            }
            .addOnFailureListener { exception ->
                renderState(PhoneSignInState.ERROR_CODE)
            }
    }

    /**
     * 画面の状態を変更する.
     * @param state 表示
     * @param exception エラー情報
     */
    private fun renderState(state: PhoneSignInState, exception: Throwable? = null) {
        // The layout branches set the title, progress text, both buttons and the field for one
        // state. The error branches call renderState recursively for a base layout before adding a
        // dialog, and any state not listed leaves the screen unchanged.
        when (state) {
            /** 初期状態. */
            PhoneSignInState.INIT -> {
                // INIT does not touch the field text, which lets ERROR_PHONE_NUMBER return here
                // without losing the typed number.
                title = getString(R.string.phone_number)
                binding.signInProgressText.visibility = View.INVISIBLE
                with(binding.sendPhoneNumberButton) {
                    isEnabled = true
                    visibility = View.VISIBLE
                }
                with(binding.sendCodeButton) {
                    visibility = View.GONE
                    isEnabled = false
                }
                with(binding.phoneNumberLayout) {
                    hint = getString(R.string.phone_number)
                    error = null
                }
            }
            /** 電話番号送信中状態. */
            PhoneSignInState.PHONE_NUMBER_SENDING -> {
                title = getString(R.string.phone_number)
                with(binding.signInProgressText) {
                    visibility = View.VISIBLE
                    text = getString(R.string.phone_number_sending)
                }
                with(binding.sendPhoneNumberButton) {
                    // The send button stays visible but disabled, so no second request can start
                    // while one is pending.
                    isEnabled = false
                    visibility = View.VISIBLE
                }
                with(binding.sendCodeButton) {
                    visibility = View.GONE
                    isEnabled = false
                }
                with(binding.phoneNumberLayout) {
                    error = null
                }
            }
            /** メッセージ送信済状態. */
            PhoneSignInState.CODE_SENT -> {
                title = getString(R.string.phone_number_code)
                with(binding.signInProgressText) {
                    visibility = View.VISIBLE
                    text = getString(R.string.phone_number_got_message)
                }
                with(binding.sendPhoneNumberButton) {
                    isEnabled = false
                    visibility = View.GONE
                }
                with(binding.sendCodeButton) {
                    visibility = View.VISIBLE
                    isEnabled = true
                }
                with(binding.phoneNumberLayout) {
                    hint = getString(R.string.phone_number_code)
                    error = null
                }
                with(binding.phoneNumberEditText) {
                    // Clearing the field means onVerifyCodeClicked reads only what is typed after
                    // the code was sent, never the phone number.
                    text = null
                }
            }
            /** 送信中状態. */
            PhoneSignInState.CODE_SENDING -> {
                title = getString(R.string.phone_number_code)
                with(binding.signInProgressText) {
                    visibility = View.VISIBLE
                    text = getString(R.string.phone_number_sending)
                }
                with(binding.sendPhoneNumberButton) {
                    isEnabled = false
                    visibility = View.GONE
                }
                with(binding.sendCodeButton) {
                    visibility = View.VISIBLE
                    // The code button stays disabled until signInWithCredential reports a result.
                    isEnabled = false
                }
                with(binding.phoneNumberLayout) {
                    error = null
                }
            }
            /** 認証完了状態. */
            PhoneSignInState.VERIFIED -> {
                // Only a dialog is shown and the layout keeps its previous state; with
                // setCancelable(false), OK, which calls navigateToTop, is the only way out.
                AlertDialog.Builder(this)
                    .setTitle(R.string.phone_number_verified_title)
                    .setMessage(R.string.phone_number_verified_message)
                    .setCancelable(false)
                    .setPositiveButton(
                        android.R.string.ok
                    ) { di, which -> navigateToTop(di, which) }
                    .show()
            }
            /** 電話番号エラー状態. */
            PhoneSignInState.ERROR_PHONE_NUMBER -> {
                // The exception is read only here. The failure path in onVerificationCompleted
                // passes none, so it gets the generic phone number message.
                val message = when (exception) {
                    is FirebaseTooManyRequestsException -> getString(R.string.error_verify_too_many_requests)
                    is FirebaseAuthInvalidCredentialsException -> getString(R.string.error_verify_auth_invalid_credentials)
                    else -> getString(R.string.error_verify_phone_number)
                }
                // INIT redraws the number entry with the typed number kept, and the dialog is then
                // shown over it; its button only dismisses it.
                renderState(PhoneSignInState.INIT)
                AlertDialog.Builder(this)
                    .setTitle(R.string.phone_number)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.cancel) { di, which -> di.dismiss() }
                    .show()
            }
            /** コードエラー状態. */
            PhoneSignInState.ERROR_CODE -> {
                // CODE_SENT empties the field, so the code must be retyped, and verificationId is
                // untouched, so the retry uses the same request.
                renderState(PhoneSignInState.CODE_SENT)
                AlertDialog.Builder(this)
                    .setTitle(R.string.phone_number_verify)
                    .setMessage(R.string.error_verify_phone_number_code)
                    .setPositiveButton(android.R.string.cancel) { di, which -> di.dismiss() }
                    .show()
            }
            /** タイムアウト状態. */
            PhoneSignInState.TIME_OUT -> {
                // The send button is enabled again and the field is emptied and re-hinted for a
                // number, while verificationId keeps its old value until the next onCodeSent.
                title = getString(R.string.phone_number)
                with(binding.signInProgressText) {
                    visibility = View.VISIBLE
                    text = getString(R.string.phone_number_time_out)
                }
                with(binding.sendPhoneNumberButton) {
                    isEnabled = true
                    visibility = View.VISIBLE
                }
                with(binding.sendCodeButton) {
                    visibility = View.GONE
                    isEnabled = false
                }
                with(binding.phoneNumberEditText) {
                    text = null
                }
                with(binding.phoneNumberLayout) {
                    hint = getString(R.string.phone_number)
                }
            }
            else -> Unit
        }
    }

    //--- 下記打ち消し - BaseActivity. ---//
    /**
     * オーバーライド.
     * @param savedInstanceState 保持情報
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ビュー関連.
        setContentView(binding.root)
        flattenActionBar()

        // 初期表示.
        renderState(PhoneSignInState.INIT)

        // リスナー設定.
        binding.sendPhoneNumberButton.setOnClickListener { view -> onSendCodeClicked(view) }
        // Each layout state enables at most one of these two buttons, so the number and code
        // handlers cannot both be active at once.
        binding.sendCodeButton.setOnClickListener { view -> onVerifyCodeClicked(view) }
    }

    //--- 下記認証コールバック. ---//
    private inner class RetrievalCallback : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        // 自動検証成功時.
        override fun onVerificationCompleted(credential: PhoneAuthCredential) {
            // Automatic verification skips code entry and signs in directly with the supplied
            // credential, reusing CODE_SENDING as the waiting display.
            renderState(PhoneSignInState.CODE_SENDING)
            FirebaseAuth.getInstance().signInWithCredential(credential)
                .addOnSuccessListener {
                    renderState(PhoneSignInState.VERIFIED)
                }
                .addOnFailureListener {
                    // A failed automatic sign-in goes back to number entry with the generic phone
                    // number message, since no exception is passed.
                    renderState(PhoneSignInState.ERROR_PHONE_NUMBER)
                }
        }
        // 検証失敗時.
        override fun onVerificationFailed(exception: FirebaseException) {
            // The Firebase exception chooses the dialog message in ERROR_PHONE_NUMBER, for example
            // a separate message for too many requests.
            renderState(PhoneSignInState.ERROR_PHONE_NUMBER, exception)
        }
        // コード送信完了時.
        override fun onCodeSent(_verificationId: String, token: PhoneAuthProvider.ForceResendingToken) {
            super.onCodeSent(_verificationId, token)
            // This is stored before CODE_SENT shows the code button, so the first click in
            // onVerifyCodeClicked already has an ID to build a credential with.
            verificationId = _verificationId
            renderState(PhoneSignInState.CODE_SENT)
        }
        // タイムアウト時.
        override fun onCodeAutoRetrievalTimeOut(_verificationId: String) {
            // This fires once the 60-second timeout given to verifyPhoneNumber ends. An empty
            // field means no code was typed, so TIME_OUT swaps back to number entry with a
            // time-out message.
            super.onCodeAutoRetrievalTimeOut(_verificationId)
            // The code stays valid: a code already typed (or being signed in with) is kept.
            if (binding.phoneNumberEditText.text.isNullOrEmpty()) renderState(PhoneSignInState.TIME_OUT)
        }
    }
}
