/*
 * Submits the register form when the button is tapped: validation first, then a network check,
 * then an asynchronous register call whose reply goes to RegisterCallback.
 */
package app.fragments;

import android.view.View;

import com.quanerel.cricfun.R;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class RegisterClickListener implements View.OnClickListener {
    public final RegisterFragment fragment;
    public RegisterClickListener(RegisterFragment registerFragment) {
        this.fragment = registerFragment;
    }
    public void onClick(View view) {
        // canSubmit shows its own toast and focuses the bad field, so a failed check needs nothing
        // more here.
        if (RegisterFragment.canSubmit(this.fragment)) {
            if (fragment.isNetworkAvailable()) {
                try {
                    // The progress shown here is dismissed by RegisterCallback, on a reply or a
                    // failure.
                    fragment.showProgress("Please wait..");
                    // Values are trimmed the same way validation trimmed them and sent under the
                    // keys Name, Phone and useremail.
                    Map<String, String> map = new HashMap<>();
                    map.put("Name", fragment.nameInput.getText().toString().trim());
                    map.put("Phone", fragment.phoneInput.getText().toString().trim());
                    map.put("useremail", fragment.emailInput.getText().toString().trim());
                    Call<Object> call = fragment.buildApi(fragment.baseURL()).register(map);
                    call.enqueue(new RegisterCallback(fragment));
                } catch (Exception e) { }
            } else {
                fragment.showLongToast(fragment.getString(R.string.no_internet));
            }
        }
    }
}
