package com.velvetro.tangmimi.backend;

/** The backend stand-in's endpoints for signing in and onboarding. */
final class LoginApi {
    private LoginApi() {
    }

    static void install(Backend backend) {
    }
}
