package app.auth;

public interface LoginSuccessListener {
    void onLoginSuccess();
}
