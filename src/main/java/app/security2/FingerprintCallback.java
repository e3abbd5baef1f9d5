package app.security2;

import android.hardware.fingerprint.FingerprintManager;

/**
 * Receives fingerprint outcomes and requests to show or hide the prompt. The implementer owns both
 * the result handling and the prompt's visibility.
 */
public interface FingerprintCallback {

    /**
     * Invoked when fingerprint authentication succeeds.
     *
     * @param cryptoObject crypto object of the authentication
     */
    void onAuthenticationSucceeded(FingerprintManager.CryptoObject cryptoObject);

    /**
     * Invoked when fingerprint authentication fails.
     */
    void onAuthenticationFailed();

    /**
     * Invoked when fingerprint authentication reports an error or help message.
     *
     * @param helpMsgId An ID of the help message
     * @param helpString A human-readable string of the help message
     */
    void onAuthenticationError(int helpMsgId, String helpString);

    /**
     * Callback to invoke when the fingerprint prompt should be displayed.
     */
    void showFingerprintPrompt();

    /**
     * Callback to invoke when the fingerprint prompt should be dismissed.
     */
    void dismissFingerprintPrompt();
}
