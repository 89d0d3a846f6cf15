/*
 * Shows the registration form for name, phone and email, and attaches RegisterClickListener to the
 * submit button. That listener reads the three public EditText fields directly, and
 * RegisterCallback clears them after a successful registration.
 */
package app.fragments;

import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.quanerel.cricfun.R;
import com.quanerel.cricfun.fragments.BaseFragment;
import com.quanerel.cricfun.utility.CricFun;

public class RegisterFragment extends BaseFragment {
    public EditText emailInput;
    public EditText nameInput;
    public EditText phoneInput;
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.register_layout, viewGroup, false);
        CricFun.getInstance().getPreferences();
        nameInput = rootView.findViewById(R.id.edt_username_reg);
        phoneInput = rootView.findViewById(R.id.edt_phone_reg);
        emailInput = rootView.findViewById(R.id.edt_email_reg);
        rootView.findViewById(R.id.btn_submit_reg).setOnClickListener(new RegisterClickListener(this));
        return rootView;
    }

    /**
     * Static wrapper over validateInputs, used by the click listener.
     */
    public static boolean canSubmit(RegisterFragment registerFragment) {
        return registerFragment.validateInputs();
    }

    /**
     * Checks the fields in the order name, phone, email and stops at the first failure, showing a
     * short toast and focusing that field; it returns true only when all three pass. Phone needs
     * at least ten characters after trimming, so "12345" fails while any ten characters pass.
     * Email must match Patterns.EMAIL_ADDRESS.
     */
    public final boolean validateInputs() {
        if (nameInput.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "Please enter valid Username", Toast.LENGTH_SHORT).show();
            nameInput.requestFocus();
        } else if (!phoneInput.getText().toString().trim().isEmpty() && phoneInput.getText().toString().trim().length() >= 10) {
            if (emailInput.getText().toString().trim().isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(emailInput.getText().toString().trim()).matches()) {
                Toast.makeText(getActivity(), "Please  enter valid Email", Toast.LENGTH_SHORT).show();
                emailInput.requestFocus();
            } else {
                return true;
            }
        } else {
            Toast.makeText(getActivity(), "Please enter valid Phone", Toast.LENGTH_SHORT).show();
            phoneInput.requestFocus();
        }
        return false;
    }
}
