/*
 * Asks the user to let the app send Gmail as the account saved under MailAddressFrom in
 * "setting3", and records the answer in the "Startup" preferences. onCreate shows that account and
 * wires three buttons. The authenticate path requests a token and may open a consent screen
 * through the result launcher; an OK result there runs the request again. A granted token is saved
 * as AuthToken in "setting3" before the activity closes. The on-hold and refuse paths only record
 * their choice, and refusing also removes the saved sender account.
 */
package com.obvenia.uchida001tmhr.pocketmoney2

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AccountManagerFuture
import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import java.io.IOException

class AuthenticationActivity : AppCompatActivity() {
    /**
     * Registered as a field initializer so it exists before the activity starts, as
     * registerForActivityResult requires. When the consent screen returns RESULT_OK, authenticate
     * runs again so the new request can come back with a token. Any other result leaves this
     * screen open for another choice.
     */
    private val startActivityForResult: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            authenticate()
        }
    }

    /**
     * Loaded once in onCreate and used as the account name for every token request made here.
     */
    private var mailAddressFrom: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authentication)
        this.title = getString(R.string.title_authenticate)
        val sharedPref3: SharedPreferences = getSharedPreferences("setting3", Context.MODE_PRIVATE)
        mailAddressFrom = sharedPref3.getString("MailAddressFrom", null)
        val textViewAccount: TextView = findViewById(R.id.textViewAccount)
        textViewAccount.text = mailAddressFrom
        val buttonAuthenticate: Button = findViewById(R.id.button_authenticate)
        buttonAuthenticate.setOnClickListener(authenticateOnClickListener())
        val buttonOnHold: Button = findViewById(R.id.button_on_hold)
        buttonOnHold.setOnClickListener(onHoldOnClickListener())
        val buttonNotAuthenticate: Button = findViewById(R.id.button_not_authenticate)
        buttonNotAuthenticate.setOnClickListener(notAuthenticateOnClickListener())
    }

    /**
     * Requests a Gmail send-scope token for mailAddressFrom through the callback form of
     * getAuthToken. notifyAuthFailure is false, so a needed consent screen comes back as an intent
     * in the result bundle rather than as a system notification.
     */
    private fun authenticate() {
        val accountManager: AccountManager = AccountManager.get(this@AuthenticationActivity)
        val sharedPref3: SharedPreferences = getSharedPreferences("setting3", Context.MODE_PRIVATE)
        val editor3: SharedPreferences.Editor = sharedPref3.edit()
        // 前のトークンが残っていることがあるため，削除しておく
        val authToken: String? = sharedPref3.getString("AuthToken", null)
        // Invalidating the stored token first makes getAuthToken fetch a new one rather than hand
        // back the cached token.
        if (authToken != null) {
            accountManager.invalidateAuthToken("com.google", authToken)
        }
        // The handler argument is null, so the callback runs on the main thread, where launching
        // an activity and calling finish are allowed.
        accountManager.getAuthToken(Account(mailAddressFrom, "com.google"),
                "oauth2:https://www.googleapis.com/auth/gmail.send",
                null,
                false,
                { future: AccountManagerFuture<Bundle> ->
                    try {
                        // The callback runs after the request completes, so reading result here
                        // does not wait. Failures surface as the three caught exceptions, which
                        // are only logged and leave the screen open.
                        val bundle: Bundle? = future.result
                        // The "intent" entry is present only while the user must still grant
                        // access; otherwise the bundle carries the token.
                        val launch: Intent? = bundle!!["intent"] as Intent?
                        if (launch != null) {
                            // ユーザーの許可を求める画面を起動する
                            startActivityForResult.launch(launch)
                        } else {
                            // トークンを保存しておく
                            val token: String? = bundle.getString(AccountManager.KEY_AUTHTOKEN)
                            // Saved so that the next authenticate call can invalidate it before
                            // asking again.
                            editor3.putString("AuthToken", token)
                            editor3.apply()
                            // スタートアップファイルに認証した旨をメモしておく
                            val sharedPref: SharedPreferences = getSharedPreferences("Startup", Context.MODE_PRIVATE)
                            val editor: SharedPreferences.Editor = sharedPref.edit()
                            // The Startup "Authenticate" value records which choice was made:
                            // authenticate_001, on_hold or not_authenticate.
                            editor.putString("Authenticate", "authenticate_001")
                            editor.apply()
                            this@AuthenticationActivity.finish()
                        }
                    } catch (e: OperationCanceledException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: AuthenticatorException) {
                        e.printStackTrace()
                    }
                }, null)
    }

    /**
     * Lets the user retry; it runs the same token request as the consent-screen callback.
     */
    private inner class authenticateOnClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // 再び認証する
            authenticate()
        }
    }

    /**
     * Records on_hold and closes without touching the saved account or token.
     */
    private inner class onHoldOnClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // スタートアップファイルにon_holdの旨をメモしておく
            val sharedPref: SharedPreferences = getSharedPreferences("Startup", Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = sharedPref.edit()
            editor.putString("Authenticate", "on_hold")
            editor.apply()
            this@AuthenticationActivity.finish()
        }
    }

    /**
     * Records the refusal and removes the saved sender account before closing.
     */
    private inner class notAuthenticateOnClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // スタートアップファイルにnot_authenticateの旨をメモしておく
            val sharedPref: SharedPreferences = getSharedPreferences("Startup", Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = sharedPref.edit()
            editor.putString("Authenticate", "not_authenticate")
            editor.apply()
            val sharedPref3: SharedPreferences = getSharedPreferences("setting3", Context.MODE_PRIVATE)
            val editor3: SharedPreferences.Editor = sharedPref3.edit()
            // Putting null removes the key. The worker then reads its "" default for
            // MailAddressFrom and returns failure without mailing.
            editor3.putString("MailAddressFrom", null) // アカウント情報を削除しておく
            editor3.apply()
            this@AuthenticationActivity.finish()
        }
    }
}
