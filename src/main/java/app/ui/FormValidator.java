/*
 * Checks EditText input for forms and reports failures through the field's error indicator. Every
 * check trims the text, clears the field's error before testing, and returns true when the input
 * passes. The pattern and URL checks call isRequired first when the field is mandatory, and skip
 * their test for an empty optional field.
 */
package app.ui;

import android.util.Patterns;
import android.widget.EditText;

import java.util.regex.Pattern;

public class FormValidator {

    public static boolean isRequired(EditText e) {
        boolean result = true;
        // Trimming means a field holding only spaces counts as empty.
        String value = e.getText().toString().trim();

        // Clearing first removes an error left by an earlier run once the value is valid.
        e.setError(null);

        if (value.length() == 0) {
            e.setError("required");

            result = false;
        }

        return result;
    }

    public static boolean isAmountInRange(EditText e, double min, double max) {
        boolean result = true;
        double value;
        try {
            // Unparseable text, including an empty field, becomes NaN so it fails the range test
            // below.
            value = Double.parseDouble(e.getText().toString().trim());
        } catch (NumberFormatException ex) {
            value = Double.NaN;
        }

        e.setError(null);

        // Bounds are inclusive: with min 10 and max 500, '500' passes, '9.99' fails and the
        // message reads 'Amount should be 10.0 to 500.0'.
        if (Double.isNaN(value) || value < min || value > max) {
            e.setError("Amount should be " + String.valueOf(min) + " to " + String.valueOf(max));

            result = false;
        }

        return result;
    }

    public static boolean passwordsMatch(EditText source, EditText target) {
        boolean result = true;
        String value = source.getText().toString().trim();
        String confirm = target.getText().toString().trim();

        target.setError(null);

        // Comparison is case-sensitive, and the error goes on the confirming field only.
        if (!confirm.equals(value)) {
            target.setError("The New Password field does not match the Confirm Password field");

            result = false;
        }

        return result;
    }

    public static boolean isPasswordLongEnough(EditText e, String type) {
        boolean result = true;
        String value = e.getText().toString().trim();

        e.setError(null);

        if (value.length() < 6) {
            e.setError("The " + type + " Password field must be at least 6 characters in length");

            result = false;
        }

        return result;
    }

    public static boolean matchesPattern(EditText e, String regEX, String error, boolean required) {
        String value = e.getText().toString().trim();

        e.setError(null);

        if (required) {
            // When required and empty, isRequired has already set the 'required' error, so the
            // pattern error is not shown.
            if (!isRequired(e)) {
                return false;
            }
        }

        // An empty optional field returns true without matching.
        if (required || value.length() > 0) {
            // Pattern.matches needs the whole value to match, not just a part of it.
            if (Pattern.matches(regEX, value) == false) {
                e.setError(error);

                return false;
            }
        }

        return true;
    }

    public static boolean isValidEmail(EditText e, boolean required) {
        String regEx = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

        return matchesPattern(e, regEx, "invalid email", required);
    }

    public static boolean pinsMatch(EditText source, EditText target) {
        boolean result = true;
        String value = source.getText().toString().trim();
        String confirm = target.getText().toString().trim();

        target.setError(null);

        // Unlike passwordsMatch, case is ignored here.
        if (!confirm.equalsIgnoreCase(value)) {
            target.setError("The New PIN field does not match the Confirm PIN field");

            result = false;
        }

        return result;
    }

    public static boolean isPinLongEnough(EditText e, String type) {
        boolean result = true;
        String value = e.getText().toString().trim();

        e.setError(null);

        // Length counts any characters after trimming, not digits only.
        if (value.length() < 4) {
            e.setError("The " + type + " PIN field must be at least 4 characters in length");

            result = false;
        }

        return result;
    }

    public static boolean isValidDomain(EditText e, boolean required) {
        return isValidWebUrl(e, required);
    }

    public static boolean isValidWebUrl(EditText e, boolean required) {
        String value = e.getText().toString().trim();

        e.setError(null);

        if (required) {
            if (!isRequired(e)) {
                return false;
            }
        }

        if (required || value.length() > 0) {
            // Matching uses the platform Patterns.WEB_URL expression against the whole trimmed
            // value.
            if (Patterns.WEB_URL.matcher(value).matches() == false) {
                e.setError("inavlid domain");

                return false;
            }
        }

        return true;
    }

}
