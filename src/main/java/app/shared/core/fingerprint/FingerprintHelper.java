/*
 * Wraps FingerprintManagerCompat so that one scan session at a time reports through a
 * FingerprintCallback. startListening checks the platform version, the hardware and enrolment in
 * that order, and any failed check ends the call with a single callback. After the checks it
 * cancels any earlier session and starts a new one under a fresh CancellationSignal. The signal is
 * stored so stopListening can cancel it. The scan callback captures the same signal and uses it to
 * drop the error that cancelling produces.
 */
package app.shared.core.fingerprint;

import android.content.Context;
import android.os.Build;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import app.security2.FingerprintCallback;

/**
 * Listens for a fingerprint and reports to a {@link FingerprintCallback}: no scanner →
 * onAuthenticationFailed, no enrolled finger → showFingerprintPrompt, Android older than 6.0 →
 * dismissFingerprintPrompt; while listening, errors come as onAuthenticationError with one of the
 * codes below.
 */
public final class FingerprintHelper {
    /** A finger was read but not recognised. */
    private static final int CANNOT_RECOGNIZE_ERROR = 456;
    /** The scanner stopped with an error; listening has ended. */
    private static final int NON_RECOVERABLE_ERROR = 566;
    /** A hint from the scanner (e.g. finger moved too fast); listening goes on. */
    private static final int RECOVERABLE_ERROR = 843;

    private final Context context;
    private final FingerprintCallback callback;
    /**
     * Non-null only while a session started here has not been stopped. It is replaced on each
     * start.
     */
    private CancellationSignal cancellationSignal;

    private FingerprintHelper(Context context, FingerprintCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Creating the helper does not start a scan; startListening must be called for that.
     */
    public static FingerprintHelper create(Context context, FingerprintCallback callback) {
        return new FingerprintHelper(context, callback);
    }

    public void startListening() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.dismissFingerprintPrompt();
            return;
        }
        FingerprintManagerCompat manager = FingerprintManagerCompat.from(context);
        if (!manager.isHardwareDetected()) {
            callback.onAuthenticationFailed();
            return;
        }
        if (!manager.hasEnrolledFingerprints()) {
            callback.showFingerprintPrompt();
            return;
        }
        // Cancels any previous session first so that two scans never run at once. The old
        // session's cancellation error is muted by its own signal check.
        stopListening();
        final CancellationSignal signal = new CancellationSignal();
        cancellationSignal = signal;
        // Runs with no crypto object and flags set to 0.
        manager.authenticate(null, 0, signal, new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                // Stopping the listener also ends in an error, which is not reported.
                if (!signal.isCanceled()) {
                    callback.onAuthenticationError(NON_RECOVERABLE_ERROR, String.valueOf(errString));
                }
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                // A help message does not end the session, so several may arrive before a result.
                callback.onAuthenticationError(RECOVERABLE_ERROR, String.valueOf(helpString));
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                // Authentication runs without a crypto object, so there is none to hand on.
                callback.onAuthenticationSucceeded(null);
            }

            @Override
            public void onAuthenticationFailed() {
                // An unmatched finger also leaves the session running, so this can fire more than
                // once.
                callback.onAuthenticationError(CANNOT_RECOGNIZE_ERROR, "Cannot recognize the finger print.");
            }
        }, null);
    }

    public void stopListening() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            // Cleared so that a second stop, or a stop before any start, does nothing.
            cancellationSignal = null;
        }
    }
}
