/*
 * Collects a name and an email and hands them to the client held by KycInputManager. One text
 * watcher, shared by both fields, keeps the submit button enabled only while both trimmed values
 * are non-empty and the email passes DeviceIds.isValidEmail. The email error shows when that field
 * loses focus with an invalid value, and it clears on typing into it. Submit passes the values to
 * onPayResult and back calls onCancel. The manager is reset in onDestroy only once the activity
 * finishes, so the client must be read before that.
 */
package com.base.paysdk.pay.mvp.kyc

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import com.google.android.material.textfield.TextInputLayout
import app.maintainer.DeviceIds
import app.maintainer.KycInputManager
import app.maintainer.Logger
import paysdk.R

class KYCActivity : AppCompatActivity() {
    companion object {
        private val logger = Logger.LogTag("KYCActivity")

        /**
         * Launches with a plain intent and no extras, so the form always opens empty.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, KYCActivity::class.java))
        }
    }

    private var nameLayout: TextInputLayout? = null
    private var emailLayout: TextInputLayout? = null
    private var submitButton: Button? = null

    /**
     * Registered on both fields, so an edit in either one re-evaluates the button.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateSubmitButton()
            // Clear error when email field receives input
            val focused = currentFocus
            // Compares the focused view's id with the email EditText's id, so typing in the name
            // field leaves any email error in place.
            if (focused != null && emailLayout?.editText?.id == focused.id) {
                setEmailErrorVisible(false)
            }
        }
        override fun afterTextChanged(s: Editable?) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ph_activity_kyc)
        bindTitleBar()
        bindViews()
    }

    private fun bindTitleBar() {
        val title = findViewById<TextView>(R.id.top_title)
        val back = findViewById<AppCompatImageButton>(R.id.back_ic)

        title.setText(R.string.ph_title)
        back.setOnClickListener { onBackPressed() }
    }

    private fun bindViews() {
        nameLayout = findViewById(R.id.tilName)
        emailLayout = findViewById(R.id.tilEmail)
        submitButton = findViewById(R.id.btnSubmit)
        nameLayout?.editText?.addTextChangedListener(textWatcher)
        emailLayout?.editText?.addTextChangedListener(textWatcher)

        // Validation runs only on blur, and an empty email shows no error even though the button
        // stays disabled.
        emailLayout?.editText?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // When focus leaves, validate email
                val email = emailLayout?.editText?.text.toString().trim()
                if (email.isEmpty()) {
                    setEmailErrorVisible(false)
                } else if (DeviceIds.isValidEmail(email)) {
                    setEmailErrorVisible(false)
                } else {
                    setEmailErrorVisible(true)
                }
            }
        }

        submitButton?.setOnClickListener { onSubmitClick() }
    }

    /**
     * Passing false disables the error, which removes both the message and the space reserved for
     * it.
     */
    private fun setEmailErrorVisible(show: Boolean) {
        if (show) {
            emailLayout?.apply {
                isErrorEnabled = true
                error = resources.getString(R.string.ph_email_error)
            }
        } else {
            emailLayout?.isErrorEnabled = false
        }
    }

    private fun onSubmitClick() {
        Logger.debug(logger, "name is ${nameLayout?.editText?.text} and email is ${emailLayout?.editText?.text}")
        val name = nameLayout?.editText?.text.toString().trim()
        val email = emailLayout?.editText?.text.toString().trim()
        // Submit does not re-validate and relies on the button's enabled state; if the client is
        // null the values are dropped and the activity still finishes.
        KycInputManager.getInstance().client?.onPayResult(name, email)
        finish()
    }

    private fun updateSubmitButton() {
        val name = nameLayout?.editText?.text.toString().trim()
        val email = emailLayout?.editText?.text.toString().trim()
        submitButton?.isEnabled = name.isNotEmpty() && email.isNotEmpty() && DeviceIds.isValidEmail(email)
    }

    override fun onBackPressed() {
        // Called before super because super finishes the activity, and onDestroy then resets the
        // manager that holds the client.
        KycInputManager.getInstance().client?.onCancel()
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Runs only when the activity is finishing, including after a submit, so a
        // configuration-change recreate keeps the listener. It is read before this point.
        if (isFinishing) {
            KycInputManager.getInstance().reset()
        }
        super.onDestroy()
    }
}
