package phonehint;

import android.app.PendingIntent;

import androidx.activity.result.IntentSenderRequest;

import com.brinora.ui.fragments.RegistrationFirstPageFragment;
import com.google.android.gms.tasks.OnSuccessListener;

/** Shows the phone-number hint that Google's sign-in client offers; the page's launcher takes the number chosen. */
public final class PhoneHintSuccessListener implements OnSuccessListener<PendingIntent> {

    public final RegistrationFirstPageFragment fragment;

    public PhoneHintSuccessListener(RegistrationFirstPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(PendingIntent pendingIntent) {
        // phoneHintLauncher must already be registered on the fragment; the PendingIntent is
        // wrapped in an IntentSenderRequest because that is what the launcher takes.
        fragment.phoneHintLauncher.launch(new IntentSenderRequest.Builder(pendingIntent.getIntentSender()).build());
    }
}
